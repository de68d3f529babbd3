/*
 * Gives a Thrift struct with no known fields the whole TBase contract. read consumes and discards
 * a struct from the protocol, write emits one that holds only the stop marker, and the field
 * accessors report no fields. Copies are new instances, and comparing, equality and hashing go by
 * class alone.
 */
package me.dwnld.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import java.io.Serializable;

/**
 * A Thrift struct that the generated classes carry but whose fields the app never reads: reading
 * skips every field of the value on the wire, writing writes an empty struct. All values of one
 * such type are equal.
 */
public abstract class OpaqueStruct<T extends OpaqueStruct<T>> implements TBase<T, OpaqueStruct.NoField>, Serializable {

    /** Such a struct has no fields that the app knows. */
    public enum NoField implements TFieldIdEnum {
        /**
         * The enum has no constants, so the only value a NoField parameter can hold is null.
         */
        ;

        @Override
        public short getThriftFieldId() {
            return 0;
        }

        @Override
        public String getFieldName() {
            return null;
        }
    }


    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            // Loops until the stop marker and skips each field by its wire type, so nested
            // structs, lists and maps are consumed whole and the protocol ends up past this
            // struct.
            TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            TProtocolUtil.skip(iprot, field.type);
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    public void write(TProtocol oprot) throws TException {
        // The struct name written is the subclass's simple name, such as VideoBlock.
        oprot.writeStructBegin(new TStruct(getClass().getSimpleName()));
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    public void validate() throws TException {
    }

    @Override
    public NoField fieldForId(int fieldId) {
        return null;
    }

    @Override
    public boolean isSet(NoField field) {
        return false;
    }

    @Override
    public Object getFieldValue(NoField field) {
        throw new IllegalArgumentException("No field " + field);
    }

    @Override
    public void setFieldValue(NoField field, Object value) {
        throw new IllegalArgumentException("No field " + field);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T deepCopy() {
        try {
            // Needs a public no-argument constructor on the subclass; if there is none, the
            // reflective failure is rethrown as IllegalStateException.
            return (T) getClass().getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void clear() {
    }

    @Override
    public int compareTo(T other) {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Any two instances of the same class are equal, and an instance of another subclass never
        // is.
        return other != null && other.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
