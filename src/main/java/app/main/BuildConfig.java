package app.main;

/**
 * Build settings of the app module, in the form the Android build generates.
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  // Fields from the build type.
  public static final boolean IS_PROD = false;

  /** The name of the Koin property that holds the core SDK's base URL (App sets it). */
  public static final String BASE_URL = "BASE_URL";

  public static final String ENCRYPTION_KEY = "0123456789abcdef0123456789abcdef";
}
