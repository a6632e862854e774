/*
 * Layout parameters that add gravity, weight, and expanded and hidden flags, all starting at 0 or
 * false; both constructors only delegate to ViewGroup.LayoutParams.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class FlexLayoutParams extends ViewGroup.LayoutParams {
   public int gravity;
   public boolean isExpanded;
   public boolean isHidden;
   public float weight;

   public FlexLayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public FlexLayoutParams(int width, int height) {
      super(width, height);
   }
}
