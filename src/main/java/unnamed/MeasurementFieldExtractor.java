/*
 * A stateless Function singleton that casts its input to zzoh and returns that object's s field.
 * Any other input type fails with ClassCastException.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzoh;

import java.util.function.Function;

public final class MeasurementFieldExtractor implements Function {
   public static final MeasurementFieldExtractor INSTANCE = new MeasurementFieldExtractor();

   @Override
   public Object apply(Object value) {
      return ((zzoh) value).s;
   }
}
