package unnamed;

import android.content.Context;
import android.view.View;

/**
 * The "create new" row of the file list: a tap hands the item (Unit) and position to the adapter's
 * create callback through BaseViewHolder.bind.
 */
public final class CreateNewListViewHolder extends BaseViewHolder {

    public CreateNewListViewHolder(Context context, View root) {
        super(context, root);
    }
}
