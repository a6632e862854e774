/*
 * On a change, detaches whatever observer RaspManager.currentState names and clears that field,
 * then passes the RaspStatus on to target.
 */
package unnamed;

import com.evvitia.roboform.rasp.RaspManager;

public final class RaspStateObserver implements ChangeListener {
    public final ObjectWrapper2 target;
    public final boolean ignoreNull;

    public RaspStateObserver(boolean ignoreNull, ObjectWrapper2 target) {
        this.ignoreNull = ignoreNull;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        RaspStatus extState = (RaspStatus) value;
        RaspStateObserver raspStateObserver = RaspManager.currentState;
        if (raspStateObserver != null) {
            RaspManager.observers.removeObserver(raspStateObserver);
            RaspManager.currentState = null;
        }
        // Despite its name, ignoreNull skips forwarding for every value, null or not. The detach
        // above still happens.
        if (this.ignoreNull) {
            return;
        }
        ObjectWrapper2 mutableEntryList = this.target;
        if (mutableEntryList != null) {
            mutableEntryList.setValue(extState);
        }
    }
}
