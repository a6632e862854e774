/*
 * Holds one shared default oy3, created once when the class loads from null, zero, false and empty
 * values, a coroutine scope over EmptyCoroutineContext, and Vertical orientation. Every user sees
 * that same instance.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;

import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class ScrollDefaults {

    public static final oy3 DEFAULT_CONFIG = new oy3(
            null,
            0,
            false,
            0.0F,
            (new EmptyResult()),
            0.0F,
            false,
            kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE),
            (DefaultValues.create()),
            PackedValues.pack(0, 0, 15),
            EmptyList.INSTANCE,
            0,
            0,
            0,
            Orientation.Vertical,
            0,
            0);

}
