/*
 * Holds one event's name, raw parameter map, origin and payload in final fields set by the
 * constructor. getName and getPayload return two of them, and params and origin are read through
 * their public fields.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzls;

import java.util.Map;

public final class EventRecord2 {
    public final String name;
    public final Map params;
    public final zzls origin;
    public final com.google.android.gms.internal.measurement.i0 payload;

    public EventRecord2(String name, Map params, zzls origin, com.google.android.gms.internal.measurement.i0 payload) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.payload = payload;
    }

    public final String getName() {
        return this.name;
    }

    public final com.google.android.gms.internal.measurement.i0 getPayload() {
        return this.payload;
    }
}
