/*
 * drawChildren paints a text layout's paragraphs one under another. getStringResource looks up a
 * string through the Context the composer supplies for g.b.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public abstract class RenderUtils {
   public static final void drawChildren(TextLayout layout, Canvas2 canvas, ClipRect clipRect, float maxHorizontalLineOverflow, PaintColors colors, SlotProvider slotProvider, SelectionSpec selection) {
      ArrayList infoList = layout.paragraphInfoList;
      int count = infoList.size();

      for(int index = 0; index < count; ++index) {
         ParagraphInfo info = (ParagraphInfo)infoList.get(index);
         info.paragraph.paint(canvas, clipRect, maxHorizontalLineOverflow, colors, slotProvider, selection);
         // Translating by each paragraph's height after painting places the next one directly
         // below. On return the canvas is still shifted by the total height.
         canvas.translate(0.0F, info.paragraph.getHeight());
      }

   }

   public static final String getStringResource(int id, ComposerState composer) {
      composer.consume(androidx.compose.ui.platform.g.a);
      return ((Context)composer.consume(androidx.compose.ui.platform.g.b)).getResources().getString(id);
   }
}
