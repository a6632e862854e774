/*
 * Stores a CryptoAccessType for each secured id in a lazily obtained SharedPreferences, under the
 * key "access_type." followed by the id. A write saves the constant's name and queues the disk
 * write with apply. A read falls back to BIOMETRIC when no value is stored or the stored name no
 * longer matches a constant.
 */
package unnamed;

import android.content.SharedPreferences;

import dev.tornelor.biometric.compat.crypto.CryptoAccessType;

import kotlin.Result;

public abstract class AccessTypeStore {
    public static final LazyValue accessPrefs = kotlin.LazyKt.lazy(new DeferredInitializer(12));

    public static CryptoAccessType getAccessType(String securedId) {
        String string = ((SharedPreferences) accessPrefs.getValue()).getString("access_type.".concat(securedId), null);
        if (string == null) {
            return CryptoAccessType.BIOMETRIC;
        }
        Object result;
        try {
            // valueOf throws for an unknown name, and that failure becomes null so the BIOMETRIC
            // fallback below applies.
            result = CryptoAccessType.valueOf(string);
        } catch (Throwable th) {
            result = new Result.Failure(th);
        }
        if (result instanceof Result.Failure) {
            result = null;
        }
        CryptoAccessType cryptoAccessType = (CryptoAccessType) result;
        return cryptoAccessType == null ? CryptoAccessType.BIOMETRIC : cryptoAccessType;
    }

    public static void setAccessType(String securedId, CryptoAccessType type) {
        SharedPreferences sharedPreferences = (SharedPreferences) accessPrefs.getValue();
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("access_type.".concat(securedId), type.name());
        edit.apply();
    }
}
