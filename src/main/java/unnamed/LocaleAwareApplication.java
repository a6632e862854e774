/*
 * Each override wraps its LocaleHelper call and its platform super call in StartupTrace logs timed
 * with SystemClock.elapsedRealtime, logs failures through TraceFailures and rethrows them, so
 * errors still reach the caller. attachBaseContext gives the platform the context returned by
 * LocaleHelper.wrapContext rather than the raw one. The startActivity overrides store their result
 * in the static ForwardFlag.active, which reflects only the most recent launch.
 */
package unnamed;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;

import com.evvitia.roboform.util.localehelper.LocaleHelper;

/**
 * Application base that wraps its base context through LocaleHelper and records, on each
 * startActivity, whether the intent targets this package.
 */
public abstract class LocaleAwareApplication extends Application {
    public final LocaleHelper localeHelper = LocaleHelper.INSTANCE;

    /**
     * An explicit component's package decides alone, so a component from another package returns
     * false even when setPackage names this one; without a component, only an intent package equal
     * to ours counts, so an implicit intent with no package returns false.
     */
    public final boolean isInternalIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        ComponentName component = intent.getComponent();
        String packageName = component != null ? component.getPackageName() : null;
        if (packageName != null) {
            return packageName.equals(getPackageName());
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(intent.getPackage(), getPackageName())) {
            return true;
        }
        return false;
    }

    @Override // android.content.ContextWrapper
    public void attachBaseContext(Context context) {
        // getClass() dereferences the argument, so a null context fails here with
        // NullPointerException before any logging.
        context.getClass();
        StartupTrace startupTrace = StartupTrace.INSTANCE;
        StartupTrace.logDebug("LocaleAwareApplication.attachBaseContext entered");
        long elapsedRealtime = SystemClock.elapsedRealtime();
        LocaleHelper multiRoleHelper = this.localeHelper;
        StartupTrace.logDebug("LocaleAwareApplication.attachBaseContext delegate started");
        Context localizedContext;
        try {
            multiRoleHelper.getClass();
            // Wrapping must finish before super.attachBaseContext, because the wrapped result is
            // what becomes the base context.
            localizedContext = LocaleHelper.INSTANCE.wrapContext(context);
            StartupTrace.logDebug("LocaleAwareApplication.attachBaseContext delegate finished in " + (SystemClock.elapsedRealtime() - elapsedRealtime) + " ms");
        } catch (Throwable th) {
            TraceFailures.log("LocaleAwareApplication.attachBaseContext delegate after ", SystemClock.elapsedRealtime() - elapsedRealtime, " ms", th);
            // Rethrown after logging, so a wrapping failure still propagates out of
            // attachBaseContext.
            throw th;
        }
        long superStartTime = SystemClock.elapsedRealtime();
        StartupTrace.logDebug("LocaleAwareApplication.attachBaseContext super.attachBaseContext started");
        try {
            super.attachBaseContext(localizedContext);
            StartupTrace.logDebug("LocaleAwareApplication.attachBaseContext super.attachBaseContext finished in " + (SystemClock.elapsedRealtime() - superStartTime) + " ms");
        } catch (Throwable th) {
            TraceFailures.log("LocaleAwareApplication.attachBaseContext super.attachBaseContext after ", SystemClock.elapsedRealtime() - superStartTime, " ms", th);
            throw th;
        }
        StartupTrace.logDebug("LocaleAwareApplication.attachBaseContext finished");
    }

    @Override // android.app.Application, android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration configuration) {
        configuration.getClass();
        StartupTrace startupTrace = StartupTrace.INSTANCE;
        StartupTrace.logDebug("LocaleAwareApplication.onConfigurationChanged entered");
        // The platform handles the change first, then LocaleHelper.wrapContext is applied to the
        // application itself.
        super.onConfigurationChanged(configuration);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        LocaleHelper multiRoleHelper = this.localeHelper;
        StartupTrace.logDebug("LocaleAwareApplication.onConfigurationChanged delegate started");
        try {
            multiRoleHelper.getClass();
            LocaleHelper.INSTANCE.wrapContext(this);
            StartupTrace.logDebug("LocaleAwareApplication.onConfigurationChanged delegate finished in " + (SystemClock.elapsedRealtime() - elapsedRealtime) + " ms");
        } catch (Throwable th) {
            TraceFailures.log("LocaleAwareApplication.onConfigurationChanged delegate after ", SystemClock.elapsedRealtime() - elapsedRealtime, " ms", th);
            throw th;
        }
        StartupTrace.logDebug("LocaleAwareApplication.onConfigurationChanged finished");
    }

    @Override // android.app.Application, android.content.Context, android.content.ContextWrapper
    public final void startActivity(Intent intent) {
        // Set before super.startActivity, so the flag is updated even if the launch then throws;
        // both overloads write the same static field.
        ForwardFlag.active = isInternalIntent(intent);
        super.startActivity(intent);
    }

    @Override // android.app.Application, android.content.Context, android.content.ContextWrapper
    public final void startActivity(Intent intent, Bundle bundle) {
        ForwardFlag.active = isInternalIntent(intent);
        super.startActivity(intent, bundle);
    }
}
