/*
 * Draw callback that draws the scope's content and then a brush-filled rectangle over it, in one
 * of three ways. When enabled, the rectangle is drawn directly. Otherwise the float in the high 32
 * bits of color is compared with threshold. A smaller value clips the drawing to the canvas inset
 * by radius on every side. Any other value draws with a value derived from threshold and color,
 * plus the spot and ambient colors and the shape. It always returns Unit.
 */
package unnamed;

public final class PaintOverlayLambda implements Callback4 {
   public final PaintBrush painter;
   public final boolean enabled;
   public final long color;
   public final float threshold;
   public final float radius;
   public final long spotColor;
   public final long ambientColor;
   public final OutlineStyle shape;

   public PaintOverlayLambda(boolean enabled, SolidPaint painter, long color, float threshold, float radius, long spotColor, long ambientColor, OutlineStyle shape) {
      this.enabled = enabled;
      this.painter = painter;
      this.color = color;
      this.threshold = threshold;
      this.radius = radius;
      this.spotColor = spotColor;
      this.ambientColor = ambientColor;
      this.shape = shape;
   }

   @Override
   public final Object invoke(Object obj) {
      OverlayDrawScope scope = (OverlayDrawScope) obj;
      // Content comes first so the rectangle is painted on top of it.
      scope.drawContent();
      CanvasScope canvasScope = scope.drawScope;
      boolean isEnabled = this.enabled;
      PaintBrush brush = this.painter;
      long packedColor = color;
      if (isEnabled) {
         DrawUtil.drawBrushRect(scope, brush, 0L, 0L, packedColor, null, 246);
      } else {
         float limit = this.threshold;
         // The high 32 bits of the packed long are read back as a float.
         if (Float.intBitsToFloat((int) (packedColor >> 32)) < limit) {
            float width = Float.intBitsToFloat((int) (canvasScope.getSize() >> 32));
            float inset = this.radius;
            float right = width - inset;
            // For a 100 by 50 canvas and radius 4, the clip rectangle runs from (4, 4) to (96,
            // 46).
            float bottom = Float.intBitsToFloat((int) (canvasScope.getSize() & 0xffffffffL)) - inset;
            BridgeMessageHandler drawContext = canvasScope.drawContext;
            long savedSize = drawContext.getSize();
            // The save pairs with the restore in finally, so the clip cannot leak into later
            // drawing even if drawing throws.
            drawContext.getCanvas().save();
            try {
               ((BridgeMessageHandler) ((ValueHolder) drawContext.holder).value).getCanvas().clipRect(inset, inset, right, bottom, 0);
               DrawUtil.drawBrushRect(scope, brush, 0L, 0L, packedColor, null, 246);
            } finally {
               drawContext.getCanvas().restore();
               // The size is restored as well, since drawing inside the clip may change it.
               drawContext.setSize(savedSize);
            }
         } else {
            long reduced = FloatPairUtils.subtractPackedFloats(limit, packedColor);
            // This is the only path that passes spotColor, ambientColor and shape; the other two
            // pass 0L and null instead.
            DrawUtil.drawBrushRect(scope, brush, this.spotColor, this.ambientColor, reduced, this.shape, 208);
         }
      }
      return kotlin.Unit.INSTANCE;
   }
}
