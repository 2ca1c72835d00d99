package com.selnolor.message;

/**
 * Front-office status row of TritonStatus.FO; the fields are those of BaseTritonStatus.
 */
public class FOStatus extends BaseTritonStatus {
}
