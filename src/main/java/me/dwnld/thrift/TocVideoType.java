package me.dwnld.thrift;

import org.apache.thrift.TEnum;

/**
 * TOC video types.
 */
@SuppressWarnings({"cast", "rawtypes", "serial", "unchecked", "unused"})
public enum TocVideoType implements org.apache.thrift.TEnum {
  // These numbers are the values sent on the wire. Renumbering them would change how existing data
  // is decoded.
  DIRECT(1),
  EMBED(2);

  private final int value;

  private TocVideoType(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value.
   */
  public int getValue() {
    return value;
  }

  /**
   * Find the enum type by its integer value.
   * @return null if the value is not found.
   */
  public static TocVideoType findByValue(int value) { 
    // Unknown values give null instead of an exception, so callers have to handle null.
    switch (value) {
      case 1:
        return DIRECT;
      case 2:
        return EMBED;
      default:
        return null;
    }
  }
}
