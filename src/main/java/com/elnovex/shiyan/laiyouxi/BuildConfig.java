package com.elnovex.shiyan.laiyouxi;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
