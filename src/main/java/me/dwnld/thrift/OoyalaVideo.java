/*
 * Holds a record of three optional text fields (embed code, provider code, player domain) and
 * moves it to and from Thrift protocols. A field counts as set exactly when its reference is
 * non-null, and equals, hashCode, compareTo, toString and both encoders all rely on that test.
 * read and write pick an encoder by looking up the protocol's scheme class in a static map: the
 * standard scheme writes tagged fields ended by a stop marker, and the tuple scheme writes a
 * presence bitmask followed by the values. Java serialization is routed through the compact
 * protocol, so the object's serialized form is its Thrift encoding.
 */
package me.dwnld.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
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

public class OoyalaVideo implements TBase<OoyalaVideo, OoyalaVideo._Fields>, Serializable, Cloneable, Comparable<OoyalaVideo> {
  private static final TStruct STRUCT_DESC = new TStruct("OoyalaVideo");

  /**
   * Field descriptors used only by the standard scheme; the short ids 1 to 3 are what goes on the
   * wire and must match the ids in _Fields and in the read switch.
   */
  private static final TField EMBED_CODE_FIELD_DESC = new TField("embed_code", TType.STRING, (short)1);
  private static final TField PROVIDER_CODE_FIELD_DESC = new TField("provider_code", TType.STRING, (short)2);
  private static final TField PLAYER_DOMAIN_FIELD_DESC = new TField("player_domain", TType.STRING, (short)3);

  /**
   * Keys are the scheme classes a protocol reports from getScheme(); read and write only work for
   * protocols whose scheme class is one of these two keys.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new OoyalaVideoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new OoyalaVideoTupleSchemeFactory());
  }

  /**
   * Null means unset for every field here, so there is no separate presence bitfield to keep in
   * step.
   */
  private String embed_code; // optional
  private String provider_code; // optional
  private String player_domain; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    EMBED_CODE((short)1, "embed_code"),
    PROVIDER_CODE((short)2, "provider_code"),
    PLAYER_DOMAIN((short)3, "player_domain");

    /**
     * Filled once in the static block below from every enum constant, so findByName resolves each
     * wire name such as "player_domain" and returns null for anything else.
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
      // Ids outside 1 to 3 give null; the standard reader does not use this and handles unknown
      // ids with its own switch.
      switch(fieldId) {
        case 1: // EMBED_CODE
          return EMBED_CODE;
        case 2: // PROVIDER_CODE
          return PROVIDER_CODE;
        case 3: // PLAYER_DOMAIN
          return PLAYER_DOMAIN;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // Turns the null from an unknown id into an exception, for callers that treat an unknown id
      // as a programming error.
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

  private static final _Fields optionals[] = {_Fields.EMBED_CODE,_Fields.PROVIDER_CODE,_Fields.PLAYER_DOMAIN};
  /**
   * Read-only view built once; it is also registered globally under this class so generic Thrift
   * code can look up field requirements and types by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.EMBED_CODE, new FieldMetaData("embed_code", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PROVIDER_CODE, new FieldMetaData("provider_code", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PLAYER_DOMAIN, new FieldMetaData("player_domain", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(OoyalaVideo.class, metaDataMap);
  }

  public OoyalaVideo() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public OoyalaVideo(OoyalaVideo other) {
    if (other.isSetEmbedCode()) {
      this.embed_code = other.embed_code;
    }
    if (other.isSetProviderCode()) {
      this.provider_code = other.provider_code;
    }
    if (other.isSetPlayerDomain()) {
      this.player_domain = other.player_domain;
    }
  }

  public OoyalaVideo deepCopy() {
    return new OoyalaVideo(this);
  }

  @Override
  public void clear() {
    this.embed_code = null;
    this.provider_code = null;
    this.player_domain = null;
  }

  public String getEmbedCode() {
    return this.embed_code;
  }

  /**
   * Returns this so calls can be chained; passing null has the same effect as unsetEmbedCode.
   */
  public OoyalaVideo setEmbedCode(String embed_code) {
    this.embed_code = embed_code;
    return this;
  }

  public void unsetEmbedCode() {
    this.embed_code = null;
  }

  /** Returns true if field embed_code is set (has been assigned a value) and false otherwise */
  public boolean isSetEmbedCode() {
    return this.embed_code != null;
  }

  /**
   * Passing true does nothing, because presence comes from the value itself; the readers call it
   * with true right after assigning a non-null string.
   */
  public void setEmbedCodeIsSet(boolean value) {
    if (!value) {
      this.embed_code = null;
    }
  }

  public String getProviderCode() {
    return this.provider_code;
  }

  public OoyalaVideo setProviderCode(String provider_code) {
    this.provider_code = provider_code;
    return this;
  }

  public void unsetProviderCode() {
    this.provider_code = null;
  }

  /** Returns true if field provider_code is set (has been assigned a value) and false otherwise */
  public boolean isSetProviderCode() {
    return this.provider_code != null;
  }

  public void setProviderCodeIsSet(boolean value) {
    if (!value) {
      this.provider_code = null;
    }
  }

  public String getPlayerDomain() {
    return this.player_domain;
  }

  public OoyalaVideo setPlayerDomain(String player_domain) {
    this.player_domain = player_domain;
    return this;
  }

  public void unsetPlayerDomain() {
    this.player_domain = null;
  }

  /** Returns true if field player_domain is set (has been assigned a value) and false otherwise */
  public boolean isSetPlayerDomain() {
    return this.player_domain != null;
  }

  public void setPlayerDomainIsSet(boolean value) {
    if (!value) {
      this.player_domain = null;
    }
  }

  /**
   * A null value unsets the field, and any other value is cast to String, so a non-String argument
   * throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case EMBED_CODE:
      if (value == null) {
        unsetEmbedCode();
      } else {
        setEmbedCode((String)value);
      }
      break;

    case PROVIDER_CODE:
      if (value == null) {
        unsetProviderCode();
      } else {
        setProviderCode((String)value);
      }
      break;

    case PLAYER_DOMAIN:
      if (value == null) {
        unsetPlayerDomain();
      } else {
        setPlayerDomain((String)value);
      }
      break;

    }
  }

  /**
   * Unset fields come back as null, so callers cannot tell unset from absent without isSet.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case EMBED_CODE:
      return getEmbedCode();

    case PROVIDER_CODE:
      return getProviderCode();

    case PLAYER_DOMAIN:
      return getPlayerDomain();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected up front with IllegalArgumentException, before the switch is
    // reached.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case EMBED_CODE:
      return isSetEmbedCode();
    case PROVIDER_CODE:
      return isSetProviderCode();
    case PLAYER_DOMAIN:
      return isSetPlayerDomain();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof OoyalaVideo)
      return this.equals((OoyalaVideo)that);
    return false;
  }

  /**
   * Two unset fields match, and a field set on only one side makes the objects unequal; for
   * example, embed_code "x" against an unset embed_code returns false before the other fields are
   * looked at.
   */
  public boolean equals(OoyalaVideo that) {
    if (that == null)
      return false;

    boolean this_present_embed_code = true && this.isSetEmbedCode();
    boolean that_present_embed_code = true && that.isSetEmbedCode();
    // The value comparison runs only when both sides are set, so the equals call never sees a null
    // receiver.
    if (this_present_embed_code || that_present_embed_code) {
      if (!(this_present_embed_code && that_present_embed_code))
        return false;
      if (!this.embed_code.equals(that.embed_code))
        return false;
    }

    boolean this_present_provider_code = true && this.isSetProviderCode();
    boolean that_present_provider_code = true && that.isSetProviderCode();
    if (this_present_provider_code || that_present_provider_code) {
      if (!(this_present_provider_code && that_present_provider_code))
        return false;
      if (!this.provider_code.equals(that.provider_code))
        return false;
    }

    boolean this_present_player_domain = true && this.isSetPlayerDomain();
    boolean that_present_player_domain = true && that.isSetPlayerDomain();
    if (this_present_player_domain || that_present_player_domain) {
      if (!(this_present_player_domain && that_present_player_domain))
        return false;
      if (!this.player_domain.equals(that.player_domain))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // The list holds a presence flag for each field and the value only when it is set, matching
    // equals: with only embed_code "a" set the list is [true, "a", false, false], and two objects
    // that are equal build equal lists.
    List<Object> list = new ArrayList<Object>();

    boolean present_embed_code = true && (isSetEmbedCode());
    list.add(present_embed_code);
    if (present_embed_code)
      list.add(embed_code);

    boolean present_provider_code = true && (isSetProviderCode());
    list.add(present_provider_code);
    if (present_provider_code)
      list.add(provider_code);

    boolean present_player_domain = true && (isSetPlayerDomain());
    list.add(present_player_domain);
    if (present_player_domain)
      list.add(player_domain);

    return list.hashCode();
  }

  @Override
  public int compareTo(OoyalaVideo other) {
    // Objects of different runtime classes are ordered by class name, so subclasses never reach
    // the field comparisons.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order; within a field, unset sorts before set because Boolean
    // false is less than true, so an unset embed_code against a set one gives -1 at once.
    lastComparison = Boolean.valueOf(isSetEmbedCode()).compareTo(other.isSetEmbedCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Both sides are known to be set at this point, since the presence comparison above returned
    // 0.
    if (isSetEmbedCode()) {
      lastComparison = TBaseHelper.compareTo(this.embed_code, other.embed_code);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetProviderCode()).compareTo(other.isSetProviderCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProviderCode()) {
      lastComparison = TBaseHelper.compareTo(this.provider_code, other.provider_code);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPlayerDomain()).compareTo(other.isSetPlayerDomain());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlayerDomain()) {
      lastComparison = TBaseHelper.compareTo(this.player_domain, other.player_domain);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Returns null for unknown ids rather than throwing.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Dispatch goes by the scheme class the protocol reports; a new SchemeFactory is asked for a
    // new scheme object on every call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Unset fields are left out entirely and commas go only between printed fields, so an object
    // with nothing set prints "OoyalaVideo()".
    StringBuilder sb = new StringBuilder("OoyalaVideo(");
    boolean first = true;

    if (isSetEmbedCode()) {
      sb.append("embed_code:");
      if (this.embed_code == null) {
        sb.append("null");
      } else {
        sb.append(this.embed_code);
      }
      first = false;
    }
    if (isSetProviderCode()) {
      if (!first) sb.append(", ");
      sb.append("provider_code:");
      if (this.provider_code == null) {
        sb.append("null");
      } else {
        sb.append(this.provider_code);
      }
      first = false;
    }
    if (isSetPlayerDomain()) {
      if (!first) sb.append(", ");
      sb.append("player_domain:");
      if (this.player_domain == null) {
        sb.append("null");
      } else {
        sb.append(this.player_domain);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks, because every field is optional; both the standard reader and writer still call
   * it.
   */
  public void validate() throws TException {
  }

  /**
   * Writes the compact Thrift encoding straight into the object stream in place of default field
   * serialization, wrapping any TException in an IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Reads back what writeObject wrote using the same compact protocol; the fields are filled by
   * read rather than by default deserialization.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class OoyalaVideoStandardSchemeFactory implements SchemeFactory {
    public OoyalaVideoStandardScheme getScheme() {
      return new OoyalaVideoStandardScheme();
    }
  }

  /**
   * Self-describing encoding: every value carries its field id and type, so a reader can skip what
   * it does not recognise.
   */
  private static class OoyalaVideoStandardScheme extends StandardScheme<OoyalaVideo> {

    public void read(TProtocol iprot, OoyalaVideo struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Loops over fields in whatever order they arrive until the STOP marker; fields missing from
      // the input keep whatever value the object already held, because nothing is cleared first.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // EMBED_CODE
            // A known id with a type other than STRING is skipped rather than rejected, so the
            // field stays as it was.
            if (schemeField.type == TType.STRING) {
              struct.embed_code = iprot.readString();
              struct.setEmbedCodeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PROVIDER_CODE
            if (schemeField.type == TType.STRING) {
              struct.provider_code = iprot.readString();
              struct.setProviderCodeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PLAYER_DOMAIN
            if (schemeField.type == TType.STRING) {
              struct.player_domain = iprot.readString();
              struct.setPlayerDomainIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown field ids are consumed and thrown away, so extra fields in the input do not
            // stop the read.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    public void write(TProtocol oprot, OoyalaVideo struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Only non-null fields are written, so unset fields take no space, and the reader leaves
      // them as they were.
      if (struct.embed_code != null) {
        if (struct.isSetEmbedCode()) {
          oprot.writeFieldBegin(EMBED_CODE_FIELD_DESC);
          oprot.writeString(struct.embed_code);
          oprot.writeFieldEnd();
        }
      }
      if (struct.provider_code != null) {
        if (struct.isSetProviderCode()) {
          oprot.writeFieldBegin(PROVIDER_CODE_FIELD_DESC);
          oprot.writeString(struct.provider_code);
          oprot.writeFieldEnd();
        }
      }
      if (struct.player_domain != null) {
        if (struct.isSetPlayerDomain()) {
          oprot.writeFieldBegin(PLAYER_DOMAIN_FIELD_DESC);
          oprot.writeString(struct.player_domain);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker is what ends the reader's loop; without it the reader would keep reading
      // past this struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class OoyalaVideoTupleSchemeFactory implements SchemeFactory {
    public OoyalaVideoTupleScheme getScheme() {
      return new OoyalaVideoTupleScheme();
    }
  }

  /**
   * Compact encoding with no field ids or types: both sides must agree on the bit positions and
   * the order of the values, which here follow field ids 1 to 3.
   */
  private static class OoyalaVideoTupleScheme extends TupleScheme<OoyalaVideo> {

    @Override
    public void write(TProtocol prot, OoyalaVideo struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 is embed_code, bit 1 provider_code, bit 2 player_domain; with embed_code and
      // player_domain set, bits 0 and 2 are written, then exactly two strings in that order.
      BitSet optionals = new BitSet();
      if (struct.isSetEmbedCode()) {
        optionals.set(0);
      }
      if (struct.isSetProviderCode()) {
        optionals.set(1);
      }
      if (struct.isSetPlayerDomain()) {
        optionals.set(2);
      }
      // The width 3 must match readBitSet(3) in read, or the reader will misread every value that
      // follows.
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetEmbedCode()) {
        oprot.writeString(struct.embed_code);
      }
      if (struct.isSetProviderCode()) {
        oprot.writeString(struct.provider_code);
      }
      if (struct.isSetPlayerDomain()) {
        oprot.writeString(struct.player_domain);
      }
    }

    @Override
    public void read(TProtocol prot, OoyalaVideo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Values are read in the same fixed order the writer used, and only for bits that are on;
      // fields whose bit is off keep their current value.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.embed_code = iprot.readString();
        struct.setEmbedCodeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.provider_code = iprot.readString();
        struct.setProviderCodeIsSet(true);
      }
      if (incoming.get(2)) {
        struct.player_domain = iprot.readString();
        struct.setPlayerDomainIsSet(true);
      }
    }
  }

}
