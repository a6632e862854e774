package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Holds an object together with reflected fields and a method.
 */
public final class ReflectionCache {

  /** The target object. */
  public final Object target;

  /** The first field. */
  public final Field field;

  /** The method. */
  public final Method method;

  /** The second field. */
  public final Field secondField;

  /**
   * Stores the four references as given, with no null checks and no reflective access done here.
   */
  public ReflectionCache(
      Object target, Field field, Method method, Field secondField) {
    this.target = target;
    this.field = field;
    this.method = method;
    this.secondField = secondField;
  }
}
