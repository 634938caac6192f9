package ru.brivavia.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "ru.brivavia";

  public static final String APP_NAME = "BrivaVia";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "brivavia";

  public static final int VERSION_CODE = 545;

  public static final String VERSION_NAME = "4.5.40";

  public static final long TIMESTAMP = 1732632735789L;

  public static final boolean IS_DEV_SERVER = false;

  public static final boolean IS_DEBUG = false;

  public static final boolean IGNORE_CERT_ERROR = false;

  public static final boolean CRASHLYTICS_DISABLED = false;

  public static final boolean SERVER_LOGGING = false;
}
