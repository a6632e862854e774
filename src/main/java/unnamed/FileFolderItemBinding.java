package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitia.roboform.uielements.FloatingHintEditText;

public final class FileFolderItemBinding extends ViewDataBinding2 {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CheckBox checkBox;
    public final TextView errorView;
    public final FloatingHintEditText fileNameEdit;
    public final TextView folderView;
    public final LinearLayout folderLayout;
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(ViewIds2.file_name, 1);
        sViewsWithIds.put(ViewIds2.select_folder, 2);
        sViewsWithIds.put(ViewIds2.folder_title, 3);
        sViewsWithIds.put(ViewIds2.folder, 4);
        sViewsWithIds.put(ViewIds2.error, 5);
        sViewsWithIds.put(ViewIds2.encrypted, 6);
    }

    public FileFolderItemBinding(View root) {
        super(0, root, null);
        Object[] bindings = ViewDataBinding2.mapBindings(root, 7, null, sViewsWithIds);
        CheckBox checkBox = (CheckBox) bindings[6];
        this.checkBox = checkBox;
        TextView textView = (TextView) bindings[5];
        this.errorView = textView;
        FloatingHintEditText floatingHintEditText = (FloatingHintEditText) bindings[1];
        this.fileNameEdit = floatingHintEditText;
        TextView textView2 = (TextView) bindings[4];
        this.folderView = textView2;
        TextView textView3 = (TextView) bindings[3];
        LinearLayout linearLayout = (LinearLayout) bindings[2];
        this.folderLayout = linearLayout;
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout2 = (LinearLayout) bindings[0];
        linearLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object data) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
