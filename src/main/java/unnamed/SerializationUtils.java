/*
 * Decides whether a value may be stored. An er6 wrapper is accepted only with one of three policy
 * objects from b(), and its contained value is then checked in turn; any other value must match
 * one of a fixed list of types. The two helpers gather the serializer target and module from the
 * encoder or decoder and pass them on for failure reporting. Each helper ends in throw null, so
 * neither returns normally.
 */
package unnamed;

import android.os.Binder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import java.io.Serializable;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Encoder;

public abstract class SerializationUtils {
    /**
     * Seven accepted types; isSafeValue's loop bound of 7 matches this length.
     */
    public static final Class[] safeTypes = {Serializable.class, Parcelable.class, String.class, SparseArray.class,
            Binder.class, Size.class, SizeF.class};

    public static final boolean isSafeValue(Object value) {
        if (!(value instanceof er6)) {
            // Lambdas are serializable but cannot be restored safely
            if (value instanceof n03 && value instanceof Serializable) {
                return false;
            }
            for (int i = 0; i < 7; i++) {
                // Class.isInstance returns false for null, so a null value falls through and is
                // reported unsafe.
                if (safeTypes[i].isInstance(value)) {
                    return true;
                }
            }
            return false;
        }
        er6 state = (er6) value;
        // The wrapper's b() must be one of these three policy objects, or the value is unsafe
        // whatever it holds.
        if (state.b() != fx0.z0 && state.b() != hea.m0 && state.b() != fua.l0) {
            return false;
        }
        Object stateValue = state.getValue();
        if (stateValue != null) {
            // Recurses into the wrapped value, so an accepted er6 holding a String is safe, while
            // one holding another er6 with a different policy is not.
            return isSafeValue(stateValue);
        }
        return true;
    }

    public static final pt1 throwUnknownSerializer(db5 serializer, y21 decoder, String className) {
        serializer.getClass();
        fx0 module = decoder.b();
        bt3 target = serializer.a_2;
        module.getClass();
        target.getClass();
        lm7.g(1, null);
        li9.b(className, target);
        throw null;
    }

    public static final KSerializer encodeUnsupported(db5 serializer, Encoder encoder, Object value) {
        serializer.getClass();
        encoder.getClass();
        value.getClass();
        fx0 module = encoder.b();
        bt3 target = serializer.a_2;
        module.s(target, value);
        aw0 valueClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(value.getClass());
        String className = valueClass.g();
        // The readable class name comes from g(); when that is null, the class object's string
        // form is passed instead.
        li9.b(className == null ? String.valueOf(valueClass) : className, target);
        throw null;
    }
}
