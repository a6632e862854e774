/*
 * Shared Provider2 whose get yields a MeasurementFlags built once when INSTANCE is created and
 * handed to a.f.
 */
package unnamed;

public final class SingletonSupplier implements Provider2 {
   public static final SingletonSupplier INSTANCE = new SingletonSupplier();
   public final Provider2 supplier;

   public SingletonSupplier() {
      this.supplier = com.google.common.base.a.f(new MeasurementFlags());
   }

   @Override
   public final Object get() {
      // The cast throws ClassCastException if the wrapped supplier yields anything other than a
      // MeasurementFlags.
      return (MeasurementFlags)this.supplier.get();
   }
}
