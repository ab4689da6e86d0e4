package com.allenex.app.lnsptatistics;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.allenex.app.lnsptatistics";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "liaoningweb";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.1.9";
}
