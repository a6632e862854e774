/*
 * Privileged action that gets an Unsafe instance by reflecting over the fields of the Unsafe
 * class. It throws NoSuchFieldError when no field yields one.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeFieldFinder implements PrivilegedExceptionAction {
    @Override
    public final Object run() throws IllegalAccessException {
        final Unsafe unsafe = UnsafeFieldAccess.UNSAFE;
        final Field[] declaredFields = Unsafe.class.getDeclaredFields();
        int length;
        int i = 0;
        // Returns the first static field of Unsafe that holds an Unsafe instance
        for (length = declaredFields.length; i < length; ++i) {
            final Field field = declaredFields[i];
            // Each field is made accessible first so that private fields can be read.
            field.setAccessible(true);
            final Class clazz = Unsafe.class;
            // get(null) reads a static field. On an instance field it throws NullPointerException,
            // and that is not caught here.
            final Object value = field.get(null);
            if (clazz.isInstance(value)) {
                return Unsafe.class.cast(value);
            }
        }
        // Reached only when no declared field held an Unsafe.
        throw new NoSuchFieldError("the Unsafe");
    }
}
