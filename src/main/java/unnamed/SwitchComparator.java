/*
 * Comparator whose kind, fixed at construction, picks what is compared. Pairs compare by their
 * Long second element, Scopes by URI string, Longs in natural order, and ActivityTransitions by
 * activity type, then transition type.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;

import kotlin.Pair;

public final class SwitchComparator
implements Comparator {

    /**
     * Kind 2: plain ascending comparison of Long values.
     */
    public static final SwitchComparator LONG_COMPARATOR = new SwitchComparator(2);

    public SwitchComparator(int value) {
        this.kind = value;
    }

    public final int kind;


    @Override
    public final int compare(Object object, Object object2) {
        switch (kind) {
            case 0: {
                return CompactHashing.compareNullable((Long)((Pair)object).getSecond(), (Long)((Pair)object2).getSecond());
            }
            case 1: {
                final Scope t0 = (Scope) object;
                final Scope t1 = (Scope) object2;
                return t0.getScopeUri().compareTo(t1.getScopeUri());
            }
            case 2: {
                final Long v1 = (Long) object2;
                return Long.compare((Long) object, v1);
            }
            default: {
                final ActivityTransition t0 = (ActivityTransition) object;
                final ActivityTransition t1 = (ActivityTransition) object2;
                ArgumentChecks.checkNotNull(t0);
                ArgumentChecks.checkNotNull(t1);
                int activityType0 = t0.getActivityType();
                int activityType1 = t1.getActivityType();
                // Activity type decides first, and transition type only breaks ties. E.g. (3, 1)
                // against (3, 0) returns 1, and (2, 5) against (3, 0) returns -1; this branch only
                // ever returns -1, 0 or 1.
                if (activityType0 != activityType1) {
                    if (activityType0 >= activityType1) {
                        return 1;
                    }
                } else {
                    int transitionType0 = t0.getTransitionType();
                    int transitionType1 = t1.getTransitionType();
                    if (transitionType0 == transitionType1) {
                        return 0;
                    }
                    if (transitionType0 >= transitionType1) {
                        return 1;
                    }
                }
                return -1;
            }
        }
    }
}
