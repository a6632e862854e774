/*
 * Runs one of several small jobs chosen by the kind code given at construction. Kind 0 syncs app
 * locales once on API 33 and later, then marks AppLocaleDelegate as synced. Kinds 1 to 4 show a
 * short toast, and kinds 1 and 2 fall back to a context from the provider when none was given.
 * Kind 5 re-runs this class as kind 6 on a new single-thread executor, and kind 6 or any other
 * unlisted code submits a TaskExecutor(2) through ContextTasks.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import androidx.core.app.AppLocalesStorageHelper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundTask implements Runnable {
    /**
     * Chooses the branch in run; values 0 to 5 have their own cases and every other value takes
     * the default branch.
     */
    public final int kind;
    public final Context context;

    public BackgroundTask(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Below API 33 the whole sync is skipped, but the synced flag is still set at the
                // end.
                if (Build.VERSION.SDK_INT >= 33) {
                    Context context = this.context;
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // The value 1 is PackageManager's enabled state, so an already enabled
                    // component means the sync ran before and is skipped; enabling it below is
                    // what makes the sync run only once.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        // Stored locales are applied only when the app has none set now, so
                        // locales the app already holds are not overwritten.
                        if (AppLocaleDelegate.getApplicationLocales().isEmpty()) {
                            String localesString = AppLocalesStorageHelper.readLocales(context);
                            Object systemService = context.getSystemService("locale");
                            // The locale system service can be missing, in which case the stored
                            // locales are read but not applied, and the component is still
                            // enabled.
                            if (systemService != null) {
                                yk.b(systemService, LocaleUtils.fromLanguageTags(localesString));
                            }
                        }
                        // New state 1 is enabled and flag 1 is PackageManager's don't-kill-app
                        // flag, so the process keeps running after the change.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Reached on every path of case 0, including when the component was already
                // enabled.
                AppLocaleDelegate.localesSynced = true;
                return;
            case 1:
                Context copiedContext = this.context;
                // A null context is replaced by the provider's context before the string lookup,
                // which would otherwise throw.
                if (copiedContext == null) {
                    copiedContext = dev.tornelor.common.contextprovider.a.b();
                }
                ToastHelper.showShortToast(copiedContext, copiedContext.getString(StringResourceIds2.copied));
                return;
            case 2:
                Context failedContext = this.context;
                if (failedContext == null) {
                    failedContext = dev.tornelor.common.contextprovider.a.b();
                }
                ToastHelper.showShortToast(failedContext, failedContext.getString(StringResourceIds2.permissionsRequestFailed));
                return;
            case 3:
                // Unlike kinds 1 and 2, kinds 3 and 4 pass the stored context on as is, even when
                // it is null.
                ToastHelper.showShortRes(this.context, StringResourceIds2.copy_dialog_login_copied);
                return;
            case 4:
                ToastHelper.showShortRes(this.context, StringResourceIds2.copy_dialog_password_copied);
                return;
            case 5:
                LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue();
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                // Core size 0, maximum 1 and keep-alive 0 give at most one worker, which ends as
                // soon as it is idle; the unbounded queue means extra tasks wait instead of being
                // refused. Each run of kind 5 builds a new executor.
                new ThreadPoolExecutor(0, 1, 0, timeUnit, linkedBlockingQueue).execute(new BackgroundTask(this.context, 6));
                return;
            default:
                // Kind 6, queued by case 5, lands here, so that work runs off the calling thread.
                ContextTasks.submit(this.context, new TaskExecutor(2), ContextTasks.defaultExecutor, false);
                return;
        }
    }
}
