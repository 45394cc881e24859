package com.quavolin;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quavolin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "\u7b3a\u7682\u65e5\u5e38\u4e60\u60ef\u6253\u5361";
  public static final int VERSION_CODE = 10001;
  public static final String VERSION_NAME = "1.0";
}
