/*
 * A ripple drawn in black whose bounded form uses a white ColorDrawable as its mask, while the
 * unbounded form has no mask. isProjected returns the projected flag that getDirtyBounds sets and
 * then resets, so outside that call it stays false.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;

public final class ProjectedRippleDrawable extends RippleDrawable {
  public final boolean bounded;
  public boolean projected;
  public PackedColor owner;
  public Integer radius;

  public ProjectedRippleDrawable(boolean bounded) {
    super(ColorStateList.valueOf(Color.BLACK), null, bounded ? new ColorDrawable(Color.WHITE) : null);
    this.bounded = bounded;
  }

  // An unbounded ripple reports itself as projected only while its dirty bounds are computed.
  @Override
  public Rect getDirtyBounds() {
    if (!bounded) {
      projected = true;
    }
    Rect rect = super.getDirtyBounds();
    projected = false;
    return rect;
  }

  @Override
  public boolean isProjected() {
    return projected;
  }
}
