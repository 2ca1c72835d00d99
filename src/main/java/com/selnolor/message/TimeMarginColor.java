package com.selnolor.message;

import java.io.Serializable;

/**
 * Colour object sent as AttendantCleaningProgress.TimeMarginForegroundColor. No
 * member of it is read; Gson skips its keys.
 */
public class TimeMarginColor implements Serializable {
}
