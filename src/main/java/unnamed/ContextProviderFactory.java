/*
 * Provider that builds a new schedule object on each get call, choosing the type from the kind
 * fixed at construction. Kind 0 gives a parental-control schedule and any other kind gives a
 * notifications schedule, both built from the Context the wrapped provider supplies.
 */
package unnamed;

import android.content.Context;

import com.evvitia.roboform.util.NotificationsSchedule;
import com.evvitia.roboform.util.ParentalControlSchedule;

public final class ContextProviderFactory implements CompositeMarkerInterface {
    public final int kind;
    public final LocalNetworkState contextProvider;

    public ContextProviderFactory(LocalNetworkState contextProvider, int i) {
        this.kind = i;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // The provider's value is cast to Context, so a provider that yields another type
                // fails here with ClassCastException.
                Context context = (Context) this.contextProvider.get();
                return new ParentalControlSchedule(context);
            default:
                Context context2 = (Context) this.contextProvider.get();
                return new NotificationsSchedule(context2);
        }
    }
}
