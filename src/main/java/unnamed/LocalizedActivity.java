package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.LocaleAwareDelegate;

import com.evvitia.roboform.ActivityLifecycleTracker;
import com.evvitia.roboform.util.localehelper.LocaleHelper;
import com.evvitia.roboform.util.localehelper.MultiWindowFocusEvent;

import java.util.Locale;
import java.util.Objects;

/**
 * Base activity that applies the app locale, recreates after locale changes and reports
 * multi-window focus changes.
 */
public abstract class LocalizedActivity extends OptionsMenuHost {
    /**
     * Locale snapshot compared in onResume to detect a change made elsewhere.
     */
    private Locale lastLocale;

    /**
     * The delegate wrapped for the app locale, made on first use.
     */
    private AppCompatDelegate localeDelegate;

    /**
     * null, TRUE or FALSE: the multi-window focus last reported.
     */
    private Boolean multiWindowFocused;

    public LocalizedActivity() {
        this.lastLocale = Locale.getDefault();
    }

    @Override
    public final void attachBaseContext(Context context) {
        context.getClass();
        // Both this and createConfigurationContext wrap, so configuration contexts keep the app
        // locale too.
        super.attachBaseContext(LocaleHelper.INSTANCE.wrapContext(context));
    }

    @Override
    public final Context createConfigurationContext(Configuration configuration) {
        configuration.getClass();
        Context createConfigurationContext = super.createConfigurationContext(configuration);
        createConfigurationContext.getClass();
        return LocaleHelper.INSTANCE.wrapContext(createConfigurationContext);
    }

    /**
     * A start of this app's screen made before this screen's first resume (from onCreate): that
     * resume clears ForwardFlag (ActivityLifecycleTracker), and the pause the start brings comes
     * after it, so the flag is set again for that pause.
     */
    private boolean forwardOnFirstPause;
    private boolean resumedOnce;

    private void keepForwardOnFirstPause() {
        if (!this.resumedOnce) {
            this.forwardOnFirstPause = ForwardFlag.active;
        }
    }

    @Override
    public void finish() {
        // Marks the next focus loss as part of a transition, so it is not reported as LOST.
        ForwardFlag.active = true;
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // With no back callback to take it, Back closes the screen through the framework's own
        // finish, which need not come through finish() above: it is an in-app transition too.
        if (!getOnBackPressedDispatcher().hasEnabledCallbacks()) {
            ForwardFlag.active = true;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        LocaleHelper.INSTANCE.wrapContext(this);
        // Layout direction follows the current locale: 1 is right to left, 0 left to right.
        getWindow().getDecorView().setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL ? 1 : 0);
        super.onCreate(bundle);
    }

    @Override
    public void onPause() {
        if (this.forwardOnFirstPause) {
            ForwardFlag.active = true;
            this.forwardOnFirstPause = false;
        }
        super.onPause();
        // Taken at pause, so a change made in another screen shows up in onResume.
        this.lastLocale = Locale.getDefault();
    }

    @Override
    public void onResume() {
        this.resumedOnce = true;
        super.onResume();
        // recreate when the locale changed while paused
        if (!Objects.equals(this.lastLocale, Locale.getDefault()) && Build.VERSION.SDK_INT < 33) {
            recreate();
        }
    }

    @Override
    public final void onTopResumedActivityChanged(boolean isTopResumed) {
        super.onTopResumedActivityChanged(isTopResumed);
        // Focus changes during a configuration change or an in-app transition do not send LOST.
        dispatchFocusEvent("onTopResumedActivityChanged", isTopResumed, isChangingConfigurations() || ForwardFlag.active);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // From API 29 focus arrives through onTopResumedActivityChanged, so this path would report
        // it twice.
        if (Build.VERSION.SDK_INT >= 29) {
            return;
        }
        dispatchFocusEvent("onWindowFocusChanged", hasFocus, isChangingConfigurations() || ForwardFlag.active);
    }

    @Override
    public final AppCompatDelegate getDelegate() {
        AppCompatDelegate delegate = super.getDelegate();
        delegate.getClass();
        // The delegate is wrapped once and cached; later calls return the same wrapper.
        AppCompatDelegate cache = this.localeDelegate;
        if (cache == null) {
            cache = new LocaleAwareDelegate(delegate);
            this.localeDelegate = cache;
        }
        return cache;
    }

    @Override
    public final void startActivity(Intent intent) {
        // ForwardFlag is shared by all activities (ActivityLifecycleTracker reads it on pause);
        // starting another app's activity sets it back to false.
        ForwardFlag.active = isSamePackageIntent(intent);
        keepForwardOnFirstPause();
        super.startActivity(intent);
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        intent.getClass();
        ForwardFlag.active = isSamePackageIntent(intent);
        keepForwardOnFirstPause();
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * An explicit component's package wins; otherwise the intent's package is compared. An intent
     * with neither gives false.
     */
    public final boolean isSamePackageIntent(Intent intent) {
        String packageName;
        if (intent == null) {
            return false;
        }
        ComponentName component = intent.getComponent();
        if (component != null) {
            packageName = component.getPackageName();
        } else {
            packageName = null;
        }
        return packageName != null ? packageName.equals(getPackageName()) : Objects.equals(intent.getPackage(), getPackageName());
    }

    public void onMultiWindowChanged(boolean focused) {
    }

    /**
     * multiWindowFocused holds null, TRUE or FALSE, and an event fires only when it changes, so repeated
     * callbacks report once. Leaving multi-window resets it, so returning fires GAINED again.
     * Focus loss during a transition leaves it unchanged.
     */
    public final void dispatchFocusEvent(String source, boolean hasFocus, boolean isTransitioning) {
        boolean isInMultiWindow = MultiWindowUtils.isInMultiWindow(this);
        MultiWindowFocusEvent multiWindowFocusEvent = null;
        if (!isInMultiWindow) {
            this.multiWindowFocused = null;
        } else if (!hasFocus) {
            if (!isTransitioning && !Boolean.FALSE.equals(this.multiWindowFocused)) {
                this.multiWindowFocused = Boolean.FALSE;
                multiWindowFocusEvent = MultiWindowFocusEvent.LOST;
            }
        } else if (!Boolean.TRUE.equals(this.multiWindowFocused)) {
            this.multiWindowFocused = Boolean.TRUE;
            multiWindowFocusEvent = MultiWindowFocusEvent.GAINED;
        }
        if (multiWindowFocusEvent != null) {
            switch (multiWindowFocusEvent) {
                case LOST: {
                    ActivityLifecycleTracker.handleBackgroundEvent("onAppBackgrounded", source, true);
                    onMultiWindowChanged(false);
                    break;
                }
                case GAINED: {
                    AppBubbleController.postBubbleRefresh(this);
                    onMultiWindowChanged(true);
                    break;
                }
            }
        }
    }

    @Override
    public final void startActivity(Intent intent, Bundle bundle) {
        ForwardFlag.active = isSamePackageIntent(intent);
        keepForwardOnFirstPause();
        super.startActivity(intent, bundle);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle bundle) {
        intent.getClass();
        ForwardFlag.active = isSamePackageIntent(intent);
        keepForwardOnFirstPause();
        super.startActivityForResult(intent, requestCode, bundle);
    }
}
