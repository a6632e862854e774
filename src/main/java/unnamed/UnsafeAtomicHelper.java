/*
 * Compare-and-swap helper for a future's listener, value and waiter fields, using sun.misc.Unsafe
 * and field offsets found once when the class loads. The swap methods delegate to per-field
 * helpers with the cached Unsafe and offsets. The clear methods swap a list head for a tombstone
 * and return the old head. UNSAFE is set only when every offset was found.
 */
package unnamed;

import com.google.common.util.concurrent.b;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeAtomicHelper extends AtomicHelper {
    public static final Unsafe UNSAFE;
    public static final long valueOffset;
    public static final long waitersOffset;
    public static final long listenersOffset;
    public static final long waiterThreadOffset;
    public static final long waiterNextOffset;


    static {
        Unsafe found = null;
        long waiters = 0L;
        long listeners = 0L;
        long value = 0L;
        long waiterThread = 0L;
        long waiterNext = 0L;
        initialization:
        {
            Unsafe unsafe;
            try {
                // Unsafe.getUnsafe throws SecurityException for callers outside the boot class
                // path, so the privileged lookup below is the usual route.
                unsafe = Unsafe.getUnsafe();
            } catch (SecurityException e) {
                try {
                    unsafe = (Unsafe) AccessController.doPrivileged(
                            new UnsafeLookupAction());
                } catch (PrivilegedActionException ex) {
                    ArgumentCheck.fail("Could not initialize intrinsics", ex.getCause());
                    break initialization;
                }
            }

            // Offsets of FutureState fields X, s and b and of Waiter fields a and b. These names
            // must match the declared fields, or getDeclaredField throws NoSuchFieldException.
            try {
                waiters = unsafe.objectFieldOffset(
                        FutureState.class.getDeclaredField("X"));
                listeners = unsafe.objectFieldOffset(
                        FutureState.class.getDeclaredField("s"));
                value = unsafe.objectFieldOffset(
                        FutureState.class.getDeclaredField("b"));
                waiterThread = unsafe.objectFieldOffset(
                        Waiter.class.getDeclaredField("a"));
                waiterNext = unsafe.objectFieldOffset(
                        Waiter.class.getDeclaredField("b"));
                // Assigned only after all five offsets resolve, so a non-null UNSAFE means every
                // offset is valid.
                found = unsafe;
            } catch (NoSuchFieldException e) {
                KmsKeyProtoSerializer.wrapInRuntimeException(e);
            }
        }
        UNSAFE = found;
        waitersOffset = waiters;
        listenersOffset = listeners;
        valueOffset = value;
        waiterThreadOffset = waiterThread;
        waiterNextOffset = waiterNext;
    }


    /**
     * Returns the first static field of Unsafe whose value is an Unsafe instance, whatever the
     * field is called, and throws NoSuchFieldError if there is none.
     */
    public static Unsafe findUnsafe() throws IllegalAccessException {
        Field[] fields = Unsafe.class.getDeclaredFields();
        for (Field field : fields) {
            // setAccessible is needed because the Unsafe singleton field is private;
            // field.get(null) works only for static fields.
            field.setAccessible(true);
            Object o = field.get(null);
            if (Unsafe.class.isInstance(o)) {
                return Unsafe.class.cast(o);
            }
        }
        throw new NoSuchFieldError("the Unsafe");
    }

    @Override
    public final boolean casListeners(b future, Listener expect, Listener update) {
        return UnsafeListenersCas.compareAndSwap(UNSAFE, future, listenersOffset, expect, update);
    }

    @Override
    public final boolean casValue(b future, Object expect, Object update) {
        return UnsafeValueCas.compareAndSwap(UNSAFE, future, valueOffset, expect, update);
    }

    @Override
    public final boolean casWaiters(FutureState future, Waiter waiters, Waiter update) {
        return UnsafeWaitersCas.compareAndSwap(UNSAFE, future, waitersOffset, waiters, update);
    }

    /**
     * Loops until it either finds the tombstone already in place or swaps the head it read for the
     * tombstone. It returns that head: the detached list, or the tombstone when the list was
     * already cleared. A failed swap means another thread changed the head, so the loop reads it
     * again.
     */
    @Override
    public final Listener clearListeners(b future) {
        Listener tombstone = Listener.TOMBSTONE;
        Listener node;
        do {
            node = future.s;
        } while (tombstone != node && !casListeners(future, node, tombstone));
        return node;
    }

    /**
     * Same loop for the waiter list; it reads field X, whose offset is used by casWaiters.
     */
    @Override
    public final Waiter clearWaiters(b future) {
        Waiter tombstone = Waiter.TOMBSTONE;
        Waiter node;
        do {
            node = future.X;
        } while (tombstone != node && !casWaiters(future, node, tombstone));
        return node;
    }

    @Override
    public final void putWaiterNext(Waiter waiter, Waiter next) {
        // A plain, non-volatile store through Unsafe.putObject at the cached offset of Waiter
        // field b.
        UNSAFE.putObject(waiter, waiterNextOffset, next);
    }

    @Override
    public final void putWaiterThread(Waiter waiter, Thread newValue) {
        // A plain store at the offset of Waiter field a; like putWaiterNext it does no
        // compare-and-swap.
        UNSAFE.putObject(waiter, waiterThreadOffset, newValue);
    }
}
