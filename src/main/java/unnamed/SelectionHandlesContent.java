/*
 * Compose content lambda for a text selection area. When the composer does not skip it, it emits
 * one layout node whose modifier is built from the touch-position tracker, selection callback,
 * clipboard state, text layout, density and offset mapping. It then decides whether selection
 * handles are shown and whether the cursor-handle content is added. Both decisions read the
 * tracker's handle state and layout coordinates as they are during this composition.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.text.HandleState;

public final class SelectionHandlesContent implements Function2 {
   public final androidx.compose.foundation.text.selection.f selectionContainer;
   public final LayoutCoordinatesHolder layoutCoordinatesAndTouchPositionTrackers;
   public final boolean allowHandles;
   public final boolean showTextDragToSelect;
   public final Callback4 onSelectionChange;
   public final TextFieldValueState clipboard;
   public final OffsetMapping textLayout;
   public final ColorScheme density;
   public final int offsetMapping;

   public SelectionHandlesContent(androidx.compose.foundation.text.selection.f selectionContainer, LayoutCoordinatesHolder layoutCoordinatesAndTouchPositionTrackers,
           boolean allowHandles, boolean showTextDragToSelect, Callback4 onSelectionChange, TextFieldValueState clipboard, OffsetMapping textLayout,
           ColorScheme density, int offsetMapping) {
      super();
      this.selectionContainer = selectionContainer;
      this.layoutCoordinatesAndTouchPositionTrackers = layoutCoordinatesAndTouchPositionTrackers;
      this.allowHandles = allowHandles;
      this.showTextDragToSelect = showTextDragToSelect;
      this.onSelectionChange = onSelectionChange;
      this.clipboard = clipboard;
      this.textLayout = textLayout;
      this.density = density;
      this.offsetMapping = offsetMapping;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      boolean showHandles = true;
      // When shouldExecute returns false, the body is skipped and the composer jumps to the end of
      // the group.
      if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
         LayoutCoordinatesHolder holder;
         ValueHolder2 modifier = new ValueHolder2(
        		 holder = this.layoutCoordinatesAndTouchPositionTrackers, this.onSelectionChange, this.clipboard, this.textLayout, this.density, this.offsetMapping);
         int compoundKeyHash = Long.hashCode(composer.compoundKeyHash);
         ScopeHolder localMap = composer.currentCompositionLocalMap();
         ContentSlot materialized = androidx.compose.ui.b.c(composer, ModifierRoot.INSTANCE);
         NodeCompanion.INSTANCE.getClass();
         Function0 constructor = androidx.compose.ui.node.b.b;
         // A new node is created only while the composer is inserting. On recomposition the
         // existing node is reused, and only the Updater calls below refresh its values.
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         Updater.set(composer, androidx.compose.ui.node.b.e, modifier);
         Updater.set(composer, androidx.compose.ui.node.b.d, localMap);
         Updater.init(composer, compoundKeyHash, androidx.compose.ui.node.b.f);
         Updater.reconcile(composer, androidx.compose.ui.node.b.g);
         Updater.set(composer, androidx.compose.ui.node.b.c, materialized);
         composer.endNode(true);
         HandleState handleState = holder.getHandleState();
         boolean allowHandles = this.allowHandles;
         // showHandles stays true only when the handle state is not None, layout coordinates exist
         // and are attached, and allowHandles is set. Example: state Selection with attached
         // coordinates and allowHandles true gives true; detached coordinates give false.
         if (handleState != HandleState.None && holder.getLayoutCoordinates() != null) {
            CoordinatesNode coordinates = holder.getLayoutCoordinates();
            coordinates.getClass();
            if (!coordinates.isAttached() || !allowHandles) {
               showHandles = false;
            }
         } else {
            showHandles = false;
         }

         androidx.compose.foundation.text.selection.f selectionContainer = this.selectionContainer;
         androidx.compose.foundation.text.c.c(selectionContainer, showHandles, composer, 0);
         // The cursor content is added only for the Cursor state, with text drag-to-select off and
         // handles allowed. The two distinct group keys let the composer tell the branches apart
         // across recompositions.
         if (holder.getHandleState() == HandleState.Cursor && !this.showTextDragToSelect && allowHandles) {
            composer.startReplaceableGroup(-714666198);
            androidx.compose.foundation.text.c.d(selectionContainer, composer, 0);
         } else {
            composer.startReplaceableGroup(-747377894);
         }

         composer.endNode(false);
      } else {
         composer.skipToGroupEnd();
      }

      return kotlin.Unit.INSTANCE;
   }
}
