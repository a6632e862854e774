package unnamed;

import kotlin.text.StringsKt;

import android.content.ComponentName;
import android.view.KeyEvent;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class ParentalAppUtils {

    // True when the package or class name hints at a parental-control app.
    public static boolean isParentalApp(final ComponentName componentName) {
        final String packageName = componentName.getPackageName();
        if (StringsKt.contains(packageName, ".parental", true)) {
            return true;
        }
        final String packageName2 = componentName.getPackageName();
        if (StringsKt.contains(packageName2, ".kids", true)) {
            return true;
        }
        final String packageName3 = componentName.getPackageName();
        if (StringsKt.contains(packageName3, ".family", true)) {
            return true;
        }
        final String packageName4 = componentName.getPackageName();
        if (StringsKt.contains(packageName4, ".child", true)) {
            return true;
        }
        final String className = componentName.getClassName();
        if (StringsKt.contains(className, ".parental", true)) {
            return true;
        }
        final String className2 = componentName.getClassName();
        if (StringsKt.contains(className2, ".kids", true)) {
            return true;
        }
        final String className3 = componentName.getClassName();
        if (StringsKt.contains(className3, ".family", true)) {
            return true;
        }
        final String className4 = componentName.getClassName();
        return StringsKt.contains(className4, ".child", true);
    }

    public static final long keyCodeToLong(final KeyEvent keyEvent) {
        return KeyMapping.fromKeyCode(keyEvent.getKeyCode());
    }

    public static final int actionType(final KeyEvent keyEvent) {
        switch (keyEvent.getAction()) {
            case 0: {
                return 2;
            }
            case 1: {
                return 1;
            }
            default: {
                return 0;
            }
        }
    }

    public static final Object[] EMPTY_ARRAY;
    
    // Copies the elements, growing the array if the collection yields more than its reported size.
    public static final Object[] toArray(final Collection collection) {
        final int size = collection.size();
        final Object[] emptyArray = EMPTY_ARRAY;
        if (size == 0) {
            return emptyArray;
        }
        final Iterator iterator = collection.iterator();
        if (!iterator.hasNext()) {
            return emptyArray;
        }
        Object[] result;
        int index = 0;
        result = new Object[size];
        while (true) {
            final int n = index + 1;
            result[index] = iterator.next();
            if (n >= result.length) {
                if (!iterator.hasNext()) {
                    return result;
                }
                int newLength = n * 3 + 1 >>> 1;
                if (newLength <= n) {
                    newLength = 2147483645;
                    if (n >= 2147483645) {
                        throw new OutOfMemoryError();
                    }
                }
                result = Arrays.copyOf(result, newLength);
            }
            else if (!iterator.hasNext()) {
                return Arrays.copyOf(result, n);
            }
            index = n;
        }
    }
    
    public static final Object[] toTypedArray(final Collection collection, Object[] array) {
        final int size = collection.size();
        int index = 0;
        if (size == 0) {
            if (array.length > 0) {
                array[0] = null;
                return array;
            }
        }
        else {
            final Iterator iterator = collection.iterator();
            if (iterator.hasNext()) {
                Object[] target;
                if (size <= array.length) {
                    target = array;
                }
                else {
                    target = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
                }
                while (true) {
                    final int n = index + 1;
                    target[index] = iterator.next();
                    if (n >= target.length) {
                        if (!iterator.hasNext()) {
                            return target;
                        }
                        int newLength = n * 3 + 1 >>> 1;
                        if (newLength <= n) {
                            newLength = 2147483645;
                            if (n >= 2147483645) {
                                throw new OutOfMemoryError();
                            }
                        }
                        target = Arrays.copyOf(target, newLength);
                    }
                    else if (!iterator.hasNext()) {
                        if (target == array) {
                            array[n] = null;
                            return array;
                        }
                        return Arrays.copyOf(target, n);
                    }
                    index = n;
                }
            }
            if (array.length > 0) {
                array[0] = null;
            }
        }
        return array;
    }
    
    static {
        EMPTY_ARRAY = new Object[0];
    }
}
