/*
 * Click listener bound to a RoboFormSnackbar and an action code. Code 0 dismisses the snackbar,
 * and every other code forwards the click to the snackbar's actionListener, when one is set,
 * passing a null View instead of the clicked one.
 */
package unnamed;

import android.view.View;

public final class ClickDispatcher2 implements View.OnClickListener {
   public final int action;
   public final RoboFormSnackbar target;

   public ClickDispatcher2(RoboFormSnackbar snackbar, int action) {
      this.action = action;
      this.target = snackbar;
   }

   @Override
   public void onClick(View view) {
      int currentAction = this.action;
      RoboFormSnackbar snackbar = this.target;
      switch(currentAction) {
         case 0:
            snackbar.dismiss();
            break;
         default:
            View.OnClickListener listener = (View.OnClickListener)snackbar.actionListener;
            if (listener != null) {
               listener.onClick((View)null);
            }
      }

   }
}
