/*
 * Wraps a message builder in which each mutator calls the inherited copyOnWrite and then forwards
 * its argument, unchanged, to one method of the inherited instance field cast to e0. The readers
 * getLabel, getItems and size skip copyOnWrite and read instance directly. Methods that take
 * another builder call its build and pass the result cast to the class the target method expects.
 * Every method casts instance, so if instance holds any other class the call throws
 * ClassCastException, and for mutators that happens after copyOnWrite has already run.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MeasurementEventWrapper2 extends MeasurementEventBase {
    /**
     * Passes the q0 builder to MeasurementEventBase; this class adds no fields, so all state it
     * touches is inherited.
     */
    public MeasurementEventWrapper2(com.google.android.gms.internal.measurement.q0 builder) {
        super(builder);
    }

    public final void setMode(int value) {
        // copyOnWrite runs before instance is read and cast, so the forwarded call reaches
        // whatever object instance holds after it; every mutator below keeps this same order.
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).g1(value);
    }

    public final void setPriority(int value) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).E1(value);
    }

    public final void setKey(String key) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).B1(key);
    }

    public final void setActive(boolean enabled) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).z1(enabled);
    }

    public final void setRate(long value) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).D1(value);
    }

    public final void setVersion(String value) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).x1(value);
    }

    public final void setOffset(long value) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).v1(value);
    }

    public final void setTarget(String target) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).u1(target);
    }

    public final void setSource(String source) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).t1(source);
    }

    public final void setGroup(String group) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).X0(group);
    }

    /**
     * Overloaded by setCategory(long) below, which forwards to a different method:
     * setCategory("a") reaches W0, while setCategory(5), with the int widened to long, reaches b1.
     */
    public final void setCategory(String category) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).W0(category);
    }

    public final void setEnd(long timestamp) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).V0(timestamp);
    }

    public final void setStart(long timestamp) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).U0(timestamp);
    }

    public final void setTag(String tag) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).L1(tag);
    }

    public final void setCount(int count) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).M1(count);
    }

    public final void clearCount() {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).N1();
    }

    public final void setCategory(long category) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).b1(category);
    }

    public final void setEnabled(boolean enabled) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).c1(enabled);
    }

    /**
     * The list object is passed on as given; this method neither checks its elements nor builds a
     * new list.
     */
    public final void addAllItems(ArrayList items) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).T0(items);
    }

    public final void setOrigin(String origin) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).H1(origin);
    }

    /**
     * Calls item.build() at call time and passes the result, cast to z, together with the
     * unchanged index; no bounds check happens in this method.
     */
    public final void setMessage(int index, EventBundleBuilder item) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance)
            .W(index, (com.google.android.gms.internal.measurement.z) item.build());
    }

    /**
     * The result of item.build() must be a z, or the cast throws ClassCastException before the
     * forwarded call.
     */
    public final void addItem(EventBundleBuilder item) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance)
            .X((com.google.android.gms.internal.measurement.z) item.build());
    }

    /**
     * The index is passed on unchecked; any range rule belongs to the forwarded method.
     */
    public final void removeItem(int index) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).a0(index);
    }

    /**
     * Takes the other wrapper class, MeasurementEventWrapper, and forwards its build result cast
     * to j0.
     */
    public final void setFilter(MeasurementEventWrapper event) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance)
            .c0((com.google.android.gms.internal.measurement.j0) event.build());
    }

    public final void clearFilter() {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).f0();
    }

    public final void setLimit(long limit) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).i0(limit);
    }

    public final void clearLimit() {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).j0();
    }

    public final void setWindow(long window) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).k0(window);
    }

    public final void clearWindow() {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).l0();
    }

    public final void flush() {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).m0();
    }

    public final void reset() {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).G1();
    }

    public final void addPayload(com.google.android.gms.internal.measurement.u payload) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).h1(payload);
    }

    public final void addMetadata(com.google.android.gms.internal.measurement.i0 metadata) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).k1(metadata);
    }

    public final void setTimestamp(long timestamp) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).l1(timestamp);
    }

    public final void clearTimestamp() {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).m1();
    }

    public final void resetOrigin() {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).I1();
    }

    /**
     * Follows the same pattern as addAllItems, but forwards to a different method, J1.
     */
    public final void addAllEntries(ArrayList entries) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).J1(entries);
    }

    /**
     * message is built at call time and its result is cast to x before forwarding.
     */
    public final void addMessage(MeasurementEntryBuilder message) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance)
            .n1((com.google.android.gms.internal.measurement.x) message.build());
    }

    public final void setName(String name) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).F1(name);
    }

    public final void setDeviceModel() {
        String model = Build.MODEL;
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).o1();
    }

    public final void setRegion(String region) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).q1(region);
    }

    public final void setLevel(int level) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).r1(level);
    }

    public final void setLabel(String label) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).s1(label);
    }

    /**
     * A plain read without copyOnWrite, so it sees instance exactly as it currently stands.
     */
    public final String getLabel() {
        return ((com.google.android.gms.internal.measurement.e0) instance).o();
    }

    public final void clear() {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).w1();
    }

    public final void clearAll() {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.e0) instance).V();
    }

    /**
     * Wraps the returned list in a read-only view: add or set through it throws
     * UnsupportedOperationException, and a null list makes this call throw NullPointerException.
     */
    public final List getItems() {
        return Collections.unmodifiableList(((com.google.android.gms.internal.measurement.e0) instance).O1());
    }

    /**
     * Like getLabel, a direct read of instance with no copyOnWrite.
     */
    public final int size() {
        return ((com.google.android.gms.internal.measurement.e0) instance).R1();
    }
}
