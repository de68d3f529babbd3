package me.dwnld;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public final static boolean DEBUG = false;
  public final static String APPLICATION_ID = "me.dwnld.publisher";
  public final static String BUILD_TYPE = "release";
  public final static String FLAVOR = "publish";
  public final static int VERSION_CODE = 34;
  public final static String VERSION_NAME = "1.0.23.34";
  public final static String analyticsWriteKey = "YOUR_ANALYTICS_WRITE_KEY";
  public final static boolean failScreenshots = false;
  public final static boolean hidePartnerIdField = true;
  public final static boolean isAutomatedBuild = false;
  public final static boolean isPublisherApp = true;
}
