/*
 * View holder that binds a kotlin.Unit item through the base class, then puts a click listener on
 * the binding's clickTarget view.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import android.content.Context;

public final class ClickableItemHolder extends BaseViewHolder {
    public final CreateNewTabletSmallItemBinding binding;

    public ClickableItemHolder(Context context, CreateNewTabletSmallItemBinding binding) {
        super(context, binding.rootView);
        this.binding = binding;
    }

    @Override
    public final void bindItem(Object obj, Function2 clickListener, int maxWidth) {
        // The cast throws ClassCastException for any item that isn't kotlin.Unit.
        bindListItem((kotlin.Unit) obj, clickListener, maxWidth);
    }

    public final void bindListItem(kotlin.Unit itemData, Function2 clickListener, int maxWidth) {
        super.bindItem(itemData, clickListener, maxWidth);
        // Each bind replaces the previous listener, which captures that bind's item and maxWidth;
        // a null callback makes clicks do nothing.
        binding.clickTarget.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.invoke(itemData, maxWidth);
            }
        });
    }
}
