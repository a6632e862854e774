/*
 * Fans each event out, in list order, to every listener in its public list, which starts with one
 * ContextualListener built from the given context and config.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class CompositeHandler implements Listener {

    public final ArrayList listeners = new ArrayList();

    public CompositeHandler(Context context, ListenerConfig config) {
        this.listeners.add(new ContextualListener(context, config));
    }

    @Override
    public void dispatch(BoundaryFinder event) {
        for (Object object : this.listeners) {
            Listener listener = (Listener) object;
            listener.dispatch(event);
        }
    }
}
