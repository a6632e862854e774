/*
 * Supplies one argument of the breach fragment on demand, chosen by kind and read fresh from the
 * fragment's arguments bundle each time invoke runs.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import com.evvitia.roboform.tools.breachmonitoring.ui.BreachMonitoringByBreachFragment;

public final class BreachFragmentArgument implements Function0 {
    public final int kind;
    public final BreachMonitoringByBreachFragment fragment;

    public BreachFragmentArgument(BreachMonitoringByBreachFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // The arguments bundle is read through the base fragment type
        androidx.fragment.app.Fragment fragment = this.fragment;
        // Kind 0 gives the tab id as an int, which is 0 when the key is absent. Kinds 1 and 2 give
        // the email and breach name strings, and any other kind gives the breach source, with null
        // for a missing string key. requireArguments throws IllegalStateException when the
        // fragment has no arguments.
        switch (this.kind) {
            case 0:
                return fragment.requireArguments().getInt("BUNDLE_TAB_ID");
            case 1:
                return fragment.requireArguments().getString("BUNDLE_EMAIL");
            case 2:
                return fragment.requireArguments().getString("BUNDLE_BREACH_ID_NAME");
            default:
                return fragment.requireArguments().getString("BUNDLE_BREACH_ID_SOURCE");
        }
    }
}
