/*
 * Base class holding an optional Callback4. dispatch hands this holder to the callback only when
 * one is set.
 */
package unnamed;

public abstract class CallbackHolder {
    public Callback4 callback;

    public Callback4 getCallback() {
        return callback;
    }

    public final void dispatch() {
        Callback4 cb = getCallback();
        if (cb != null) cb.invoke(this);
    }

    public void setCallback(Callback4 callback) {
        this.callback = callback;
    }

    public abstract void process(DrawUtil drawUtil);
}
