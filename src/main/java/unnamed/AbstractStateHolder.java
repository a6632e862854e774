/*
 * Abstract binder base whose mask constant is zero and which passes 0 to its superclass
 * constructor.
 */
package unnamed;

public abstract class AbstractStateHolder extends BinderStub implements BillingOverrideInterface {
  public static final int STATE_MASK;

  static {
    STATE_MASK = 0;
  }

  protected AbstractStateHolder() {
    super(0);
  }
}
