package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Binding of the main screen's layout (a_main): the container the tab fragments go into, the
 * e-mail registration strip and the tabs button.
 */
public final class MainLayoutBinding extends ViewDataBinding2 {
    /**
     * Maps child view ids to bindings array slots; slot 0 is the root CoordinatorLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    public final CoordinatorLayout coordinatorLayout;
    public final FrameLayout contentContainer;
    public final LinearLayout emailRegLayout;
    public final View tabsButton;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evvitia.roboform.R.id.container, 1);
        sViewsWithIds.put(com.evvitia.roboform.R.id.emailRegLayout, 2);
        sViewsWithIds.put(com.evvitia.roboform.R.id.tabsButton, 3);
    }

    public MainLayoutBinding(View view) {
        this(view, ViewDataBinding2.mapBindings(view, 4, null, sViewsWithIds));
    }

    private MainLayoutBinding(View view, Object[] bindings) {
        super(0, view, null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.contentContainer = (FrameLayout) bindings[1];
        this.emailRegLayout = (LinearLayout) bindings[2];
        this.tabsButton = (View) bindings[3];
        this.coordinatorLayout.setTag(null);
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
