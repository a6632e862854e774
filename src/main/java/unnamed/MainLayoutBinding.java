package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Binding of the main screen's layout (a_main): on top of CoordinatorBinding's frames, the
 * container the tab fragments go into, the e-mail registration strip and the tabs button.
 */
public final class MainLayoutBinding extends CoordinatorBinding {
    /**
     * Maps child view ids to bindings array slots; slot 0 is the root FrameLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    public final FrameLayout contentContainer;
    public final LinearLayout emailRegLayout;
    public final View tabsButton;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evvitia.roboform.R.id.coordinatorLayout, 1);
        sViewsWithIds.put(com.evvitia.roboform.R.id.contentLayout, 2);
        sViewsWithIds.put(com.evvitia.roboform.R.id.bottomFrame, 3);
        sViewsWithIds.put(com.evvitia.roboform.R.id.container, 4);
        sViewsWithIds.put(com.evvitia.roboform.R.id.emailRegLayout, 5);
        sViewsWithIds.put(com.evvitia.roboform.R.id.tabsButton, 6);
    }

    public MainLayoutBinding(View view) {
        this(view, ViewDataBinding2.mapBindings(view, 7, null, sViewsWithIds));
    }

    private MainLayoutBinding(View view, Object[] bindings) {
        super(null, view, (FrameLayout) bindings[0], (ConstraintLayout) bindings[2],
                (CoordinatorLayout) bindings[1], (FrameLayout) bindings[3]);
        this.contentContainer = (FrameLayout) bindings[4];
        this.emailRegLayout = (LinearLayout) bindings[5];
        this.tabsButton = (View) bindings[6];
        this.rootFrame.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        executeBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
