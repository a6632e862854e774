package unnamed;

import android.view.View;

/**
 * Holder of a row a search leaves out (DuplicateListAdapter): an empty view that takes no room.
 */
public final class GoneViewHolder extends BaseViewHolder2 {

    public GoneViewHolder(View itemView) {
        super(itemView);
    }
}
