/*
 * Wraps a sync activity as a no-argument function that calls one of three methods on it, chosen by
 * kind: one for 0, one for 1, and one for any other value.
 */
package unnamed;

import com.evvitia.roboform.sync.SyncActivity;

public final class SyncActivityProvider implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final SyncActivity activity;

    public SyncActivityProvider(SyncActivity syncActivity, int kind) {
        this.kind = kind;
        this.activity = syncActivity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object obj = this.activity;
        switch (kind) {
            case 0:
                return ((i11) obj).k();
            case 1:
                return ((i11) obj).p();
            default:
                return ((i11) obj).l();
        }
    }
}
