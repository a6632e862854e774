/*
 * A view holder that adds nothing to BaseViewHolder2 except the view type constant 0.
 */
package unnamed;

import android.view.View;

public final class PlaceholderViewHolder extends BaseViewHolder2 {

    public static final int VIEW_TYPE;

    static {
        VIEW_TYPE = 0;
    }

    public PlaceholderViewHolder(View view) {
        super(view);
    }

}
