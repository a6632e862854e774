/*
 * Click listener that routes a view click to the contact view model of an
 * EmergencyContactFragment. The index picks the branch.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyContactFragment;

public final class EmergencyContactClickListener implements View.OnClickListener {
   public final int index;
   public final EmergencyContactFragment fragment;

   public EmergencyContactClickListener(EmergencyContactFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // The view model is fetched from the fragment on every click, not kept at construction. A
      // click therefore reaches whichever view model the fragment returns at that moment.
      EmergencyContactFragment fragment = this.fragment;
      switch (this.index) {
         // Index 0 and every other index call the same onContactAction.
         case 0:
            fragment.getContactViewModel().onContactAction();
            return;
         default:
            fragment.getContactViewModel().onContactAction();
            return;
      }
   }
}
