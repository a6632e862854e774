package unnamed;

import android.content.Context;
import android.content.pm.ResolveInfo;

public final class ResolveInfoAction implements Callback4 {
    public final Context context;
    public final boolean enabled;
    public final ResolveInfo resolveInfo;
    public final String tag;
    public final long timestamp;

    public ResolveInfoAction(Context context, ResolveInfo resolveInfo, boolean enabled, String str, long j) {
        this.context = context;
        this.resolveInfo = resolveInfo;
        this.enabled = enabled;
        this.tag = str;
        this.timestamp = j;
    }

    /**
     * Forwards the stored values to the shared handler, with the timestamp passed as LongHalves.
     * It then closes the session passed in and returns kotlin.Unit.
     */
    @Override
    public final Object invoke(Object obj) {
        ClosableSession session = (ClosableSession) obj;
        Boolean enabledValue = enabled;
        LongHalves halves = new LongHalves(timestamp);
        ResolveInfoHandler.instance.handle(
                context,
                resolveInfo,
                enabledValue,
                tag,
                halves);
        session.close();
        return kotlin.Unit.INSTANCE;
    }
}
