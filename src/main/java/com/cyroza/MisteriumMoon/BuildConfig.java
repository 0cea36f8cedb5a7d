package com.cyroza.MisteriumMoon;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
