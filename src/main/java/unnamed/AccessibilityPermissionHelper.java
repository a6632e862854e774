/*
 * Holds two unrelated static helpers. askForPermissions shows a single tagged dialog fragment on a
 * FragmentActivity. Before that, it registers a receiver that forwards broadcasts on the
 * fragment's intent key to the given listener, choosing an in-process registry or a system
 * registration from the filter's actions. clampAndStore checks that a fraction lies in [0, 1],
 * writes it into an array slot and reports whether it was accepted.
 */
package unnamed;

import android.app.Application;
import android.content.IntentFilter;

import java.util.Iterator;

public abstract class AccessibilityPermissionHelper {
    public static void askForPermissions(androidx.fragment.app.FragmentActivity activity, LambdaDispatcher2 broadcastListener) {
        Object[] objArr = {"UntrustedAccessibilityFragment.askForPermissions()"};
        if (AppProperties.debugMode) {
            Logger2.log(1, "LogCat", objArr);
        }
        // Looked up before the transaction so that a fragment already shown under the same tag is
        // replaced rather than stacked.
        androidx.fragment.app.Fragment existingFragment = activity.getSupportFragmentManager().findByTag("UntrustedAccessibilityFragment");
        dev.tornelor.biometric.compat.impl.dialogs.f fragment = new dev.tornelor.biometric.compat.impl.dialogs.f();
        ContextProviderState providerState = dev.tornelor.common.contextprovider.a.a_2;
        Application application = dev.tornelor.common.contextprovider.a.b();
        // The receiver is registered before the fragment is added, so the listener is in place by
        // the time the fragment runs.
        DispatchingBroadcastReceiver dispatchingBroadcastReceiver = new DispatchingBroadcastReceiver(16, broadcastListener);
        IntentFilter intentFilter = new IntentFilter("UntrustedAccessibilityFragment.intent_key");
        // Any action outside the "android." namespace is delivered through the local registry
        boolean hasAppAction = true;
        // hasAppAction stays true when the loop breaks on the first non-empty action that does not
        // start with "android."; it becomes false only when the iterator runs out. With the single
        // key above, the first action matches, so the local registry branch is taken.
        Iterator<String> actionsIterator = intentFilter.actionsIterator();
        while (true) {
            if (actionsIterator.hasNext()) {
                String next = actionsIterator.next();
                if (next != null && next.length() != 0 && !kotlin.text.StringsKt.startsWith(next, "android.", false)) {
                    break;
                }
            } else {
                hasAppAction = false;
                break;
            }
        }
        if (hasAppAction) {
            BroadcastRegistry.getInstance(application).register(dispatchingBroadcastReceiver, intentFilter);
        } else {
            ReceiverRegistration.registerReceiver(application, dispatchingBroadcastReceiver, intentFilter, 4);
        }
        FragmentRegistry fragmentManager = activity.getSupportFragmentManager();
        PendingTransaction transaction = fragmentManager.beginTransaction();
        // Removing and adding in one transaction swaps the old instance for the new one in a
        // single commit.
        if (existingFragment != null) {
            transaction.remove(existingFragment);
        }
        transaction.add(0, fragment, "UntrustedAccessibilityFragment", 1);
        transaction.commit(true, true);
    }

    /**
     * Clamps f to [0, 1] and writes the result to fArr[i], but writes NaN instead if clamping
     * moved the value by more than 1.05E-6. Returns 1 when a number was stored and 0 for NaN. For
     * example, 1.0000005 stores 1.0 and returns 1, and 1.5 stores NaN and returns 0. A NaN input
     * passes every comparison unchanged and also returns 0.
     */
    public static final int clampAndStore(float f, float[] fArr, int i) {
        float f2;
        if (f < 0.0f) {
            f2 = 0.0f;
        } else {
            f2 = f;
        }
        if (f2 > 1.0f) {
            f2 = 1.0f;
        }
        if (Math.abs(f2 - f) > 1.05E-6f) {
            f2 = Float.NaN;
        }
        fArr[i] = f2;
        return !Float.isNaN(f2) ? 1 : 0;
    }
}
