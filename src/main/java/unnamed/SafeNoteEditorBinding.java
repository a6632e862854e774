/*
 * Data-binding class for the safe-note editor layout. It resolves 27 view slots from the root by
 * id and hands the typed views to the NoteEditBinding superclass. It binds no variables:
 * dirtyFlags only records whether a rebind is pending. invalidateAll sets it and executeBindings
 * clears it, each under the object's lock. The static VIEW_ID_INDEXES map decides which array slot
 * each view id lands in. The casts in the private constructor rely on those slots.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;
import com.evvitia.roboform.uielements.SafeNestedScrollView;
import com.evvitia.roboform.uielements.SafeNoteContentLayout;

public final class SafeNoteEditorBinding extends NoteEditBinding {
    /**
     * View id → slot in the array filled by mapBindings; ids fill slots 2 to 26, slot 0 is the
     * root and slot 1 has no id entry.
     */
    public static final SparseIntArray VIEW_ID_INDEXES = new SparseIntArray();
    /**
     * Non-zero means a rebind is pending; the code only ever sets it to 1 or clears it to 0.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no bound variables, executing bindings consists solely of clearing the pending
            // mark.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        // The flag is read under the lock, but the true result is returned after leaving it.
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock, but requestRebind is called after releasing it.
            dirtyFlags = (long) 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    /** Built by the layout's binder (f_edit_safenote_file): the views are looked up by their ids. */
    public SafeNoteEditorBinding(View root) {
        // 27 sizes the view array to cover slots 0 through 26.
        this(root, mapBindings(root, 27, null, VIEW_ID_INDEXES));
    }

    private SafeNoteEditorBinding(View root, Object[] views) {
        // Each array position must match its VIEW_ID_INDEXES entry, e.g. appBarLayout is put at 4
        // and views[4] is cast to AppBarLayout. A mismatch throws ClassCastException here.
        this(null, root, (AppBarLayout) views[4], (LinearLayout) views[3], (SafeNoteContentLayout) views[14], (CoordinatorLayout) views[12], (RFTextInputEditText) views[17], (ConstraintLayout) views[15], (ImageView) views[6], (RFTextInputLayout) views[16], (RFTextInputEditText) views[22], (ConstraintLayout) views[21], (SwitchCompat) views[25], (ConstraintLayout) views[24], (SafeNestedScrollView) views[13], (TextView) views[10], (Toolbar) views[7], (MaterialButton) views[9], (CollapsingToolbarLayout) views[5], (FrameLayout) views[2], (RFTextInputLayout) views[19], (RFTextInputEditText) views[20], (Slider) views[23], (View) views[11]);
        // Slot 0 is the root, tagged by the layout.
        ((View) views[0]).setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        // Marks bindings pending and requests the first rebind as soon as construction ends.
        invalidateAll();
    }

    /**
     * Forwards all views unchanged to the superclass; the id-based constructor passes null for
     * bindingComponent.
     */
    public SafeNoteEditorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppBarLayout appBar, LinearLayout appBarBackground, SafeNoteContentLayout contentLayout, CoordinatorLayout coordinator, RFTextInputEditText nameEdit, ConstraintLayout nameEditLayout, ImageView logo, RFTextInputLayout folderInput, RFTextInputEditText folderEdit, ConstraintLayout valueEditLayout, SwitchCompat pinSwitch, ConstraintLayout pinLayout, SafeNestedScrollView scrollLayout, TextView toolbarTitle, Toolbar toolbar, MaterialButton saveButton, CollapsingToolbarLayout collapsingToolbar, FrameLayout loadingView, RFTextInputLayout valueInput, RFTextInputEditText valueEdit, Slider valueSlider, View progressBar) {
        super(bindingComponent, root, appBar, appBarBackground, contentLayout, coordinator, nameEdit, nameEditLayout, logo, folderInput, folderEdit, valueEditLayout, pinSwitch, pinLayout, scrollLayout, toolbarTitle, toolbar, saveButton, collapsingToolbar, loadingView, valueInput, valueEdit, valueSlider, progressBar);
    }

    static {
        // Runs once at class load, so the map is complete before any instance calls mapBindings.
        VIEW_ID_INDEXES.put(ViewIds2.valueLoadingView, 2);
        VIEW_ID_INDEXES.put(ViewIds2.appBarLayoutBackground, 3);
        VIEW_ID_INDEXES.put(ViewIds2.appBarLayout, 4);
        VIEW_ID_INDEXES.put(ViewIds2.toolbarLayout, 5);
        VIEW_ID_INDEXES.put(ViewIds2.logoImageView, 6);
        VIEW_ID_INDEXES.put(ViewIds2.toolbar, 7);
        VIEW_ID_INDEXES.put(ViewIds2.toolbarButtonSaveContainer, 8);
        VIEW_ID_INDEXES.put(ViewIds2.toolbarButtonSave, 9);
        VIEW_ID_INDEXES.put(ViewIds2.titleTv, 10);
        VIEW_ID_INDEXES.put(ViewIds2.gradientLayoutForRecycler, 11);
        VIEW_ID_INDEXES.put(ViewIds2.editorScrollContainer, 12);
        VIEW_ID_INDEXES.put(ViewIds2.scrollLayout, 13);
        VIEW_ID_INDEXES.put(ViewIds2.contentLayout, 14);
        VIEW_ID_INDEXES.put(ViewIds2.nameLayout, 15);
        VIEW_ID_INDEXES.put(ViewIds2.nameEditLayout, 16);
        VIEW_ID_INDEXES.put(ViewIds2.nameEditText, 17);
        VIEW_ID_INDEXES.put(ViewIds2.folderLayout, 18);
        VIEW_ID_INDEXES.put(ViewIds2.textInputLayout, 19);
        VIEW_ID_INDEXES.put(ViewIds2.folderEditText, 20);
        VIEW_ID_INDEXES.put(ViewIds2.valueEditLayout, 21);
        VIEW_ID_INDEXES.put(ViewIds2.valueEditText, 22);
        VIEW_ID_INDEXES.put(ViewIds2.valueFastNavigator, 23);
        VIEW_ID_INDEXES.put(ViewIds2.pinLayout, 24);
        VIEW_ID_INDEXES.put(ViewIds2.pinCheckbox, 25);
        VIEW_ID_INDEXES.put(ViewIds2.progressBar, 26);
    }
}
