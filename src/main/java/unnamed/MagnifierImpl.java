package unnamed;

import android.widget.Magnifier;

public final class MagnifierImpl extends ComponentProvider {
   @Override
   public final void showMagnifierAt(long center, long size) {
      Magnifier magnifier = (Magnifier)this.target;
      if (!Float.isNaN(Float.NaN)) {
         magnifier.setZoom(Float.NaN);
      }

      // Both packed halves being NaN means no explicit second position was given.
      if ((0x7fffffff7fffffffL & size) != 9205357640488583168L) {
         magnifier.show(Float.intBitsToFloat((int)(center >> 32)), Float.intBitsToFloat((int)(center & 4294967295L)),
               Float.intBitsToFloat((int)(size >> 32)), Float.intBitsToFloat((int)(size & 4294967295L)));
         return;
      }
      magnifier.show(Float.intBitsToFloat((int)(center >> 32)), Float.intBitsToFloat((int)(center & 4294967295L)));
   }

   public MagnifierImpl(int coroutinePriority, Object workerKey) {
      super(coroutinePriority, workerKey);
   }
}
