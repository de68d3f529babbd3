package me.dwnld.thrift;

import org.apache.thrift.TEnum;

/**
 * Alignment values.
 */
public enum Alignment implements TEnum {
  /**
   * Encode with getValue, not ordinal(): LEFT has ordinal 0 but value 1.
   */
  LEFT(1),
  CENTER(2),
  RIGHT(3),
  FULL(4)
  ;

  private final int value;

  private Alignment(int value) {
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
  public static Alignment findByValue(int value) {
    // Anything outside 1 to 4, including 0, yields null, which callers must check.
    switch (value) {
      case 1:
        return LEFT;
      case 2:
        return CENTER;
      case 3:
        return RIGHT;
      case 4:
        return FULL;
      default:
        return null;
    }
  }
}
