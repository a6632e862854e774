/*
 * Compose modifier element that holds size, dpUnit and shape, creates its node from them and
 * pushes new values into an existing node on update. Two elements are equal only when they are the
 * same instance.
 */
package unnamed;

import android.view.View;

public final class MagnifierElement extends ModifierNodeElement {
   public final SizeProvider size;
   public final SemanticsOffsetCallback dpUnit;
   public final ViewAttacher shape;

   public MagnifierElement(SizeProvider size, SemanticsOffsetCallback dpUnit, ViewAttacher shape) {
      super();
      this.size = size;
      this.dpUnit = dpUnit;
      this.shape = shape;
   }

   @Override
   public final boolean equals(Object other) {
      boolean same = false;
      if (this == other) {
         same = true;
      }

      return same;
   }

   @Override
   public final int hashCode() {
      // The hash codes of size, dpUnit and shape are mixed with fixed values that are the same for
      // every instance, so only those three fields make hashes differ.
      int hash = this.size.hashCode() * 961;
      hash = HashUtils2.combine(hash, Float.NaN, 31);
      hash = HashUtils2.combine(hash, 31, true);
      hash = HashUtils2.combine(hash, 9205357640488583168L, 31);
      hash = HashUtils2.combine(HashUtils2.combine(hash, Float.NaN, 31), Float.NaN, 31);
      hash = HashUtils2.combine(hash, 31, true);
      return (this.dpUnit.hashCode() + hash) * 31 + this.shape.hashCode();
   }

   @Override
   public final ModifierNode create() {
      return (ModifierNode)(new androidx.compose.foundation.g(this.size, this.dpUnit, this.shape));
   }

   @Override
   public final void update(ModifierNode node) {
      androidx.compose.foundation.g magnifierNode = (androidx.compose.foundation.g)node;
      magnifierNode.getClass();
      // The node's previous shape, view and density are captured before the new values are
      // written, so they can be compared afterwards.
      ViewAttacher previousShape = magnifierNode.w0;
      View previousView = magnifierNode.x0;
      ColorScheme previousDensity = magnifierNode.y0;
      magnifierNode.u0 = this.size;
      magnifierNode.v0 = this.dpUnit;
      ViewAttacher shape = this.shape;
      magnifierNode.w0 = shape;
      View view = ViewLookup.requireView(magnifierNode);
      ColorScheme density = NodeTraversal.requireLayoutNode(magnifierNode).E0;
      // While z0 is set, L0 runs when shape, view or density differs from what the node held
      // before this update, alongside checks on fixed values. M0 runs afterwards in every case.
      if (magnifierNode.z0 != null) {
         androidx.compose.ui.semantics.g positionKey = MagnifierSemantics.positionKey;
         if ((!Float.isNaN(Float.NaN) || !Float.isNaN(Float.NaN)) && !shape.canUpdateZoom() || !DpValues.areEqual(Float.NaN, Float.NaN)
               || !DpValues.areEqual(Float.NaN, Float.NaN) || !shape.equals(previousShape) || !view.equals(previousView)
               || !kotlin.jvm.internal.Intrinsics.areEqual(density, previousDensity)) {
            magnifierNode.L0();
         }
      }

      magnifierNode.M0();
   }
}
