package unnamed;

import sun.misc.Unsafe;

public abstract class UnsafeCas {

    // Retries the CAS while the field still holds the expected value.
    public static boolean compareAndSetObject(Unsafe unsafe, CasTarget target, long offset, Object expected, Object newValue) {
        // Retries past spurious CAS failures and returns false once another value is present.
        do {
            if (unsafe.compareAndSwapObject(target, offset, expected, newValue)) return true;
            if (unsafe.getObject(target, offset) != expected) return false;
        } while (true);
    }
}
