package unnamed;

import java.util.ArrayList;

import kotlin.collections.EmptyList;

public final class PointerInputChange2 {
    public PointerInputChange2 original;

    public final long id;

    public final long uptimeMillis;

    public final long position;


    public final boolean pressed;


    public final float pressure;

    public final long previousUptimeMillis;


    public final long previousPosition;


    public final boolean previousPressed;

    public boolean consumed;

    public final int type;
    public ArrayList historical;
    public final long scrollDelta;
    public boolean moveConsumed;

    public long originalEventPosition;

    public PointerInputChange2(long id, long uptimeMillis, long j3, boolean z, float f, long j4, long j5, boolean z2, int i, ArrayList arrayList, long j6, long j7) {
        this(id, uptimeMillis, j3, z, f, j4, j5, z2, false, i, j6);
        this.historical = arrayList;
        this.originalEventPosition = j7;
    }

    public PointerInputChange2(long id, long now, long position, boolean pressed, float pressure, long previousTime, long previousPosition, boolean previousPressed, boolean isConsumed, int type, long scrollDelta) {
        this.id = id;
        this.uptimeMillis = now;
        this.position = position;
        this.pressed = pressed;
        this.pressure = pressure;
        this.previousUptimeMillis = previousTime;
        this.previousPosition = previousPosition;
        this.previousPressed = previousPressed;
        this.type = type;
        this.scrollDelta = scrollDelta;
        this.originalEventPosition = 0L;
        this.consumed = isConsumed;
        this.moveConsumed = isConsumed;
    }

    public final void consume() {
        PointerInputChange2 pointerInputChange = this.original;
        if (pointerInputChange == null) {
            this.consumed = true;
            this.moveConsumed = true;
        } else if (pointerInputChange != null) {
            pointerInputChange.consume();
        }
    }

    public final boolean isConsumed() {
        PointerInputChange2 pointerInputChange = this.original;
        if (pointerInputChange != null) {
            return pointerInputChange.isConsumed();
        }
        return this.consumed || this.moveConsumed;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PointerInputChange(id=");
        sb.append((Object) DiffAlgorithm.toStringImpl(this.id));
        sb.append(", uptimeMillis=");
        sb.append(this.uptimeMillis);
        sb.append(", position=");
        sb.append((Object) Offset.toStringImpl(this.position));
        sb.append(", pressed=");
        sb.append(this.pressed);
        sb.append(", pressure=");
        sb.append(this.pressure);
        sb.append(", previousUptimeMillis=");
        sb.append(this.previousUptimeMillis);
        sb.append(", previousPosition=");
        sb.append((Object) Offset.toStringImpl(this.previousPosition));
        sb.append(", previousPressed=");
        sb.append(this.previousPressed);
        sb.append(", isConsumed=");
        sb.append(isConsumed());
        sb.append(", type=");
        sb.append((Object) ValidationSignal.a(this.type));
        sb.append(", historical=");
        Object obj = this.historical;
        if (obj == null) {
            obj = EmptyList.b;
        }
        sb.append(obj);
        sb.append(",scrollDelta=");
        sb.append((Object) Offset.toStringImpl(this.scrollDelta));
        sb.append(')');
        return sb.toString();
    }
}
