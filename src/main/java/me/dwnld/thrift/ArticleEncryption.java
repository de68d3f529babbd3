package me.dwnld.thrift;

import org.apache.thrift.TEnum;

/**
 * Encryption algorithms supported by an Article instance.
 */
public enum ArticleEncryption implements TEnum {
  /**
   * Keep 1 fixed when adding algorithms; the number, not the name, is what gets serialized.
   */
  AES_128(1)
  ;

  private final int value;

  private ArticleEncryption(int value) {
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
  public static ArticleEncryption findByValue(int value) {
    // Every value except 1, including 0, yields null, so callers must check.
    switch (value) {
      case 1:
        return AES_128;
      default:
        return null;
    }
  }
}
