package com.jaldevio.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.jaldevio.app";
  public static final String IAB_PUBLIC_KEY = "";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.2.2 ";
  // Field from product flavor: direct
  public static final String FLAVOR = "direct";
}
