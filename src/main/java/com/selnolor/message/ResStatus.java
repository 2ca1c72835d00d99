package com.selnolor.message;

/**
 * Reservation status row of TritonStatus.RES; the fields are those of BaseTritonStatus.
 */
public class ResStatus extends BaseTritonStatus {
}
