package com.welneria.app;

/** The build's constants (the Android build generates this class; the Maven build has it here). */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.welneria.app";
    public static final String BUILD_TYPE = "debug";
}
