package com.prirovel.khalefahaldunaijyarabic;

/**
 * Automatically generated - do not modify!
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.prirovel.khalefahaldunaijyarabic";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "Edge_to_edge";
  public static final int VERSION_CODE = 25;
}
