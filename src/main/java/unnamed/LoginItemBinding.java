/*
 * Data-binding class holding typed references to the views of a login list item. A static table
 * maps each child view id to a slot index. The constructor asks mapBindings for 16 slots, casts
 * each slot to its view type and keeps the results in fields. Slot 0 is the root FrameLayout,
 * which has no entry in the table. The binding has no variables: executeBindings only clears the
 * dirty flag, and field changes are ignored.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class LoginItemBinding extends ViewDataBinding2 {

    /**
     * Keys are view ids from ViewIds2 and values are indices into the array from mapBindings; each
     * index must match the cast applied to that slot in the constructor.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public final FrameLayout rootFrame;
    public final LinearLayout contentLayout;
    public final LinearLayout copyLoginLayout;
    public final LinearLayout copyPasswordLayout;
    public final ConstraintLayout copyTotpLayout;
    public final View dividerView;
    public final FloatingActionButton fillButton;
    public final LinearLayout headerLayout;
    public final AppCompatImageView iconView;
    public final TextView loginText;
    public final TextView passwordText;
    public final TextView titleText;
    public final TextView totpText;
    public final ProgressBar verificationTimerBar;
    public final CheckBox visibleCheckBox;
    public long dirtyFlags;

    static {
        viewIdMap.put(ViewIds2.content, 1);
        viewIdMap.put(ViewIds2.header, 2);
        viewIdMap.put(ViewIds2.icon, 3);
        viewIdMap.put(ViewIds2.title, 4);
        viewIdMap.put(ViewIds2.divider, 5);
        viewIdMap.put(ViewIds2.copy_login, 6);
        viewIdMap.put(ViewIds2.login, 7);
        viewIdMap.put(ViewIds2.copy_password, 8);
        viewIdMap.put(ViewIds2.password, 9);
        viewIdMap.put(ViewIds2.visible, 10);
        viewIdMap.put(ViewIds2.copy_totp, 11);
        viewIdMap.put(ViewIds2.totp, 12);
        viewIdMap.put(ViewIds2.verificationTimerFrame, 13);
        viewIdMap.put(ViewIds2.verificationTimer, 14);
        viewIdMap.put(ViewIds2.fill, 15);
    }

    public LoginItemBinding(View view) {
        super(0, view, null);
        // 16 slots cover the root at index 0 plus the 15 mapped ids at indices 1 to 15.
        Object[] vs = ViewDataBinding2.mapBindings(view, 16, null, viewIdMap);
        FrameLayout layout = (FrameLayout) vs[0];
        LinearLayout layout1 = (LinearLayout) vs[1];
        LinearLayout layout2 = (LinearLayout) vs[6];
        LinearLayout layout3 = (LinearLayout) vs[8];
        ConstraintLayout layout4 = (ConstraintLayout) vs[11];
        View view5 = (View) vs[5];
        FloatingActionButton button = (FloatingActionButton) vs[15];
        LinearLayout layout5 = (LinearLayout) vs[2];
        AppCompatImageView view1 = (AppCompatImageView) vs[3];
        TextView view2 = (TextView) vs[7];
        TextView view3 = (TextView) vs[9];
        TextView view4 = (TextView) vs[4];
        TextView view5_1 =(TextView) vs[12];
        ProgressBar bar = (ProgressBar) vs[14];
        FrameLayout layout6 = (FrameLayout) vs[13];
        CheckBox box = (CheckBox) vs[10];

        this.rootFrame = layout;
        this.contentLayout = layout1;
        this.copyLoginLayout = layout2;
        this.copyPasswordLayout = layout3;
        this.copyTotpLayout = layout4;
        this.dividerView = view5;
        this.fillButton = button;
        this.headerLayout = layout5;
        this.iconView = view1;
        this.loginText = view2;
        this.passwordText = view3;
        this.titleText = view4;
        this.totpText = view5_1;
        this.verificationTimerBar = bar;
        this.visibleCheckBox = box;

        // Every bit is set here and invalidateAll then sets the flag to 1; both values are
        // non-zero, so hasPendingBindings reports true until executeBindings runs.
        this.dirtyFlags = -1L;

        this.rootFrame.setTag(null);

        this.setRootTag(view);

        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Synchronized on this, like the other flag methods, so reads and writes of dirtyFlags
        // from different threads do not interleave.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock, and the rebind is requested after the lock is
            // released.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int changeFlags, Object object) {
        // Returns false because this binding watches no observable fields, so no field change
        // triggers a rebind.
        return false;
    }
}
