package com.selnolor.message;

import java.io.Serializable;

/**
 * One entry of BaseKSVResponse.Errors. Callers only test HasError, so no member of
 * an entry is read; Gson skips the keys of each error object.
 */
public class ErrorResponse implements Serializable {
}
