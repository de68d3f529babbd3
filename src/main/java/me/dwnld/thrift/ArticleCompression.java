package me.dwnld.thrift;

import org.apache.thrift.TEnum;

/**
 * Compression algorithms supported by an Article instance.
 */
public enum ArticleCompression implements TEnum {
  /**
   * The number 1, not the name or ordinal, is what gets serialized, so keep it fixed.
   */
  GZIP(1)
  ;

  private final int value;

  private ArticleCompression(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value, as defined in the Thrift IDL.
   */
  public int getValue() {
    return value;
  }

  /**
   * Find the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static ArticleCompression findByValue(int value) {
    // Any other value, including 0, yields null rather than throwing.
    switch (value) {
      case 1:
        return GZIP;
      default:
        return null;
    }
  }
}
