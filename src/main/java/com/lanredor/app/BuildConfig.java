package com.lanredor.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean FIRST_RELEASE = false;
  public static final boolean ENABLE_LOG = false;
  public static final String APPLICATION_ID = "com.lanredor.beautycam.facemakeup.photoeditor";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.8.9";
  public static final int VERSION_CODE = 189;
}
