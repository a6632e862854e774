/*
 * Two-argument callback that takes a breach-with-options item and an Integer, and asks the
 * fragment to open the breach screen for that item's breach id. Every kind value takes the same
 * path, and the result is always Unit.
 */
package unnamed;

import com.evvitia.roboform.breachmonitoring.data.RFBreachWithOptions;
import com.evvitia.roboform.tools.breachmonitoring.ui.BreachMonitoringByEmailFragment;

public final class BreachIdInvoker implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final BreachMonitoringByEmailFragment fragment;

    public BreachIdInvoker(BreachMonitoringByEmailFragment breachMonitoringByEmailFragment, int i) {
        this.kind = i;
        this.fragment = breachMonitoringByEmailFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        BreachMonitoringByEmailFragment breachMonitoringByEmailFragment = this.fragment;
        RFBreachWithOptions rFBreachWithOptions = (RFBreachWithOptions) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // Throws NullPointerException before the call if the item is null.
                rFBreachWithOptions.getClass();
                breachMonitoringByEmailFragment.openBreachFragment(rFBreachWithOptions.getBreach().getBreachId());
                return unit;
            default:
                rFBreachWithOptions.getClass();
                breachMonitoringByEmailFragment.openBreachFragment(rFBreachWithOptions.getBreach().getBreachId());
                return unit;
        }
    }
}
