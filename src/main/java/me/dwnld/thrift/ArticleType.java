package me.dwnld.thrift;

/**
 * Article kinds, the same as the JSON model's Article.ArticleType.
 */
public enum ArticleType implements org.apache.thrift.TEnum {
  DEFAULT(1),
  INSTAGRAM(2),
  TWEET(3),
  ABOUT(4),
  WEB(5),
  SOUND_CLOUD(6),
  VIMEO(7);

  private final int value;

  private ArticleType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /**
   * @return null if the value is not found.
   */
  public static ArticleType findByValue(int value) {
    for (ArticleType type : values()) {
      if (type.value == value) {
        return type;
      }
    }
    return null;
  }
}
