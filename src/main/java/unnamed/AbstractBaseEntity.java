/*
 * Abstract base passing 0 to BinderStub's constructor; NONE is 0.
 */
package unnamed;

public abstract class AbstractBaseEntity extends BinderStub implements EntityMarker {
   public static final int NONE;

   static {
      NONE = 0;
   }

   protected AbstractBaseEntity() {
      super(0);
   }
}
