package com.dortarix.kidswritewords;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
