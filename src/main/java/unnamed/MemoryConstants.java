/*
 * Holds UNSET_VALUE, fixed at 0 in the static initializer.
 */
package unnamed;

import libcore.io.Memory;

public abstract class MemoryConstants {
    public static final int UNSET_VALUE;

    static {
        Class clazz = Memory.class;
        UNSET_VALUE = 0;
    }
}
