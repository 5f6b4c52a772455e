package com.pritatra;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
