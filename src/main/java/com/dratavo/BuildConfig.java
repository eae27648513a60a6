package com.dratavo;

/**
 * Build constants; SingleFormApplication.isDebug() reads DEBUG from here by reflection.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
}
