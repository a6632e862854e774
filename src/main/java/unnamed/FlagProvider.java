/*
 * One class serves several interfaces, and flagType decides which flag load returns. Types 1 to 3
 * read long flags, type 4 reads a long narrowed to int, 5 reads a string, and 6 reads a
 * BooleanFlags boolean. Any other type, including 8, reads a FeatureFlags boolean. The other
 * interface methods behave the same for every type: the registry reports no services and refuses
 * to supply one, transform casts to byte[], and create wraps the container's ComponentEntry set in
 * a ComponentMap.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzng;

import java.util.List;
import java.util.Set;

public final class FlagProvider implements ComponentCreator, FlagLoader, TypeRegistry, ObjectTransformer {
   public static final FlagProvider FLAG_TYPE_1 = new FlagProvider(1);
   public static final FlagProvider FLAG_TYPE_2 = new FlagProvider(2);
   public static final FlagProvider FLAG_TYPE_3 = new FlagProvider(3);
   public static final FlagProvider FLAG_TYPE_4 = new FlagProvider(4);
   public static final FlagProvider FLAG_TYPE_5 = new FlagProvider(5);
   public static final FlagProvider FLAG_TYPE_6 = new FlagProvider(6);
   public static final FlagProvider FLAG_TYPE_8 = new FlagProvider(8);
   public final int flagType;

   public FlagProvider(int flagType) {
      this.flagType = flagType;
   }

   public static final zzng mergeMaps(Object target, Object source) {
      zzng merged = (zzng) target;
      zzng additions = (zzng) source;
      // An empty source returns the target as it is. Otherwise the target is replaced by its a()
      // result unless its b field is set, c() is called on that map, and the source entries are
      // put into it.
      if (!additions.isEmpty()) {
         zzng mutable = merged;
         if (!merged.b) {
            mutable = merged.a();
         }

         mutable.c();
         if (!additions.isEmpty()) {
            mutable.putAll(additions);
         }

         merged = mutable;
      }

      return merged;
   }

   @Override
   public RawMessageInfo2 getService(Class type) {
      // Pairs with hasService returning false, so the registry never advertises a service it could
      // supply.
      throw new IllegalStateException("This should never be called.");
   }

   @Override
   public Object transform(Object value) {
      // This is only a cast. A value that is not a byte[] throws ClassCastException, and an array
      // comes back as the same reference.
      return (byte[]) value;
   }

   @Override
   public boolean hasService(Class type) {
      return false;
   }

   @Override
   public Object create(ChannelSet container) {
      // Gathers every entry registered under the ComponentEntry key into one set for the map.
      Set entries = container.getAll(QualifiedKey.of(ComponentEntry.class));
      return new ComponentMap(entries);
   }

   @Override
   public Object load() {
      switch (this.flagType) {
         case 1: {
            List defaults = FlagDefaults.VALUES;
            MeasurementFlagSource.SUPPLIER.get();
            return (Long) MeasurementFlags.FIRST_LONG.read();
         }
         case 2: {
            List defaults = FlagDefaults.VALUES;
            MeasurementFlagSource.SUPPLIER.get();
            return (Long) MeasurementFlags.SECOND_LONG.read();
         }
         case 3: {
            List defaults = FlagDefaults.VALUES;
            MeasurementFlagSource.SUPPLIER.get();
            return (Long) MeasurementFlags.THIRD_LONG.read();
         }
         case 4: {
            List defaults = FlagDefaults.VALUES;
            MeasurementFlagSource.SUPPLIER.get();
            // The stored Long is narrowed to int, so a value outside int range wraps around.
            return (int) ((Long) MeasurementFlags.INT_SETTING.read()).longValue();
         }
         case 5: {
            List defaults = FlagDefaults.VALUES;
            MeasurementFlagSource.SUPPLIER.get();
            return (String) MeasurementFlags.STRING_SETTING.read();
         }
         case 6: {
            List defaults = FlagDefaults.VALUES;
            BooleanFlags flags = (BooleanFlags) BooleanFlagSource.INSTANCE.supplier.get();
            return (Boolean) BooleanFlags.ENABLED.read();
         }
         default: {
            List defaults = FlagDefaults.VALUES;
            FeatureFlags flags = (FeatureFlags) FeatureFlagSource.INSTANCE.supplier.get();
            return (Boolean) FeatureFlags.ENABLED.read();
         }
      }
   }
}
