package com.evvitia.roboform.setup.data.login;

import androidx.annotation.Keep;

import java.lang.reflect.Type;

import unnamed.fs3;
import unnamed.jr3;
import unnamed.kr3;
import unnamed.ks3;
import unnamed.ls3;
import unnamed.mr3;

/**
 * Writes the enum as its integer code.
 */
@Keep
public final class RfStoredPasswordDataTypeAdapter implements kr3, ls3 {
    @Override
    public RfStoredPasswordDataType deserialize(mr3 jsonElement, Type type, jr3 jsonDeserializationContext) {
        jsonElement.getClass();
        type.getClass();
        jsonDeserializationContext.getClass();
        // An unrecognized code falls back to EncryptedOnAccountId instead of failing.
        RfStoredPasswordDataType storedType = RfStoredPasswordDataType.Companion.fromCode(jsonElement.j());
        if (storedType == null) {
            return RfStoredPasswordDataType.EncryptedOnAccountId;
        }
        return storedType;
    }

    public mr3 serialize(RfStoredPasswordDataType rfStoredPasswordDataType, Type type, ks3 jsonSerializationContext) {
        rfStoredPasswordDataType.getClass();
        type.getClass();
        jsonSerializationContext.getClass();
        return new fs3(Integer.valueOf(rfStoredPasswordDataType.getCode()));
    }

    /**
     * Bridge overload. A value that is not an RfStoredPasswordDataType fails the cast.
     */
    @Override
    public mr3 serialize(Object obj, Type type, ks3 jsonSerializationContext) {
        return serialize((RfStoredPasswordDataType) obj, type, jsonSerializationContext);
    }
}
