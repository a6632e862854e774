/*
 * Keeps the text, style and measuring inputs for one paragraph and rebuilds its Lazy value only
 * when none exists yet, the layout direction changes or the existing value reports stale. Line
 * limits are fixed at construction: at most Integer.MAX_VALUE lines, at least one, with
 * ellipsisLines 1.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

import java.util.List;

import kotlin.collections.EmptyList;

public final class ParagraphLayoutCache {

   public final AnnotatedString text;

   public final TextConstraints style;

   public final int maxLines;
   public final int minLines;
   public final boolean softWrap;

   public final int ellipsisLines;

   public final ColorScheme density;

   public final TextStyleCache fontFamilyResolver;

   public final List placeholders;

   /**
    * This stays null until the first updateLayoutDirection call.
    */
   public Lazy paragraph;

   public LayoutDirection layoutDirection;

   public ParagraphLayoutCache(AnnotatedString text, TextConstraints style, boolean softWrap, ColorScheme density,
                               TextStyleCache fontFamilyResolver, int overflow) {

      this.text = text;
      this.style = style;
      this.maxLines = Integer.MAX_VALUE;
      this.minLines = 1;
      this.softWrap = softWrap;
      this.ellipsisLines = 1;
      this.density = density;
      this.fontFamilyResolver = fontFamilyResolver;
      this.placeholders = EmptyList.b;
   }

   public final void updateLayoutDirection(LayoutDirection layoutDirection) {
      var paragraphIntrinsics = this.paragraph;
      // Otherwise the existing value is kept, so repeated calls with an unchanged direction reuse
      // one object. The style is resolved against the new direction before the value is rebuilt.
      if (paragraphIntrinsics == null || layoutDirection != this.layoutDirection || paragraphIntrinsics.isStale()) {
         this.layoutDirection = layoutDirection;
         TextConstraints resolvedStyle = ETagUtils.resolveStyleForDirection(this.style, layoutDirection);
         paragraphIntrinsics = new Lazy(this.text, resolvedStyle, this.placeholders, this.density, this.fontFamilyResolver);
      }

      this.paragraph = paragraphIntrinsics;
   }
}
