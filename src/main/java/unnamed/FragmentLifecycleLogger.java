package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.preferences.Preferences;

/**
 * Logs every fragment lifecycle callback with the fragment's simple class name and toString.
 */
public final class FragmentLifecycleLogger extends bz2 {

    /**
     * Fragment activity created.
     */
    @Override
    public final void a(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment) {
        AuthLog.logVerbose(
                "FragmentLifecycle",
                "onFragmentActivityCreated: " + fragment.getClass().getSimpleName() + " " + fragment
        );

        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {

        }
    }

    /**
     * Fragment attached.
     */
    @Override
    public final void b(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment, androidx.fragment.app.FragmentActivity context) {
        AuthLog.logVerbose(
                "FragmentLifecycle",
                "onFragmentAttached: " + fragment.getClass().getSimpleName() + " " + fragment);

        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }
    }

    /**
     * Fragment created.
     */
    @Override
    public final void c(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment) {
        AuthLog.logVerbose(
                "FragmentLifecycle",
                "onFragmentCreated: " + fragment.getClass().getSimpleName() + " " + fragment);

        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }
    }

    /**
     * Fragment destroyed.
     */
    @Override
    public final void d(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment) {
        AuthLog.logVerbose("FragmentLifecycle",
                "onFragmentDestroyed: " + fragment.getClass().getSimpleName() + " " + fragment);

        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }
    }

    /**
     * Fragment detached.
     */
    @Override
    public final void e(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment) {
        AuthLog.logVerbose("FragmentLifecycle",
                "onFragmentDetached: " + fragment.getClass().getSimpleName() + " " + fragment);

        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }
    }

    /**
     * Fragment paused.
     */
    @Override
    public final void f(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment) {
        AuthLog.logVerbose("FragmentLifecycle",
                "onFragmentPaused: " + fragment.getClass().getSimpleName() + " " + fragment);

        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }
    }

    /**
     * Fragment pre-attached, called before onFragmentAttached.
     */
    @Override
    public final void g(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment, androidx.fragment.app.FragmentActivity context) {
        AuthLog.logVerbose("FragmentLifecycle",
                "onFragmentPreAttached: " + fragment.getClass().getSimpleName() + " " + fragment);

        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }
    }

    /**
     * Fragment pre-created.
     */
    @Override
    public final void h(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment) {
        AuthLog.logVerbose("FragmentLifecycle",
                "onFragmentPreCreated: " + fragment.getClass().getSimpleName() + " " + fragment);

        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }
    }

    /**
     * Fragment resumed. Besides logging, this is the only callback that changes UI state: it
     * closes menus and applies screenshot protection.
     */
    @Override
    public final void i(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment) {
        AuthLog.logVerbose(
                "FragmentLifecycle",
                "onFragmentResumed: " + fragment.getClass().getSimpleName() + " " + fragment);

        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }

        BiometricAvailability biometricAvailability = BiometricAvailability.getInstance();

        // While biometric availability is disabled, open menus are closed and the decor view loses
        // focus. Each step looks up the activity again and skips it when null.
        if (!biometricAvailability.isEnabled()) {
            Activity activity = fragment.L();

            if (activity != null) {
                activity.closeContextMenu();
            }

            Activity activity1 = fragment.L();
            if (activity1 != null) {
                activity1.closeOptionsMenu();
            }

            Activity activity2 = fragment.L();
            if (activity2 != null) {
                Window window = activity2.getWindow();
                if (window != null) {
                    View it = window.getDecorView();
                    if (it != null) {
                        it.clearFocus();
                    }
                }
            }
        }

        // Protection is reapplied on every resume, but only when the fragment has a view and
        // screenshots are disallowed.
        View view = fragment.P0;
        if (view != null) {
            try {
                if (!Preferences.isScreenshotsAllowed()) {
                    ScreenProtector.protect(view, true);
                }
            } catch (Exception e) {
                Logger6.logErrorToCloud("ScreenProtection", e.getMessage(), e);
            }
        }
    }

    /**
     * Instance state about to be saved.
     */
    @Override
    public final void j(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment, Bundle outState) {
        AuthLog.logVerbose(
                "FragmentLifecycle",
                "onFragmentSaveInstanceState: " + fragment.getClass().getSimpleName() + " " + fragment);

        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }
    }

    /**
     * Fragment started.
     */
    @Override
    public final void k(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment) {
        AuthLog.logVerbose(
                "FragmentLifecycle",
                "onFragmentStarted: " + fragment.getClass().getSimpleName() + " " + fragment);

        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }
    }

    /**
     * Fragment stopped.
     */
    @Override
    public final void l(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment) {
        AuthLog.logVerbose(
                "FragmentLifecycle",
                "onFragmentStopped: " + fragment.getClass().getSimpleName() + " " + fragment);

        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }
    }

    /**
     * Fragment view created.
     */
    @Override
    public final void m(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment, View v) {
        AuthLog.logVerbose(
                "FragmentLifecycle",
                "onFragmentViewCreated: " + fragment.getClass().getSimpleName() + " " + fragment);

        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }
    }

    /**
     * Fragment view destroyed.
     */
    @Override
    public final void n(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment) {
        AuthLog.logVerbose(
                "FragmentLifecycle",
                "onFragmentViewDestroyed: " + fragment.getClass().getSimpleName() + " " + fragment);

        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }
    }
}
