/*
 * Turns one kind of activity event into a single call on the FragmentManager, always with false as
 * its flag. Kind 0 takes a Configuration, kind 1 an Integer, kind 2 a multi-window change, and any
 * other kind a picture-in-picture change. Each branch casts the accepted value to its type.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;

public final class FragmentModeCallback implements ResultCallback2 {
   public final androidx.fragment.app.FragmentManager fragment;
   public final int kind;

   public FragmentModeCallback(androidx.fragment.app.FragmentManager fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   public void accept(Object value) {
      int mode = this.kind;
      androidx.fragment.app.FragmentManager fragment = this.fragment;
      switch (mode) {
         case 0:
            Configuration configuration = (Configuration)value;
            // Every branch acts only while fragment.getResources() is true; otherwise the event is ignored.
            if (fragment.getResources()) {
               fragment.j(false, configuration);
               return;
            }
            break;
         case 1:
            Integer level = (Integer)value;
            // Comparing the Integer with 80 unboxes it, so a null value throws. Any level other
            // than 80 is ignored.
            if (fragment.getResources() && level == 80) {
               fragment.n(false);
               return;
            }
            break;
         case 2:
            MultiWindowModeChangedInfo multiWindowInfo = (MultiWindowModeChangedInfo)value;
            if (fragment.getResources()) {
               // The new mode is read here and in the picture-in-picture branch, but the manager
               // call receives only false.
               multiWindowInfo.isInMultiWindowMode();
               fragment.o(false);
               return;
            }
            break;
         default:
            PictureInPictureModeChangedInfo pipInfo = (PictureInPictureModeChangedInfo)value;
            if (fragment.getResources()) {
               pipInfo.isInPictureInPictureMode();
               fragment.t(false);
            }
      }

   }
}
