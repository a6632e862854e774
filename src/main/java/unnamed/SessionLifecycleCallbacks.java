package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class SessionLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final com.google.firebase.sessions.d sessionLifecycle;

    public SessionLifecycleCallbacks(com.google.firebase.sessions.d sessionLifecycle) {
        sessionLifecycle.getClass();
        this.sessionLifecycle = sessionLifecycle;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activity.getClass();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activity.getClass();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activity.getClass();
        sessionLifecycle.b();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activity.getClass();
        sessionLifecycle.c();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        activity.getClass();
        bundle.getClass();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activity.getClass();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activity.getClass();
    }
}
