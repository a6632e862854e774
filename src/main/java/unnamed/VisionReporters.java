package unnamed;

/**
 * The barcode scanner's event reporters, one per reporter name, kept in one cache (moved out of
 * ReportGate, which shared one name with it).
 */
public abstract class VisionReporters {
   public static VisionComponentFactory cache;

   public static synchronized com.google.android.gms.internal.mlkit_vision_barcode.n createInstance(String name) {
      // Both required properties are set, so the flags always equal 3.
      byte flags = (byte)((byte)(0 | 1) | 2);
      if (flags == 3) {
         CacheKey key = new CacheKey(name, 1);
         com.google.android.gms.internal.mlkit_vision_barcode.n instance;
         synchronized (VisionReporters.class) {
            // Created on first use; the class lock guards both creation and lookup, so only one
            // cache is ever built.
            if (cache == null) {
               cache = new VisionComponentFactory(3);
            }
            instance = (com.google.android.gms.internal.mlkit_vision_barcode.n)cache.get(key);
         }
         return instance;
      }

      StringBuilder missing = new StringBuilder();
      if ((flags & 1) == 0) {
         missing.append(" enableFirelog");
      }

      if ((flags & 2) == 0) {
         missing.append(" firelogEventType");
      }

      throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
   }
}
