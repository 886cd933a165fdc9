package com.teldetro.framework;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String LIBRARY_PACKAGE_NAME = "com.teldetro.framework";

  public static final String BUILD_TYPE = "release";

  public static final String ARES_VERSION = "3.6.2";
}
