package kairos.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String LIBRARY_PACKAGE_NAME = "kairos.core";

  public static final String BUILD_TYPE = "release";

  // Fields from default config.
  public static final String BASE_URL = "https://service.api.example";

  public static final String LIBRARY_VERSION = "1.8.1";

  public static final String SETTINGS_URL = "https://cdn.api.example/application-settings/%s/settings.json.gz";
}
