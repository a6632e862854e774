package unnamed;

import androidx.fragment.app.Fragment;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.uielements.SafeTabLayout;

/**
 * Posted by SafeTabLayout after it rejected a fragment's view: once the current call has returned,
 * it reports the state that fragment is left in (still added, view still attached to a window).
 */
public final class RejectedTabRunnable implements Runnable {
    public final SafeTabLayout tabLayout;
    public final Fragment fragment;

    public RejectedTabRunnable(SafeTabLayout tabLayout, Fragment fragment) {
        this.tabLayout = tabLayout;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        android.view.View view = fragment.getView();
        RfLogger.logDebug("SafeTabLayout", "Rejected view's fragment " + fragment.getClass().getName()
                + " added=" + fragment.isAdded() + " hasView=" + (view != null)
                + " attached=" + (view != null && view.isAttachedToWindow())
                + " tabCount=" + tabLayout.getTabCount());
    }
}
