/*
 * View holder whose item view is the given binding's root view, paired with the context passed in.
 */
package unnamed;

import android.content.Context;

public final class ViewContextWrapper extends BaseViewHolder {
    public ViewContextWrapper(Context context, CreateNewCondensedItemBinding binding) {
        super(context, binding.rootView);
    }
}
