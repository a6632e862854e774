/*
 * Click handler for a CodeScannerView that flips auto-focus when index is 0 and flash for any
 * other index, reading the current setting from the button's tag.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.qrcodescanner.CodeScannerView;

public final class ToggleClickListener implements View.OnClickListener {
   public final int index;
   public final CodeScannerView view;

   @Override
   public final void onClick(View clicked) {
      int index = this.index;
      CodeScannerView scannerView = this.view;
      // Throws NullPointerException for a null clicked view.
      clicked.getClass();
      switch (index) {
         case 0:
            View autoFocusButton = scannerView.autoFocusButton;
            if (autoFocusButton != null) {
               Object tag = autoFocusButton.getTag();
               tag.getClass();
               // The tag must be a Boolean. XOR with true inverts it, so a button tagged true
               // turns the feature off; a missing tag throws NullPointerException from getClass.
               scannerView.setAutoFocusEnabled((boolean)((Boolean)tag ^ true));
            } else {
               // Throws with the property name when the button was never set; the throw null after
               // it is never reached.
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mAutoFocusButton");
               throw null;
            }
            break;
         default:
            View flashButton = scannerView.flashButton;
            if (flashButton != null) {
               Object tag = flashButton.getTag();
               tag.getClass();
               scannerView.setFlashEnabled((boolean)((Boolean)tag ^ true));
            } else {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mFlashButton");
               throw null;
            }
      }

   }

   public ToggleClickListener(CodeScannerView view, int index) {
      this.index = index;
      this.view = view;
   }
}
