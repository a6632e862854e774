package unnamed;

import android.content.Context;

/**
 * The "create new" tile of the grid file list: a tap hands the item (Unit) and position to the
 * adapter's create callback through BaseViewHolder.bind.
 */
public final class CreateNewGridViewHolder extends BaseViewHolder {
    public final CreateNewGridItemBinding binding;

    public CreateNewGridViewHolder(Context context, CreateNewGridItemBinding binding) {
        super(context, binding.getRoot());
        this.binding = binding;
    }
}
