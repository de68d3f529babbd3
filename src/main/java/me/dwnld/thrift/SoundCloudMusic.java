/*
 * Holds up to three optional values (a nested DisplayProperties struct, a reference_id string and
 * a nested AudioContent struct) and converts them to and from Thrift protocols. A field counts as
 * set exactly when it is non-null, so there is no separate presence bit. read and write pick one
 * of two registered scheme factories by the protocol's scheme class. The standard scheme writes
 * tagged fields ending in a stop marker and skips unknown or mistyped fields. The tuple scheme
 * writes a 3-bit presence mask followed by only the present values, in field order. Java
 * serialization is routed through the compact protocol.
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
import org.apache.thrift.meta_data.StructMetaData;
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

public class SoundCloudMusic implements TBase<SoundCloudMusic, SoundCloudMusic._Fields>, java.io.Serializable, Cloneable, Comparable<SoundCloudMusic> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme.
   */
  private static final TStruct STRUCT_DESC = new TStruct("SoundCloudMusic");

  /**
   * Field ids 1 to 3 here must match the cases in findByThriftId and in the standard reader's
   * switch, and the type tags are the ones the reader checks before accepting a field.
   */
  private static final TField DISPLAY_PROPERTIES_FIELD_DESC = new TField("display_properties", TType.STRUCT, (short)1);
  private static final TField REFERENCE_ID_FIELD_DESC = new TField("reference_id", TType.STRING, (short)2);
  private static final TField AUDIO_CONTENT_FIELD_DESC = new TField("audio_content", TType.STRUCT, (short)3);

  /**
   * Only two keys are registered, StandardScheme and TupleScheme; read and write look up the
   * factory by the class the protocol reports from getScheme().
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new SoundCloudMusicStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SoundCloudMusicTupleSchemeFactory());
  }

  /**
   * The fields included with the creation of this object
   */
  private DisplayProperties display_properties;
  /**
   * Null means unset; the isSet, equals, hashCode and serializers all test for null rather than a
   * flag.
   */
  private String reference_id;
  private AudioContent audio_content;

  /**
   * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
   */
  public enum _Fields implements TFieldIdEnum {
    DISPLAY_PROPERTIES((short)1, "display_properties"),
    REFERENCE_ID((short)2, "reference_id"),
    AUDIO_CONTENT((short)3, "audio_content");

    /**
     * Filled once in the static block below from every constant, keyed by the wire name, for
     * findByName.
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
      // An id outside 1 to 3 yields null; the standard reader does not use this method and skips
      // unknown ids on its own.
      switch(fieldId) {
        case 1: // DISPLAY_PROPERTIES
          return DISPLAY_PROPERTIES;
        case 2: // REFERENCE_ID
          return REFERENCE_ID;
        case 3: // AUDIO_CONTENT
          return AUDIO_CONTENT;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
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

  private static final _Fields optionals[] = {_Fields.DISPLAY_PROPERTIES,_Fields.REFERENCE_ID,_Fields.AUDIO_CONTENT};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps entries in declaration order; the finished map is made unmodifiable and
    // then registered under this class so generic Thrift code can look up field metadata by class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.DISPLAY_PROPERTIES, new FieldMetaData("display_properties", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, DisplayProperties.class)));
    tmpMap.put(_Fields.REFERENCE_ID, new FieldMetaData("reference_id", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.AUDIO_CONTENT, new FieldMetaData("audio_content", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, AudioContent.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(SoundCloudMusic.class, metaDataMap);
  }

  public SoundCloudMusic() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public SoundCloudMusic(SoundCloudMusic other) {
    // Nested structs are copied through their own copy constructors so the copy shares no mutable
    // state; the String is assigned directly because Java strings are immutable. Unset fields stay
    // null.
    if (other.isSetDisplayProperties()) {
      this.display_properties = new DisplayProperties(other.display_properties);
    }
    if (other.isSetReferenceId()) {
      this.reference_id = other.reference_id;
    }
    if (other.isSetAudioContent()) {
      this.audio_content = new AudioContent(other.audio_content);
    }
  }

  public SoundCloudMusic deepCopy() {
    return new SoundCloudMusic(this);
  }

  /**
   * After this, every isSet method returns false and the object serializes with no fields.
   */
  @Override
  public void clear() {
    this.display_properties = null;
    this.reference_id = null;
    this.audio_content = null;
  }

  public DisplayProperties getDisplayProperties() {
    return this.display_properties;
  }

  /**
   * Returns this so setters can be chained; passing null has the same effect as
   * unsetDisplayProperties.
   */
  public SoundCloudMusic setDisplayProperties(DisplayProperties display_properties) {
    this.display_properties = display_properties;
    return this;
  }

  public void unsetDisplayProperties() {
    this.display_properties = null;
  }

  /** Returns true if field display_properties is set (has been assigned a value) and false otherwise */
  public boolean isSetDisplayProperties() {
    return this.display_properties != null;
  }

  /**
   * Only false has an effect (it clears the field); true does nothing, because presence follows
   * from the value being non-null. The readers call this with true right after assigning, where it
   * changes nothing.
   */
  public void setDisplayPropertiesIsSet(boolean value) {
    if (!value) {
      this.display_properties = null;
    }
  }

  public String getReferenceId() {
    return this.reference_id;
  }

  public SoundCloudMusic setReferenceId(String reference_id) {
    this.reference_id = reference_id;
    return this;
  }

  public void unsetReferenceId() {
    this.reference_id = null;
  }

  /** Returns true if field reference_id is set (has been assigned a value) and false otherwise */
  public boolean isSetReferenceId() {
    return this.reference_id != null;
  }

  public void setReferenceIdIsSet(boolean value) {
    if (!value) {
      this.reference_id = null;
    }
  }

  public AudioContent getAudioContent() {
    return this.audio_content;
  }

  public SoundCloudMusic setAudioContent(AudioContent audio_content) {
    this.audio_content = audio_content;
    return this;
  }

  public void unsetAudioContent() {
    this.audio_content = null;
  }

  /** Returns true if field audio_content is set (has been assigned a value) and false otherwise */
  public boolean isSetAudioContent() {
    return this.audio_content != null;
  }

  public void setAudioContentIsSet(boolean value) {
    if (!value) {
      this.audio_content = null;
    }
  }

  /**
   * A null value unsets the field; a value of the wrong type for the field fails with
   * ClassCastException at the cast.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case DISPLAY_PROPERTIES:
      if (value == null) {
        unsetDisplayProperties();
      } else {
        setDisplayProperties((DisplayProperties)value);
      }
      break;

    case REFERENCE_ID:
      if (value == null) {
        unsetReferenceId();
      } else {
        setReferenceId((String)value);
      }
      break;

    case AUDIO_CONTENT:
      if (value == null) {
        unsetAudioContent();
      } else {
        setAudioContent((AudioContent)value);
      }
      break;

    }
  }

  /**
   * All three constants return from the switch, so the trailing throw is reached only if a
   * constant lacks a case.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case DISPLAY_PROPERTIES:
      return getDisplayProperties();

    case REFERENCE_ID:
      return getReferenceId();

    case AUDIO_CONTENT:
      return getAudioContent();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects null explicitly with IllegalArgumentException, before the switch on a null enum
    // would throw NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case DISPLAY_PROPERTIES:
      return isSetDisplayProperties();
    case REFERENCE_ID:
      return isSetReferenceId();
    case AUDIO_CONTENT:
      return isSetAudioContent();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof SoundCloudMusic)
      return this.equals((SoundCloudMusic)that);
    return false;
  }

  /**
   * Each field is compared in turn: both unset counts as equal, only one set returns false, and
   * both set defers to the value's equals. For example, reference_id "a" against an unset
   * reference_id returns false.
   */
  public boolean equals(SoundCloudMusic that) {
    if (that == null)
      return false;

    boolean this_present_display_properties = true && this.isSetDisplayProperties();
    boolean that_present_display_properties = true && that.isSetDisplayProperties();
    if (this_present_display_properties || that_present_display_properties) {
      if (!(this_present_display_properties && that_present_display_properties))
        return false;
      if (!this.display_properties.equals(that.display_properties))
        return false;
    }

    boolean this_present_reference_id = true && this.isSetReferenceId();
    boolean that_present_reference_id = true && that.isSetReferenceId();
    if (this_present_reference_id || that_present_reference_id) {
      if (!(this_present_reference_id && that_present_reference_id))
        return false;
      if (!this.reference_id.equals(that.reference_id))
        return false;
    }

    boolean this_present_audio_content = true && this.isSetAudioContent();
    boolean that_present_audio_content = true && that.isSetAudioContent();
    if (this_present_audio_content || that_present_audio_content) {
      if (!(this_present_audio_content && that_present_audio_content))
        return false;
      if (!this.audio_content.equals(that.audio_content))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds each field's presence flag, followed by its value when present, so the hash agrees with
    // equals. For example, with only reference_id "x" set the list is [false, true, "x", false].
    List<Object> list = new ArrayList<Object>();

    boolean present_display_properties = true && (isSetDisplayProperties());
    list.add(present_display_properties);
    if (present_display_properties)
      list.add(display_properties);

    boolean present_reference_id = true && (isSetReferenceId());
    list.add(present_reference_id);
    if (present_reference_id)
      list.add(reference_id);

    boolean present_audio_content = true && (isSetAudioContent());
    list.add(present_audio_content);
    if (present_audio_content)
      list.add(audio_content);

    return list.hashCode();
  }

  @Override
  public int compareTo(SoundCloudMusic other) {
    // A different runtime class is ordered by class name instead of by field values.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an instance missing a field sorts before one
    // that has it. Values are compared only when both have the field, field by field in id order,
    // and the first nonzero result wins.
    lastComparison = Boolean.valueOf(isSetDisplayProperties()).compareTo(other.isSetDisplayProperties());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDisplayProperties()) {
      lastComparison = TBaseHelper.compareTo(this.display_properties, other.display_properties);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReferenceId()).compareTo(other.isSetReferenceId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReferenceId()) {
      lastComparison = TBaseHelper.compareTo(this.reference_id, other.reference_id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAudioContent()).compareTo(other.isSetAudioContent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAudioContent()) {
      lastComparison = TBaseHelper.compareTo(this.audio_content, other.audio_content);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The scheme is chosen by the protocol's own getScheme(), so the same struct reads tagged or
   * tuple encoding depending on the protocol given.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Unset fields are omitted entirely; first controls whether a ", " separator is needed before
    // the next field.
    StringBuilder sb = new StringBuilder("SoundCloudMusic(");
    boolean first = true;

    if (isSetDisplayProperties()) {
      sb.append("display_properties:");
      if (this.display_properties == null) {
        sb.append("null");
      } else {
        sb.append(this.display_properties);
      }
      first = false;
    }
    if (isSetReferenceId()) {
      if (!first) sb.append(", ");
      sb.append("reference_id:");
      if (this.reference_id == null) {
        sb.append("null");
      } else {
        sb.append(this.reference_id);
      }
      first = false;
    }
    if (isSetAudioContent()) {
      if (!first) sb.append(", ");
      sb.append("audio_content:");
      if (this.audio_content == null) {
        sb.append("null");
      } else {
        sb.append(this.audio_content);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so this only recurses into whichever nested structs are present;
   * reference_id has nothing to check.
   */
  public void validate() throws TException {
    // check for sub-struct validity
    if (display_properties != null) {
      display_properties.validate();
    }
    if (audio_content != null) {
      audio_content.validate();
    }
  }

  /**
   * Java serialization writes this struct's compact-protocol encoding to the stream, and a
   * TException is rethrown wrapped in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads the same compact-protocol encoding back, filling only the fields present in the stream;
   * a TException is rethrown wrapped in an IOException.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Each getScheme call returns a new scheme instance.
   */
  private static class SoundCloudMusicStandardSchemeFactory implements SchemeFactory {
    public SoundCloudMusicStandardScheme getScheme() {
      return new SoundCloudMusicStandardScheme();
    }
  }

  private static class SoundCloudMusicStandardScheme extends StandardScheme<SoundCloudMusic> {

    /**
     * Reads field headers until a STOP type. A known id is accepted only when its wire type
     * matches; otherwise the value is skipped and the field keeps its prior value. A repeated id
     * overwrites the earlier value, and unknown ids are skipped. validate runs once the whole
     * struct is read.
     */
    public void read(TProtocol iprot, SoundCloudMusic struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // DISPLAY_PROPERTIES
            if (schemeField.type == TType.STRUCT) {
              // A fresh nested object is allocated before reading into it, so no value from an
              // earlier read is reused.
              struct.display_properties = new DisplayProperties();
              struct.display_properties.read(iprot);
              struct.setDisplayPropertiesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // REFERENCE_ID
            if (schemeField.type == TType.STRING) {
              struct.reference_id = iprot.readString();
              struct.setReferenceIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // AUDIO_CONTENT
            if (schemeField.type == TType.STRUCT) {
              struct.audio_content = new AudioContent();
              struct.audio_content.read(iprot);
              struct.setAudioContentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    /**
     * Validates before any bytes are written, so a nested validation failure leaves nothing
     * partial in the output. Unset fields produce no field header at all.
     */
    public void write(TProtocol oprot, SoundCloudMusic struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // The null check and isSet test the same condition.
      if (struct.display_properties != null) {
        if (struct.isSetDisplayProperties()) {
          oprot.writeFieldBegin(DISPLAY_PROPERTIES_FIELD_DESC);
          struct.display_properties.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.reference_id != null) {
        if (struct.isSetReferenceId()) {
          oprot.writeFieldBegin(REFERENCE_ID_FIELD_DESC);
          oprot.writeString(struct.reference_id);
          oprot.writeFieldEnd();
        }
      }
      if (struct.audio_content != null) {
        if (struct.isSetAudioContent()) {
          oprot.writeFieldBegin(AUDIO_CONTENT_FIELD_DESC);
          struct.audio_content.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker is what ends the reader's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class SoundCloudMusicTupleSchemeFactory implements SchemeFactory {
    public SoundCloudMusicTupleScheme getScheme() {
      return new SoundCloudMusicTupleScheme();
    }
  }

  private static class SoundCloudMusicTupleScheme extends TupleScheme<SoundCloudMusic> {

    @Override
    public void write(TProtocol prot, SoundCloudMusic struct) throws TException {
      // This scheme works only with a TTupleProtocol; any other protocol fails at this cast with
      // ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bits 0, 1 and 2 stand for display_properties, reference_id and audio_content. For example,
      // with only reference_id and audio_content set, bits 1 and 2 are set, and just those two
      // values follow with no field ids or type tags. Reader and writer must therefore agree on
      // the order exactly.
      BitSet optionals = new BitSet();
      if (struct.isSetDisplayProperties()) {
        optionals.set(0);
      }
      if (struct.isSetReferenceId()) {
        optionals.set(1);
      }
      if (struct.isSetAudioContent()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetDisplayProperties()) {
        struct.display_properties.write(oprot);
      }
      if (struct.isSetReferenceId()) {
        oprot.writeString(struct.reference_id);
      }
      if (struct.isSetAudioContent()) {
        struct.audio_content.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, SoundCloudMusic struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 3-bit mask written above, then reads each present field in the same fixed order.
      // Fields whose bit is clear keep their prior value, and no validate call follows.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.display_properties = new DisplayProperties();
        struct.display_properties.read(iprot);
        struct.setDisplayPropertiesIsSet(true);
      }
      if (incoming.get(1)) {
        struct.reference_id = iprot.readString();
        struct.setReferenceIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.audio_content = new AudioContent();
        struct.audio_content.read(iprot);
        struct.setAudioContentIsSet(true);
      }
    }
  }

}
