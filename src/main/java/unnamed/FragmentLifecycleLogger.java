/*
 * Writes a verbose AuthLog line under the tag FragmentLifecycle for each FragmentManager callback
 * it overrides, made of the callback name, the fragment's simple class name and its toString. Only
 * the resume callback does more: while SessionManager reports the session locked it closes the
 * activity's menus and clears decor focus, and when screenshots are not allowed it asks
 * ScreenProtector to protect the activity window. No callback reads its arguments other than the
 * fragment. The instance acts only once it is registered with a FragmentManager.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.preferences.Preferences;

public final class FragmentLifecycleLogger extends androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks {

    /**
     * Runs after the fragment's activity-created step; savedInstanceState is ignored, so fresh and
     * restored fragments log the same line, e.g. "onFragmentActivityCreated: MyFragment " followed
     * by the fragment's toString.
     */
    @Override
    public final void onFragmentActivityCreated(androidx.fragment.app.FragmentManager fragmentManager,
            androidx.fragment.app.Fragment fragment, Bundle savedInstanceState) {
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
     * Runs once the fragment is attached to its host context; the context argument is not logged.
     */
    @Override
    public final void onFragmentAttached(androidx.fragment.app.FragmentManager fragmentManager,
            androidx.fragment.app.Fragment fragment, android.content.Context context) {
        AuthLog.logVerbose(
                "FragmentLifecycle",
                "onFragmentAttached: " + fragment.getClass().getSimpleName() + " " + fragment);

        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }
    }

    /**
     * Runs after the fragment's own onCreate, so together with the pre-created line it brackets
     * that step in the log.
     */
    @Override
    public final void onFragmentCreated(androidx.fragment.app.FragmentManager fragmentManager,
            androidx.fragment.app.Fragment fragment, Bundle savedInstanceState) {
        AuthLog.logVerbose(
                "FragmentLifecycle",
                "onFragmentCreated: " + fragment.getClass().getSimpleName() + " " + fragment);

        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }
    }

    /**
     * Runs after the fragment's onDestroy and, like every callback here apart from resume, only
     * logs.
     */
    @Override
    public final void onFragmentDestroyed(androidx.fragment.app.FragmentManager fragmentManager,
            androidx.fragment.app.Fragment fragment) {
        AuthLog.logVerbose("FragmentLifecycle",
                "onFragmentDestroyed: " + fragment.getClass().getSimpleName() + " " + fragment);

        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }
    }

    /**
     * Runs after onDetach; getSimpleName is empty for anonymous classes, which leaves two spaces
     * after the colon in the line.
     */
    @Override
    public final void onFragmentDetached(androidx.fragment.app.FragmentManager fragmentManager,
            androidx.fragment.app.Fragment fragment) {
        AuthLog.logVerbose("FragmentLifecycle",
                "onFragmentDetached: " + fragment.getClass().getSimpleName() + " " + fragment);

        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }
    }

    /**
     * Runs when the fragment pauses; nothing the resume callback applied is undone here.
     */
    @Override
    public final void onFragmentPaused(androidx.fragment.app.FragmentManager fragmentManager,
            androidx.fragment.app.Fragment fragment) {
        AuthLog.logVerbose("FragmentLifecycle",
                "onFragmentPaused: " + fragment.getClass().getSimpleName() + " " + fragment);

        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }
    }

    /**
     * Runs before onAttach, so this line precedes the attached line for the same fragment.
     */
    @Override
    public final void onFragmentPreAttached(androidx.fragment.app.FragmentManager fragmentManager,
            androidx.fragment.app.Fragment fragment, android.content.Context context) {
        AuthLog.logVerbose("FragmentLifecycle",
                "onFragmentPreAttached: " + fragment.getClass().getSimpleName() + " " + fragment);

        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }
    }

    /**
     * Runs before the fragment's onCreate; savedInstanceState is not read.
     */
    @Override
    public final void onFragmentPreCreated(androidx.fragment.app.FragmentManager fragmentManager,
            androidx.fragment.app.Fragment fragment, Bundle savedInstanceState) {
        AuthLog.logVerbose("FragmentLifecycle",
                "onFragmentPreCreated: " + fragment.getClass().getSimpleName() + " " + fragment);

        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }
    }

    /**
     * Runs after the fragment resumes; the lock and screenshot handling below run on every resume,
     * so they are reapplied each time the fragment returns to the foreground.
     */
    @Override
    public final void onFragmentResumed(androidx.fragment.app.FragmentManager fragmentManager,
            androidx.fragment.app.Fragment fragment) {
        AuthLog.logVerbose(
                "FragmentLifecycle",
                "onFragmentResumed: " + fragment.getClass().getSimpleName() + " " + fragment);

        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }

        // While the session is locked, open menus are closed and the decor view loses focus. Each
        // step looks up the activity again and skips it when null.
        if (!SessionManager.getInstance().isUnlocked()) {
            Activity activity = fragment.getActivity();

            if (activity != null) {
                activity.closeContextMenu();
            }

            Activity activity1 = fragment.getActivity();
            if (activity1 != null) {
                activity1.closeOptionsMenu();
            }

            Activity activity2 = fragment.getActivity();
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

        // Screen protection is only attempted once the fragment has a view; a resumed fragment
        // without one skips it even when screenshots are disallowed.
        View view = fragment.getView();
        if (view != null) {
            try {
                // The preference read sits inside the try, so a failure there is logged the same
                // way as one from ScreenProtector; Errors are not caught.
                if (!Preferences.INSTANCE.isScreenshotsAllowed()) {
                    // When the fragment has no activity, a null window is passed instead of
                    // skipping the call.
                    ScreenProtector.setProtection(fragment.getActivity() != null ? fragment.getActivity()
                            .getWindow() : null, true, false);
                }
            } catch (Exception e) {
                // The exception object is passed along with its message, which may be null.
                Logger6.logErrorToCloud("ScreenProtection", e.getMessage(), e);
            }
        }
    }

    /**
     * Runs while the fragment saves state; outState is neither read nor written.
     */
    @Override
    public final void onFragmentSaveInstanceState(androidx.fragment.app.FragmentManager fragmentManager,
            androidx.fragment.app.Fragment fragment, Bundle outState) {
        AuthLog.logVerbose(
                "FragmentLifecycle",
                "onFragmentSaveInstanceState: " + fragment.getClass().getSimpleName() + " " + fragment);

        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }
    }

    /**
     * Runs after onStart, just before the resume callback with its extra handling.
     */
    @Override
    public final void onFragmentStarted(androidx.fragment.app.FragmentManager fragmentManager,
            androidx.fragment.app.Fragment fragment) {
        AuthLog.logVerbose(
                "FragmentLifecycle",
                "onFragmentStarted: " + fragment.getClass().getSimpleName() + " " + fragment);

        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }
    }

    /**
     * Runs after onStop; nothing set on resume is reverted.
     */
    @Override
    public final void onFragmentStopped(androidx.fragment.app.FragmentManager fragmentManager,
            androidx.fragment.app.Fragment fragment) {
        AuthLog.logVerbose(
                "FragmentLifecycle",
                "onFragmentStopped: " + fragment.getClass().getSimpleName() + " " + fragment);

        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }
    }

    /**
     * Runs after onViewCreated; v is not inspected, though resume later checks fragment.getView().
     */
    @Override
    public final void onFragmentViewCreated(androidx.fragment.app.FragmentManager fragmentManager,
            androidx.fragment.app.Fragment fragment, View v, Bundle savedInstanceState) {
        AuthLog.logVerbose(
                "FragmentLifecycle",
                "onFragmentViewCreated: " + fragment.getClass().getSimpleName() + " " + fragment);

        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }
    }

    /**
     * Runs after onDestroyView; until a new view is created getView() is null, so a resume in
     * between skips screen protection.
     */
    @Override
    public final void onFragmentViewDestroyed(androidx.fragment.app.FragmentManager fragmentManager,
            androidx.fragment.app.Fragment fragment) {
        AuthLog.logVerbose(
                "FragmentLifecycle",
                "onFragmentViewDestroyed: " + fragment.getClass().getSimpleName() + " " + fragment);

        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {
        }
    }
}
