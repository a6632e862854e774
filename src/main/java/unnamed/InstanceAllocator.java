/*
 * Picks one shared way of creating instances of a class through reflection when the class loads,
 * and exposes it as allocator. The static block tries three lookups in turn and keeps the first
 * that finishes without an exception. The first is sun.misc.Unsafe's allocateInstance. The second
 * is ObjectStreamClass's private getConstructorId with newInstance. The third is
 * ObjectInputStream's private newInstance. FallbackAllocator is used when all three fail. After
 * that, callers only call newInstance on allocator.
 */
package unnamed;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class InstanceAllocator {
    public static final InstanceAllocator allocator;

    static {
        InstanceAllocator allocator2;
        try {
            // Any exception in a step moves on to the next strategy. That includes a missing
            // class, a missing field, a failed setAccessible or a failed invoke.
            Class unsafeClass = Class.forName("sun.misc.Unsafe");
            Field field = unsafeClass.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            Object unsafe = field.get((Object) null);
            allocator2 = new UnsafeAllocator(unsafeClass.getMethod("allocateInstance", new Class[]{Class.class}), unsafe);
        } catch (Exception e) {
            try {
                Method constructorIdMethod = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", new Class[]{Class.class});
                constructorIdMethod.setAccessible(true);
                // The constructor id is read once, for Object, and handed to the allocator so its
                // later calls can reuse it.
                int constructorId = ((Integer) constructorIdMethod.invoke((Object) null, new Object[]{Object.class})).intValue();
                Method newInstanceMethod2 = ObjectStreamClass.class.getDeclaredMethod("newInstance", new Class[]{Class.class, Integer.TYPE});
                newInstanceMethod2.setAccessible(true);
                allocator2 = new ObjectStreamAllocator(newInstanceMethod2, constructorId);
            } catch (Exception e2) {
                try {
                    Method newInstanceMethod3 = ObjectInputStream.class.getDeclaredMethod("newInstance", new Class[]{Class.class, Class.class});
                    newInstanceMethod3.setAccessible(true);
                    allocator2 = new ObjectInputAllocator(newInstanceMethod3);
                } catch (Exception e3) {
                    allocator2 = new FallbackAllocator();
                }
            }
        }
        allocator = allocator2;
    }

    public abstract Object newInstance(Class<?> cls) throws IllegalAccessException, InvocationTargetException;
}
