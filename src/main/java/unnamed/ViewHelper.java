/*
 * A singleton whose prepareView only forwards the view to ViewSupport.updateView.
 */
package unnamed;

import android.view.View;

public final class ViewHelper {
   public static final ViewHelper INSTANCE = new ViewHelper();

   public final void prepareView(View view) {
      ViewSupport.updateView(view);
   }
}
