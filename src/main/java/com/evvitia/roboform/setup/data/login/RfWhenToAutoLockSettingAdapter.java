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
 * Writes the enum as its constant name, so each spelling is written back unchanged.
 */
@Keep
public final class RfWhenToAutoLockSettingAdapter implements kr3, ls3 {
    @Override
    public RfWhenToAutoLockSetting deserialize(mr3 jsonElement, Type type, jr3 jsonDeserializationContext) {
        jsonElement.getClass();
        type.getClass();
        jsonDeserializationContext.getClass();
        // An unrecognized name falls back to Never.
        RfWhenToAutoLockSetting setting = RfWhenToAutoLockSetting.Companion.fromValue(jsonElement.n());
        if (setting == null) {
            return RfWhenToAutoLockSetting.Never;
        }
        return setting;
    }

    public mr3 serialize(RfWhenToAutoLockSetting rfWhenToAutoLockSetting, Type type, ks3 jsonSerializationContext) {
        rfWhenToAutoLockSetting.getClass();
        type.getClass();
        jsonSerializationContext.getClass();
        return new fs3(rfWhenToAutoLockSetting.name());
    }

    @Override
    public mr3 serialize(Object obj, Type type, ks3 jsonSerializationContext) {
        return serialize((RfWhenToAutoLockSetting) obj, type, jsonSerializationContext);
    }
}
