package com.obverel.android;

/**
 * Class which defines the constants used by the application
 * 
 */
public interface Constants {
    
    /**
     * 8192 bytes, which is 8 KiB.
     */
    public static final int BUFFER_SIZE = 8192;

    public static final String UTF8 = "utf-8";
}
