package me.dwnld.thrift;

import org.apache.thrift.TEnum;

/**
 * Marshalling formats for an Article.
 */
public enum ArticleMarshalling implements TEnum {
  /**
   * Ordinals are 0 and 1 but values are 1 and 2; encode with getValue.
   */
  JSON(1),
  THRIFT(2)
  ;

  private final int value;

  private ArticleMarshalling(int value) {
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
  public static ArticleMarshalling findByValue(int value) {
    // Values other than 1 and 2 yield null rather than throwing.
    switch (value) {
      case 1:
        return JSON;
      case 2:
        return THRIFT;
      default:
        return null;
    }
  }
}
