/*
 * Binds a layout whose root is a ScrollView with eleven views that have ids, keeping only the
 * benefits group, three buttons and the description text as fields. The layout has no binding
 * variables. The dirty-flag methods therefore only track whether invalidateAll has run since the
 * last executeBindings.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;

public final class SecureSharingBinding extends ViewDataBinding {

    /**
     * Maps each layout view id to its slot in the array returned by mapBindings. Slot 0 is kept
     * for the root view, so the ids take slots 1 to 11.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final Group benefitsGroup;
    public final MaterialButton convertButton;
    public final TextView convertDescriptionText;
    public final MaterialButton noThanksButton;
    public final MaterialButton sendLogsButton;

    public long dirtyFlags;

    static {
        sViewsWithIds.put(ViewIds2.convert_description_text, 1);
        sViewsWithIds.put(ViewIds2.secure_sharing_image, 2);
        sViewsWithIds.put(ViewIds2.secure_sharing_text, 3);
        sViewsWithIds.put(ViewIds2.emergency_access_image, 4);
        sViewsWithIds.put(ViewIds2.emergency_access_text, 5);
        sViewsWithIds.put(ViewIds2.security_center_image, 6);
        sViewsWithIds.put(ViewIds2.security_center_text, 7);
        sViewsWithIds.put(ViewIds2.benefitsGroup, 8);
        sViewsWithIds.put(ViewIds2.convert_button, 9);
        sViewsWithIds.put(ViewIds2.noThanksButton, 10);
        sViewsWithIds.put(ViewIds2.sendLogs, 11);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }

    public SecureSharingBinding(View root) {
        super(0, root, null);
        // Twelve slots: the root plus the eleven mapped ids. The image and text views in slots 2
        // to 7 are cast but kept only as locals.
        Object[] bindings = ViewDataBinding.mapBindings(root, 12, null, sViewsWithIds);
        this.benefitsGroup = (Group) bindings[8];
        this.convertButton = (MaterialButton) bindings[9];
        this.convertDescriptionText = (TextView) bindings[1];
        ImageView emergencyAccessImage = (ImageView) bindings[4];
        TextView emergencyAccessText = (TextView) bindings[5];
        this.noThanksButton = (MaterialButton) bindings[10];
        ImageView secureSharingImage = (ImageView) bindings[2];
        TextView secureSharingText = (TextView) bindings[3];
        ImageView securityCenterImage = (ImageView) bindings[6];
        TextView securityCenterText = (TextView) bindings[7];
        this.sendLogsButton = (MaterialButton) bindings[11];
        // Set to all bits first. invalidateAll then narrows it to 1 and requests a rebind.
        dirtyFlags = -1;
        ((ScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With nothing to bind, executing bindings only clears the dirty flag, under the same
            // lock the other methods use.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
