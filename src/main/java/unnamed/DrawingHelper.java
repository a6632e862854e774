/*
 * Copies rectangle edges in left, top, right, bottom order between Android Rect and RectF and the
 * code's own rectangle types. Also appends a painter modifier element to a content slot, using the
 * default alignment.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;

public abstract class DrawingHelper {
  public static ContentSlot applyDrawingEffect$default(
      ContentSlot slot,
      ImagePainter painter,
      LongCombiner contentScale,
      float alpha,
      TintFilter colorFilter,
      int flags) {
    // Alignment is always the default; the flags only affect alpha.
    ContentAlignment alignment = TypedHolder2.DEFAULT_ALIGNMENT;
    // bit 0x10 marks the alpha argument as defaulted
    float effectiveAlpha = (flags & 0x10) != 0 ? 1.0f : alpha;
    // Example: flags 0x10 with alpha 0.3 gives an element with alpha 1.0; flags 0 keeps 0.3.
    return slot.then(
        new PainterModifierElement(painter, alignment, contentScale, effectiveAlpha, colorFilter));
  }

  public static final Rect toAndroidRect(IntBounds bounds) {
    return new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom);
  }

  public static final RectF toAndroidRectF(OffsetPair rect) {
    return new RectF(
        rect.left, rect.top, rect.right, rect.bottom);
  }

  public static final OffsetPair toComposeRect(RectF rectF) {
    return new OffsetPair(
        rectF.left, rectF.top, rectF.right, rectF.bottom);
  }
}
