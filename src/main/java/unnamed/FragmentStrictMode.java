/*
 * Strict-mode handling for fragments. A violation is logged at debug level, and a policy is looked
 * up by walking the fragment's parent chain. The lookup always ends with the default policy.
 */
package unnamed;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.strictmode.FragmentReuseViolation;
import androidx.fragment.app.strictmode.Violation;

public abstract class FragmentStrictMode {
    public static final PlaceholderHolder DEFAULT_POLICY = PlaceholderHolder.INSTANCE;

    /**
     * Visits each ancestor up to the root, touching the parent manager only for added fragments,
     * and returns DEFAULT_POLICY whatever it finds.
     */
    public static PlaceholderHolder resolvePolicy(Fragment fragment) {
        while (fragment != null) {
            if (fragment.isAdded()) {
                fragment.getParentFragmentManager();
            }
            fragment = fragment.getParentFragment();
        }
        return DEFAULT_POLICY;
    }

    public static void logViolation(Violation violation) {
        // Logs only when FragmentManager.P(3) returns true, using the class name of violation.b in
        // the message and attaching the violation as the throwable.
        if (FragmentManager.P(3)) {
            Log.d("FragmentManager", "StrictMode violation in ".concat(violation.b.getClass().getName()), violation);
        }
    }

    public static final void reportFragmentReuse(Fragment fragment, String previousFragmentId) {
        // Both getClass calls throw on a null argument before any message is built.
        fragment.getClass();
        previousFragmentId.getClass();
        logViolation(new FragmentReuseViolation(fragment, "Attempting to reuse fragment " + fragment + " with previous ID " + previousFragmentId));
        resolvePolicy(fragment).getClass();
    }
}
