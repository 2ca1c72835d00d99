package com.obverel.android;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.obverel.android";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "PlayStore";
    public static final int VERSION_CODE = 57;
    public static final String VERSION_NAME = "1.35.1";
    public static final boolean IS_PLAY_STORE = true;
}
