package com.velvatec.toffee.apples.maker;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
