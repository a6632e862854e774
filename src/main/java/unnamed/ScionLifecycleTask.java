/*
 * Task that forwards one activity lifecycle callback to the listener in field f of the s59 held by
 * holder.s. The id picks the event: 0 started, 1 resumed, 2 paused, 3 stopped, and any other value
 * destroyed. Each call wraps the activity with zzdf.E0 and passes the inherited s field.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.internal.measurement.zzdf;

public final class ScionLifecycleTask extends m39 {
    public final Activity activity;
    public final int id;
    public final tg holder;

    public ScionLifecycleTask(tg holder, Activity activity, int id) {
        // holder.s must be an s59, or the cast throws ClassCastException before any field is set.
        super((s59) holder.s, true);
        this.id = id;
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final void a() {
        eu8 listener;
        switch (this.id) {
            case 0: {
                listener = ((s59) this.holder.s).f;
                // In every branch, ul8.h receives the listener before the listener is called.
                ul8.h(listener);
                listener.onActivityStartedByScionActivityInfo(zzdf.E0(this.activity), this.s);
                break;
            }
            case 1: {
                listener = ((s59) this.holder.s).f;
                ul8.h(listener);
                listener.onActivityResumedByScionActivityInfo(zzdf.E0(this.activity), this.s);
                break;
            }
            case 2: {
                listener = ((s59) this.holder.s).f;
                ul8.h(listener);
                listener.onActivityPausedByScionActivityInfo(zzdf.E0(this.activity), this.s);
                break;
            }
            case 3: {
                listener = ((s59) this.holder.s).f;
                ul8.h(listener);
                listener.onActivityStoppedByScionActivityInfo(zzdf.E0(this.activity), this.s);
                break;
            }
            default: {
                listener = ((s59) this.holder.s).f;
                ul8.h(listener);
                listener.onActivityDestroyedByScionActivityInfo(zzdf.E0(this.activity), this.s);
                break;
            }
        }
    }
}
