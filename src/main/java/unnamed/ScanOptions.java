package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k;

public final class ScanOptions extends k implements Enabled {
   private static final ScanOptions DEFAULT_INSTANCE = new ScanOptions();
   private Object value;
   private int flags = 0;

   static {
      k.h(ScanOptions.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object m(int method, k other) {
      switch (method) {
         case 1: {
            return (byte)1;
         }
         case 3: {
            Object[] objects = new Object[]{"", "", FieldTypeA.class, FieldTypeB.class, BarcodeScanOptions.class};
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
         }
         case 4: {
            return new ScanOptions();
         }
         case 5: {
            return new BarcodeDetectorAdapter(DEFAULT_INSTANCE);
         }
         case 6: {
            return DEFAULT_INSTANCE;
         }
         default: {
            return null;
         }
      }
   }
}
