/*
 * Describes text by seven values (text, style, font family, overflow, soft wrap, max and min
 * lines) and keeps a TextNode in step with them. equals compares all seven and hashCode mixes the
 * same seven. create copies them into a new TextNode; update diffs them against an existing node,
 * writes only what differs, copies the full set into the node's text state when text or layout
 * inputs changed, and on an attached node invalidates semantics, measurement or drawing as the
 * kind of change requires.
 */
package unnamed;

public final class LayoutElement extends ModifierNodeElement {
   public final String text;
   public final TextConstraints style;
   public final TextStyleCache fontFamily;
   public final int overflow;
   public final boolean softWrap;
   public final int maxLines;
   public final int minLines;

   public LayoutElement(String text, TextConstraints style, TextStyleCache fontFamily, int overflow, boolean softWrap, int maxLines, int minLines) {
       this.text = text;
       this.style = style;
       this.fontFamily = fontFamily;
       this.overflow = overflow;
       this.softWrap = softWrap;
       this.maxLines = maxLines;
       this.minLines = minLines;
   }

   @Override
    public final boolean equals(final Object o) {
       if (this != o) {
           if (o instanceof LayoutElement) {
               final LayoutElement layoutElement = (LayoutElement)o;
               if (!kotlin.jvm.internal.Intrinsics.areEqual((Object)this.text, (Object)layoutElement.text) || !kotlin.jvm.internal.Intrinsics.areEqual((Object)this.style, (Object)layoutElement.style) || !kotlin.jvm.internal.Intrinsics.areEqual(this.fontFamily, layoutElement.fontFamily) || this.overflow != layoutElement.overflow || this.softWrap != layoutElement.softWrap || this.maxLines != layoutElement.maxLines || this.minLines != layoutElement.minLines) {
                   return false;
               }
           }
           else {
               return false;
           }
       }
       return true;
   }

   @Override
    public final int hashCode() {
       // Mixes the same seven fields that equals compares, through HashUtils2.combine and repeated
       // multiplication by 31.
       final int styleHash = HashUtils2.combine(this.text.hashCode() * 31, 31, this.style);
       final int fontHash = (this.fontFamily.hashCode() + styleHash) * 31;
       return ((HashUtils2.combine(HashUtils2.combine(this.overflow, fontHash, 31), 31, this.softWrap) + this.maxLines) * 31 + this.minLines) * 31;
   }

   @Override
    public final ModifierNode create() {
       final TextNode node = new TextNode();
       node.text = this.text;
       node.style = this.style;
       node.fontFamily = this.fontFamily;
       node.overflow = this.overflow;
       node.softWrap = this.softWrap;
       node.maxLines = this.maxLines;
       node.minLines = this.minLines;
       return node;
   }

   @Override
    public final void update(final ModifierNode modifierNode) {
       final TextNode node = (TextNode)modifierNode;
       // Only dereferences node, so a null node throws NullPointerException here.
       node.getClass();
       final TextConstraints style = node.style;
       boolean textChange = false;
       // Stays true only when overflow differs; with equal overflow it takes styleChange's final
       // value.
       boolean layoutChange = true;
       final TextConstraints style2 = this.style;
       boolean drawChange;
       // Draw attributes are compared only when a different style object arrives; the same
       // instance counts as no draw change. node.style still holds the old style at this point.
       if (style2 != style) {
           drawChange = !style2.spanStyle.hasSameDrawAttributes(style.spanStyle);
       }
       else {
           // Null check on the new style in the same-instance case.
           style2.getClass();
           drawChange = false;
       }
       final String text = node.text;
       final String text2 = this.text;
       if (!kotlin.jvm.internal.Intrinsics.areEqual((Object)text, (Object)text2)) {
           node.text = text2;
           // The cached layout belongs to the old text, so it is cleared together with the text
           // change.
           node.cachedLayout = null;
           textChange = true;
       }
       // Must run before node.style is overwritten on the next line, because it compares the old
       // node style with the new one.
       boolean styleChange = !node.style.hasSameLayoutAttributes(style2);
       node.style = style2;
       if (node.minLines != this.minLines) {
           node.minLines = this.minLines;
           styleChange = true;
       }
       if (node.maxLines != this.maxLines) {
           node.maxLines = this.maxLines;
           styleChange = true;
       }
       if (node.softWrap != this.softWrap) {
           node.softWrap = this.softWrap;
           styleChange = true;
       }
       final TextStyleCache fontFamily = node.fontFamily;
       final TextStyleCache fontFamily2 = this.fontFamily;
       if (!kotlin.jvm.internal.Intrinsics.areEqual(fontFamily, fontFamily2)) {
           node.fontFamily = fontFamily2;
           styleChange = true;
       }
       // An overflow change alone forces a layout change; otherwise, for example, only maxLines
       // going from 2 to 3 sets styleChange and so layoutChange.
       if (node.overflow == this.overflow) {
           layoutChange = styleChange;
       }
       else {
           node.overflow = this.overflow;
       }
       if (textChange || layoutChange) {
           final TextLayoutState textState = node.getTextState();
           final String text3 = node.text;
           final TextConstraints style3 = node.style;
           final TextStyleCache fontFamily3 = node.fontFamily;
           final int overflow = node.overflow;
           final boolean softWrap = node.softWrap;
           final int maxLines = node.maxLines;
           final int minLines = node.minLines;
           textState.text = text3;
           textState.style = style3;
           textState.fontFamily = fontFamily3;
           textState.overflow = overflow;
           textState.softWrap = softWrap;
           textState.maxLines = maxLines;
           textState.minLines = minLines;
           // Shifts the earlier flags two bits left and sets bit 1: flags 1 becomes 6, binary 110.
           textState.flags = (textState.flags << 2 | 0x2L);
           textState.markDirty();
       }
       // A detached node keeps the new values without any invalidation.
       if (node.attached) {
           // A draw-only style change invalidates semantics only once semanticsResult has been
           // computed.
           if (textChange || (drawChange && node.semanticsResult != null)) {
               SemanticsInvalidator.invalidate(node);
           }
           if (textChange || layoutChange) {
               NodeInvalidator.invalidateMeasurement(node);
               Invalidator.invalidateDraw(node);
           }
           // When a draw change comes with a text or layout change, invalidateDraw runs twice.
           if (drawChange) {
               Invalidator.invalidateDraw(node);
            }
        }
    }
}
