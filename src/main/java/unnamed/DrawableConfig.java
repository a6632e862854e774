/*
 * Mutable holder of a drawable's background, style, anchor, size, alpha, visibility, elevation and
 * scale.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;

public final class DrawableConfig {
   public ColorDrawable background;
   public CallbackArgs style;
   public AnchorPoint anchor;
   public int width;
   public float alpha;
   public int height;
   public boolean visible;
   public float elevation;
   public float scale;
}
