/*
 * Holds one link record with seven optional fields (five strings, one 32-bit integer and one
 * boolean) and moves it to and from Apache Thrift protocols and Java serialization. A string field
 * counts as present when it is non-null. The integer and the boolean each use a bit in a shared
 * flag byte instead. The presence checks, equals, hashCode, compareTo, toString and both wire
 * formats all read presence this way. read and write look up a scheme by the protocol's scheme
 * class. The standard scheme tags each value with its field id and type. The tuple scheme writes a
 * seven-bit presence mask and then only the present values, in field-id order.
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

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Setters return this so calls can be chained; for example, new
 * InlineLink().setTargetUrl(u).setEcommerce(true) leaves exactly those two fields present.
 */
public class InlineLink implements org.apache.thrift.TBase<InlineLink, InlineLink._Fields>,
        java.io.Serializable, Cloneable, Comparable<InlineLink> {

    /**
     * These are bit positions inside __isset_bitfield. Only the two primitive fields need one,
     * because a primitive cannot hold null to mark absence. Position 0 belongs to _obsolete_ref_id
     * and position 1 to ecommerce, so a flag byte of 3 means both are set.
     */
    private static final int __ECOMMERCE_ISSET_ID = 1;
    private static final int __OBSOLETE_REF_ID_ISSET_ID = 0;

    /**
     * The standard scheme writes these descriptors. Each pairs a wire name with a type and the
     * numeric id that the reader matches on, so the ids must stay in step with _Fields and with
     * the switch in InlineLinkStandardScheme.read.
     */
    private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("InlineLink");
    // Fields
    private static final org.apache.thrift.protocol.TField TARGET_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("target_url", org.apache.thrift.protocol.TType.STRING, (short) 1);
    private static final org.apache.thrift.protocol.TField _OBSOLETE_REF_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("_obsolete_ref_id", org.apache.thrift.protocol.TType.I32, (short) 2);
    private static final org.apache.thrift.protocol.TField REF_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("ref_id", org.apache.thrift.protocol.TType.STRING, (short) 3);
    private static final org.apache.thrift.protocol.TField APP_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("app_url", org.apache.thrift.protocol.TType.STRING, (short) 4);
    private static final org.apache.thrift.protocol.TField APP_STORE_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("app_store_url", org.apache.thrift.protocol.TType.STRING, (short) 5);
    private static final org.apache.thrift.protocol.TField REDIRECTOR_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("redirector_url", org.apache.thrift.protocol.TType.STRING, (short) 6);
    private static final org.apache.thrift.protocol.TField ECOMMERCE_FIELD_DESC = new org.apache.thrift.protocol.TField("ecommerce", org.apache.thrift.protocol.TType.BOOL, (short) 7);


    /**
     * Maps the scheme class a protocol reports to the factory that builds the matching reader and
     * writer. read and write look it up on every call and get a new scheme object from the factory
     * each time.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    static {
        schemes.put(StandardScheme.class, new InlineLinkStandardSchemeFactory());
        schemes.put(TupleScheme.class, new InlineLinkTupleSchemeFactory());
    }

    /**
     * An unset string field is null, so passing null to a setter also marks the field absent.
     */
    private String target_url; // optional
    /**
     * Keeps its last value even after its flag bit is cleared, so getObsoleteRefId can return an
     * old number. Check presence with isSetObsoleteRefId.
     */
    private int _obsolete_ref_id; // optional
    private String ref_id; // optional
    private String app_url; // optional
    private String app_store_url; // optional
    private String redirector_url; // optional
    private boolean ecommerce; // optional

    /**
     * Presence flags for the two primitive fields, one bit each at the positions named by the
     * ISSET_ID constants. The copy constructor copies the whole byte, and it is zeroed before Java
     * deserialization reads into the instance.
     */
    private byte __isset_bitfield = 0;

    /**
     * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
     */
    public enum _Fields implements org.apache.thrift.TFieldIdEnum {
        /**
         * Each constant pairs the numeric field id used on the wire with the field's name. The
         * switch in findByThriftId and the field descriptors must agree with these ids.
         */
        TARGET_URL((short) 1, "target_url"),
        _OBSOLETE_REF_ID((short) 2, "_obsolete_ref_id"),
        REF_ID((short) 3, "ref_id"),
        APP_URL((short) 4, "app_url"),
        APP_STORE_URL((short) 5, "app_store_url"),
        REDIRECTOR_URL((short) 6, "redirector_url"),
        ECOMMERCE((short) 7, "ecommerce");

        /**
         * Filled once in the static block below from every constant, so findByName is a single map
         * lookup and returns null for an unknown name.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // Ids outside 1 to 7 fall to the default and give null; for example, findByThriftId(8)
            // returns null rather than throwing.
            switch (fieldId) {
                case 1: // TARGET_URL
                    return TARGET_URL;
                case 2: // _OBSOLETE_REF_ID
                    return _OBSOLETE_REF_ID;
                case 3: // REF_ID
                    return REF_ID;
                case 4: // APP_URL
                    return APP_URL;
                case 5: // APP_STORE_URL
                    return APP_STORE_URL;
                case 6: // REDIRECTOR_URL
                    return REDIRECTOR_URL;
                case 7: // ECOMMERCE
                    return ECOMMERCE;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Turns the null from findByThriftId into an exception; for example, id 0 throws
            // IllegalArgumentException with the message "Field 0 doesn't exist!".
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

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }
    }

    /**
     * Read-only per-field metadata keyed by _Fields. It is public so callers can look up each
     * field's name, requirement flag and value type.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    private static final _Fields optionals[];

    static {
        optionals = new _Fields[]{_Fields.TARGET_URL, _Fields._OBSOLETE_REF_ID, _Fields.REF_ID, _Fields.APP_URL, _Fields.APP_STORE_URL, _Fields.REDIRECTOR_URL, _Fields.ECOMMERCE};
        // Builds the metadata in an EnumMap, so iteration follows the enum's declaration order. It
        // is wrapped read-only and registered under InlineLink.class, where generic Thrift code
        // can find it by class. Registration runs once, when the class initializes.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.TARGET_URL, new FieldMetaData("target_url", (byte) 2,
                new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields._OBSOLETE_REF_ID, new FieldMetaData("_obsolete_ref_id", (byte) 2,
                new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.REF_ID, new FieldMetaData("ref_id", (byte) 2,
                new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.APP_URL, new FieldMetaData("app_url", (byte) 2,
                new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.APP_STORE_URL, new FieldMetaData("app_store_url", (byte) 2,
                new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.REDIRECTOR_URL, new FieldMetaData("redirector_url", (byte) 2,
                new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.ECOMMERCE, new FieldMetaData("ecommerce", (byte) 2,
                new FieldValueMetaData((byte) 2)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(InlineLink.class, metaDataMap);
    }

    public InlineLink() {
    }

    /**
     * Copies the flag byte first, so both primitive fields keep their presence state; their values
     * are then copied unconditionally. Each string is copied only when non-null, which has the
     * same effect here because the new instance starts with nulls. Strings are shared rather than
     * duplicated, which is enough because Java strings are immutable.
     */
    public InlineLink(InlineLink other) {
        __isset_bitfield = other.__isset_bitfield;
        if (other.isSetTargetUrl()) {
            this.target_url = other.target_url;
        }
        this._obsolete_ref_id = other._obsolete_ref_id;
        if (other.isSetRefId()) {
            this.ref_id = other.ref_id;
        }
        if (other.isSetAppUrl()) {
            this.app_url = other.app_url;
        }
        if (other.isSetAppStoreUrl()) {
            this.app_store_url = other.app_store_url;
        }
        if (other.isSetRedirectorUrl()) {
            this.redirector_url = other.redirector_url;
        }
        this.ecommerce = other.ecommerce;
    }

    /**
     * Delegates to the copy constructor. No field holds a mutable object, so a later change to
     * either copy never shows in the other.
     */
    public InlineLink deepCopy() {
        return new InlineLink(this);
    }

    @Override
    public void clear() {
        // Returns every field to the state of a new instance: strings null, both flag bits cleared
        // and both primitive values zeroed. Afterwards the object equals new InlineLink().
        this.target_url = null;
        setObsoleteRefIdIsSet(false);
        this._obsolete_ref_id = 0;
        this.ref_id = null;
        this.app_url = null;
        this.app_store_url = null;
        this.redirector_url = null;
        setEcommerceIsSet(false);
        this.ecommerce = false;
    }

    public String getTargetUrl() {
        return this.target_url;
    }

    /**
     * Passing null here leaves the field absent, the same as calling unsetTargetUrl.
     */
    public InlineLink setTargetUrl(String target_url) {
        this.target_url = target_url;
        return this;
    }

    public void unsetTargetUrl() {
        this.target_url = null;
    }

    /**
     * Returns true if field target_url is set (has been assigned a value) and false otherwise
     */
    public boolean isSetTargetUrl() {
        return this.target_url != null;
    }

    /**
     * Presence of a string field is just being non-null, so passing true does nothing here; only
     * false changes anything, by dropping the value. Both read paths call this with true right
     * after assigning the string.
     */
    public void setTargetUrlIsSet(boolean value) {
        if (!value) {
            this.target_url = null;
        }
    }

    public int getObsoleteRefId() {
        return this._obsolete_ref_id;
    }

    /**
     * Stores the value and raises bit 0 of the flag byte. Even setObsoleteRefId(0) therefore makes
     * the field present, and it will be written.
     */
    public InlineLink setObsoleteRefId(int _obsolete_ref_id) {
        this._obsolete_ref_id = _obsolete_ref_id;
        setObsoleteRefIdIsSet(true);
        return this;
    }

    public void unsetObsoleteRefId() {
        // Clears only the flag bit; the stored number stays and getObsoleteRefId keeps returning
        // it. equals, hashCode, compareTo, toString and both writers skip it once the bit is
        // clear.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __OBSOLETE_REF_ID_ISSET_ID);
    }

    /**
     * Returns true if field _obsolete_ref_id is set (has been assigned a value) and false otherwise
     */
    public boolean isSetObsoleteRefId() {
        return EncodingUtils.testBit(__isset_bitfield, __OBSOLETE_REF_ID_ISSET_ID);
    }

    public void setObsoleteRefIdIsSet(boolean value) {
        // EncodingUtils returns a new byte with the chosen bit set or cleared, so the result has
        // to be assigned back to the field.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __OBSOLETE_REF_ID_ISSET_ID, value);
    }

    public String getRefId() {
        return this.ref_id;
    }

    public InlineLink setRefId(String ref_id) {
        this.ref_id = ref_id;
        return this;
    }

    public void unsetRefId() {
        this.ref_id = null;
    }

    /**
     * Returns true if field ref_id is set (has been assigned a value) and false otherwise
     */
    public boolean isSetRefId() {
        return this.ref_id != null;
    }

    public void setRefIdIsSet(boolean value) {
        if (!value) {
            this.ref_id = null;
        }
    }

    public String getAppUrl() {
        return this.app_url;
    }

    public InlineLink setAppUrl(String app_url) {
        this.app_url = app_url;
        return this;
    }

    public void unsetAppUrl() {
        this.app_url = null;
    }

    /**
     * Returns true if field app_url is set (has been assigned a value) and false otherwise
     */
    public boolean isSetAppUrl() {
        return this.app_url != null;
    }

    public void setAppUrlIsSet(boolean value) {
        if (!value) {
            this.app_url = null;
        }
    }

    public String getAppStoreUrl() {
        return this.app_store_url;
    }

    public InlineLink setAppStoreUrl(String app_store_url) {
        this.app_store_url = app_store_url;
        return this;
    }

    public void unsetAppStoreUrl() {
        this.app_store_url = null;
    }

    /**
     * Returns true if field app_store_url is set (has been assigned a value) and false otherwise
     */
    public boolean isSetAppStoreUrl() {
        return this.app_store_url != null;
    }

    public void setAppStoreUrlIsSet(boolean value) {
        if (!value) {
            this.app_store_url = null;
        }
    }

    public String getRedirectorUrl() {
        return this.redirector_url;
    }

    public InlineLink setRedirectorUrl(String redirector_url) {
        this.redirector_url = redirector_url;
        return this;
    }

    public void unsetRedirectorUrl() {
        this.redirector_url = null;
    }

    /**
     * Returns true if field redirector_url is set (has been assigned a value) and false otherwise
     */
    public boolean isSetRedirectorUrl() {
        return this.redirector_url != null;
    }

    public void setRedirectorUrlIsSet(boolean value) {
        if (!value) {
            this.redirector_url = null;
        }
    }

    public boolean isEcommerce() {
        return this.ecommerce;
    }

    /**
     * As with setObsoleteRefId, setting false still marks the field present, so a later write
     * sends an explicit false.
     */
    public InlineLink setEcommerce(boolean ecommerce) {
        this.ecommerce = ecommerce;
        setEcommerceIsSet(true);
        return this;
    }

    /**
     * Leaves the stored boolean as it was; only bit 1 of the flag byte drops.
     */
    public void unsetEcommerce() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ECOMMERCE_ISSET_ID);
    }

    /**
     * Returns true if field ecommerce is set (has been assigned a value) and false otherwise
     */
    public boolean isSetEcommerce() {
        return EncodingUtils.testBit(__isset_bitfield, __ECOMMERCE_ISSET_ID);
    }

    public void setEcommerceIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ECOMMERCE_ISSET_ID, value);
    }

    /**
     * Primitive fields come back boxed. An unset one still yields its stored value (0 or false on
     * a new instance), so callers that care about absence should call isSet first. The default
     * branch is reached only for a constant with no case above.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case TARGET_URL:
                return getTargetUrl();
            case _OBSOLETE_REF_ID:
                return getObsoleteRefId();
            case REF_ID:
                return getRefId();
            case APP_URL:
                return getAppUrl();
            case APP_STORE_URL:
                return getAppStoreUrl();
            case REDIRECTOR_URL:
                return getRedirectorUrl();
            case ECOMMERCE:
                return isEcommerce();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A null value unsets the field. Otherwise the value is cast to the field's type, so passing,
     * say, a Long for _OBSOLETE_REF_ID throws ClassCastException. There is no default branch, so a
     * constant with no case is ignored. A null field makes the enum switch throw
     * NullPointerException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case TARGET_URL:
                if (value == null) {
                    unsetTargetUrl();
                } else {
                    setTargetUrl((String) value);
                }
                break;
            case _OBSOLETE_REF_ID:
                if (value == null) {
                    unsetObsoleteRefId();
                } else {
                    setObsoleteRefId((Integer) value);
                }
                break;
            case REF_ID:
                if (value == null) {
                    unsetRefId();
                } else {
                    setRefId((String) value);
                }
                break;
            case APP_URL:
                if (value == null) {
                    unsetAppUrl();
                } else {
                    setAppUrl((String) value);
                }
                break;
            case APP_STORE_URL:
                if (value == null) {
                    unsetAppStoreUrl();
                } else {
                    setAppStoreUrl((String) value);
                }
                break;
            case REDIRECTOR_URL:
                if (value == null) {
                    unsetRedirectorUrl();
                } else {
                    setRedirectorUrl((String) value);
                }
                break;
            case ECOMMERCE:
                if (value == null) {
                    unsetEcommerce();
                } else {
                    setEcommerce((Boolean) value);
                }
                break;
        }
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    public boolean isSet(_Fields field) {
        // Rejects null up front. The IllegalStateException at the end is reached only if a
        // constant has no case.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case TARGET_URL:
                return isSetTargetUrl();
            case _OBSOLETE_REF_ID:
                return isSetObsoleteRefId();
            case REF_ID:
                return isSetRefId();
            case APP_URL:
                return isSetAppUrl();
            case APP_STORE_URL:
                return isSetAppStoreUrl();
            case REDIRECTOR_URL:
                return isSetRedirectorUrl();
            case ECOMMERCE:
                return isSetEcommerce();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        // Any object that is not an InlineLink compares unequal; an InlineLink goes to the typed
        // overload below.
        if (that == null)
            return false;
        if (that instanceof InlineLink)
            return this.equals((InlineLink) that);
        return false;
    }

    /**
     * Compares field by field in id order and returns at the first difference. A field present on
     * one side only makes the two unequal. A field absent on both sides is skipped, so values
     * behind cleared flags never matter: if _obsolete_ref_id holds 5 in one object and 9 in the
     * other but is unset on both, they are equal. A present string is never null, so the equals
     * calls cannot hit null.
     */
    public boolean equals(InlineLink that) {
        if (that == null)
            return false;

        // The true && prefix does not change the result. Each block asks whether either side has
        // the field before comparing values.
        boolean this_present_target_url = true && this.isSetTargetUrl();
        boolean that_present_target_url = true && that.isSetTargetUrl();
        if (this_present_target_url || that_present_target_url) {
            if (!(this_present_target_url && that_present_target_url))
                return false;
            if (!this.target_url.equals(that.target_url))
                return false;
        }

        boolean this_present__obsolete_ref_id = true && this.isSetObsoleteRefId();
        boolean that_present__obsolete_ref_id = true && that.isSetObsoleteRefId();
        if (this_present__obsolete_ref_id || that_present__obsolete_ref_id) {
            if (!(this_present__obsolete_ref_id && that_present__obsolete_ref_id))
                return false;
            if (this._obsolete_ref_id != that._obsolete_ref_id)
                return false;
        }

        boolean this_present_ref_id = true && this.isSetRefId();
        boolean that_present_ref_id = true && that.isSetRefId();
        if (this_present_ref_id || that_present_ref_id) {
            if (!(this_present_ref_id && that_present_ref_id))
                return false;
            if (!this.ref_id.equals(that.ref_id))
                return false;
        }

        boolean this_present_app_url = true && this.isSetAppUrl();
        boolean that_present_app_url = true && that.isSetAppUrl();
        if (this_present_app_url || that_present_app_url) {
            if (!(this_present_app_url && that_present_app_url))
                return false;
            if (!this.app_url.equals(that.app_url))
                return false;
        }

        boolean this_present_app_store_url = true && this.isSetAppStoreUrl();
        boolean that_present_app_store_url = true && that.isSetAppStoreUrl();
        if (this_present_app_store_url || that_present_app_store_url) {
            if (!(this_present_app_store_url && that_present_app_store_url))
                return false;
            if (!this.app_store_url.equals(that.app_store_url))
                return false;
        }

        boolean this_present_redirector_url = true && this.isSetRedirectorUrl();
        boolean that_present_redirector_url = true && that.isSetRedirectorUrl();
        if (this_present_redirector_url || that_present_redirector_url) {
            if (!(this_present_redirector_url && that_present_redirector_url))
                return false;
            if (!this.redirector_url.equals(that.redirector_url))
                return false;
        }

        boolean this_present_ecommerce = true && this.isSetEcommerce();
        boolean that_present_ecommerce = true && that.isSetEcommerce();
        if (this_present_ecommerce || that_present_ecommerce) {
            if (!(this_present_ecommerce && that_present_ecommerce))
                return false;
            if (this.ecommerce != that.ecommerce)
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Builds a list with each field's presence flag, followed by its value only when present,
        // then hashes the list. Leaving out unset values keeps the hash consistent with equals. An
        // empty instance hashes a list of seven false entries; setting ecommerce puts true and the
        // boolean value at the end instead of the last false.
        List<Object> list = new ArrayList<Object>();

        boolean present_target_url = true && (isSetTargetUrl());
        list.add(present_target_url);
        if (present_target_url)
            list.add(target_url);

        boolean present__obsolete_ref_id = true && (isSetObsoleteRefId());
        list.add(present__obsolete_ref_id);
        if (present__obsolete_ref_id)
            list.add(_obsolete_ref_id);

        boolean present_ref_id = true && (isSetRefId());
        list.add(present_ref_id);
        if (present_ref_id)
            list.add(ref_id);

        boolean present_app_url = true && (isSetAppUrl());
        list.add(present_app_url);
        if (present_app_url)
            list.add(app_url);

        boolean present_app_store_url = true && (isSetAppStoreUrl());
        list.add(present_app_store_url);
        if (present_app_store_url)
            list.add(app_store_url);

        boolean present_redirector_url = true && (isSetRedirectorUrl());
        list.add(present_redirector_url);
        if (present_redirector_url)
            list.add(redirector_url);

        boolean present_ecommerce = true && (isSetEcommerce());
        list.add(present_ecommerce);
        if (present_ecommerce)
            list.add(ecommerce);

        return list.hashCode();
    }

    @Override
    public int compareTo(InlineLink other) {
        // other must not be null, because its class is read first. Objects of different runtime
        // classes, such as a subclass, are ordered by class name. Otherwise fields are compared in
        // id order and the first difference decides.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Boolean ordering puts false before true, so an instance lacking a field sorts before one
        // that has it. For example, if target_url is unset here and set on other, the result is
        // negative and no value is compared.
        lastComparison = Boolean.valueOf(isSetTargetUrl()).compareTo(other.isSetTargetUrl());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTargetUrl()) {
            // Reached only when both sides have the field, because the presence comparison above
            // has already returned in every other case.
            lastComparison = TBaseHelper.compareTo(this.target_url, other.target_url);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetObsoleteRefId()).compareTo(other.isSetObsoleteRefId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetObsoleteRefId()) {
            lastComparison = TBaseHelper.compareTo(this._obsolete_ref_id, other._obsolete_ref_id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRefId()).compareTo(other.isSetRefId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRefId()) {
            lastComparison = TBaseHelper.compareTo(this.ref_id, other.ref_id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAppUrl()).compareTo(other.isSetAppUrl());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAppUrl()) {
            lastComparison = TBaseHelper.compareTo(this.app_url, other.app_url);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAppStoreUrl()).compareTo(other.isSetAppStoreUrl());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAppStoreUrl()) {
            lastComparison = TBaseHelper.compareTo(this.app_store_url, other.app_store_url);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRedirectorUrl()).compareTo(other.isSetRedirectorUrl());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRedirectorUrl()) {
            lastComparison = TBaseHelper.compareTo(this.redirector_url, other.redirector_url);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetEcommerce()).compareTo(other.isSetEcommerce());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetEcommerce()) {
            lastComparison = TBaseHelper.compareTo(this.ecommerce, other.ecommerce);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        // Delegates to findByThriftId, so an unknown id gives null.
        return _Fields.findByThriftId(fieldId);
    }

    public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
        // The protocol reports its scheme class, and the map yields the matching factory. A new
        // scheme object then parses into this instance. It sets only the fields present in the
        // input and leaves the others as they were.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
        // Uses the same lookup as read; whichever scheme is chosen writes only the present fields.
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Lists only the present fields, in id order, separated by commas. An instance with ref_id
        // "a" and ecommerce false prints InlineLink(ref_id:a, ecommerce:false), and an empty one
        // prints InlineLink().
        StringBuilder sb = new StringBuilder("InlineLink(");
        // first records whether a separator is needed before the next entry.
        boolean first = true;

        if (isSetTargetUrl()) {
            sb.append("target_url:");
            if (this.target_url == null) {
                sb.append("null");
            } else {
                sb.append(this.target_url);
            }
            first = false;
        }
        if (isSetObsoleteRefId()) {
            if (!first) sb.append(", ");
            sb.append("_obsolete_ref_id:");
            sb.append(this._obsolete_ref_id);
            first = false;
        }
        if (isSetRefId()) {
            if (!first) sb.append(", ");
            sb.append("ref_id:");
            if (this.ref_id == null) {
                sb.append("null");
            } else {
                sb.append(this.ref_id);
            }
            first = false;
        }
        if (isSetAppUrl()) {
            if (!first) sb.append(", ");
            sb.append("app_url:");
            if (this.app_url == null) {
                sb.append("null");
            } else {
                sb.append(this.app_url);
            }
            first = false;
        }
        if (isSetAppStoreUrl()) {
            if (!first) sb.append(", ");
            sb.append("app_store_url:");
            if (this.app_store_url == null) {
                sb.append("null");
            } else {
                sb.append(this.app_store_url);
            }
            first = false;
        }
        if (isSetRedirectorUrl()) {
            if (!first) sb.append(", ");
            sb.append("redirector_url:");
            if (this.redirector_url == null) {
                sb.append("null");
            } else {
                sb.append(this.redirector_url);
            }
            first = false;
        }
        if (isSetEcommerce()) {
            if (!first) sb.append(", ");
            sb.append("ecommerce:");
            sb.append(this.ecommerce);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Has no checks, since no field is required. Both schemes call it, after reading and before
     * writing.
     */
    public void validate() throws org.apache.thrift.TException {
    }

    /**
     * Java serialization delegates to write, using a compact protocol over the object stream, so
     * the bytes come from write and not from default field-by-field serialization. A TException
     * becomes an IOException.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Deserialization fills this instance through read. Any field absent from the stream stays at
     * its default, and a TException is wrapped as an IOException.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            // Reset the isset flags before reading.
            __isset_bitfield = 0;
            read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Returns a new standard scheme on each call, so reads and writes share no parsing state.
     */
    private static class InlineLinkStandardSchemeFactory implements SchemeFactory {
        public InlineLinkStandardScheme getScheme() {
            return new InlineLinkStandardScheme();
        }
    }

    private static class InlineLinkStandardScheme extends StandardScheme<InlineLink> {

        /**
         * Reads field headers until the STOP marker. A known id is accepted only with its expected
         * wire type. A known id with another type, or an id outside 1 to 7, is skipped with
         * TProtocolUtil.skip, so input with extra or retyped fields still loads. A repeated id
         * overwrites the earlier value.
         */
        public void read(org.apache.thrift.protocol.TProtocol iprot, InlineLink struct) throws org.apache.thrift.TException {
            org.apache.thrift.protocol.TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // TARGET_URL
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            // Assigning the string is what makes the field present; the following
                            // setTargetUrlIsSet(true) changes nothing for a string field.
                            struct.target_url = iprot.readString();
                            struct.setTargetUrlIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // _OBSOLETE_REF_ID
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            // Primitive fields need the explicit flag bit; without it a value read
                            // from the input, even 0, would still look absent.
                            struct._obsolete_ref_id = iprot.readI32();
                            struct.setObsoleteRefIdIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // REF_ID
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.ref_id = iprot.readString();
                            struct.setRefIdIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // APP_URL
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.app_url = iprot.readString();
                            struct.setAppUrlIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // APP_STORE_URL
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.app_store_url = iprot.readString();
                            struct.setAppStoreUrlIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // REDIRECTOR_URL
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.redirector_url = iprot.readString();
                            struct.setRedirectorUrlIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // ECOMMERCE
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.ecommerce = iprot.readBool();
                            struct.setEcommerceIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Every field, including a skipped one, is closed before the next header is read.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // Runs only after all fields have been read.
            struct.validate();
        }

        public void write(org.apache.thrift.protocol.TProtocol oprot, InlineLink struct) throws org.apache.thrift.TException {
            // Validation runs before anything is written to the protocol.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // The null test and isSetTargetUrl check the same condition, so the string is written
            // exactly when it is non-null.
            if (struct.target_url != null) {
                if (struct.isSetTargetUrl()) {
                    oprot.writeFieldBegin(TARGET_URL_FIELD_DESC);
                    oprot.writeString(struct.target_url);
                    oprot.writeFieldEnd();
                }
            }
            // A primitive field is written only when its flag bit is set, whatever its stored
            // value.
            if (struct.isSetObsoleteRefId()) {
                oprot.writeFieldBegin(_OBSOLETE_REF_ID_FIELD_DESC);
                oprot.writeI32(struct._obsolete_ref_id);
                oprot.writeFieldEnd();
            }
            if (struct.ref_id != null) {
                if (struct.isSetRefId()) {
                    oprot.writeFieldBegin(REF_ID_FIELD_DESC);
                    oprot.writeString(struct.ref_id);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.app_url != null) {
                if (struct.isSetAppUrl()) {
                    oprot.writeFieldBegin(APP_URL_FIELD_DESC);
                    oprot.writeString(struct.app_url);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.app_store_url != null) {
                if (struct.isSetAppStoreUrl()) {
                    oprot.writeFieldBegin(APP_STORE_URL_FIELD_DESC);
                    oprot.writeString(struct.app_store_url);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.redirector_url != null) {
                if (struct.isSetRedirectorUrl()) {
                    oprot.writeFieldBegin(REDIRECTOR_URL_FIELD_DESC);
                    oprot.writeString(struct.redirector_url);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.isSetEcommerce()) {
                oprot.writeFieldBegin(ECOMMERCE_FIELD_DESC);
                oprot.writeBool(struct.ecommerce);
                oprot.writeFieldEnd();
            }
            // The stop marker ends the struct. The reader's loop exits on it, so it must follow
            // the last field.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    /**
     * Like the standard factory, it creates a new tuple scheme on each call.
     */
    private static class InlineLinkTupleSchemeFactory implements SchemeFactory {
        public InlineLinkTupleScheme getScheme() {
            return new InlineLinkTupleScheme();
        }
    }

    /**
     * A compact positional form: no field ids or types go on the wire, so reader and writer must
     * share the same seven fields in the same order.
     */
    private static class InlineLinkTupleScheme extends TupleScheme<InlineLink> {

        @Override
        public void write(org.apache.thrift.protocol.TProtocol prot, InlineLink struct) throws org.apache.thrift.TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i marks the field with id i+1. For example, if only target_url and ecommerce are
            // set, bits 0 and 6 are set and exactly one string and one boolean follow.
            BitSet optionals = new BitSet();
            if (struct.isSetTargetUrl()) {
                optionals.set(0);
            }
            if (struct.isSetObsoleteRefId()) {
                optionals.set(1);
            }
            if (struct.isSetRefId()) {
                optionals.set(2);
            }
            if (struct.isSetAppUrl()) {
                optionals.set(3);
            }
            if (struct.isSetAppStoreUrl()) {
                optionals.set(4);
            }
            if (struct.isSetRedirectorUrl()) {
                optionals.set(5);
            }
            if (struct.isSetEcommerce()) {
                optionals.set(6);
            }
            // The width of 7 must match readBitSet(7) in read and the number of fields; adding a
            // field means changing both.
            oprot.writeBitSet(optionals, 7);
            // Values follow in the same order as the mask bits, with nothing written for an absent
            // field.
            if (struct.isSetTargetUrl()) {
                oprot.writeString(struct.target_url);
            }
            if (struct.isSetObsoleteRefId()) {
                oprot.writeI32(struct._obsolete_ref_id);
            }
            if (struct.isSetRefId()) {
                oprot.writeString(struct.ref_id);
            }
            if (struct.isSetAppUrl()) {
                oprot.writeString(struct.app_url);
            }
            if (struct.isSetAppStoreUrl()) {
                oprot.writeString(struct.app_store_url);
            }
            if (struct.isSetRedirectorUrl()) {
                oprot.writeString(struct.redirector_url);
            }
            if (struct.isSetEcommerce()) {
                oprot.writeBool(struct.ecommerce);
            }
        }

        @Override
        public void read(org.apache.thrift.protocol.TProtocol prot, InlineLink struct) throws org.apache.thrift.TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the same seven-bit mask, then reads values strictly in bit order. If the order
            // or count differs from the writer's, every later value is misread. A field whose bit
            // is clear is left untouched, not reset.
            BitSet incoming = iprot.readBitSet(7);
            if (incoming.get(0)) {
                struct.target_url = iprot.readString();
                struct.setTargetUrlIsSet(true);
            }
            if (incoming.get(1)) {
                struct._obsolete_ref_id = iprot.readI32();
                struct.setObsoleteRefIdIsSet(true);
            }
            if (incoming.get(2)) {
                struct.ref_id = iprot.readString();
                struct.setRefIdIsSet(true);
            }
            if (incoming.get(3)) {
                struct.app_url = iprot.readString();
                struct.setAppUrlIsSet(true);
            }
            if (incoming.get(4)) {
                struct.app_store_url = iprot.readString();
                struct.setAppStoreUrlIsSet(true);
            }
            if (incoming.get(5)) {
                struct.redirector_url = iprot.readString();
                struct.setRedirectorUrlIsSet(true);
            }
            if (incoming.get(6)) {
                struct.ecommerce = iprot.readBool();
                struct.setEcommerceIsSet(true);
            }
        }
    }

}
