/*
 * Holds what is needed to describe jobs for SystemJobService: a clock, the service's ComponentName
 * and an enabled flag, all fixed at construction.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter {
    public static final String TAG;
    public final AppSupportUtils clock;
    public final ComponentName componentName;
    public final boolean enabled;

    static {
        TAG = WorkManagerLogger.createTag("SystemJobInfoConverter");
    }

    public SystemJobInfoConverter(final Context context, final AppSupportUtils appSupportUtils, final boolean enabled) {
        this.clock = appSupportUtils;
        // Built from the application context, so the name points at SystemJobService inside this
        // app's package.
        this.componentName = new ComponentName(context.getApplicationContext(), SystemJobService.class);
        this.enabled = enabled;
    }
}
