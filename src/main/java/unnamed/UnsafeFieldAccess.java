/*
 * Gives lock-free access to fields of queue objects through sun.misc.Unsafe. The static block
 * obtains Unsafe, falling back to a privileged lookup, and records the memory offset of each field
 * from its declared name. Every accessor then writes, or compares and swaps, at one of those
 * offsets. newNode and newWaiter swap a node's current value for the matching EMPTY marker and
 * return the old value. They retry until the swap succeeds or EMPTY is already there.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeFieldAccess extends QueueAccessor {
    public static final long topOffset;
    public static final long stateOffset;
    public static final long valueOffset;
    public static final long threadOffset;
    public static final long nextOffset;
    public static final Unsafe UNSAFE;

    static {
        Unsafe unsafe;
        try {
            unsafe = Unsafe.getUnsafe();
        } catch (SecurityException e) {
            try {
                // When direct access is refused with SecurityException, UnsafeFieldFinder is run
                // as a privileged action to get the instance.
                unsafe = (Unsafe) AccessController.doPrivileged(new UnsafeFieldFinder());
            } catch (PrivilegedActionException e2) {
                ErrorLogger.logError("Could not initialize intrinsics", e2.getCause());
                unsafe = null;
            }
        }
        // The field names are looked up reflectively and must match the declared fields
        try {
            topOffset = unsafe.objectFieldOffset(QueueState.class.getDeclaredField("X"));
            stateOffset = unsafe.objectFieldOffset(QueueState.class.getDeclaredField(
                    "s"));
            valueOffset = unsafe.objectFieldOffset(QueueState.class.getDeclaredField(
                    "b"));
            threadOffset = unsafe.objectFieldOffset(QueueWaiter.class.getDeclaredField("a"));
            nextOffset = unsafe.objectFieldOffset(QueueWaiter.class.getDeclaredField("b"));
            UNSAFE = unsafe;
        } catch (NoSuchFieldException e3) {
            // A missing field makes initialisation of the class fail with IllegalStateException.
            ErrorFormatter.wrapInRuntimeException(e3);
            throw new IllegalStateException(e3);
        }
    }

    @Override
    public final NodeState newNode(QueueNode node) {
        NodeState empty = NodeState.EMPTY;
        while (true) {
            NodeState current = node.s;
            // Returns at once if the state is already EMPTY. Otherwise it swaps in EMPTY, and when
            // another thread changed the state in between, it rereads and tries again. The
            // returned value is the state that was replaced.
            if (empty == current) {
                return current;
            }
            if (compareAndSetNext(node, current, empty)) {
                return current;
            }
        }
    }

    @Override
    public final QueueWaiter newWaiter(QueueNode node) {
        QueueWaiter empty = QueueWaiter.EMPTY;
        while (true) {
            QueueWaiter current = node.X;
            // Same loop as newNode, applied to the waiter field through compareAndSetTail.
            if (empty == current || compareAndSetTail(node, current, empty)) {
                return current;
            }
        }
    }

    @Override
    public final void link(QueueWaiter waiter, QueueWaiter next) {
        // link and setThread write with a plain putObject, without compare-and-swap.
        UNSAFE.putObject(waiter, nextOffset, next);
    }

    @Override
    public final void setThread(QueueWaiter waiter, Thread thread) {
        UNSAFE.putObject(waiter, threadOffset, thread);
    }

    @Override
    public final boolean compareAndSetNext(QueueNode node, NodeState expect, NodeState update) {
        // Each compare-and-set method updates its field only if the field still holds expect, and
        // returns whether the update happened.
        return UnsafeCas.compareAndSetObject(UNSAFE, node, stateOffset, expect, update);
    }

    @Override
    public final boolean compareAndSetState(QueueState state, Object expect, Object update) {
        return UnsafeCas.compareAndSetObject(UNSAFE, state, valueOffset, expect, update);
    }

    @Override
    public final boolean compareAndSetTail(QueueState state, QueueWaiter expect, QueueWaiter update) {
        return UnsafeCas.compareAndSetObject(UNSAFE, state, topOffset, expect, update);
    }
}
