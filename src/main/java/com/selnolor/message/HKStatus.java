package com.selnolor.message;

/**
 * Housekeeping status row of TritonStatus.HK; the fields are those of BaseTritonStatus.
 */
public class HKStatus extends BaseTritonStatus {
}
