/*
 * Binds the reader settings layout. A static table maps 25 view IDs to slots 1 to 25 of the array
 * filled by ViewDataBinding2.mapBindings, with the root ScrollView in slot 0. The constructor
 * reads each slot as its view type and keeps only the WebView preview as a field. One dirty-flag
 * word, guarded by the instance lock, tracks pending bindings: invalidateAll sets it and asks for
 * a rebind, and executeBindings clears it without binding any values.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;

public final class ReaderSettingsBinding extends ViewDataBinding2 {

    /**
     * Filled once by the static initializer at class load. It is therefore ready before any
     * constructor runs, even though the block sits at the end of the class.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so a new binding reports pending work until executeBindings has
     * run.
     */
    public long mDirtyFlags = -1L;

    public final WebView preview;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is set here. This still counts as pending, because hasPendingBindings
            // tests for any nonzero value.
            mDirtyFlags = 1 << 0;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int id, Object variable) {
        // No observable fields are tracked, so a field change never marks the binding dirty.
        return false;
    }

    public ReaderSettingsBinding(View root) {
        // 26 is the slot count, one past the highest index in sViewsWithIds.
        this(root, ViewDataBinding2.mapBindings(root, 26, null, sViewsWithIds));
    }

    private ReaderSettingsBinding(View root, Object[] bindings) {
        super(0, root, null);
        // Each cast must match the view type the layout gives that ID, or construction fails with
        // a ClassCastException.
        MaterialButton btnApply = (MaterialButton) bindings[25];
        MaterialButton btnCancel = (MaterialButton) bindings[24];
        MaterialButton btnDark = (MaterialButton) bindings[20];
        MaterialButton btnDefault = (MaterialButton) bindings[23];
        MaterialButton btnEye = (MaterialButton) bindings[21];
        MaterialButton btnLight = (MaterialButton) bindings[19];
        MaterialButton btnSystem = (MaterialButton) bindings[18];
        LinearLayout content = (LinearLayout) bindings[1];
        AppCompatSpinner etFont = (AppCompatSpinner) bindings[3];
        this.preview = (WebView) bindings[22];
        Slider slFontSize = (Slider) bindings[5];
        Slider slLetterSpacing = (Slider) bindings[13];
        Slider slLineHeight = (Slider) bindings[7];
        Slider slMaxWidth = (Slider) bindings[15];
        Slider slPadding = (Slider) bindings[9];
        Slider slParaSpacing = (Slider) bindings[11];
        MaterialButtonToggleGroup tgScheme = (MaterialButtonToggleGroup) bindings[17];
        TextView tvFontFamily = (TextView) bindings[2];
        TextView tvFontSize = (TextView) bindings[4];
        TextView tvLetterSpacing = (TextView) bindings[12];
        TextView tvLineHeight = (TextView) bindings[6];
        TextView tvMaxWidth = (TextView) bindings[14];
        TextView tvPadding = (TextView) bindings[8];
        TextView tvParaSpacing = (TextView) bindings[10];
        TextView tvScheme = (TextView) bindings[16];
        ((ScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        SparseIntArray viewMap = new SparseIntArray();
        viewMap.put(ViewIds2.content, 1);
        viewMap.put(ViewIds2.tvFontFamily, 2);
        viewMap.put(ViewIds2.etFont, 3);
        viewMap.put(ViewIds2.tvFontSize, 4);
        viewMap.put(ViewIds2.slFontSize, 5);
        viewMap.put(ViewIds2.tvLineHeight, 6);
        viewMap.put(ViewIds2.slLineHeight, 7);
        viewMap.put(ViewIds2.tvPadding, 8);
        viewMap.put(ViewIds2.slPadding, 9);
        viewMap.put(ViewIds2.tvParaSpacing, 10);
        viewMap.put(ViewIds2.slParaSpacing, 11);
        viewMap.put(ViewIds2.tvLetterSpacing, 12);
        viewMap.put(ViewIds2.slLetterSpacing, 13);
        viewMap.put(ViewIds2.tvMaxWidth, 14);
        viewMap.put(ViewIds2.slMaxWidth, 15);
        viewMap.put(ViewIds2.tvScheme, 16);
        viewMap.put(ViewIds2.tgScheme, 17);
        viewMap.put(ViewIds2.btnSystem, 18);
        viewMap.put(ViewIds2.btnLight, 19);
        viewMap.put(ViewIds2.btnDark, 20);
        viewMap.put(ViewIds2.btnEye, 21);
        viewMap.put(ViewIds2.preview, 22);
        viewMap.put(ViewIds2.btnDefault, 23);
        viewMap.put(ViewIds2.btnCancel, 24);
        viewMap.put(ViewIds2.btnApply, 25);
        sViewsWithIds = viewMap;
    }
}
