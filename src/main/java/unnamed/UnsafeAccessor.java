/*
 * Obtains the Unsafe instance by reflection, and can also be run as a privileged action.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public final class UnsafeAccessor implements java.security.PrivilegedExceptionAction {
	/**
	 * Makes each declared field of Unsafe accessible and returns the first static value that is an
	 * Unsafe instance. It returns null if none is found.
	 */
	public static sun.misc.Unsafe getUnsafe() throws IllegalAccessException {
		for (Field f : Unsafe.class.getDeclaredFields()) {
			f.setAccessible(true);
			Object obj = f.get(null);
			if (Unsafe.class.isInstance(obj)) {
				return Unsafe.class.cast(obj);
			}
		}
		return null;
	}

	@Override public final Object run() throws IllegalAccessException {
		return getUnsafe();
	}
}
