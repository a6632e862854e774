package unnamed;

import android.content.Context;

public final class ClickableItemHolder extends BaseViewHolder {
    public final CreateNewTabletSmallItemBinding binding;

    public ClickableItemHolder(Context context, CreateNewTabletSmallItemBinding binding) {
        super(context, binding.rootView);
        this.binding = binding;
    }

    @Override
    public final void bindItem(Object obj, ItemClickCallback clickListener, int maxWidth) {
        bindListItem((ListItem) obj, clickListener, maxWidth);
    }

    public final void bindListItem(ListItem itemData, ItemClickCallback clickListener, int maxWidth) {
        super.bindItem(itemData, clickListener, maxWidth);
        // The base binding runs first; the click listener goes on the click target view and
        // carries the same item and width.
        binding.clickTarget.setOnClickListener(new ItemClickListener2(clickListener, itemData, maxWidth, 1));
    }
}
