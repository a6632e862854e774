/*
 * Recycler adapter for choosing a folder. It inflates the folder item layout for each row and
 * reports the name at the tracked position. The click function goes to the base adapter through
 * the constructor.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evvitia.roboform.services.fileimage.FileImageService;

public final class FolderSelectAdapter extends BaseRecyclerAdapter {
    public int position;
    public FileImageService imageLoader;

    public FolderSelectAdapter(Context context, TwoArgFunction onClick) {
        super(context, onClick);
    }

    /**
     * A negative position means nothing is selected and gives an empty string.
     */
    public final String getCurrentName() {
        if (position >= 0) {
            return (String) items.get(position);
        } else {
            return "";
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // The row is inflated without attaching it to parent, because RecyclerView attaches row
        // views itself.
        BaseBinding binding = BindingInflater.inflate(layoutInflater, LayoutIds.v_select_folder_item, parent, false);
        return new FolderViewHolder(this, context, (SharingItemBinding) binding);
    }
}
