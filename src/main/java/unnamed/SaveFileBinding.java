/*
 * Data-binding class for the save-file dialog layout. mapBindings looks up eight slots, the root
 * plus the seven ids of viewsWithIds. The superclass receives five of them as the checkbox, error
 * text, file-name field, folder text and folder selector. dirtyFlags is the only record of pending
 * work and is changed under the object's lock: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without touching any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evvitia.roboform.uielements.FloatingHintEditText;

public final class SaveFileBinding extends DialogSavePasscardBinding {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    /**
     * Built from the inflated d_save_passcard: slot 0 is the root, the others the views of
     * viewsWithIds. dirtyFlags starts at 0 and is not invalidated here, so hasPendingBindings is
     * false until invalidateAll.
     */
    public SaveFileBinding(DataBindingComponent bindingComponent, View view) {
        // Delegates to the private constructor, so the bindings array is computed once and can be
        // handed to super, which must be the first call.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, viewsWithIds));
    }

    private SaveFileBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 3 (folder title) and 7 (note content) are looked up but not passed to the
        // superclass.
        super(bindingComponent, view, (CheckBox) bindings[6], (TextView) bindings[5], (FloatingHintEditText) bindings[1], (TextView) bindings[4], (LinearLayout) bindings[2]);
        setRootTag(view);
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i1, Object object) {
        // No observable fields are bound, so a field change never requests a rebind.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        // The slot numbers here must match the indexes the private constructor casts. For example,
        // ViewIds2.encrypted at slot 6 is cast to CheckBox.
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds2.fileName, 1);
        sparseIntArray.put(ViewIds2.select_folder, 2);
        sparseIntArray.put(ViewIds2.folder_title, 3);
        sparseIntArray.put(ViewIds2.folder, 4);
        sparseIntArray.put(ViewIds2.error, 5);
        sparseIntArray.put(ViewIds2.encrypted, 6);
        sparseIntArray.put(ViewIds2.note_content, 7);
    }
}
