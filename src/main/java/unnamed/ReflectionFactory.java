/*
 * Abstract reflection access: find a field's accessor method, a class's no-argument constructor,
 * and whether a class is a record along with its component names. It also holds a shared empty
 * stack trace array.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class ReflectionFactory {
  public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

  public abstract Method getAccessorMethod(Class clazz, Field field);

  public abstract Constructor getNoArgConstructor(Class clazz);

  public abstract String[] getRecordComponentNames(Class clazz);

  public abstract boolean isRecordClass(Class clazz);
}
