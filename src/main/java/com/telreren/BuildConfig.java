package com.telreren;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
