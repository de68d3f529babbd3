/*
 * Holds a Thrift struct with three optional fields: a nested display-properties struct, a
 * reference id string and a nested audio-content struct. A field counts as set exactly when it is
 * non-null, and every accessor, equality, hashing, ordering and printing method follows that rule.
 * Thrift reads and writes go through a static map from scheme class to scheme factory. The
 * standard scheme writes tagged fields 1 to 3 and then a stop marker, while the tuple scheme
 * writes a 3-bit presence mask and then only the present values. Java serialization is routed
 * through the compact protocol, so both paths share one wire form.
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
 * Ordering, equality and hashing all treat presence as part of the value, so an unset field and a
 * set field never compare equal.
 */
public class ITunesMusic implements TBase<ITunesMusic, ITunesMusic._Fields>, Serializable, Cloneable, Comparable<ITunesMusic> {
    /**
     * The name, wire type and numeric id of each descriptor are what the standard writer emits,
     * and the ids must match both the _Fields constants and the standard reader's switch.
     */
    private static final TStruct STRUCT_DESC = new TStruct("ITunesMusic");
    private static final TField DISPLAY_PROPERTIES_FIELD_DESC = new TField("display_properties", TType.STRUCT, (short)1);
    private static final TField REFERENCE_ID_FIELD_DESC = new TField("reference_id", TType.STRING, (short)2);
    private static final TField AUDIO_CONTENT_FIELD_DESC = new TField("audio_content", TType.STRUCT, (short)3);
    /**
     * Keyed by the scheme class that a protocol reports from getScheme(), and filled once in the
     * static block; only the standard and tuple schemes are registered.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    private static final ITunesMusic._Fields[] optionals;
    /**
     * This map is unmodifiable once the static block finishes, and it is also registered with
     * FieldMetaData under this class.
     */
    public static final Map<ITunesMusic._Fields, FieldMetaData> metaDataMap;
    /**
     * A null value in any of these three fields is the only marker of "unset"; there are no
     * separate presence flags.
     */
    private DisplayProperties display_properties;
    private String reference_id;
    private AudioContent audio_content;

    public ITunesMusic() {
    }

    /**
     * Each nested struct is copied through its own copy constructor, so the copy does not share
     * them with the source; the String is shared because it is immutable. Unset fields stay null.
     */
    public ITunesMusic(ITunesMusic other) {
        if(other.isSetDisplayProperties()) {
            this.display_properties = new DisplayProperties(other.display_properties);
        }

        if(other.isSetReferenceId()) {
            this.reference_id = other.reference_id;
        }

        if(other.isSetAudioContent()) {
            this.audio_content = new AudioContent(other.audio_content);
        }

    }

    /**
     * Same as the copy constructor; nested structs are duplicated, not shared.
     */
    public ITunesMusic deepCopy() {
        return new ITunesMusic(this);
    }

    /**
     * Returns the struct to its freshly constructed state, with all three fields unset.
     */
    public void clear() {
        this.display_properties = null;
        this.reference_id = null;
        this.audio_content = null;
    }

    public DisplayProperties getDisplayProperties() {
        return this.display_properties;
    }

    public ITunesMusic setDisplayProperties(DisplayProperties display_properties) {
        this.display_properties = display_properties;
        return this;
    }

    public void unsetDisplayProperties() {
        this.display_properties = null;
    }

    public boolean isSetDisplayProperties() {
        return this.display_properties != null;
    }

    /**
     * Passing true changes nothing, because presence comes only from the field being non-null;
     * readers assign the value first and then call this with true.
     */
    public void setDisplayPropertiesIsSet(boolean value) {
        if(!value) {
            this.display_properties = null;
        }

    }

    public String getReferenceId() {
        return this.reference_id;
    }

    public ITunesMusic setReferenceId(String reference_id) {
        this.reference_id = reference_id;
        return this;
    }

    public void unsetReferenceId() {
        this.reference_id = null;
    }

    public boolean isSetReferenceId() {
        return this.reference_id != null;
    }

    /**
     * Same contract as the other IsSet setters: only false has an effect, and it clears the
     * string.
     */
    public void setReferenceIdIsSet(boolean value) {
        if(!value) {
            this.reference_id = null;
        }

    }

    public AudioContent getAudioContent() {
        return this.audio_content;
    }

    public ITunesMusic setAudioContent(AudioContent audio_content) {
        this.audio_content = audio_content;
        return this;
    }

    public void unsetAudioContent() {
        this.audio_content = null;
    }

    public boolean isSetAudioContent() {
        return this.audio_content != null;
    }

    public void setAudioContentIsSet(boolean value) {
        if(!value) {
            this.audio_content = null;
        }

    }

    /**
     * A null value unsets the field; a non-null value of the wrong type fails with
     * ClassCastException at the cast.
     */
    public void setFieldValue(ITunesMusic._Fields field, Object value) {
        switch(field) {
            case DISPLAY_PROPERTIES:
                if(value == null) {
                    this.unsetDisplayProperties();
                } else {
                    this.setDisplayProperties((DisplayProperties)value);
                }
                break;
            case REFERENCE_ID:
                if(value == null) {
                    this.unsetReferenceId();
                } else {
                    this.setReferenceId((String)value);
                }
                break;
            case AUDIO_CONTENT:
                if(value == null) {
                    this.unsetAudioContent();
                } else {
                    this.setAudioContent((AudioContent)value);
                }
        }

    }

    /**
     * The default branch cannot be reached with the three declared constants; it only guards the
     * switch.
     */
    public Object getFieldValue(ITunesMusic._Fields field) {
        switch(field) {
            case DISPLAY_PROPERTIES:
                return this.getDisplayProperties();
            case REFERENCE_ID:
                return this.getReferenceId();
            case AUDIO_CONTENT:
                return this.getAudioContent();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Unlike getFieldValue, a null field is rejected explicitly with IllegalArgumentException
     * before the switch.
     */
    public boolean isSet(ITunesMusic._Fields field) {
        if(field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case DISPLAY_PROPERTIES:
                    return this.isSetDisplayProperties();
                case REFERENCE_ID:
                    return this.isSetReferenceId();
                case AUDIO_CONTENT:
                    return this.isSetAudioContent();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * Non-matching types and null give false; otherwise the typed overload below does the
     * comparison.
     */
    public boolean equals(Object that) {
        return that == null?false:(that instanceof ITunesMusic?this.equals((ITunesMusic)that):false);
    }

    /**
     * Fields are checked in id order, and each must be either unset on both sides or set on both
     * sides with equal values. For example, reference_id "a" on one side and unset on the other
     * returns false before audio_content is looked at.
     */
    public boolean equals(ITunesMusic that) {
        if(that == null) {
            return false;
        } else {
            boolean this_present_display_properties = this.isSetDisplayProperties();
            boolean that_present_display_properties = that.isSetDisplayProperties();
            if(!this_present_display_properties && !that_present_display_properties || this_present_display_properties && that_present_display_properties && this.display_properties.equals(that.display_properties)) {
                boolean this_present_reference_id = this.isSetReferenceId();
                boolean that_present_reference_id = that.isSetReferenceId();
                if(!this_present_reference_id && !that_present_reference_id || this_present_reference_id && that_present_reference_id && this.reference_id.equals(that.reference_id)) {
                    boolean this_present_audio_content = this.isSetAudioContent();
                    boolean that_present_audio_content = that.isSetAudioContent();
                    if(!this_present_audio_content && !that_present_audio_content) {
                        return true;
                    } else {
                        return this_present_audio_content && that_present_audio_content?this.audio_content.equals(that.audio_content):false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * A presence flag is added for every field, and a value only when the field is set. A struct
     * with only reference_id "a" hashes the list [false, true, "a", false], so set and unset
     * fields affect the hash just as they affect equals.
     */
    public int hashCode() {
        ArrayList list = new ArrayList();
        boolean present_display_properties = this.isSetDisplayProperties();
        list.add(Boolean.valueOf(present_display_properties));
        if(present_display_properties) {
            list.add(this.display_properties);
        }

        boolean present_reference_id = this.isSetReferenceId();
        list.add(Boolean.valueOf(present_reference_id));
        if(present_reference_id) {
            list.add(this.reference_id);
        }

        boolean present_audio_content = this.isSetAudioContent();
        list.add(Boolean.valueOf(present_audio_content));
        if(present_audio_content) {
            list.add(this.audio_content);
        }

        return list.hashCode();
    }

    /**
     * Different runtime classes are ordered by class name. Otherwise each field is compared in id
     * order, presence first and then value. Because false sorts before true, a struct lacking
     * display_properties orders before one that has it, whatever the later fields hold.
     */
    public int compareTo(ITunesMusic other) {
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            lastComparison = Boolean.valueOf(this.isSetDisplayProperties()).compareTo(Boolean.valueOf(other.isSetDisplayProperties()));
            if(lastComparison != 0) {
                return lastComparison;
            } else {
                if(this.isSetDisplayProperties()) {
                    // Only reached when both sides have the field set, since the presence
                    // comparison above already returned on any mismatch.
                    lastComparison = TBaseHelper.compareTo(this.display_properties, other.display_properties);
                    if(lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetReferenceId()).compareTo(Boolean.valueOf(other.isSetReferenceId()));
                if(lastComparison != 0) {
                    return lastComparison;
                } else {
                    if(this.isSetReferenceId()) {
                        lastComparison = TBaseHelper.compareTo(this.reference_id, other.reference_id);
                        if(lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetAudioContent()).compareTo(Boolean.valueOf(other.isSetAudioContent()));
                    if(lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if(this.isSetAudioContent()) {
                            lastComparison = TBaseHelper.compareTo(this.audio_content, other.audio_content);
                            if(lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        return 0;
                    }
                }
            }
        }
    }

    /**
     * Returns null for ids other than 1 to 3 instead of throwing.
     */
    public ITunesMusic._Fields fieldForId(int fieldId) {
        return ITunesMusic._Fields.findByThriftId(fieldId);
    }

    /**
     * Picks the scheme matching the protocol's scheme class, so a tuple protocol is read with the
     * tuple scheme and others with the standard one. Each call gets a new scheme object from the
     * factory.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * Dispatches the same way as read, so a struct must be read back with a protocol of the same
     * scheme kind it was written with.
     */
    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Unset fields are left out entirely, and first decides whether a comma goes before the next
     * entry; a struct with only reference_id "abc" prints as ITunesMusic(reference_id:abc).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("ITunesMusic(");
        boolean first = true;
        if(this.isSetDisplayProperties()) {
            sb.append("display_properties:");
            if(this.display_properties == null) {
                sb.append("null");
            } else {
                sb.append(this.display_properties);
            }

            first = false;
        }

        if(this.isSetReferenceId()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("reference_id:");
            if(this.reference_id == null) {
                sb.append("null");
            } else {
                sb.append(this.reference_id);
            }

            first = false;
        }

        if(this.isSetAudioContent()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("audio_content:");
            if(this.audio_content == null) {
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
     * All three fields are optional, so nothing is required here; only present nested structs are
     * asked to validate themselves.
     */
    public void validate() throws TException {
        if(this.display_properties != null) {
            this.display_properties.validate();
        }

        if(this.audio_content != null) {
            this.audio_content.validate();
        }

    }

    /**
     * Java serialization writes the Thrift compact form instead of default field serialization,
     * and a TException is wrapped in an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Reads the compact form that writeObject produced; a TException from the read surfaces as an
     * IOException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {
        // Both factories must be registered before any read or write, since those methods look up
        // the protocol's scheme here.
        schemes.put(StandardScheme.class, new ITunesMusicStandardSchemeFactory());
        schemes.put(TupleScheme.class, new ITunesMusicTupleSchemeFactory());
        optionals = new ITunesMusic._Fields[]{ITunesMusic._Fields.DISPLAY_PROPERTIES, ITunesMusic._Fields.REFERENCE_ID, ITunesMusic._Fields.AUDIO_CONTENT};
        Map tmpMap = new EnumMap(ITunesMusic._Fields.class);
        // In FieldMetaData, the requirement byte 2 marks the field optional; the value types use
        // TType codes, where 12 is a struct and 11 is a string.
        tmpMap.put(ITunesMusic._Fields.DISPLAY_PROPERTIES, new FieldMetaData("display_properties", (byte)2, new StructMetaData((byte) 12, DisplayProperties.class)));
        tmpMap.put(ITunesMusic._Fields.REFERENCE_ID, new FieldMetaData("reference_id", (byte)2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(ITunesMusic._Fields.AUDIO_CONTENT, new FieldMetaData("audio_content", (byte)2, new StructMetaData((byte) 12, AudioContent.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map under this class so generic Thrift code can find the field metadata by
        // class.
        FieldMetaData.addStructMetaDataMap(ITunesMusic.class, metaDataMap);
    }

    /**
     * Links each field's Thrift id to its schema name; both lookups below return null for unknown
     * input.
     */
    public static enum _Fields implements TFieldIdEnum {
        DISPLAY_PROPERTIES((short)1, "display_properties"),
        REFERENCE_ID((short)2, "reference_id"),
        AUDIO_CONTENT((short)3, "audio_content");

        /**
         * Filled in the enum's static block below and keyed by the exact schema name, such as
         * "reference_id".
         */
        private static final Map<String, ITunesMusic._Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        public static ITunesMusic._Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return DISPLAY_PROPERTIES;
                case 2:
                    return REFERENCE_ID;
                case 3:
                    return AUDIO_CONTENT;
                default:
                    return null;
            }
        }

        /**
         * Same as findByThriftId, but an unknown id, for example 7, throws
         * IllegalArgumentException naming that id.
         */
        public static ITunesMusic._Fields findByThriftIdOrThrow(int fieldId) {
            ITunesMusic._Fields fields = findByThriftId(fieldId);
            if(fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
            } else {
                return fields;
            }
        }

        public static ITunesMusic._Fields findByName(String name) {
            return (ITunesMusic._Fields)byName.get(name);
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
            // Runs after all constants are constructed, so every constant is present when byName
            // is filled.
            ITunesMusic._Fields[] allFields = EnumSet.allOf(ITunesMusic._Fields.class).toArray(new ITunesMusic._Fields[0]);
            ITunesMusic._Fields[] fieldArray = allFields;
            int count = allFields.length;

            for(int index = 0; index < count; ++index) {
                ITunesMusic._Fields field = fieldArray[index];
                byName.put(field.getFieldName(), field);
            }

        }
    }

    /**
     * Writes no field ids or types, so writer and reader must agree on the bit positions and on
     * the order of the values.
     */
    private static class ITunesMusicTupleScheme extends TupleScheme<ITunesMusic> {
        private ITunesMusicTupleScheme() {
        }

        public void write(TProtocol prot, ITunesMusic struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            // Bit i stands for field id i+1. With only reference_id set, only bit 1 is on, and
            // that value alone follows the mask.
            BitSet optionals = new BitSet();
            if(struct.isSetDisplayProperties()) {
                optionals.set(0);
            }

            if(struct.isSetReferenceId()) {
                optionals.set(1);
            }

            if(struct.isSetAudioContent()) {
                optionals.set(2);
            }

            // The mask is always written as exactly 3 bits, matching the readBitSet(3) call in
            // read.
            oprot.writeBitSet(optionals, 3);
            // Values are written in the same order the reader consumes them: display properties,
            // then reference id, then audio content.
            if(struct.isSetDisplayProperties()) {
                struct.display_properties.write(oprot);
            }

            if(struct.isSetReferenceId()) {
                oprot.writeString(struct.reference_id);
            }

            if(struct.isSetAudioContent()) {
                struct.audio_content.write(oprot);
            }

        }

        /**
         * Fields whose bit is clear are left untouched, and no validate() call is made here,
         * unlike the standard reader.
         */
        public void read(TProtocol prot, ITunesMusic struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            // The bit count must equal the writer's 3 or the following values would be read out of
            // step.
            BitSet incoming = iprot.readBitSet(3);
            if(incoming.get(0)) {
                struct.display_properties = new DisplayProperties();
                struct.display_properties.read(iprot);
                struct.setDisplayPropertiesIsSet(true);
            }

            if(incoming.get(1)) {
                struct.reference_id = iprot.readString();
                struct.setReferenceIdIsSet(true);
            }

            if(incoming.get(2)) {
                struct.audio_content = new AudioContent();
                struct.audio_content.read(iprot);
                struct.setAudioContentIsSet(true);
            }

        }
    }

    private static class ITunesMusicTupleSchemeFactory implements SchemeFactory {
        private ITunesMusicTupleSchemeFactory() {
        }

        public ITunesMusic.ITunesMusicTupleScheme getScheme() {
            return new ITunesMusic.ITunesMusicTupleScheme();
        }
    }

    /**
     * Uses tagged fields, so a reader can skip ids it does not know and fields can arrive in any
     * order.
     */
    private static class ITunesMusicStandardScheme extends StandardScheme<ITunesMusic> {
        private ITunesMusicStandardScheme() {
        }

        public void read(TProtocol iprot, ITunesMusic struct) throws TException {
            iprot.readStructBegin();

            while(true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is the stop marker that ends the struct; validation runs only after every
                // field has been read.
                if(schemeField.type == 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                // Unknown ids and known ids with an unexpected wire type are skipped instead of
                // failing the read. A field that appears twice keeps its last value.
                switch(schemeField.id) {
                    case 1:
                        // The value is read into a new nested struct before it is marked set, so
                        // an existing object is replaced, not merged into.
                        if(schemeField.type == 12) {
                            struct.display_properties = new DisplayProperties();
                            struct.display_properties.read(iprot);
                            struct.setDisplayPropertiesIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        // Type 11 is a string on the wire; any other type for id 2 is skipped.
                        if(schemeField.type == 11) {
                            struct.reference_id = iprot.readString();
                            struct.setReferenceIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        // Handled like field 1: type 12 is a nested struct, read into a fresh
                        // AudioContent object.
                        if(schemeField.type == 12) {
                            struct.audio_content = new AudioContent();
                            struct.audio_content.read(iprot);
                            struct.setAudioContentIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Keeps the reader in step with fields this struct does not define by
                        // consuming their bytes.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Each handled or skipped field is closed before the next header is read.
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot, ITunesMusic struct) throws TException {
            // Validation runs before anything is written, so a failing nested struct throws before
            // this struct's header reaches the protocol.
            struct.validate();
            oprot.writeStructBegin(ITunesMusic.STRUCT_DESC);
            // Unset fields are left out of the output entirely instead of being written as empty
            // values.
            if(struct.display_properties != null && struct.isSetDisplayProperties()) {
                oprot.writeFieldBegin(ITunesMusic.DISPLAY_PROPERTIES_FIELD_DESC);
                struct.display_properties.write(oprot);
                oprot.writeFieldEnd();
            }

            if(struct.reference_id != null && struct.isSetReferenceId()) {
                oprot.writeFieldBegin(ITunesMusic.REFERENCE_ID_FIELD_DESC);
                oprot.writeString(struct.reference_id);
                oprot.writeFieldEnd();
            }

            if(struct.audio_content != null && struct.isSetAudioContent()) {
                oprot.writeFieldBegin(ITunesMusic.AUDIO_CONTENT_FIELD_DESC);
                struct.audio_content.write(oprot);
                oprot.writeFieldEnd();
            }

            // The stop marker is what ends the standard reader's loop on the other side.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Returns a new standard scheme object on each call; read and write use it right away.
     */
    private static class ITunesMusicStandardSchemeFactory implements SchemeFactory {
        private ITunesMusicStandardSchemeFactory() {
        }

        public ITunesMusic.ITunesMusicStandardScheme getScheme() {
            return new ITunesMusic.ITunesMusicStandardScheme();
        }
    }
}
