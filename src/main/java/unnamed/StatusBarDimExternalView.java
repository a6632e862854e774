/*
 * An overlay built from an RFAccessService whose view is a plain View filled with a translucent
 * black color resource, reported under the name StatusBarDimExternalView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.evvitia.roboform.rf_access.RFAccessService;

public final class StatusBarDimExternalView extends OverlayView {
   public StatusBarDimExternalView(RFAccessService service) {
      super(service);
   }

   @Override
   public final View createView(Context context, LayoutInflater inflater) {
      final View result = new View(context);
      // ContextCompat resolves the color resource through the given context.
      result.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorResources2.black_opacity_38));
      return result;
   }

   @Override
   public final String getViewName() {
      return "StatusBarDimExternalView";
   }
}
