/*
 * Holds exactly one of three video payload structs as a Thrift union, so a single value can carry
 * a direct, embedded or third-kind video. The nested _Fields enum maps wire ids 1 to 3 and field
 * names to the three alternatives, and the static descriptors supply the header written before
 * each value. The TUnion base class keeps the chosen field in setField_ and its object in value_,
 * and calls the protected hooks here to check, read and write that one value under the standard or
 * tuple scheme. Typed getters, setters and static factories sit on top, and Java serialization is
 * routed through the compact Thrift encoding.
 */
package me.dwnld.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TEnum;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TUnion;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

public class VideoContent extends TUnion<VideoContent, VideoContent._Fields> {
  /**
   * These descriptors give the name, wire type and id of each alternative; the read path compares
   * an incoming field's type against the STRUCT type stored here before decoding.
   */
  private static final TStruct STRUCT_DESC = new TStruct("VideoContent");
  private static final TField DIRECT_VIDEO_FIELD_DESC = new TField("direct_video", TType.STRUCT, (short)1);
  private static final TField EMBEDDED_VIDEO_FIELD_DESC = new TField("embedded_video", TType.STRUCT, (short)2);
  private static final TField OOYALA_VIDEO_FIELD_DESC = new TField("ooyala_video", TType.STRUCT, (short)3);

  public static enum _Fields implements TFieldIdEnum {
    DIRECT_VIDEO((short)1, "direct_video"),
    EMBEDDED_VIDEO((short)2, "embedded_video"),
    OOYALA_VIDEO((short)3, "ooyala_video");

    /**
     * Filled once by the static block below from every constant, so a name lookup stays consistent
     * with the enum without a second hand-kept list.
     */
    private static final Map<String, _Fields> byName = new HashMap();
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Any id other than 1, 2 or 3 yields null rather than an exception; callers that decode wire
     * data use the null to skip unknown fields. A new constant must also get a case here, because
     * this switch is kept apart from the enum list.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return DIRECT_VIDEO;
        case 2:
          return EMBEDDED_VIDEO;
        case 3:
          return OOYALA_VIDEO;
        default:
          return null;
      }
    }

    /**
     * Same lookup, but an unknown id such as 7 throws IllegalArgumentException instead of
     * returning null.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if(fields == null) {
        throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
      } else {
        return fields;
      }
    }

    /**
     * Exact, case-sensitive match on the wire name, for example "embedded_video"; anything else
     * returns null.
     */
    public static _Fields findByName(String name) {
      return (_Fields)byName.get(name);
    }

    private _Fields(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return this._thriftId;
    }

    public String getFieldName() {
      return this._fieldName;
    }

    static {
      // Runs after byName has been created, so every constant is registered under its field name
      // before any lookup.
      Iterator iterator = EnumSet.allOf(_Fields.class).iterator();

      while(iterator.hasNext()) {
        _Fields field = (_Fields)iterator.next();
        byName.put(field.getFieldName(), field);
      }

    }
  }

  /**
   * Read-only map from each alternative to its metadata, built in the static block at the end.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  public VideoContent() {
  }

  /**
   * checkType below is the hook that rejects a value whose class does not fit the chosen field.
   */
  public VideoContent(_Fields setField, Object value) {
    super(setField, value);
  }

  public VideoContent(VideoContent other) {
    super(other);
  }

  /**
   * Relies on the base copy constructor, so it keeps the same alternative as this union.
   */
  public VideoContent deepCopy() {
    return new VideoContent(this);
  }

  /**
   * Each factory returns a union with only one alternative set; a null argument makes the setter
   * throw NullPointerException.
   */
  public static VideoContent direct_video(DirectVideo value) {
    VideoContent x = new VideoContent();
    x.setDirectVideo(value);
    return x;
  }

  public static VideoContent embedded_video(EmbeddedVideo value) {
    VideoContent x = new VideoContent();
    x.setEmbeddedVideo(value);
    return x;
  }

  public static VideoContent ooyala_video(OoyalaVideo value) {
    VideoContent x = new VideoContent();
    x.setOoyalaVideo(value);
    return x;
  }

  /**
   * Each alternative accepts only its own struct class; for example, passing an EmbeddedVideo with
   * DIRECT_VIDEO throws ClassCastException naming the actual class.
   */
  protected void checkType(_Fields setField, Object value) throws ClassCastException {
    switch(setField) {
      case DIRECT_VIDEO:
        if(!(value instanceof DirectVideo)) {
          throw new ClassCastException("Was expecting value of type DirectVideo for field \'direct_video\', but got " + value.getClass().getSimpleName());
        }
        break;
      case EMBEDDED_VIDEO:
        if(!(value instanceof EmbeddedVideo)) {
          throw new ClassCastException("Was expecting value of type EmbeddedVideo for field \'embedded_video\', but got " + value.getClass().getSimpleName());
        }
        break;
      case OOYALA_VIDEO:
        if(!(value instanceof OoyalaVideo)) {
          throw new ClassCastException("Was expecting value of type OoyalaVideo for field \'ooyala_video\', but got " + value.getClass().getSimpleName());
        }
        break;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }

  }

  /**
   * Returns null when nothing usable was read, which leaves the union with no field set; that
   * happens for an unknown id such as 4, or for id 1 arriving with a non-struct wire type.
   */
  protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    Object value = null;
    _Fields setField = _Fields.findByThriftId(field.id);
    if(setField != null) {
      switch(setField) {
        case DIRECT_VIDEO:
          if(field.type == DIRECT_VIDEO_FIELD_DESC.type) {
            DirectVideo direct_video = new DirectVideo();
            direct_video.read(iprot);
            value = direct_video;
          } else {
            // A wrong wire type is consumed with skip rather than decoded, so the protocol stays
            // aligned for whatever follows.
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case EMBEDDED_VIDEO:
          if(field.type == EMBEDDED_VIDEO_FIELD_DESC.type) {
            EmbeddedVideo embedded_video = new EmbeddedVideo();
            embedded_video.read(iprot);
            value = embedded_video;
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case OOYALA_VIDEO:
          if(field.type == OOYALA_VIDEO_FIELD_DESC.type) {
            OoyalaVideo ooyala_video = new OoyalaVideo();
            ooyala_video.read(iprot);
            value = ooyala_video;
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        default:
          throw new IllegalStateException("setField wasn\'t null, but didn\'t match any of the case statements!");
      }
    } else {
      // Unknown ids are skipped as well, so data carrying extra alternatives can still be read.
      TProtocolUtil.skip(iprot, field.type);
    }

    return value;
  }

  /**
   * Writes only the struct body; the field header comes from getFieldDesc for the current
   * setField_.
   */
  protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
    switch((_Fields)this.setField_) {
      case DIRECT_VIDEO:
        DirectVideo direct_video = (DirectVideo)this.value_;
        direct_video.write(oprot);
        return;
      case EMBEDDED_VIDEO:
        EmbeddedVideo embedded_video = (EmbeddedVideo)this.value_;
        embedded_video.write(oprot);
        return;
      case OOYALA_VIDEO:
        OoyalaVideo ooyala_video = (OoyalaVideo)this.value_;
        ooyala_video.write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + this.setField_);
    }
  }

  /**
   * Here the id arrives without a wire type, so there is no type check and no way to skip an
   * unknown value; an unknown id fails with TProtocolException instead.
   */
  protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
    _Fields setField = _Fields.findByThriftId(fieldID);
    if(setField != null) {
      switch(setField) {
        case DIRECT_VIDEO:
          DirectVideo direct_video = new DirectVideo();
          direct_video.read(iprot);
          return direct_video;
        case EMBEDDED_VIDEO:
          EmbeddedVideo embedded_video = new EmbeddedVideo();
          embedded_video.read(iprot);
          return embedded_video;
        case OOYALA_VIDEO:
          OoyalaVideo ooyala_video = new OoyalaVideo();
          ooyala_video.read(iprot);
          return ooyala_video;
        default:
          throw new IllegalStateException("setField wasn\'t null, but didn\'t match any of the case statements!");
      }
    } else {
      throw new TProtocolException("Couldn\'t find a field with field id " + fieldID);
    }
  }

  protected void tupleSchemeWriteValue(TProtocol oprot) throws TException {
    switch((_Fields)this.setField_) {
      case DIRECT_VIDEO:
        DirectVideo direct_video = (DirectVideo)this.value_;
        direct_video.write(oprot);
        return;
      case EMBEDDED_VIDEO:
        EmbeddedVideo embedded_video = (EmbeddedVideo)this.value_;
        embedded_video.write(oprot);
        return;
      case OOYALA_VIDEO:
        OoyalaVideo ooyala_video = (OoyalaVideo)this.value_;
        ooyala_video.write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + this.setField_);
    }
  }

  /**
   * Supplies the header for the set alternative; the getters below also use it to name the field
   * in their error message.
   */
  protected TField getFieldDesc(_Fields setField) {
    switch(setField) {
      case DIRECT_VIDEO:
        return DIRECT_VIDEO_FIELD_DESC;
      case EMBEDDED_VIDEO:
        return EMBEDDED_VIDEO_FIELD_DESC;
      case OOYALA_VIDEO:
        return OOYALA_VIDEO_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  protected TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  /**
   * enumForId throws on an unknown id, while fieldForId below returns null for it; pick whichever
   * behaviour the caller needs.
   */
  protected _Fields enumForId(short id) {
    return _Fields.findByThriftIdOrThrow(id);
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Fails with a RuntimeException naming the active alternative when a different one is set,
   * rather than returning null.
   */
  public DirectVideo getDirectVideo() {
    if(this.getSetField() != _Fields.DIRECT_VIDEO) {
      throw new RuntimeException("Cannot get field \'direct_video\' because union is currently set to " + this.getFieldDesc(this.getSetField()).name);
    } else {
      return (DirectVideo)this.getFieldValue();
    }
  }

  /**
   * Null is refused, and setting a value replaces any other alternative, because setField_ and
   * value_ are overwritten together.
   */
  public void setDirectVideo(DirectVideo value) {
    if(value == null) {
      throw new NullPointerException();
    } else {
      this.setField_ = _Fields.DIRECT_VIDEO;
      this.value_ = value;
    }
  }

  public EmbeddedVideo getEmbeddedVideo() {
    if(this.getSetField() != _Fields.EMBEDDED_VIDEO) {
      throw new RuntimeException("Cannot get field \'embedded_video\' because union is currently set to " + this.getFieldDesc(this.getSetField()).name);
    } else {
      return (EmbeddedVideo)this.getFieldValue();
    }
  }

  public void setEmbeddedVideo(EmbeddedVideo value) {
    if(value == null) {
      throw new NullPointerException();
    } else {
      this.setField_ = _Fields.EMBEDDED_VIDEO;
      this.value_ = value;
    }
  }

  public OoyalaVideo getOoyalaVideo() {
    if(this.getSetField() != _Fields.OOYALA_VIDEO) {
      throw new RuntimeException("Cannot get field \'ooyala_video\' because union is currently set to " + this.getFieldDesc(this.getSetField()).name);
    } else {
      return (OoyalaVideo)this.getFieldValue();
    }
  }

  public void setOoyalaVideo(OoyalaVideo value) {
    if(value == null) {
      throw new NullPointerException();
    } else {
      this.setField_ = _Fields.OOYALA_VIDEO;
      this.value_ = value;
    }
  }

  /**
   * Compares only the tag, so it is true exactly when this alternative is the one currently held.
   */
  public boolean isSetDirectVideo() {
    return this.setField_ == _Fields.DIRECT_VIDEO;
  }

  public boolean isSetEmbeddedVideo() {
    return this.setField_ == _Fields.EMBEDDED_VIDEO;
  }

  public boolean isSetOoyalaVideo() {
    return this.setField_ == _Fields.OOYALA_VIDEO;
  }

  public boolean equals(Object other) {
    return other instanceof VideoContent?this.equals((VideoContent)other):false;
  }

  /**
   * Equal only when both unions hold the same alternative and the held structs are equal; a
   * DIRECT_VIDEO and an EMBEDDED_VIDEO union never match, even if their contents look alike.
   */
  public boolean equals(VideoContent other) {
    return other != null && this.getSetField() == other.getSetField() && this.getFieldValue().equals(other.getFieldValue());
  }

  /**
   * Orders first by which alternative is set and only then by the held values, so any DIRECT_VIDEO
   * union compares before any EMBEDDED_VIDEO one.
   */
  public int compareTo(VideoContent other) {
    int lastComparison = TBaseHelper.compareTo(this.getSetField(), other.getSetField());
    return lastComparison == 0?TBaseHelper.compareTo(this.getFieldValue(), other.getFieldValue()):lastComparison;
  }

  /**
   * Hashes a list of the class name, field id and value, so unions that are equal under equals get
   * the same hash.
   */
  public int hashCode() {
    ArrayList list = new ArrayList();
    list.add(this.getClass().getName());
    TFieldIdEnum setField = this.getSetField();
    if(setField != null) {
      list.add(Short.valueOf(setField.getThriftFieldId()));
      Object value = this.getFieldValue();
      // An enum value contributes its numeric Thrift value rather than its own hash, which for
      // Java enums is identity-based and can change from one run to the next.
      if(value instanceof TEnum) {
        list.add(Integer.valueOf(((TEnum)this.getFieldValue()).getValue()));
      } else {
        list.add(value);
      }
    }

    return list.hashCode();
  }

  /**
   * Java serialization writes the Thrift compact encoding of the union instead of its object
   * fields.
   */
  private void writeObject(ObjectOutputStream oos) throws IOException {
    try {
      this.write(new TCompactProtocol(new TIOStreamTransport(oos)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }

  /**
   * Reads back the same compact encoding that writeObject produces, filling this instance in
   * place.
   */
  private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
    try {
      this.read(new TCompactProtocol(new TIOStreamTransport(ois)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }

  static {
    // Each alternative is described as a struct of its payload class, keyed in enum order.
    Map metaDataTempMap = new EnumMap(_Fields.class);
    metaDataTempMap.put(_Fields.DIRECT_VIDEO, new FieldMetaData("direct_video", (byte)3, new StructMetaData((byte)12, DirectVideo.class)));
    metaDataTempMap.put(_Fields.EMBEDDED_VIDEO, new FieldMetaData("embedded_video", (byte)3, new StructMetaData((byte)12, EmbeddedVideo.class)));
    metaDataTempMap.put(_Fields.OOYALA_VIDEO, new FieldMetaData("ooyala_video", (byte)3, new StructMetaData((byte)12, OoyalaVideo.class)));
    metaDataMap = Collections.unmodifiableMap(metaDataTempMap);
    // Registers the map globally, so tools that look up Thrift metadata by class can find the
    // three alternatives.
    FieldMetaData.addStructMetaDataMap(VideoContent.class, metaDataMap);
  }
}
