package com.teldetro.desk360;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String LIBRARY_PACKAGE_NAME = "com.teldetro.desk360";

  public static final String BUILD_TYPE = "release";

  // Fields from default config.
  public static final int VERSION_CODE = 6;

  public static final String VERSION_NAME = "1.0.4";
}
