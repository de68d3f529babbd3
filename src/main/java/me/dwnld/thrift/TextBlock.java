/*
 * Holds one text block with four optional fields (display properties, body text, alignment,
 * heading flag) and moves it to and from Thrift protocols. Three of the fields count as present
 * when they are non-null. The primitive heading flag has its own presence bit in __isset_bitfield.
 * The read and write methods hand off to a standard or a tuple scheme, picked by the protocol's
 * scheme class from a static map. equals, hashCode, compareTo and toString all look only at
 * present fields, so the presence rules decide how two blocks compare. Java serialization goes
 * through the same write path using the compact protocol.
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

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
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

/**
 * Serializable, Cloneable and Comparable all rely on the presence-aware logic below, so any new
 * field must be added to every switch, comparison and scheme in the same order.
 */
@SuppressWarnings({"cast", "rawtypes", "serial", "unchecked", "unused"})
public class TextBlock implements TBase<TextBlock, TextBlock._Fields>, java.io.Serializable, Cloneable, Comparable<TextBlock> {
    // Field descriptors give each wire name, Thrift type and field id (1 to 4); the standard
    // scheme writes them as field headers, so ids must stay stable across versions.
    private static final TStruct STRUCT_DESC = new TStruct("TextBlock");
    private static final TField DISPLAY_PROPERTIES_FIELD_DESC = new TField("display_properties", TType.STRUCT, (short)1);
    private static final TField BODY_FIELD_DESC = new TField("body", TType.STRING, (short)2);
    private static final TField ALIGNMENT_FIELD_DESC = new TField("alignment", TType.I32, (short)3);
    private static final TField IS_HEADING_FIELD_DESC = new TField("is_heading", TType.BOOL, (short)4);
    // Maps an IScheme class to the factory that builds the matching encoder; it is filled in the
    // static block and looked up on every read and write.
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    // Index of the presence bit for is_heading, the only field that cannot use null to mean unset.
    private static final int __IS_HEADING_ISSET_ID = 0;
    // Presence bits for primitive fields; only bit 0 is used.
    private byte __isset_bitfield = 0;
    private DisplayProperties display_properties;
    private String body;
    private Alignment alignment;
    // Defaults to false, but false alone does not mean the field was sent; isSetIsHeading tells
    // the two cases apart.
    private boolean is_heading;

    // Links each field's Thrift id and wire name to an enum constant, used by the generic get, set
    // and isSet methods and by fieldForId.
    public enum _Fields implements TFieldIdEnum
    {
        DISPLAY_PROPERTIES((short)1, "display_properties"),
        BODY((short)2, "body"),
        ALIGNMENT((short)3, "alignment"),
        IS_HEADING((short)4, "is_heading");

        /**
         * Filled once in the static block below with each constant's wire name.
         */
        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * An unknown id such as 5 gives null rather than an exception, so callers reading unknown
         * fields can skip them.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return DISPLAY_PROPERTIES;
                case 2:
                    return BODY;
                case 3:
                    return ALIGNMENT;
                case 4:
                    return IS_HEADING;
            }
            return null;
        }

        /**
         * Same lookup as findByThriftId, but an unknown id such as 7 throws
         * IllegalArgumentException with "Field 7 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        /**
         * Keys are the wire names, so "is_heading" finds IS_HEADING while "IS_HEADING" gives null.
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
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }
    }
    // Field metadata keyed by _Fields, built and made unmodifiable in the static block, then
    // registered globally under TextBlock.class.
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    public TextBlock()
    {
    }

    // Copy constructor: display properties are copied through DisplayProperties' own copy
    // constructor, while the body string and alignment enum reference are shared because both are
    // immutable.
    public TextBlock(TextBlock other)
    {
        // Copying the bitfield keeps is_heading's presence as well as its value.
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetDisplayProperties()) {
            this.display_properties = new DisplayProperties(other.display_properties);
        }
        if (other.isSetBody()) {
            this.body = other.body;
        }
        if (other.isSetAlignment()) {
            this.alignment = other.alignment;
        }
        this.is_heading = other.is_heading;
    }

    // Returns an independent copy built by the copy constructor.
    public TextBlock deepCopy() {
        return new TextBlock(this);
    }

    // Returns every field to unset; is_heading's bit is cleared and its value is reset to false.
    public void clear()
    {
        this.display_properties = null;
        this.body = null;
        this.alignment = null;
        setIsHeadingIsSet(false);
        this.is_heading = false;
    }

    public DisplayProperties getDisplayProperties() {
        return this.display_properties;
    }

    // Passing null leaves the field unset, because presence is only a null check.
    public TextBlock setDisplayProperties(DisplayProperties display_properties) {
        this.display_properties = display_properties;
        return this;
    }

    public void unsetDisplayProperties() {
        this.display_properties = null;
    }

    public boolean isSetDisplayProperties() {
        return this.display_properties != null;
    }

    // Only false has an effect (it clears the field); true does nothing, since presence follows
    // from the field being non-null.
    public void setDisplayPropertiesIsSet(boolean value) {
        if (!value)
            this.display_properties = null;
    }

    public String getBody()
    {
        return this.body;
    }

    public TextBlock setBody(String body) {
        this.body = body;
        return this;
    }

    public void unsetBody() {
        this.body = null;
    }

    public boolean isSetBody() {
        return this.body != null;
    }

    public void setBodyIsSet(boolean value) {
        if (!value)
            this.body = null;
    }

    public Alignment getAlignment()
    {
        return this.alignment;
    }

    // As with the other object fields, null here makes alignment unset.
    public TextBlock setAlignment(Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    public void unsetAlignment() {
        this.alignment = null;
    }

    public boolean isSetAlignment() {
        return this.alignment != null;
    }

    // Passing true does nothing; alignment becomes present only by assigning a non-null value.
    public void setAlignmentIsSet(boolean value) {
        if (!value)
            this.alignment = null;
    }

    public boolean isIsHeading()
    {
        return this.is_heading;
    }

    // Unlike writing the field directly, this marks is_heading as present, so it will be
    // serialized even when false.
    public TextBlock setIsHeading(boolean is_heading) {
        this.is_heading = is_heading;
        setIsHeadingIsSet(true);
        return this; }

    // Clears only the presence bit; isIsHeading still returns the old value until it is
    // overwritten or clear() runs.
    public void unsetIsHeading() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetIsHeading() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public void setIsHeadingIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    // Generic setter: null unsets the field, and any other value is cast to the field's type, so a
    // wrong type throws ClassCastException.
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case DISPLAY_PROPERTIES:
                if (value == null)
                    unsetDisplayProperties();
                else
                    setDisplayProperties((DisplayProperties)value);
                break;
            case BODY:
                if (value == null)
                    unsetBody();
                else {
                    setBody((String)value);
                }
                break;
            case ALIGNMENT:
                if (value == null)
                    unsetAlignment();
                else {
                    setAlignment((Alignment)value);
                }
                break;
            // A Boolean is unboxed and goes through setIsHeading so that the presence bit is set
            // as well.
            case IS_HEADING:
                if (value == null)
                    unsetIsHeading();
                else
                    setIsHeading(((Boolean)value).booleanValue());
                break;
        }
    }

    // Generic getter; for IS_HEADING it boxes the current value even when the field is unset,
    // which gives false after construction.
    public Object getFieldValue(_Fields field)
    {
        switch (field)
        {
            case ALIGNMENT:
                return getAlignment();
            case BODY:
                return getBody();
            case DISPLAY_PROPERTIES:
                return getDisplayProperties();
            case IS_HEADING:
                return Boolean.valueOf(isIsHeading());
        }
        throw new IllegalStateException();
    }

    // A null field throws IllegalArgumentException here, before the switch is reached.
    public boolean isSet(_Fields field)
    {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case ALIGNMENT:
                return isSetAlignment();
            case BODY:
                return isSetBody();
            case DISPLAY_PROPERTIES:
                return isSetDisplayProperties();
            case IS_HEADING:
                return isSetIsHeading();
        }
        throw new IllegalStateException();
    }

    // Any non-TextBlock argument compares unequal; TextBlock arguments go to the typed overload.
    public boolean equals(Object that)
    {
        if (that == null)
            return false;
        if ((that instanceof TextBlock)) {
            return equals((TextBlock)that);
        }
        return false;
    }

    // Each field must be either unset on both sides or set on both with equal values; values of
    // fields unset on both sides are ignored.
    public boolean equals(TextBlock that) {
        if (that == null) {
            return false;
        }
        boolean this_present_display_properties = isSetDisplayProperties();
        boolean that_present_display_properties = that.isSetDisplayProperties();
        if ((this_present_display_properties) || (that_present_display_properties)) {
            if ((!this_present_display_properties) || (!that_present_display_properties))
                return false;
            if (!this.display_properties.equals(that.display_properties))
                return false;
        }
        boolean this_present_body = isSetBody();
        boolean that_present_body = that.isSetBody();
        if ((this_present_body) || (that_present_body)) {
            if ((!this_present_body) || (!that_present_body))
                return false;
            if (!this.body.equals(that.body))
                return false;
        }
        boolean this_present_alignment = isSetAlignment();
        boolean that_present_alignment = that.isSetAlignment();
        if ((this_present_alignment) || (that_present_alignment)) {
            if ((!this_present_alignment) || (!that_present_alignment))
                return false;
            if (!this.alignment.equals(that.alignment))
                return false;
        }
        boolean this_present_is_heading = isSetIsHeading();
        boolean that_present_is_heading = that.isSetIsHeading();
        // Two blocks with is_heading unset are equal even if one still holds true after
        // unsetIsHeading.
        if ((this_present_is_heading) || (that_present_is_heading)) {
            if ((!this_present_is_heading) || (!that_present_is_heading))
                return false;
            if (this.is_heading != that.is_heading)
                return false;
        }
        return true;
    }

    // Hashes a presence flag and, when present, the value of each field, matching equals so that
    // unset values never affect the hash.
    public int hashCode() {
        List list = new ArrayList();

        boolean present_display_properties = isSetDisplayProperties();
        list.add(Boolean.valueOf(present_display_properties));
        if (present_display_properties)
            list.add(this.display_properties);
        boolean present_body = isSetBody();
        list.add(Boolean.valueOf(present_body));
        if (present_body)
            list.add(this.body);
        boolean present_alignment = isSetAlignment();
        list.add(Boolean.valueOf(present_alignment));
        // Alignment is hashed by its integer wire value rather than by the enum object.
        if (present_alignment)
            list.add(Integer.valueOf(this.alignment.getValue()));
        boolean present_is_heading = isSetIsHeading();
        list.add(Boolean.valueOf(present_is_heading));
        if (present_is_heading) {
            list.add(Boolean.valueOf(this.is_heading));
        }
        return list.hashCode();
    }

    // Orders field by field in id order; for each field an unset value sorts before a set one,
    // because Boolean false sorts before true.
    public int compareTo(TextBlock other) {
        // Subclasses of different types are ordered by class name before any field is compared.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Example: a block without display properties sorts before one that has them, whatever the
        // other fields hold.
        lastComparison = Boolean.valueOf(isSetDisplayProperties()).compareTo(Boolean.valueOf(other.isSetDisplayProperties()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDisplayProperties()) {
            lastComparison = TBaseHelper.compareTo(this.display_properties, other.display_properties);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetBody()).compareTo(Boolean.valueOf(other.isSetBody()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBody()) {
            lastComparison = TBaseHelper.compareTo(this.body, other.body);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAlignment()).compareTo(Boolean.valueOf(other.isSetAlignment()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAlignment()) {
            lastComparison = TBaseHelper.compareTo(this.alignment, other.alignment);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIsHeading()).compareTo(Boolean.valueOf(other.isSetIsHeading()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsHeading()) {
            // Between two blocks that both have is_heading set, false sorts before true.
            lastComparison = TBaseHelper.compareTo(this.is_heading, other.is_heading);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    // Returns null for an unknown id, as findByThriftId does.
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId); }

    // Reads into this instance without clearing it first, so fields missing from the input keep
    // their current values.
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    // The protocol's scheme class picks the encoder, so tuple protocols get the compact, id-free
    // tuple layout.
    public void write(TProtocol oprot) throws TException
    {
        ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    // Lists only present fields, separated by ", "; with only body "hi" and is_heading true set
    // the result is "TextBlock(body:hi, is_heading:true)".
    public String toString() {
        StringBuilder sb = new StringBuilder("TextBlock(");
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
        if (isSetBody()) {
            if (!first) sb.append(", ");
            sb.append("body:");
            if (this.body == null) {
                sb.append("null");
            } else {
                sb.append(this.body);
            }
            first = false;
        }
        if (isSetAlignment()) {
            if (!first) sb.append(", ");
            sb.append("alignment:");
            if (this.alignment == null) {
                sb.append("null");
            } else {
                sb.append(this.alignment);
            }
            first = false;
        }
        if (isSetIsHeading()) {
            if (!first) sb.append(", ");
            sb.append("is_heading:");
            sb.append(this.is_heading);
        }
        sb.append(")");
        return sb.toString();
    }

    // No field here is required; only the nested display properties, when present, are checked.
    public void validate() throws TException {
        if (this.display_properties != null)
            this.display_properties.validate();
    }

    // Java serialization writes the Thrift compact encoding to the object stream instead of the
    // default field layout, and wraps protocol errors as IOException.
    private void writeObject(ObjectOutputStream out)
            throws IOException
    {
        try
        {
            write(new TCompactProtocol(
                    new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    // Reads the compact encoding written by writeObject and turns TException into IOException.
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        try {
            // Starts with no presence bits, so is_heading counts as set only if the stream
            // contains it.
            this.__isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    // Registers both scheme factories and builds the metadata map, which must happen before any
    // read or write call.
    static
    {
        schemes.put(StandardScheme.class, new TextBlockStandardSchemeFactory());
        schemes.put(TupleScheme.class, new TextBlockTupleSchemeFactory());

        _Fields[] optionals = { 
                TextBlock._Fields.DISPLAY_PROPERTIES, 
                TextBlock._Fields.BODY, 
                TextBlock._Fields.ALIGNMENT, 
        TextBlock._Fields.IS_HEADING };
        Map tmpMap = new EnumMap(TextBlock._Fields.class);
        // Requirement code 2 marks each field as optional; the value types are Thrift codes for
        // struct (12), string (11), enum (16) and bool (2).
        tmpMap.put(TextBlock._Fields.DISPLAY_PROPERTIES, new FieldMetaData("display_properties", (byte)2, new StructMetaData((byte)12, DisplayProperties.class)));
        tmpMap.put(TextBlock._Fields.BODY, new FieldMetaData("body", (byte)2, new FieldValueMetaData((byte)11)));
        tmpMap.put(TextBlock._Fields.ALIGNMENT, new FieldMetaData("alignment", (byte)2, new EnumMetaData((byte)16, Alignment.class)));
        tmpMap.put(TextBlock._Fields.IS_HEADING, new FieldMetaData("is_heading", (byte)2, new FieldValueMetaData((byte)2)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the metadata for the whole process under TextBlock.class.
        FieldMetaData.addStructMetaDataMap(TextBlock.class, metaDataMap);
    }

    // Creates a new tuple scheme for each read or write.
    private static class TextBlockTupleSchemeFactory
            implements SchemeFactory
    {
        public TextBlock.TextBlockTupleScheme getScheme()
        {
            return new TextBlock.TextBlockTupleScheme();
        }
    }

    // The tuple layout is a 4-bit presence set followed by the present values in field order with
    // no ids, so both ends must use the same field list and order.
    private static class TextBlockTupleScheme extends TupleScheme<TextBlock>
    {
        public void write(TProtocol prot, TextBlock struct)
                throws TException
        {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            BitSet optionals = new BitSet();
            if (struct.isSetDisplayProperties())
                optionals.set(0);
            if (struct.isSetBody())
                optionals.set(1);
            if (struct.isSetAlignment())
                optionals.set(2);
            if (struct.isSetIsHeading())
                optionals.set(3);
            // Bits 0 to 3 stand for display properties, body, alignment and heading; for example,
            // only body and heading present gives bits 1 and 3.
            oprot.writeBitSet(optionals, 4);
            if (struct.isSetDisplayProperties()) {
                struct.display_properties.write(oprot);
            }
            if (struct.isSetBody()) {
                oprot.writeString(struct.body);
            }
            if (struct.isSetAlignment()) {
                oprot.writeI32(struct.alignment.getValue());
            }
            if (struct.isSetIsHeading())
                oprot.writeBool(struct.is_heading);
        }

        public void read(TProtocol prot, TextBlock struct) throws TException
        {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            // Must read the same 4-bit width that write used, or the values that follow are
            // misaligned.
            BitSet incoming = iprot.readBitSet(4);
            if (incoming.get(0)) {
                struct.display_properties = new DisplayProperties();
                struct.display_properties.read(iprot);
                struct.setDisplayPropertiesIsSet(true);
            }
            if (incoming.get(1)) {
                struct.body = iprot.readString();
                struct.setBodyIsSet(true);
            }
            if (incoming.get(2)) {
                // The wire integer becomes an enum through Alignment.findByValue.
                struct.alignment = Alignment.findByValue(iprot.readI32());
                struct.setAlignmentIsSet(true);
            }
            if (incoming.get(3)) {
                struct.is_heading = iprot.readBool();
                struct.setIsHeadingIsSet(true);
            }
        }
    }

    // Creates a new standard scheme for each read or write.
    private static class TextBlockStandardSchemeFactory
            implements SchemeFactory
    {
        public TextBlock.TextBlockStandardScheme getScheme()
        {
            return new TextBlock.TextBlockStandardScheme();
        }
    }

    private static class TextBlockStandardScheme extends StandardScheme<TextBlock>
    {
        /**
         * Reads tagged fields in any order until the stop marker; an unknown id or a known id with
         * an unexpected type is skipped, so older and newer field sets can still be read.
         */
        public void read(TProtocol iprot, TextBlock struct) throws TException
        {
            iprot.readStructBegin();
            while (true)
            {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is Thrift's STOP marker, which ends the struct.
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        // 12 is the Thrift STRUCT type; any other type for id 1 is skipped rather
                        // than misread.
                        if (schemeField.type == 12) {
                            struct.display_properties = new DisplayProperties();
                            struct.display_properties.read(iprot);
                            struct.setDisplayPropertiesIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        // 11 is Thrift's STRING type code.
                        if (schemeField.type == 11) {
                            struct.body = iprot.readString();
                            struct.setBodyIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        // Alignment travels as an I32 (type 8) and is mapped back to the enum.
                        if (schemeField.type == 8) {
                            struct.alignment = Alignment.findByValue(iprot.readI32());
                            struct.setAlignmentIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        // 2 is Thrift's BOOL type; setting the presence bit lets a false value
                        // read from the input be told apart from the default.
                        if (schemeField.type == 2) {
                            struct.is_heading = iprot.readBool();
                            struct.setIsHeadingIsSet(true);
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

            // Runs after the whole struct is read, so nested display properties are checked once
            // they are complete.
            struct.validate();
        }

        /**
         * Validates first so that nothing is written for a struct that fails the check, then
         * writes only present fields, each with its id and type header.
         */
        public void write(TProtocol oprot, TextBlock struct) throws TException
        {
            struct.validate();

            oprot.writeStructBegin(TextBlock.STRUCT_DESC);
            if ((struct.display_properties != null) && 
                    (struct.isSetDisplayProperties())) {
                oprot.writeFieldBegin(TextBlock.DISPLAY_PROPERTIES_FIELD_DESC);
                struct.display_properties.write(oprot);
                oprot.writeFieldEnd();
            }
            if ((struct.body != null) && 
                    (struct.isSetBody())) {
                oprot.writeFieldBegin(TextBlock.BODY_FIELD_DESC);
                oprot.writeString(struct.body);
                oprot.writeFieldEnd();
            }
            if ((struct.alignment != null) && 
                    (struct.isSetAlignment())) {
                oprot.writeFieldBegin(TextBlock.ALIGNMENT_FIELD_DESC);
                oprot.writeI32(struct.alignment.getValue());
                oprot.writeFieldEnd();
            }
            // is_heading is written only when its presence bit is set, so a false value set
            // directly on the field is not sent.
            if (struct.isSetIsHeading()) {
                oprot.writeFieldBegin(TextBlock.IS_HEADING_FIELD_DESC);
                oprot.writeBool(struct.is_heading);
                oprot.writeFieldEnd();
            }
            // The stop marker ends the field loop in the reader above.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
