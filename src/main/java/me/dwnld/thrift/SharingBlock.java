/*
 * Stores up to eight optional text values and converts them to and from Apache Thrift protocols.
 * Each value is a plain String, and the field being null is the only record of whether it is set.
 * Because of that, isSet, equals, hashCode, compareTo, toString and both write paths all test
 * presence by checking for null. read and write look up a scheme in a static map using the
 * protocol's scheme class. The standard scheme writes tagged fields with ids 1 to 8, while the
 * tuple scheme writes an 8-bit presence mask followed by only the set strings, in id order. Java
 * serialization is routed through the compact protocol, so it uses the same Thrift encoding.
 */
package me.dwnld.thrift;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Instances are mutable and use no synchronization. equals and compareTo agree: both look only at
 * set fields, and compareTo returns 0 exactly when every field has the same presence and, where
 * set, equal text.
 */
public class SharingBlock implements TBase<SharingBlock, SharingBlock._Fields>, java.io.Serializable, Cloneable, Comparable<SharingBlock> {
  /**
   * Passed to writeStructBegin by the standard scheme; the tuple scheme never uses it.
   */
  private static final TStruct STRUCT_DESC = new TStruct("SharingBlock");

  /**
   * Each descriptor carries the wire name, the STRING type and the numeric id used by the standard
   * write path. The standard read switch matches on id and type, never on the name, so changing an
   * id here breaks reading of data already written with the old id.
   */
  private static final TField SHARING_EMAIL_CONTENT_FIELD_DESC = new TField("sharing_email_content", TType.STRING, (short)1);
  private static final TField SHARING_EMAIL_SUBJECT_FIELD_DESC = new TField("sharing_email_subject", TType.STRING, (short)2);
  private static final TField SHARING_FACEBOOK_CONTENT_FIELD_DESC = new TField("sharing_facebook_content", TType.STRING, (short)3);
  private static final TField SHARING_IMAGE_URL_FIELD_DESC = new TField("sharing_image_url", TType.STRING, (short)4);
  private static final TField SHARING_MESSAGE_CONTENT_FIELD_DESC = new TField("sharing_message_content", TType.STRING, (short)5);
  private static final TField SHARING_OTHER_CONTENT_FIELD_DESC = new TField("sharing_other_content", TType.STRING, (short)6);
  private static final TField SHARING_TWITTER_CONTENT_FIELD_DESC = new TField("sharing_twitter_content", TType.STRING, (short)7);
  private static final TField SHARING_URL_SHORTENED_FIELD_DESC = new TField("sharing_url_shortened", TType.STRING, (short)8);

  /**
   * Keyed by the scheme class that a protocol reports from getScheme. It is filled once in the
   * static block below and only read afterwards, so class initialization makes the entries visible
   * to every thread.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new SharingBlockStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SharingBlockTupleSchemeFactory());
  }

  /**
   * A null value means unset, and there is no separate presence bit set for these fields. Setting
   * any non-null value marks the field present for equality, hashing, ordering and writing.
   */
  private String sharing_email_content; // optional
  private String sharing_email_subject; // optional
  private String sharing_facebook_content; // optional
  private String sharing_image_url; // optional
  private String sharing_message_content; // optional
  private String sharing_other_content; // optional
  private String sharing_twitter_content; // optional
  private String sharing_url_shortened; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant pairs the wire id with the wire name. The standard scheme switches use the
     * same ids, and the tuple scheme uses id minus one as the bit index, so id 1 maps to bit 0 and
     * id 8 maps to bit 7.
     */
    SHARING_EMAIL_CONTENT((short)1, "sharing_email_content"),
    SHARING_EMAIL_SUBJECT((short)2, "sharing_email_subject"),
    SHARING_FACEBOOK_CONTENT((short)3, "sharing_facebook_content"),
    SHARING_IMAGE_URL((short)4, "sharing_image_url"),
    SHARING_MESSAGE_CONTENT((short)5, "sharing_message_content"),
    SHARING_OTHER_CONTENT((short)6, "sharing_other_content"),
    SHARING_TWITTER_CONTENT((short)7, "sharing_twitter_content"),
    SHARING_URL_SHORTENED((short)8, "sharing_url_shortened");

    /**
     * Keyed by the wire name, such as "sharing_image_url", not by the constant name
     * "SHARING_IMAGE_URL". Enum constants are constructed before this map exists, so the
     * constructor must not touch it; it is filled only by the static block that follows this
     * declaration.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Runs once at enum initialization and registers all eight constants by their wire names.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps wire ids 1 to 8 to their constants. For example, 4 returns SHARING_IMAGE_URL, while
      // 0, 9 or any negative id falls to the default case and returns null.
      switch(fieldId) {
        case 1: // SHARING_EMAIL_CONTENT
          return SHARING_EMAIL_CONTENT;
        case 2: // SHARING_EMAIL_SUBJECT
          return SHARING_EMAIL_SUBJECT;
        case 3: // SHARING_FACEBOOK_CONTENT
          return SHARING_FACEBOOK_CONTENT;
        case 4: // SHARING_IMAGE_URL
          return SHARING_IMAGE_URL;
        case 5: // SHARING_MESSAGE_CONTENT
          return SHARING_MESSAGE_CONTENT;
        case 6: // SHARING_OTHER_CONTENT
          return SHARING_OTHER_CONTENT;
        case 7: // SHARING_TWITTER_CONTENT
          return SHARING_TWITTER_CONTENT;
        case 8: // SHARING_URL_SHORTENED
          return SHARING_URL_SHORTENED;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Unlike findByThriftId, an unknown id is not returned as null. For example, 9 raises
      // IllegalArgumentException with the message "Field 9 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // The lookup is exact and case-sensitive. An unknown name, or a null name, returns null
      // because HashMap.get returns null for a missing key.
      return byName.get(name);
    }

    /**
     * Fixed per constant when the enum is initialized and returned unchanged by the two getters
     * below.
     */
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

  // optional fields
  private static final _Fields optionals[] = {_Fields.SHARING_EMAIL_CONTENT,_Fields.SHARING_EMAIL_SUBJECT,_Fields.SHARING_FACEBOOK_CONTENT,_Fields.SHARING_IMAGE_URL,_Fields.SHARING_MESSAGE_CONTENT,_Fields.SHARING_OTHER_CONTENT,_Fields.SHARING_TWITTER_CONTENT,_Fields.SHARING_URL_SHORTENED};
  /**
   * Maps each field to its requirement type and value type. Every field here is OPTIONAL with
   * STRING values, which matches the null-means-unset rule.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap iterates in declaration order, so the metadata lists fields from id 1 to id 8.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.SHARING_EMAIL_CONTENT, new FieldMetaData("sharing_email_content", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SHARING_EMAIL_SUBJECT, new FieldMetaData("sharing_email_subject", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SHARING_FACEBOOK_CONTENT, new FieldMetaData("sharing_facebook_content", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SHARING_IMAGE_URL, new FieldMetaData("sharing_image_url", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SHARING_MESSAGE_CONTENT, new FieldMetaData("sharing_message_content", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SHARING_OTHER_CONTENT, new FieldMetaData("sharing_other_content", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SHARING_TWITTER_CONTENT, new FieldMetaData("sharing_twitter_content", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SHARING_URL_SHORTENED, new FieldMetaData("sharing_url_shortened", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    // The unmodifiable wrapper makes any put on the public map throw
    // UnsupportedOperationException.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in the library's class-keyed registry, so generic code can find this field
    // metadata from SharingBlock.class alone.
    FieldMetaData.addStructMetaDataMap(SharingBlock.class, metaDataMap);
  }

  /**
   * Leaves all eight fields null, so a new instance has nothing set and writes no field values.
   */
  public SharingBlock() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public SharingBlock(SharingBlock other) {
    // Copying the reference is enough because Java strings are immutable. Unset fields in other
    // stay null here. A null argument throws NullPointerException on the first isSet call.
    if (other.isSetSharingEmailContent()) {
      this.sharing_email_content = other.sharing_email_content;
    }
    if (other.isSetSharingEmailSubject()) {
      this.sharing_email_subject = other.sharing_email_subject;
    }
    if (other.isSetSharingFacebookContent()) {
      this.sharing_facebook_content = other.sharing_facebook_content;
    }
    if (other.isSetSharingImageUrl()) {
      this.sharing_image_url = other.sharing_image_url;
    }
    if (other.isSetSharingMessageContent()) {
      this.sharing_message_content = other.sharing_message_content;
    }
    if (other.isSetSharingOtherContent()) {
      this.sharing_other_content = other.sharing_other_content;
    }
    if (other.isSetSharingTwitterContent()) {
      this.sharing_twitter_content = other.sharing_twitter_content;
    }
    if (other.isSetSharingUrlShortened()) {
      this.sharing_url_shortened = other.sharing_url_shortened;
    }
  }

  /**
   * Returns a separate instance, so later setter calls on either copy do not affect the other.
   */
  public SharingBlock deepCopy() {
    return new SharingBlock(this);
  }

  @Override
  public void clear() {
    // After this call the instance equals new SharingBlock(). The standard scheme then writes only
    // a stop marker, and the tuple scheme writes an all-clear mask with no strings.
    this.sharing_email_content = null;
    this.sharing_email_subject = null;
    this.sharing_facebook_content = null;
    this.sharing_image_url = null;
    this.sharing_message_content = null;
    this.sharing_other_content = null;
    this.sharing_twitter_content = null;
    this.sharing_url_shortened = null;
  }

  public String getSharingEmailContent() {
    return this.sharing_email_content;
  }

  /**
   * Returns this so calls can be chained, for example new
   * SharingBlock().setSharingEmailContent(a).setSharingImageUrl(b). Passing null has the same
   * effect as unsetSharingEmailContent.
   */
  public SharingBlock setSharingEmailContent(String sharing_email_content) {
    this.sharing_email_content = sharing_email_content;
    return this;
  }

  /**
   * Unsetting and assigning null are the same operation; no other state records presence.
   */
  public void unsetSharingEmailContent() {
    this.sharing_email_content = null;
  }

  /** Returns true if field sharing_email_content is set (has been assigned a value) and false otherwise */
  public boolean isSetSharingEmailContent() {
    // Presence is derived purely from the value: any non-null string reports true.
    return this.sharing_email_content != null;
  }

  /**
   * Passing true does nothing, because presence comes only from a non-null value. Passing false
   * discards the stored text. The scheme readers call this with true right after assigning a
   * value, so it has no effect there.
   */
  public void setSharingEmailContentIsSet(boolean value) {
    if (!value) {
      this.sharing_email_content = null;
    }
  }

  public String getSharingEmailSubject() {
    return this.sharing_email_subject;
  }

  /**
   * Follows the same rule as the other setters: a null argument clears the subject, and the
   * instance is returned for chaining.
   */
  public SharingBlock setSharingEmailSubject(String sharing_email_subject) {
    this.sharing_email_subject = sharing_email_subject;
    return this;
  }

  public void unsetSharingEmailSubject() {
    this.sharing_email_subject = null;
  }

  /** Returns true if field sharing_email_subject is set (has been assigned a value) and false otherwise */
  public boolean isSetSharingEmailSubject() {
    return this.sharing_email_subject != null;
  }

  public void setSharingEmailSubjectIsSet(boolean value) {
    if (!value) {
      this.sharing_email_subject = null;
    }
  }

  public String getSharingFacebookContent() {
    return this.sharing_facebook_content;
  }

  public SharingBlock setSharingFacebookContent(String sharing_facebook_content) {
    this.sharing_facebook_content = sharing_facebook_content;
    return this;
  }

  public void unsetSharingFacebookContent() {
    this.sharing_facebook_content = null;
  }

  /** Returns true if field sharing_facebook_content is set (has been assigned a value) and false otherwise */
  public boolean isSetSharingFacebookContent() {
    return this.sharing_facebook_content != null;
  }

  public void setSharingFacebookContentIsSet(boolean value) {
    if (!value) {
      this.sharing_facebook_content = null;
    }
  }

  public String getSharingImageUrl() {
    return this.sharing_image_url;
  }

  /**
   * Stores the string exactly as given; nothing in this class checks its format.
   */
  public SharingBlock setSharingImageUrl(String sharing_image_url) {
    this.sharing_image_url = sharing_image_url;
    return this;
  }

  public void unsetSharingImageUrl() {
    this.sharing_image_url = null;
  }

  /** Returns true if field sharing_image_url is set (has been assigned a value) and false otherwise */
  public boolean isSetSharingImageUrl() {
    return this.sharing_image_url != null;
  }

  public void setSharingImageUrlIsSet(boolean value) {
    if (!value) {
      this.sharing_image_url = null;
    }
  }

  public String getSharingMessageContent() {
    return this.sharing_message_content;
  }

  /**
   * A null argument unsets the field, just as unsetSharingMessageContent does.
   */
  public SharingBlock setSharingMessageContent(String sharing_message_content) {
    this.sharing_message_content = sharing_message_content;
    return this;
  }

  public void unsetSharingMessageContent() {
    this.sharing_message_content = null;
  }

  /** Returns true if field sharing_message_content is set (has been assigned a value) and false otherwise */
  public boolean isSetSharingMessageContent() {
    return this.sharing_message_content != null;
  }

  public void setSharingMessageContentIsSet(boolean value) {
    if (!value) {
      this.sharing_message_content = null;
    }
  }

  public String getSharingOtherContent() {
    return this.sharing_other_content;
  }

  /**
   * Replaces any earlier value, and the previous string is not kept anywhere.
   */
  public SharingBlock setSharingOtherContent(String sharing_other_content) {
    this.sharing_other_content = sharing_other_content;
    return this;
  }

  public void unsetSharingOtherContent() {
    this.sharing_other_content = null;
  }

  /** Returns true if field sharing_other_content is set (has been assigned a value) and false otherwise */
  public boolean isSetSharingOtherContent() {
    return this.sharing_other_content != null;
  }

  public void setSharingOtherContentIsSet(boolean value) {
    if (!value) {
      this.sharing_other_content = null;
    }
  }

  public String getSharingTwitterContent() {
    return this.sharing_twitter_content;
  }

  /**
   * Returns this, so it can be chained with the other setters.
   */
  public SharingBlock setSharingTwitterContent(String sharing_twitter_content) {
    this.sharing_twitter_content = sharing_twitter_content;
    return this;
  }

  public void unsetSharingTwitterContent() {
    this.sharing_twitter_content = null;
  }

  /** Returns true if field sharing_twitter_content is set (has been assigned a value) and false otherwise */
  public boolean isSetSharingTwitterContent() {
    return this.sharing_twitter_content != null;
  }

  public void setSharingTwitterContentIsSet(boolean value) {
    if (!value) {
      this.sharing_twitter_content = null;
    }
  }

  public String getSharingUrlShortened() {
    return this.sharing_url_shortened;
  }

  /**
   * Stored as given, with no format check; a null argument unsets the field.
   */
  public SharingBlock setSharingUrlShortened(String sharing_url_shortened) {
    this.sharing_url_shortened = sharing_url_shortened;
    return this;
  }

  public void unsetSharingUrlShortened() {
    this.sharing_url_shortened = null;
  }

  /** Returns true if field sharing_url_shortened is set (has been assigned a value) and false otherwise */
  public boolean isSetSharingUrlShortened() {
    return this.sharing_url_shortened != null;
  }

  public void setSharingUrlShortenedIsSet(boolean value) {
    if (!value) {
      this.sharing_url_shortened = null;
    }
  }

  /**
   * Generic setter keyed by field constant. A null value routes to the matching unset method, and
   * a non-String value throws ClassCastException at the cast. A null field throws
   * NullPointerException, because Java cannot switch on a null enum.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case SHARING_EMAIL_CONTENT:
      if (value == null) {
        unsetSharingEmailContent();
      } else {
        setSharingEmailContent((String)value);
      }
      break;

    case SHARING_EMAIL_SUBJECT:
      if (value == null) {
        unsetSharingEmailSubject();
      } else {
        setSharingEmailSubject((String)value);
      }
      break;

    case SHARING_FACEBOOK_CONTENT:
      if (value == null) {
        unsetSharingFacebookContent();
      } else {
        setSharingFacebookContent((String)value);
      }
      break;

    case SHARING_IMAGE_URL:
      if (value == null) {
        unsetSharingImageUrl();
      } else {
        setSharingImageUrl((String)value);
      }
      break;

    case SHARING_MESSAGE_CONTENT:
      if (value == null) {
        unsetSharingMessageContent();
      } else {
        setSharingMessageContent((String)value);
      }
      break;

    case SHARING_OTHER_CONTENT:
      if (value == null) {
        unsetSharingOtherContent();
      } else {
        setSharingOtherContent((String)value);
      }
      break;

    case SHARING_TWITTER_CONTENT:
      if (value == null) {
        unsetSharingTwitterContent();
      } else {
        setSharingTwitterContent((String)value);
      }
      break;

    case SHARING_URL_SHORTENED:
      if (value == null) {
        unsetSharingUrlShortened();
      } else {
        setSharingUrlShortened((String)value);
      }
      break;

    }
  }

  /**
   * Returns the raw field, so an unset field comes back as null. A null argument throws
   * NullPointerException from the switch.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case SHARING_EMAIL_CONTENT:
      return getSharingEmailContent();

    case SHARING_EMAIL_SUBJECT:
      return getSharingEmailSubject();

    case SHARING_FACEBOOK_CONTENT:
      return getSharingFacebookContent();

    case SHARING_IMAGE_URL:
      return getSharingImageUrl();

    case SHARING_MESSAGE_CONTENT:
      return getSharingMessageContent();

    case SHARING_OTHER_CONTENT:
      return getSharingOtherContent();

    case SHARING_TWITTER_CONTENT:
      return getSharingTwitterContent();

    case SHARING_URL_SHORTENED:
      return getSharingUrlShortened();

    }
    // Every current constant returns inside the switch. This throw runs only if a constant is
    // added to _Fields without a matching case here.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Checked explicitly so that a null field gives IllegalArgumentException rather than the
    // NullPointerException a switch on null would throw.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case SHARING_EMAIL_CONTENT:
      return isSetSharingEmailContent();
    case SHARING_EMAIL_SUBJECT:
      return isSetSharingEmailSubject();
    case SHARING_FACEBOOK_CONTENT:
      return isSetSharingFacebookContent();
    case SHARING_IMAGE_URL:
      return isSetSharingImageUrl();
    case SHARING_MESSAGE_CONTENT:
      return isSetSharingMessageContent();
    case SHARING_OTHER_CONTENT:
      return isSetSharingOtherContent();
    case SHARING_TWITTER_CONTENT:
      return isSetSharingTwitterContent();
    case SHARING_URL_SHORTENED:
      return isSetSharingUrlShortened();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Any object that is not a SharingBlock, including subclass-free strangers, compares unequal.
    // Instances of subclasses pass the instanceof test and go on to the field-by-field comparison.
    if (that == null)
      return false;
    if (that instanceof SharingBlock)
      return this.equals((SharingBlock)that);
    return false;
  }

  /**
   * Compares field by field in id order and stops at the first difference. Fields unset on both
   * sides are skipped, so two empty instances are equal.
   */
  public boolean equals(SharingBlock that) {
    if (that == null)
      return false;

    // Applies a three-way rule to this field: both unset continues; exactly one set returns false;
    // both set compares with String.equals. For example, "a" versus null is unequal, and null
    // versus null is treated as equal.
    boolean this_present_sharing_email_content = true && this.isSetSharingEmailContent();
    boolean that_present_sharing_email_content = true && that.isSetSharingEmailContent();
    if (this_present_sharing_email_content || that_present_sharing_email_content) {
      if (!(this_present_sharing_email_content && that_present_sharing_email_content))
        return false;
      if (!this.sharing_email_content.equals(that.sharing_email_content))
        return false;
    }

    boolean this_present_sharing_email_subject = true && this.isSetSharingEmailSubject();
    boolean that_present_sharing_email_subject = true && that.isSetSharingEmailSubject();
    if (this_present_sharing_email_subject || that_present_sharing_email_subject) {
      if (!(this_present_sharing_email_subject && that_present_sharing_email_subject))
        return false;
      if (!this.sharing_email_subject.equals(that.sharing_email_subject))
        return false;
    }

    boolean this_present_sharing_facebook_content = true && this.isSetSharingFacebookContent();
    boolean that_present_sharing_facebook_content = true && that.isSetSharingFacebookContent();
    if (this_present_sharing_facebook_content || that_present_sharing_facebook_content) {
      if (!(this_present_sharing_facebook_content && that_present_sharing_facebook_content))
        return false;
      if (!this.sharing_facebook_content.equals(that.sharing_facebook_content))
        return false;
    }

    boolean this_present_sharing_image_url = true && this.isSetSharingImageUrl();
    boolean that_present_sharing_image_url = true && that.isSetSharingImageUrl();
    if (this_present_sharing_image_url || that_present_sharing_image_url) {
      if (!(this_present_sharing_image_url && that_present_sharing_image_url))
        return false;
      if (!this.sharing_image_url.equals(that.sharing_image_url))
        return false;
    }

    boolean this_present_sharing_message_content = true && this.isSetSharingMessageContent();
    boolean that_present_sharing_message_content = true && that.isSetSharingMessageContent();
    if (this_present_sharing_message_content || that_present_sharing_message_content) {
      if (!(this_present_sharing_message_content && that_present_sharing_message_content))
        return false;
      if (!this.sharing_message_content.equals(that.sharing_message_content))
        return false;
    }

    boolean this_present_sharing_other_content = true && this.isSetSharingOtherContent();
    boolean that_present_sharing_other_content = true && that.isSetSharingOtherContent();
    if (this_present_sharing_other_content || that_present_sharing_other_content) {
      if (!(this_present_sharing_other_content && that_present_sharing_other_content))
        return false;
      if (!this.sharing_other_content.equals(that.sharing_other_content))
        return false;
    }

    boolean this_present_sharing_twitter_content = true && this.isSetSharingTwitterContent();
    boolean that_present_sharing_twitter_content = true && that.isSetSharingTwitterContent();
    if (this_present_sharing_twitter_content || that_present_sharing_twitter_content) {
      if (!(this_present_sharing_twitter_content && that_present_sharing_twitter_content))
        return false;
      if (!this.sharing_twitter_content.equals(that.sharing_twitter_content))
        return false;
    }

    boolean this_present_sharing_url_shortened = true && this.isSetSharingUrlShortened();
    boolean that_present_sharing_url_shortened = true && that.isSetSharingUrlShortened();
    if (this_present_sharing_url_shortened || that_present_sharing_url_shortened) {
      if (!(this_present_sharing_url_shortened && that_present_sharing_url_shortened))
        return false;
      if (!this.sharing_url_shortened.equals(that.sharing_url_shortened))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds an ordered list of eight presence flags, each followed by its value when set, and
    // hashes the list. For example, with only the subject set to "Hi" the list is [false, true,
    // "Hi", false, false, false, false, false, false], which has nine entries. Unset fields add no
    // value, which keeps this hash consistent with equals.
    List<Object> list = new ArrayList<Object>();

    boolean present_sharing_email_content = true && (isSetSharingEmailContent());
    list.add(present_sharing_email_content);
    if (present_sharing_email_content)
      list.add(sharing_email_content);

    boolean present_sharing_email_subject = true && (isSetSharingEmailSubject());
    list.add(present_sharing_email_subject);
    if (present_sharing_email_subject)
      list.add(sharing_email_subject);

    boolean present_sharing_facebook_content = true && (isSetSharingFacebookContent());
    list.add(present_sharing_facebook_content);
    if (present_sharing_facebook_content)
      list.add(sharing_facebook_content);

    boolean present_sharing_image_url = true && (isSetSharingImageUrl());
    list.add(present_sharing_image_url);
    if (present_sharing_image_url)
      list.add(sharing_image_url);

    boolean present_sharing_message_content = true && (isSetSharingMessageContent());
    list.add(present_sharing_message_content);
    if (present_sharing_message_content)
      list.add(sharing_message_content);

    boolean present_sharing_other_content = true && (isSetSharingOtherContent());
    list.add(present_sharing_other_content);
    if (present_sharing_other_content)
      list.add(sharing_other_content);

    boolean present_sharing_twitter_content = true && (isSetSharingTwitterContent());
    list.add(present_sharing_twitter_content);
    if (present_sharing_twitter_content)
      list.add(sharing_twitter_content);

    boolean present_sharing_url_shortened = true && (isSetSharingUrlShortened());
    list.add(present_sharing_url_shortened);
    if (present_sharing_url_shortened)
      list.add(sharing_url_shortened);

    // List.hashCode mixes elements in order, so the same text held in two different fields gives
    // different lists and usually different hashes.
    return list.hashCode();
  }

  @Override
  public int compareTo(SharingBlock other) {
    // Instances of different runtime classes are ordered by class name before any field is
    // compared. A null other throws NullPointerException here.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an instance missing this field sorts before one
    // that has it. For example, if this has it unset and other has it set, the result is negative.
    lastComparison = Boolean.valueOf(isSetSharingEmailContent()).compareTo(other.isSetSharingEmailContent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSharingEmailContent()) {
      // Reached only when both sides are set, because the presence check above already returned on
      // any mismatch. The strings are then compared lexicographically.
      lastComparison = TBaseHelper.compareTo(this.sharing_email_content, other.sharing_email_content);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSharingEmailSubject()).compareTo(other.isSetSharingEmailSubject());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSharingEmailSubject()) {
      lastComparison = TBaseHelper.compareTo(this.sharing_email_subject, other.sharing_email_subject);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSharingFacebookContent()).compareTo(other.isSetSharingFacebookContent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSharingFacebookContent()) {
      lastComparison = TBaseHelper.compareTo(this.sharing_facebook_content, other.sharing_facebook_content);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSharingImageUrl()).compareTo(other.isSetSharingImageUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSharingImageUrl()) {
      lastComparison = TBaseHelper.compareTo(this.sharing_image_url, other.sharing_image_url);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSharingMessageContent()).compareTo(other.isSetSharingMessageContent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSharingMessageContent()) {
      lastComparison = TBaseHelper.compareTo(this.sharing_message_content, other.sharing_message_content);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSharingOtherContent()).compareTo(other.isSetSharingOtherContent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSharingOtherContent()) {
      lastComparison = TBaseHelper.compareTo(this.sharing_other_content, other.sharing_other_content);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSharingTwitterContent()).compareTo(other.isSetSharingTwitterContent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSharingTwitterContent()) {
      lastComparison = TBaseHelper.compareTo(this.sharing_twitter_content, other.sharing_twitter_content);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSharingUrlShortened()).compareTo(other.isSetSharingUrlShortened());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSharingUrlShortened()) {
      lastComparison = TBaseHelper.compareTo(this.sharing_url_shortened, other.sharing_url_shortened);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Reached only when every field has the same presence and equal text on both sides.
    return 0;
  }

  /**
   * Delegates to findByThriftId, so an unknown id returns null rather than throwing.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Selects a scheme by the protocol's scheme class and decodes into this instance. Fields
    // absent from the input keep whatever values they already held, because neither scheme clears
    // the instance first. If a protocol reports a scheme class missing from the map, get returns
    // null and the call throws NullPointerException.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Uses the same scheme lookup as read, so reading with the same kind of protocol that wrote
    // the data uses the matching encoding.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only the set fields, in id order, separated by ", ". For example, with the subject
    // "Hi" and the image link "u" set, the result is SharingBlock(sharing_email_subject:Hi,
    // sharing_image_url:u). An empty instance prints SharingBlock().
    StringBuilder sb = new StringBuilder("SharingBlock(");
    boolean first = true;

    if (isSetSharingEmailContent()) {
      sb.append("sharing_email_content:");
      if (this.sharing_email_content == null) {
        sb.append("null");
      } else {
        sb.append(this.sharing_email_content);
      }
      first = false;
    }
    if (isSetSharingEmailSubject()) {
      // The first flag keeps a separator from being printed before the first field that is
      // present.
      if (!first) sb.append(", ");
      sb.append("sharing_email_subject:");
      if (this.sharing_email_subject == null) {
        sb.append("null");
      } else {
        sb.append(this.sharing_email_subject);
      }
      first = false;
    }
    if (isSetSharingFacebookContent()) {
      if (!first) sb.append(", ");
      sb.append("sharing_facebook_content:");
      if (this.sharing_facebook_content == null) {
        sb.append("null");
      } else {
        sb.append(this.sharing_facebook_content);
      }
      first = false;
    }
    if (isSetSharingImageUrl()) {
      if (!first) sb.append(", ");
      sb.append("sharing_image_url:");
      if (this.sharing_image_url == null) {
        sb.append("null");
      } else {
        sb.append(this.sharing_image_url);
      }
      first = false;
    }
    if (isSetSharingMessageContent()) {
      if (!first) sb.append(", ");
      sb.append("sharing_message_content:");
      if (this.sharing_message_content == null) {
        sb.append("null");
      } else {
        sb.append(this.sharing_message_content);
      }
      first = false;
    }
    if (isSetSharingOtherContent()) {
      if (!first) sb.append(", ");
      sb.append("sharing_other_content:");
      if (this.sharing_other_content == null) {
        sb.append("null");
      } else {
        sb.append(this.sharing_other_content);
      }
      first = false;
    }
    if (isSetSharingTwitterContent()) {
      if (!first) sb.append(", ");
      sb.append("sharing_twitter_content:");
      if (this.sharing_twitter_content == null) {
        sb.append("null");
      } else {
        sb.append(this.sharing_twitter_content);
      }
      first = false;
    }
    if (isSetSharingUrlShortened()) {
      if (!first) sb.append(", ");
      sb.append("sharing_url_shortened:");
      if (this.sharing_url_shortened == null) {
        sb.append("null");
      } else {
        sb.append(this.sharing_url_shortened);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * With no required fields there is nothing to check, so this returns normally. The standard
   * scheme still calls it before writing and after reading.
   */
  public void validate() throws TException {
    // no required fields to check
  }

  /**
   * Java serialization writes the Thrift compact encoding instead of default field serialization.
   * Any TException is wrapped in an IOException so it fits the serialization contract.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads back what writeObject produced, using the same compact protocol. Fields that are absent
   * from the stream stay null.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Creates a new scheme on each call; the scheme classes hold no fields, so each instance is
   * interchangeable.
   */
  private static class SharingBlockStandardSchemeFactory implements SchemeFactory {
    public SharingBlockStandardScheme getScheme() {
      return new SharingBlockStandardScheme();
    }
  }

  private static class SharingBlockStandardScheme extends StandardScheme<SharingBlock> {

    /**
     * Tagged decoding: each field header gives an id and a type, and the loop ends at the STOP
     * header that write emits last.
     */
    public void read(TProtocol iprot, SharingBlock struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP marks the end of the struct, so no readFieldEnd is done for it.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // SHARING_EMAIL_CONTENT
            // A header with the right id but a non-string type is skipped, not rejected, which
            // leaves the field's earlier value in place.
            if (schemeField.type == TType.STRING) {
              struct.sharing_email_content = iprot.readString();
              struct.setSharingEmailContentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SHARING_EMAIL_SUBJECT
            if (schemeField.type == TType.STRING) {
              struct.sharing_email_subject = iprot.readString();
              struct.setSharingEmailSubjectIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // SHARING_FACEBOOK_CONTENT
            if (schemeField.type == TType.STRING) {
              struct.sharing_facebook_content = iprot.readString();
              struct.setSharingFacebookContentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // SHARING_IMAGE_URL
            if (schemeField.type == TType.STRING) {
              struct.sharing_image_url = iprot.readString();
              struct.setSharingImageUrlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // SHARING_MESSAGE_CONTENT
            if (schemeField.type == TType.STRING) {
              struct.sharing_message_content = iprot.readString();
              struct.setSharingMessageContentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // SHARING_OTHER_CONTENT
            if (schemeField.type == TType.STRING) {
              struct.sharing_other_content = iprot.readString();
              struct.setSharingOtherContentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // SHARING_TWITTER_CONTENT
            if (schemeField.type == TType.STRING) {
              struct.sharing_twitter_content = iprot.readString();
              struct.setSharingTwitterContentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // SHARING_URL_SHORTENED
            if (schemeField.type == TType.STRING) {
              struct.sharing_url_shortened = iprot.readString();
              struct.setSharingUrlShortenedIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped by their declared type, so input that carries extra fields
          // still decodes the eight known ones.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes every field that was read or skipped before the next header is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the whole struct is consumed; with no required fields it never fails.
      struct.validate();
    }

    public void write(TProtocol oprot, SharingBlock struct) throws TException {
      // Validation runs before anything is written, so a failure would leave the protocol
      // untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Only non-null fields are written, so an unset field contributes no bytes at all rather
      // than an empty value.
      if (struct.sharing_email_content != null) {
        if (struct.isSetSharingEmailContent()) {
          oprot.writeFieldBegin(SHARING_EMAIL_CONTENT_FIELD_DESC);
          oprot.writeString(struct.sharing_email_content);
          oprot.writeFieldEnd();
        }
      }
      if (struct.sharing_email_subject != null) {
        if (struct.isSetSharingEmailSubject()) {
          oprot.writeFieldBegin(SHARING_EMAIL_SUBJECT_FIELD_DESC);
          oprot.writeString(struct.sharing_email_subject);
          oprot.writeFieldEnd();
        }
      }
      if (struct.sharing_facebook_content != null) {
        if (struct.isSetSharingFacebookContent()) {
          oprot.writeFieldBegin(SHARING_FACEBOOK_CONTENT_FIELD_DESC);
          oprot.writeString(struct.sharing_facebook_content);
          oprot.writeFieldEnd();
        }
      }
      if (struct.sharing_image_url != null) {
        if (struct.isSetSharingImageUrl()) {
          oprot.writeFieldBegin(SHARING_IMAGE_URL_FIELD_DESC);
          oprot.writeString(struct.sharing_image_url);
          oprot.writeFieldEnd();
        }
      }
      if (struct.sharing_message_content != null) {
        if (struct.isSetSharingMessageContent()) {
          oprot.writeFieldBegin(SHARING_MESSAGE_CONTENT_FIELD_DESC);
          oprot.writeString(struct.sharing_message_content);
          oprot.writeFieldEnd();
        }
      }
      if (struct.sharing_other_content != null) {
        if (struct.isSetSharingOtherContent()) {
          oprot.writeFieldBegin(SHARING_OTHER_CONTENT_FIELD_DESC);
          oprot.writeString(struct.sharing_other_content);
          oprot.writeFieldEnd();
        }
      }
      if (struct.sharing_twitter_content != null) {
        if (struct.isSetSharingTwitterContent()) {
          oprot.writeFieldBegin(SHARING_TWITTER_CONTENT_FIELD_DESC);
          oprot.writeString(struct.sharing_twitter_content);
          oprot.writeFieldEnd();
        }
      }
      if (struct.sharing_url_shortened != null) {
        if (struct.isSetSharingUrlShortened()) {
          oprot.writeFieldBegin(SHARING_URL_SHORTENED_FIELD_DESC);
          oprot.writeString(struct.sharing_url_shortened);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker is what ends the read loop on the decoding side; without it the reader
      // would continue past this struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class SharingBlockTupleSchemeFactory implements SchemeFactory {
    public SharingBlockTupleScheme getScheme() {
      return new SharingBlockTupleScheme();
    }
  }

  /**
   * Compact positional encoding: it writes no field headers, so writer and reader must agree on
   * exactly these eight fields in this order. Data written with a different bit layout cannot be
   * read back correctly.
   */
  private static class SharingBlockTupleScheme extends TupleScheme<SharingBlock> {

    @Override
    public void write(TProtocol prot, SharingBlock struct) throws TException {
      // Throws ClassCastException for any protocol that is not a TTupleProtocol. Through read and
      // write, this scheme is chosen only for protocols that report TupleScheme.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit index equals field id minus one. For example, with the subject and the image link set,
      // bits 1 and 3 are on, and exactly two strings follow in that order.
      BitSet optionals = new BitSet();
      if (struct.isSetSharingEmailContent()) {
        optionals.set(0);
      }
      if (struct.isSetSharingEmailSubject()) {
        optionals.set(1);
      }
      if (struct.isSetSharingFacebookContent()) {
        optionals.set(2);
      }
      if (struct.isSetSharingImageUrl()) {
        optionals.set(3);
      }
      if (struct.isSetSharingMessageContent()) {
        optionals.set(4);
      }
      if (struct.isSetSharingOtherContent()) {
        optionals.set(5);
      }
      if (struct.isSetSharingTwitterContent()) {
        optionals.set(6);
      }
      if (struct.isSetSharingUrlShortened()) {
        optionals.set(7);
      }
      // Always writes an 8-bit mask, even when no field is set; the reader must read the same
      // width.
      oprot.writeBitSet(optionals, 8);
      // Strings follow in ascending bit order with no tags. The reader finds each one purely by
      // walking the mask in the same order.
      if (struct.isSetSharingEmailContent()) {
        oprot.writeString(struct.sharing_email_content);
      }
      if (struct.isSetSharingEmailSubject()) {
        oprot.writeString(struct.sharing_email_subject);
      }
      if (struct.isSetSharingFacebookContent()) {
        oprot.writeString(struct.sharing_facebook_content);
      }
      if (struct.isSetSharingImageUrl()) {
        oprot.writeString(struct.sharing_image_url);
      }
      if (struct.isSetSharingMessageContent()) {
        oprot.writeString(struct.sharing_message_content);
      }
      if (struct.isSetSharingOtherContent()) {
        oprot.writeString(struct.sharing_other_content);
      }
      if (struct.isSetSharingTwitterContent()) {
        oprot.writeString(struct.sharing_twitter_content);
      }
      if (struct.isSetSharingUrlShortened()) {
        oprot.writeString(struct.sharing_url_shortened);
      }
    }

    @Override
    public void read(TProtocol prot, SharingBlock struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must use the same width of 8 as the writer, or every string after the mask would be
      // misaligned.
      BitSet incoming = iprot.readBitSet(8);
      // A clear bit leaves that field untouched, so decoding into an instance that already holds
      // values keeps them. Unlike the standard scheme, this path never calls validate.
      if (incoming.get(0)) {
        struct.sharing_email_content = iprot.readString();
        struct.setSharingEmailContentIsSet(true);
      }
      if (incoming.get(1)) {
        struct.sharing_email_subject = iprot.readString();
        struct.setSharingEmailSubjectIsSet(true);
      }
      if (incoming.get(2)) {
        struct.sharing_facebook_content = iprot.readString();
        struct.setSharingFacebookContentIsSet(true);
      }
      if (incoming.get(3)) {
        struct.sharing_image_url = iprot.readString();
        struct.setSharingImageUrlIsSet(true);
      }
      if (incoming.get(4)) {
        struct.sharing_message_content = iprot.readString();
        struct.setSharingMessageContentIsSet(true);
      }
      if (incoming.get(5)) {
        struct.sharing_other_content = iprot.readString();
        struct.setSharingOtherContentIsSet(true);
      }
      if (incoming.get(6)) {
        struct.sharing_twitter_content = iprot.readString();
        struct.setSharingTwitterContentIsSet(true);
      }
      if (incoming.get(7)) {
        struct.sharing_url_shortened = iprot.readString();
        struct.setSharingUrlShortenedIsSet(true);
      }
    }
  }

}
