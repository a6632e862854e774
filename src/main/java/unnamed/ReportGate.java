package unnamed;

public abstract class ReportGate {
   public static VisionComponentFactory cache;

   /**
    * Runs action only when enabled and every check returns false; it returns whether action ran.
    * The checks short-circuit, and stateCheck runs last, after the URL and both text checks.
    */
   public static final boolean tryDispatch(String text, boolean enabled, kotlin.jvm.functions.Function1<? super String, Boolean> firstCheck, kotlin.jvm.functions.Function0<Boolean> stateCheck, kotlin.jvm.functions.Function1<? super String, Boolean> secondCheck, kotlin.jvm.functions.Function1<? super String, kotlin.Unit> action) {
      if (enabled
         && !(Boolean)firstCheck.invoke(text)
         && !UrlUtils2.matches(text)
         && !(Boolean)secondCheck.invoke(text)
         && !(Boolean)stateCheck.invoke()
      ) {
         action.invoke(text);
         return true;
      } else {
         return false;
      }
   }

   public static synchronized com.google.android.gms.internal.mlkit_vision_barcode.n createInstance(String name) {
      // Both required properties are set, so the flags always equal 3.
      byte flags = (byte)((byte)(0 | 1) | 2);
      if (flags == 3) {
         CacheKey key = new CacheKey(name, 1);
         com.google.android.gms.internal.mlkit_vision_barcode.n instance;
         synchronized (ReportGate.class) {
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
