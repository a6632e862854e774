/*
 * Abstract base that passes an arity of 0 to ArityLambda and defines NONE as 0.
 */
package unnamed;

public abstract class BaseOptions extends ArityLambda implements LambdaFunction {

  public static final int NONE;

  static {
      NONE = 0;
  }

  protected BaseOptions() {
      super(0);
  }
}
