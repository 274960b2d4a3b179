package com.obsatro.sportsapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obsatro.Sports";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "product";
  public static final int VERSION_CODE = 945;
  public static final String VERSION_NAME = "10.0.16";
  // Fields from product flavor: product
  public static final String RN_PACKAGER_HOST = "10.90.1.19:8081";
  public static final boolean RN_BUNDLE_LOCAL = true;
  public static final boolean USE_CRASHLYTICS = true;
}
