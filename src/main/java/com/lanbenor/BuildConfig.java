package com.lanbenor;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
