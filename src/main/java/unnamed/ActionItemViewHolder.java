/*
 * Row holder for an action item: bind casts the item to kotlin.Unit and passes it to bindAction,
 * which runs the base binding and then sets the action button to hand the item and position to the
 * callback.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import android.content.Context;

public final class ActionItemViewHolder extends BaseViewHolder {
   public final CreateNewTabletItemBinding binding;

   public ActionItemViewHolder(Context context, CreateNewTabletItemBinding binding) {
      super(context, binding.rootView);
      this.binding = binding;
   }

   @Override
   public final void bind(Object item, Function2 callback, int pos) {
      this.bindAction((kotlin.Unit) item, callback, pos);
   }

   public final void bindAction(kotlin.Unit item, Function2 callback, int pos) {
      super.bind(item, callback, pos);
      this.binding.actionButton.setOnClickListener(v -> {
         if (callback != null) {
            callback.invoke(item, pos);
         }
      });
   }
}
