package com.ixvevik.bankprepration2015;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
