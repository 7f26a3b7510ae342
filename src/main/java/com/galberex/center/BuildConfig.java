package com.galberex.center;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sample.hospital";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "samplehospital";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.0.0-6p";
  public static final int APP_ID = 38;
  public static final String WEIXIN_SHARE_ID = "YOUR_WEIXIN_APP_ID";
  public static final boolean DEVELOPING_ENV = false;
  public static final String H5_PATIENT_CHANNEL = "samplehospital";
}
