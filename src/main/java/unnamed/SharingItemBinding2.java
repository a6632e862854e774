package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SharingItemBinding2 extends ViewDataBinding2 {
    public final ImageView icon;
    public long mDirtyFlags;
    public final ImageButton matchingInfoButton;
    public final TextView path;
    public final TextView text;
    public static final SparseIntArray viewIdMap;

    static {
        SparseIntArray ids = new SparseIntArray();
        viewIdMap = ids;
        ids.put(ViewIds2.iconLayout, 1);
        ids.put(ViewIds2.icon, 2);
        ids.put(ViewIds2.sharing_icon, 3);
        ids.put(ViewIds2.text, 4);
        ids.put(ViewIds2.path, 5);
        ids.put(ViewIds2.matching_info_button, 6);
    }

    public SharingItemBinding2(View view) {
        super(0, view, null);
        Object[] bindings = ViewDataBinding2.mapBindings(view, 7, null, SharingItemBinding2.viewIdMap);
        ImageView iconView = (ImageView)bindings[2];
        ConstraintLayout iconLayout = (ConstraintLayout)bindings[1];
        ImageButton matchingButton = (ImageButton)bindings[6];
        TextView pathView = (TextView)bindings[5];
        AppCompatImageView sharingIcon = (AppCompatImageView)bindings[3];
        TextView textView = (TextView)bindings[4];
        this.icon = iconView;
        this.matchingInfoButton = matchingButton;
        this.path = pathView;
        this.text = textView;
        this.mDirtyFlags = -1L;
        ((LinearLayout)bindings[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags == 0L ? false : true;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
