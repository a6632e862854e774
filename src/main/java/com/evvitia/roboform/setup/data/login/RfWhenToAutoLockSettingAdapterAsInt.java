package com.evvitia.roboform.setup.data.login;

import androidx.annotation.Keep;

import java.lang.reflect.Type;

import unnamed.fs3;
import unnamed.jr3;
import unnamed.kr3;
import unnamed.ks3;
import unnamed.ls3;
import unnamed.mr3;
import unnamed.yr3;

/**
 * Null input, or input of type yr3, reads back as null rather than a default.
 */
@Keep
public final class RfWhenToAutoLockSettingAdapterAsInt implements kr3, ls3 {
    @Override
    public RfWhenToAutoLockSettingAsInt deserialize(mr3 json, Type type, jr3 context) {
        if (json == null || (json instanceof yr3)) {
            return null;
        }
        // An integer matching no value also yields null.
        return RfWhenToAutoLockSettingAsInt.Companion.fromValue(Integer.valueOf(json.j()));
    }

    public mr3 serialize(RfWhenToAutoLockSettingAsInt src, Type typeOfSrc, ks3 context) {
        yr3 jsonNull;
        // A null value is written as yr3.b.
        if (src == null) {
            jsonNull = yr3.b;
        } else {
            jsonNull = null;
        }
        if (jsonNull == null) {
            return new fs3(Integer.valueOf(src.getValue()));
        }
        return jsonNull;
    }

    @Override
    public mr3 serialize(Object obj, Type type, ks3 context) {
        return serialize((RfWhenToAutoLockSettingAsInt) obj, type, context);
    }
}
