package com.drabevio.stanxy;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
