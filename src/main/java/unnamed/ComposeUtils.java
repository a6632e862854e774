/*
 * Static helpers for a Compose-style composer and for index checks. getCompositeKeyHash and
 * rememberCompositionContext read the composer's fields and calls directly.
 * rememberCompositionContext builds a composition context once, keeps it in the composer's
 * remembered slot, and refreshes its local values on each call. The check methods throw
 * IndexOutOfBoundsException with a formatted message when an index or range falls outside a size,
 * and badPositionIndex builds the message shared by the position checks.
 */
package unnamed;

public abstract class ComposeUtils {
    /**
     * Long.hashCode folds the 64-bit composer.T into an int by XOR-ing its high and low halves.
     */
    public static final int getCompositeKeyHash(Composer composer) {
        composer.getClass();
        return Long.hashCode(composer.T);
    }

    public static final androidx.compose.runtime.a rememberCompositionContext(Composer composer) {
        composer.U(206, ErrorReporter.groupKey);
        if (composer.S) {
            SlotTable.z(composer.I);
        }
        // The value from D() is reused only if it is an ObserverHolder. Otherwise a new holder
        // wrapping a fresh context is built and passed to g0, so later calls find and reuse it.
        Object remembered = composer.D();
        ObserverHolder holder = remembered instanceof ObserverHolder ? (ObserverHolder) remembered : null;
        if (holder == null) {
            holder = new DefaultObserverHolder(new CompositionContextHolder(new androidx.compose.runtime.a(composer, composer.T, composer.q, composer.C, composer.h.z0)), -1);
            composer.g0(holder);
        }
        RememberedObserver compositionContext = holder.wrapped;
        compositionContext.getClass();
        androidx.compose.runtime.a composition = ((CompositionContextHolder) compositionContext).context;
        // This runs on every call, not just when the context is created, so the context's state
        // always holds the composer's current local values.
        LocalValues state = composer.l();
        MutableState mutableState = (MutableState) composition.f;
        mutableState.setValue(state);
        composer.p(false);
        return composition;
    }

    /**
     * Valid when 0 <= i < i2. A negative index is reported before size is checked, so i=-1 with
     * i2=-2 reports the index. For i=5 and i2=3 the message is "index (5) must be less than size
     * (3)".
     */
    public static void checkElementIndex(int i, int i2) {
        String message;
        if (i < 0 || i >= i2) {
            if (i < 0) {
                message = MessageFormatter.format("%s (%s) must not be negative", "index", Integer.valueOf(i));
            } else {
                if (i2 < 0) {
                    ThrowHelpers2.throwIllegalArgument(HashUtils2.concat("negative size: ", i2));
                    return;
                }
                message = MessageFormatter.format("%s (%s) must be less than size (%s)", "index", Integer.valueOf(i), Integer.valueOf(i2));
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Unlike checkElementIndex, i == i2 is allowed, because a position may sit just past the last
     * element.
     */
    public static void checkPositionIndex(int i, int i2) {
        if (i < 0 || i > i2) {
            KmsKeyProtoSerializer.throwIndexOutOfBounds(badPositionIndex(i, i2, "index"));
        }
    }

    /**
     * Accepts 0 <= i <= i2 <= i3. Problems are reported in a fixed order: start first, then end,
     * then their order. For i=2, i2=1, i3=5 both bounds are valid, so the message is "end index
     * (1) must not be less than start index (2)".
     */
    public static void checkPositionIndexes(int i, int i2, int i3) {
        String message;
        if (i < 0 || i2 < i || i2 > i3) {
            if (i < 0 || i > i3) {
                message = badPositionIndex(i, i3, "start index");
            } else {
                message = (i2 < 0 || i2 > i3) ? badPositionIndex(i2, i3, "end index") : MessageFormatter.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(i2), Integer.valueOf(i));
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * A negative index is reported ahead of a negative size. Otherwise the message says the index
     * is greater than the size i2.
     */
    public static String badPositionIndex(int i, int i2, String str) {
        String message;
        if (i < 0) {
            message = MessageFormatter.format("%s (%s) must not be negative", str, Integer.valueOf(i));
        } else if (i2 >= 0) {
            message = MessageFormatter.format("%s (%s) must not be greater than size (%s)", str, Integer.valueOf(i), Integer.valueOf(i2));
        } else {
            ThrowHelpers2.throwIllegalArgument(HashUtils2.concat("negative size: ", i2));
            message = null;
        }
        return message;
    }
}
