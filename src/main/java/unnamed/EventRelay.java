/*
 * Turns ReportCallback reports into small Bundles for a StateHolderImpl2, with mode choosing how
 * target is cast. Mode 0 expects a MultiRoleAdapter and sends event code 2; any other value
 * expects a ComponentProvider and sends code 3. Each accepted report builds a fresh Bundle.
 */
package unnamed;

import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import java.util.HashSet;

// Forwards reported events to a state holder: mode 0 only forwards tracked event names,
// the other mode forwards every non-excluded event together with its parameters.
public final class EventRelay implements ReportCallback {
    public final int mode;
    public final Object target;

    public EventRelay(int n, Object object) {
        this.mode = n;
        this.target = object;
    }

    @Override
    public final void onReport(long timestampInMillis, Bundle bundle, String key, String name) {
        int n = this.mode;
        Object target = this.target;
        switch (n) {
            case 0: {
                MultiRoleAdapter adapter = (MultiRoleAdapter) target;
                // Names outside the adapter's eventNames set produce no call at all.
                if (((HashSet) adapter.eventNames).contains(name)) {
                    Bundle bundle2 = new Bundle();
                    ImmutableSet excludedNames = EventNameSets.EXCLUDED_NAMES;
                    // The name is translated through the SOURCE_NAMES to TARGET_NAMES aliases; a
                    // null result falls back to the raw name.
                    String mappedName = NameMapper.map(name, EventNameAliases.SOURCE_NAMES, EventNameAliases.TARGET_NAMES);
                    bundle2.putString("events", mappedName != null ? mappedName : name);
                    ((StateHolderImpl2) adapter.secondary).onAnalyticsEvent(2, bundle2);
                }
                return;
            }
            default: {
                // A report with a null key is dropped before the exclusion check.
                if (key == null) return;
                if (EventNameSets.EXCLUDED_NAMES.contains(name)) return;
                Bundle bundle2 = new Bundle();
                bundle2.putString("name", name);
                bundle2.putLong("timestampInMillis", timestampInMillis);
                // The caller's parameter Bundle is nested under "params" as given.
                bundle2.putBundle("params", bundle);
                ((StateHolderImpl2) ((ComponentProvider) target).target).onAnalyticsEvent(3, bundle2);
                return;
            }
        }
    }
}
