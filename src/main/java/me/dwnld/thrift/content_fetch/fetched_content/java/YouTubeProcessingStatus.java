package me.dwnld.thrift.content_fetch.fetched_content.java;

/**
 * Whether fetching a YouTube video's page succeeded.
 */
public enum YouTubeProcessingStatus implements org.apache.thrift.TEnum {
  OK(0);

  private final int value;

  private YouTubeProcessingStatus(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /**
   * @return null if the value is not found.
   */
  public static YouTubeProcessingStatus findByValue(int value) {
    return value == 0 ? OK : null;
  }
}
