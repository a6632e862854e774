/*
 * Builder facade over a measurement message held in the inherited instance field. Readers cast
 * instance and delegate directly. Every mutator first calls ensureMutable from the base class and
 * then changes instance. getEventsList wraps the result as an unmodifiable list, so events can
 * only be changed through addEvent, addEventBuilder or removeEvent.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class EventBundleBuilder extends MeasurementEventBase {
    public final List getEventsList() {
        return Collections.unmodifiableList(((com.google.android.gms.internal.measurement.z) this.instance).o());
    }

    public final int getEventsCount() {
        return ((com.google.android.gms.internal.measurement.z) this.instance).p();
    }

    public final com.google.android.gms.internal.measurement.b0 getEvent(int i) {
        return ((com.google.android.gms.internal.measurement.z) this.instance).q(i);
    }

    public final void addEvent(com.google.android.gms.internal.measurement.b0 event) {
        // ensureMutable must run before instance is touched; each mutator here calls it first.
        ensureMutable();
        ((com.google.android.gms.internal.measurement.z) this.instance).A(event);
    }

    public final void addEventBuilder(EventBuilder builder) {
        // The builder is built first, and its result is cast to the event message type before it
        // is appended.
        ensureMutable();
        ((com.google.android.gms.internal.measurement.z) this.instance).A((com.google.android.gms.internal.measurement.b0) builder.build());
    }

    public final void removeEvent(int i) {
        // The index is passed through unchecked.
        ensureMutable();
        ((com.google.android.gms.internal.measurement.z) this.instance).D(i);
    }

    public final String getName() {
        return ((com.google.android.gms.internal.measurement.z) this.instance).r();
    }

    public final long getTimestamp() {
        return ((com.google.android.gms.internal.measurement.z) this.instance).t();
    }

    public final long getDurationMillis() {
        return ((com.google.android.gms.internal.measurement.z) this.instance).v();
    }

    public final void setDurationMillis(long durationMillis) {
        ensureMutable();
        ((com.google.android.gms.internal.measurement.z) this.instance).H(durationMillis);
    }

    /**
     * The default instance goes to the base class, which holds it as instance.
     */
    public EventBundleBuilder(com.google.android.gms.internal.measurement.q0 defaultInstance) {
        super(defaultInstance);
    }
}
