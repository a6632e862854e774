/*
 * Runs one of two behaviors chosen by state, which each constructor fixes: 0 for the drawing
 * constructor, 1 for the one taking an owner. State 0 draws the CanvasWrapper's content, then
 * draws the BitmapHolder with the colour filter on a canvas shifted horizontally by scale and
 * mirrored. State 1 takes a frame time, advances the animation held in density by the time since
 * its previous frame, and passes the change in its value e to the callback. The density and
 * callback fields hold different types per state and are cast in invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class GestureLambda implements Function1 {
    public final int state;
   public final Object callback;
   public final float scale;
   public final Object density;

   public GestureLambda(final float scale, final BitmapHolder density, final BlendModeColorFilter callback) {
       this.state = 0;
       this.scale = scale;
       this.density = density;
       this.callback = callback;
   }

   @Override
    public final Object invoke(final Object o) {
       final int state = this.state;
       final kotlin.Unit instance = kotlin.Unit.INSTANCE;
       final Object callback = this.callback;
       final float scale = this.scale;
       final Object density = this.density;
       switch (state) {
           case 0: {
               final BitmapHolder bitmapHolder = (BitmapHolder)density;
               final BlendModeColorFilter blendModeColorFilter = (BlendModeColorFilter)callback;
               final CanvasWrapper canvasWrapper = (CanvasWrapper)o;
               // Content is drawn before save, so it is not mirrored and the bitmap lands on top
               // of it.
               canvasWrapper.drawContent();
               final CanvasDrawScope drawScope = canvasWrapper.drawScope;
               final BridgeMessageHandler drawContext = drawScope.s;
                final long previousSize = drawContext.getSize();
               // The save here and the restore in finally stay paired even if drawing throws; the
               // size read above is put back the same way.
               drawContext.getCanvas().save();
               try {
                    final TransformHelper transform = (TransformHelper) drawContext.transform;
                     transform.translate(scale, 0.0f);
                     Canvas2 canvas = ((BridgeMessageHandler) transform.context).getCanvas();
                     // Translate, mirror, translate back, so the mirror acts about the translated
                     // point rather than the origin.
                     canvas.translate(Float.intBitsToFloat(0), Float.intBitsToFloat(0));
                     canvas.mirror();
                     canvas.translate(-Float.intBitsToFloat(0), -Float.intBitsToFloat(0));
                     drawScope.d(bitmapHolder, blendModeColorFilter);
                } finally {
                     drawContext.getCanvas().restore();
                     drawContext.setSize(previousSize);
                }
               return instance;
           }
           default: {
               final androidx.compose.foundation.gestures.q animation = (androidx.compose.foundation.gestures.q)density;
               final Function1 function1 = (Function1)callback;
                final long j = (long)o;
               // Long.MIN_VALUE means no frame yet; the first frame sets the start to j, so its
               // elapsed time is zero.
               if (animation.b_2 == Long.MIN_VALUE) {
                   animation.b_2 = j;
               }
                final float e = animation.e;
                final FloatVector current = new FloatVector(e);
                final FloatVector f = androidx.compose.foundation.gestures.q.f;
               long playTime;
               if (scale == 0.0f) {
                   // A zero scale would make the division below infinite, so the play time comes
                   // from animation.a.d instead.
                   playTime = animation.a.d(new FloatVector(e), f, animation.c);
               }
               else {
                   // b_2 holds the previous frame time, so this is the frame gap over scale: a gap
                   // of 16000000 with scale 2.0 gives 8000000.
                   playTime = UtilsKt.roundDoubleToLong((j - animation.b_2) / scale);
               }
                // Both calls take the old animation.c, which is replaced only after the value is
                // read; reordering them changes the result.
                final float newValue = ((FloatVector)animation.a.u(playTime, current, f, animation.c)).value;
               animation.c = (FloatVector)animation.a.i(playTime, current, f, animation.c);
               animation.b_2 = j;
                // Old value minus new: e going from 10 to 7 passes 3 to the callback.
                final float delta = animation.e - newValue;
               animation.e = newValue;
               function1.invoke(delta);
               return instance;
           }
       }
    }

   public GestureLambda(final androidx.compose.foundation.gestures.q owner, final float scale, final Function1 callback) {
       this.state = 1;
       this.density = owner;
       this.scale = scale;
       this.callback = callback;
   }
}
