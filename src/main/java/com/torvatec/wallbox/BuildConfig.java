package com.torvatec.wallbox;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torvatec.iv";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "envProdROW";
  public static final int VERSION_CODE = 50;
  public static final String VERSION_NAME = "2.3.5";
  public static final String AUTHORITY = "com.torvatec.wallbox.fileprovider";
  public static final String SPLUNK_APP_ENVIRONMENT = "STORE";
  public static final String SPLUNK_API_KEY = "YOUR_SPLUNK_API_KEY";
}
