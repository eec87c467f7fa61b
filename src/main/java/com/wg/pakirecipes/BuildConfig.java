package com.wg.pakirecipes;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
