package com.lge.livigent.lglitemdm;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.lge.livigent.gtlite";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "gentech";
  public static final int VERSION_CODE = 266;
  public static final String VERSION_NAME = "1.5.44.266";
}
