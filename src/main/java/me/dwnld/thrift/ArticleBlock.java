/*
 * Models one block of an article as an Apache Thrift union that holds at most one of nine struct
 * kinds at a time. Factory methods, typed setters and the two-argument constructor store a kind
 * and its value in the base class's setField_ and value_ pair. On input, the reading methods use
 * the wire field id to pick the kind and then let the matching struct read its own body. On
 * output, the writers cast value_ back to that struct and call its write. _Fields maps ids and
 * names to kinds, and metaDataMap describes each kind to the library. Equality, ordering and
 * hashing all work from the pair of set kind and value.
 */
package me.dwnld.thrift;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds at most one block kind in the base class's setField_ and value_ pair, and setting a new
 * kind overwrites the previous one rather than adding to it.
 */
@SuppressWarnings("all") 
public class ArticleBlock extends org.apache.thrift.TUnion<ArticleBlock, ArticleBlock._Fields> {
  /**
   * Struct descriptor returned by getStructDesc, which the base class uses to name the union in
   * the struct header it writes.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("ArticleBlock");
  /**
   * Each descriptor pairs a wire field id from 1 to 9 with type STRUCT. The standard-scheme reader
   * checks an incoming field's type against these, and getFieldDesc hands them to the writer, so
   * each id here must match the same kind's id in _Fields.
   */
  private static final org.apache.thrift.protocol.TField TEXT_BLOCK_FIELD_DESC = new org.apache.thrift.protocol.TField("text_block", org.apache.thrift.protocol.TType.STRUCT, (short)1);
  private static final org.apache.thrift.protocol.TField IMAGE_GALLERY_BLOCK_FIELD_DESC = new org.apache.thrift.protocol.TField("image_gallery_block", org.apache.thrift.protocol.TType.STRUCT, (short)2);
  private static final org.apache.thrift.protocol.TField VIDEO_BLOCK_FIELD_DESC = new org.apache.thrift.protocol.TField("video_block", org.apache.thrift.protocol.TType.STRUCT, (short)3);
  private static final org.apache.thrift.protocol.TField HORIZONTAL_RULE_FIELD_DESC = new org.apache.thrift.protocol.TField("horizontal_rule", org.apache.thrift.protocol.TType.STRUCT, (short)4);
  private static final org.apache.thrift.protocol.TField BUTTON_FIELD_DESC = new org.apache.thrift.protocol.TField("button", org.apache.thrift.protocol.TType.STRUCT, (short)5);
  private static final org.apache.thrift.protocol.TField AUDIO_BLOCK_FIELD_DESC = new org.apache.thrift.protocol.TField("audio_block", org.apache.thrift.protocol.TType.STRUCT, (short)6);
  private static final org.apache.thrift.protocol.TField TWITTER_BLOCK_FIELD_DESC = new org.apache.thrift.protocol.TField("twitter_block", org.apache.thrift.protocol.TType.STRUCT, (short)7);
  private static final org.apache.thrift.protocol.TField SHOPPABLE_BLOCK_FIELD_DESC = new org.apache.thrift.protocol.TField("shoppable_block", org.apache.thrift.protocol.TType.STRUCT, (short)8);
  private static final org.apache.thrift.protocol.TField MAP_BLOCK_FIELD_DESC = new org.apache.thrift.protocol.TField("map_block", org.apache.thrift.protocol.TType.STRUCT, (short)9);

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant's id must equal the id in its descriptor above and its case in findByThriftId.
     * BUTTON, for example, is 5 in all three places, and changing only one of them would make
     * reads and writes disagree.
     */
    TEXT_BLOCK((short)1, "text_block"),
    IMAGE_GALLERY_BLOCK((short)2, "image_gallery_block"),
    VIDEO_BLOCK((short)3, "video_block"),
    HORIZONTAL_RULE((short)4, "horizontal_rule"),
    BUTTON((short)5, "button"),
    AUDIO_BLOCK((short)6, "audio_block"),
    TWITTER_BLOCK((short)7, "twitter_block"),
    SHOPPABLE_BLOCK((short)8, "shoppable_block"),
    MAP_BLOCK((short)9, "map_block");

    /**
     * Name lookup table, filled once in the static block below from every constant and keyed by
     * the wire name, such as "map_block".
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // A switch rather than a table, so any id outside 1 to 9, including 0 and negative ids,
      // falls to default and yields null.
      switch(fieldId) {
        case 1: // TEXT_BLOCK
          return TEXT_BLOCK;
        case 2: // IMAGE_GALLERY_BLOCK
          return IMAGE_GALLERY_BLOCK;
        case 3: // VIDEO_BLOCK
          return VIDEO_BLOCK;
        case 4: // HORIZONTAL_RULE
          return HORIZONTAL_RULE;
        case 5: // BUTTON
          return BUTTON;
        case 6: // AUDIO_BLOCK
          return AUDIO_BLOCK;
        case 7: // TWITTER_BLOCK
          return TWITTER_BLOCK;
        case 8: // SHOPPABLE_BLOCK
          return SHOPPABLE_BLOCK;
        case 9: // MAP_BLOCK
          return MAP_BLOCK;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps findByThriftId for callers that treat an unknown id as an error. An id of 10, for
      // example, raises IllegalArgumentException with the message "Field 10 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Matches the wire name exactly and is case-sensitive, so "MAP_BLOCK" or any unknown name
      // returns null.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  /**
   * Metadata for each kind: every entry gives the DEFAULT requirement type and a STRUCT type bound
   * to that kind's block class.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // Built in an EnumMap keyed by _Fields and then wrapped read-only, so users of metaDataMap
    // cannot add or remove entries.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TEXT_BLOCK, new org.apache.thrift.meta_data.FieldMetaData("text_block", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TextBlock.class)));
    tmpMap.put(_Fields.IMAGE_GALLERY_BLOCK, new org.apache.thrift.meta_data.FieldMetaData("image_gallery_block", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, ImageGalleryBlock.class)));
    tmpMap.put(_Fields.VIDEO_BLOCK, new org.apache.thrift.meta_data.FieldMetaData("video_block", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, VideoBlock.class)));
    tmpMap.put(_Fields.HORIZONTAL_RULE, new org.apache.thrift.meta_data.FieldMetaData("horizontal_rule", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, HorizontalRule.class)));
    tmpMap.put(_Fields.BUTTON, new org.apache.thrift.meta_data.FieldMetaData("button", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, Button.class)));
    tmpMap.put(_Fields.AUDIO_BLOCK, new org.apache.thrift.meta_data.FieldMetaData("audio_block", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, AudioBlock.class)));
    tmpMap.put(_Fields.TWITTER_BLOCK, new org.apache.thrift.meta_data.FieldMetaData("twitter_block", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TwitterBlock.class)));
    tmpMap.put(_Fields.SHOPPABLE_BLOCK, new org.apache.thrift.meta_data.FieldMetaData("shoppable_block", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, ShoppableBlock.class)));
    tmpMap.put(_Fields.MAP_BLOCK, new org.apache.thrift.meta_data.FieldMetaData("map_block", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, MapBlock.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in the library's global registry under ArticleBlock.class, so metadata
    // lookups by class find these nine entries.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(ArticleBlock.class, metaDataMap);
  }

  /**
   * Creates an unset union with no kind and no value until a setter, factory or read fills it. No
   * typed getter returns a value from it.
   */
  public ArticleBlock() {
    super();
  }

  /**
   * Stores the given kind and value through the base class, which runs checkType, so a value whose
   * class does not fit setField is refused with ClassCastException.
   */
  public ArticleBlock(_Fields setField, Object value) {
    super(setField, value);
  }

  /**
   * Copy constructor used by deepCopy, in which the base class takes over the other union's kind
   * and value.
   */
  public ArticleBlock(ArticleBlock other) {
    super(other);
  }
  /**
   * Returns a new union built by the copy constructor, so changing the kind of the copy does not
   * change the kind of the original.
   */
  public ArticleBlock deepCopy() {
    return new ArticleBlock(this);
  }

  /**
   * Each factory builds an unset union and calls the matching typed setter, so a null argument
   * throws NullPointerException before any union is returned.
   */
  public static ArticleBlock text_block(TextBlock value) {
    ArticleBlock x = new ArticleBlock();
    x.setTextBlock(value);
    return x;
  }

  public static ArticleBlock image_gallery_block(ImageGalleryBlock value) {
    ArticleBlock x = new ArticleBlock();
    x.setImageGalleryBlock(value);
    return x;
  }

  public static ArticleBlock video_block(VideoBlock value) {
    ArticleBlock x = new ArticleBlock();
    x.setVideoBlock(value);
    return x;
  }

  public static ArticleBlock horizontal_rule(HorizontalRule value) {
    ArticleBlock x = new ArticleBlock();
    x.setHorizontalRule(value);
    return x;
  }

  public static ArticleBlock button(Button value) {
    ArticleBlock x = new ArticleBlock();
    x.setButton(value);
    return x;
  }

  public static ArticleBlock audio_block(AudioBlock value) {
    ArticleBlock x = new ArticleBlock();
    x.setAudioBlock(value);
    return x;
  }

  public static ArticleBlock twitter_block(TwitterBlock value) {
    ArticleBlock x = new ArticleBlock();
    x.setTwitterBlock(value);
    return x;
  }

  public static ArticleBlock shoppable_block(ShoppableBlock value) {
    ArticleBlock x = new ArticleBlock();
    x.setShoppableBlock(value);
    return x;
  }

  public static ArticleBlock map_block(MapBlock value) {
    ArticleBlock x = new ArticleBlock();
    x.setMapBlock(value);
    return x;
  }


  /**
   * Called by the base class before it stores a value for a kind. Each case accepts the expected
   * block class or a subclass of it, and otherwise throws ClassCastException naming the wire field
   * and the actual class.
   */
  @Override
  protected void checkType(_Fields setField, Object value) throws ClassCastException {
    switch (setField) {
      case TEXT_BLOCK:
        if (value instanceof TextBlock) {
          break;
        }
        throw new ClassCastException("Was expecting value of type TextBlock for field 'text_block', but got " + value.getClass().getSimpleName());
      case IMAGE_GALLERY_BLOCK:
        if (value instanceof ImageGalleryBlock) {
          break;
        }
        throw new ClassCastException("Was expecting value of type ImageGalleryBlock for field 'image_gallery_block', but got " + value.getClass().getSimpleName());
      case VIDEO_BLOCK:
        if (value instanceof VideoBlock) {
          break;
        }
        throw new ClassCastException("Was expecting value of type VideoBlock for field 'video_block', but got " + value.getClass().getSimpleName());
      case HORIZONTAL_RULE:
        if (value instanceof HorizontalRule) {
          break;
        }
        throw new ClassCastException("Was expecting value of type HorizontalRule for field 'horizontal_rule', but got " + value.getClass().getSimpleName());
      case BUTTON:
        if (value instanceof Button) {
          break;
        }
        throw new ClassCastException("Was expecting value of type Button for field 'button', but got " + value.getClass().getSimpleName());
      case AUDIO_BLOCK:
        if (value instanceof AudioBlock) {
          break;
        }
        throw new ClassCastException("Was expecting value of type AudioBlock for field 'audio_block', but got " + value.getClass().getSimpleName());
      case TWITTER_BLOCK:
        if (value instanceof TwitterBlock) {
          break;
        }
        throw new ClassCastException("Was expecting value of type TwitterBlock for field 'twitter_block', but got " + value.getClass().getSimpleName());
      case SHOPPABLE_BLOCK:
        if (value instanceof ShoppableBlock) {
          break;
        }
        throw new ClassCastException("Was expecting value of type ShoppableBlock for field 'shoppable_block', but got " + value.getClass().getSimpleName());
      case MAP_BLOCK:
        if (value instanceof MapBlock) {
          break;
        }
        throw new ClassCastException("Was expecting value of type MapBlock for field 'map_block', but got " + value.getClass().getSimpleName());
      // Reached only if _Fields gains a constant that has no case here, because every current
      // constant is matched above.
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  /**
   * Reads one field body under the field-header scheme. The header id picks the kind, and the
   * header type must equal the descriptor's STRUCT type before a struct is built.
   */
  @Override
  protected Object standardSchemeReadValue(org.apache.thrift.protocol.TProtocol iprot, org.apache.thrift.protocol.TField field) throws org.apache.thrift.TException {
    _Fields setField = _Fields.findByThriftId(field.id);
    if (setField != null) {
      switch (setField) {
        case TEXT_BLOCK:
          if (field.type == TEXT_BLOCK_FIELD_DESC.type) {
            TextBlock text_block;
            text_block = new TextBlock();
            // read consumes the struct body from the protocol, and the object it fills becomes the
            // union's value.
            text_block.read(iprot);
            return text_block;
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case IMAGE_GALLERY_BLOCK:
          if (field.type == IMAGE_GALLERY_BLOCK_FIELD_DESC.type) {
            ImageGalleryBlock image_gallery_block;
            image_gallery_block = new ImageGalleryBlock();
            image_gallery_block.read(iprot);
            return image_gallery_block;
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case VIDEO_BLOCK:
          if (field.type == VIDEO_BLOCK_FIELD_DESC.type) {
            VideoBlock video_block;
            video_block = new VideoBlock();
            video_block.read(iprot);
            return video_block;
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case HORIZONTAL_RULE:
          if (field.type == HORIZONTAL_RULE_FIELD_DESC.type) {
            HorizontalRule horizontal_rule;
            horizontal_rule = new HorizontalRule();
            horizontal_rule.read(iprot);
            return horizontal_rule;
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case BUTTON:
          if (field.type == BUTTON_FIELD_DESC.type) {
            Button button;
            button = new Button();
            button.read(iprot);
            return button;
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case AUDIO_BLOCK:
          if (field.type == AUDIO_BLOCK_FIELD_DESC.type) {
            AudioBlock audio_block;
            audio_block = new AudioBlock();
            audio_block.read(iprot);
            return audio_block;
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case TWITTER_BLOCK:
          if (field.type == TWITTER_BLOCK_FIELD_DESC.type) {
            TwitterBlock twitter_block;
            twitter_block = new TwitterBlock();
            twitter_block.read(iprot);
            return twitter_block;
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case SHOPPABLE_BLOCK:
          if (field.type == SHOPPABLE_BLOCK_FIELD_DESC.type) {
            ShoppableBlock shoppable_block;
            shoppable_block = new ShoppableBlock();
            shoppable_block.read(iprot);
            return shoppable_block;
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case MAP_BLOCK:
          if (field.type == MAP_BLOCK_FIELD_DESC.type) {
            MapBlock map_block;
            map_block = new MapBlock();
            map_block.read(iprot);
            return map_block;
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        default:
          // Reached only for a constant added to _Fields without a matching case here.
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
      return null;
    }
  }

  /**
   * Writes only the body of the chosen struct, while the base class writes the surrounding field
   * header taken from getFieldDesc.
   */
  @Override
  protected void standardSchemeWriteValue(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    switch (setField_) {
      case TEXT_BLOCK:
        // The cast depends on the setters and checkType having stored a value of the matching
        // class for setField_.
        TextBlock text_block = (TextBlock)value_;
        text_block.write(oprot);
        return;
      case IMAGE_GALLERY_BLOCK:
        ImageGalleryBlock image_gallery_block = (ImageGalleryBlock)value_;
        image_gallery_block.write(oprot);
        return;
      case VIDEO_BLOCK:
        VideoBlock video_block = (VideoBlock)value_;
        video_block.write(oprot);
        return;
      case HORIZONTAL_RULE:
        HorizontalRule horizontal_rule = (HorizontalRule)value_;
        horizontal_rule.write(oprot);
        return;
      case BUTTON:
        Button button = (Button)value_;
        button.write(oprot);
        return;
      case AUDIO_BLOCK:
        AudioBlock audio_block = (AudioBlock)value_;
        audio_block.write(oprot);
        return;
      case TWITTER_BLOCK:
        TwitterBlock twitter_block = (TwitterBlock)value_;
        twitter_block.write(oprot);
        return;
      case SHOPPABLE_BLOCK:
        ShoppableBlock shoppable_block = (ShoppableBlock)value_;
        shoppable_block.write(oprot);
        return;
      case MAP_BLOCK:
        MapBlock map_block = (MapBlock)value_;
        map_block.write(oprot);
        return;
      default:
        // Reached only for a constant added to _Fields without a matching case here.
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  /**
   * The tuple-scheme reader receives only the id and no wire type, so it cannot skip an unknown
   * field. An id such as 10 therefore throws TProtocolException here, although the standard reader
   * would skip it.
   */
  @Override
  protected Object tupleSchemeReadValue(org.apache.thrift.protocol.TProtocol iprot, short fieldID) throws org.apache.thrift.TException {
    _Fields setField = _Fields.findByThriftId(fieldID);
    if (setField != null) {
      switch (setField) {
        case TEXT_BLOCK:
          TextBlock text_block;
          text_block = new TextBlock();
          text_block.read(iprot);
          return text_block;
        case IMAGE_GALLERY_BLOCK:
          ImageGalleryBlock image_gallery_block;
          image_gallery_block = new ImageGalleryBlock();
          image_gallery_block.read(iprot);
          return image_gallery_block;
        case VIDEO_BLOCK:
          VideoBlock video_block;
          video_block = new VideoBlock();
          video_block.read(iprot);
          return video_block;
        case HORIZONTAL_RULE:
          HorizontalRule horizontal_rule;
          horizontal_rule = new HorizontalRule();
          horizontal_rule.read(iprot);
          return horizontal_rule;
        case BUTTON:
          Button button;
          button = new Button();
          button.read(iprot);
          return button;
        case AUDIO_BLOCK:
          AudioBlock audio_block;
          audio_block = new AudioBlock();
          audio_block.read(iprot);
          return audio_block;
        case TWITTER_BLOCK:
          TwitterBlock twitter_block;
          twitter_block = new TwitterBlock();
          twitter_block.read(iprot);
          return twitter_block;
        case SHOPPABLE_BLOCK:
          ShoppableBlock shoppable_block;
          shoppable_block = new ShoppableBlock();
          shoppable_block.read(iprot);
          return shoppable_block;
        case MAP_BLOCK:
          MapBlock map_block;
          map_block = new MapBlock();
          map_block.read(iprot);
          return map_block;
        default:
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      throw new org.apache.thrift.protocol.TProtocolException("Couldn't find a field with field id " + fieldID);
    }
  }

  /**
   * Writes the same struct bodies as the standard writer, and the base class writes the kind's id
   * before calling this method.
   */
  @Override
  protected void tupleSchemeWriteValue(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    switch (setField_) {
      case TEXT_BLOCK:
        TextBlock text_block = (TextBlock)value_;
        text_block.write(oprot);
        return;
      case IMAGE_GALLERY_BLOCK:
        ImageGalleryBlock image_gallery_block = (ImageGalleryBlock)value_;
        image_gallery_block.write(oprot);
        return;
      case VIDEO_BLOCK:
        VideoBlock video_block = (VideoBlock)value_;
        video_block.write(oprot);
        return;
      case HORIZONTAL_RULE:
        HorizontalRule horizontal_rule = (HorizontalRule)value_;
        horizontal_rule.write(oprot);
        return;
      case BUTTON:
        Button button = (Button)value_;
        button.write(oprot);
        return;
      case AUDIO_BLOCK:
        AudioBlock audio_block = (AudioBlock)value_;
        audio_block.write(oprot);
        return;
      case TWITTER_BLOCK:
        TwitterBlock twitter_block = (TwitterBlock)value_;
        twitter_block.write(oprot);
        return;
      case SHOPPABLE_BLOCK:
        ShoppableBlock shoppable_block = (ShoppableBlock)value_;
        shoppable_block.write(oprot);
        return;
      case MAP_BLOCK:
        MapBlock map_block = (MapBlock)value_;
        map_block.write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  /**
   * Maps a kind to its descriptor. The base class uses it for the field header, and the typed
   * getters use its name in their error messages.
   */
  @Override
  protected org.apache.thrift.protocol.TField getFieldDesc(_Fields setField) {
    switch (setField) {
      case TEXT_BLOCK:
        return TEXT_BLOCK_FIELD_DESC;
      case IMAGE_GALLERY_BLOCK:
        return IMAGE_GALLERY_BLOCK_FIELD_DESC;
      case VIDEO_BLOCK:
        return VIDEO_BLOCK_FIELD_DESC;
      case HORIZONTAL_RULE:
        return HORIZONTAL_RULE_FIELD_DESC;
      case BUTTON:
        return BUTTON_FIELD_DESC;
      case AUDIO_BLOCK:
        return AUDIO_BLOCK_FIELD_DESC;
      case TWITTER_BLOCK:
        return TWITTER_BLOCK_FIELD_DESC;
      case SHOPPABLE_BLOCK:
        return SHOPPABLE_BLOCK_FIELD_DESC;
      case MAP_BLOCK:
        return MAP_BLOCK_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  /**
   * Gives the base class the struct descriptor declared at the top for this union.
   */
  @Override
  protected org.apache.thrift.protocol.TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  /**
   * Unlike fieldForId below, throws IllegalArgumentException for an id outside 1 to 9 instead of
   * returning null.
   */
  @Override
  protected _Fields enumForId(short id) {
    return _Fields.findByThriftIdOrThrow(id);
  }

  /**
   * Public lookup that returns null for an unknown id and leaves the caller to handle it.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }


  /**
   * Each typed getter checks the current kind first. Asking for text_block while the union holds a
   * button, for example, throws RuntimeException whose message names "button", taken from
   * getFieldDesc.
   */
  public TextBlock getTextBlock() {
    if (getSetField() == _Fields.TEXT_BLOCK) {
      return (TextBlock)getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'text_block' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  /**
   * Each typed setter rejects null before assigning anything, so a failed call leaves the union
   * unchanged. It then overwrites kind and value directly without checkType, because the parameter
   * type already fixes the class.
   */
  public void setTextBlock(TextBlock value) {
    if (value == null) throw new NullPointerException();
    setField_ = _Fields.TEXT_BLOCK;
    value_ = value;
  }

  public ImageGalleryBlock getImageGalleryBlock() {
    if (getSetField() == _Fields.IMAGE_GALLERY_BLOCK) {
      return (ImageGalleryBlock)getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'image_gallery_block' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setImageGalleryBlock(ImageGalleryBlock value) {
    if (value == null) throw new NullPointerException();
    setField_ = _Fields.IMAGE_GALLERY_BLOCK;
    value_ = value;
  }

  public VideoBlock getVideoBlock() {
    if (getSetField() == _Fields.VIDEO_BLOCK) {
      return (VideoBlock)getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'video_block' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setVideoBlock(VideoBlock value) {
    if (value == null) throw new NullPointerException();
    setField_ = _Fields.VIDEO_BLOCK;
    value_ = value;
  }

  public HorizontalRule getHorizontalRule() {
    if (getSetField() == _Fields.HORIZONTAL_RULE) {
      return (HorizontalRule)getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'horizontal_rule' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setHorizontalRule(HorizontalRule value) {
    if (value == null) throw new NullPointerException();
    setField_ = _Fields.HORIZONTAL_RULE;
    value_ = value;
  }

  public Button getButton() {
    if (getSetField() == _Fields.BUTTON) {
      return (Button)getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'button' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setButton(Button value) {
    if (value == null) throw new NullPointerException();
    setField_ = _Fields.BUTTON;
    value_ = value;
  }

  public AudioBlock getAudioBlock() {
    if (getSetField() == _Fields.AUDIO_BLOCK) {
      return (AudioBlock)getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'audio_block' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setAudioBlock(AudioBlock value) {
    if (value == null) throw new NullPointerException();
    setField_ = _Fields.AUDIO_BLOCK;
    value_ = value;
  }

  public TwitterBlock getTwitterBlock() {
    if (getSetField() == _Fields.TWITTER_BLOCK) {
      return (TwitterBlock)getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'twitter_block' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setTwitterBlock(TwitterBlock value) {
    if (value == null) throw new NullPointerException();
    setField_ = _Fields.TWITTER_BLOCK;
    value_ = value;
  }

  public ShoppableBlock getShoppableBlock() {
    if (getSetField() == _Fields.SHOPPABLE_BLOCK) {
      return (ShoppableBlock)getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'shoppable_block' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setShoppableBlock(ShoppableBlock value) {
    if (value == null) throw new NullPointerException();
    setField_ = _Fields.SHOPPABLE_BLOCK;
    value_ = value;
  }

  public MapBlock getMapBlock() {
    if (getSetField() == _Fields.MAP_BLOCK) {
      return (MapBlock)getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'map_block' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

  public void setMapBlock(MapBlock value) {
    if (value == null) throw new NullPointerException();
    setField_ = _Fields.MAP_BLOCK;
    value_ = value;
  }

  /**
   * Each presence test compares only the stored kind. All of them return false on an unset union,
   * and at most one returns true at any time.
   */
  public boolean isSetTextBlock() {
    return setField_ == _Fields.TEXT_BLOCK;
  }


  public boolean isSetImageGalleryBlock() {
    return setField_ == _Fields.IMAGE_GALLERY_BLOCK;
  }


  public boolean isSetVideoBlock() {
    return setField_ == _Fields.VIDEO_BLOCK;
  }


  public boolean isSetHorizontalRule() {
    return setField_ == _Fields.HORIZONTAL_RULE;
  }


  public boolean isSetButton() {
    return setField_ == _Fields.BUTTON;
  }


  public boolean isSetAudioBlock() {
    return setField_ == _Fields.AUDIO_BLOCK;
  }


  public boolean isSetTwitterBlock() {
    return setField_ == _Fields.TWITTER_BLOCK;
  }


  public boolean isSetShoppableBlock() {
    return setField_ == _Fields.SHOPPABLE_BLOCK;
  }


  public boolean isSetMapBlock() {
    return setField_ == _Fields.MAP_BLOCK;
  }


  /**
   * Accepts ArticleBlock instances, including subclasses, and returns false for anything else,
   * including null, which fails instanceof.
   */
  public boolean equals(Object other) {
    if (other instanceof ArticleBlock) {
      return equals((ArticleBlock)other);
    } else {
      return false;
    }
  }

  public boolean equals(ArticleBlock other) {
    // Two unions are equal only when they hold the same kind and the values are equal by the
    // value's own equals. A text block therefore never equals a button, even if their contents
    // look alike.
    return other != null && getSetField() == other.getSetField() && getFieldValue().equals(other.getFieldValue());
  }

  @Override
  public int compareTo(ArticleBlock other) {
    // Orders by kind first, using the declaration order of _Fields, which follows ids 1 to 9. Any
    // TEXT_BLOCK union thus sorts before any MAP_BLOCK union, and values are compared only when
    // the kinds tie.
    int lastComparison = org.apache.thrift.TBaseHelper.compareTo(getSetField(), other.getSetField());
    if (lastComparison == 0) {
      return org.apache.thrift.TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }


  @Override
  public int hashCode() {
    // Hashes a list of class name, wire id and value, in that order, so two unions that are equal
    // by kind and value produce equal lists, provided the value classes keep hashCode in line with
    // equals.
    List<Object> list = new ArrayList<Object>();
    list.add(this.getClass().getName());
    org.apache.thrift.TFieldIdEnum setField = getSetField();
    // An unset union adds nothing after the class name, so all unset unions share one hash.
    if (setField != null) {
      list.add(setField.getThriftFieldId());
      Object value = getFieldValue();
      // Enum values contribute their numeric value rather than the enum object itself.
      if (value instanceof org.apache.thrift.TEnum) {
        list.add(((org.apache.thrift.TEnum)getFieldValue()).getValue());
      } else {
        list.add(value);
      }
    }
    return list.hashCode();
  }
  /**
   * Java serialization hook that writes the union with Thrift's compact protocol over the object
   * stream instead of default field serialization, turning any TException into an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream oos) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(oos)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Counterpart of writeObject, which must use the same compact protocol so that bytes written by
   * one can be read back by the other, with TException again turned into IOException.
   */
  private void readObject(java.io.ObjectInputStream ois) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(ois)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

}
