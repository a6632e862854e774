package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import com.evvitia.roboform.ActivityLifecycleTracker;
import com.evvitia.roboform.util.localehelper.MultiWindowFocusEvent;

import java.util.Locale;

/**
 * Base activity that applies the app locale, recreates after locale changes and reports
 * multi-window focus changes.
 */
public abstract class LocalizedActivity extends OptionsMenuHost {
    public final SelectIdentityCallback localeHolder;
    public final DragEvent2 focusState;

    public LocalizedActivity() {
        SelectIdentityCallback selectIdentityCallback = new SelectIdentityCallback(3, false);
        // Locale snapshot compared in onResume to detect a change made elsewhere.
        selectIdentityCallback.value = LocaleUtils2.currentLocale();
        this.localeHolder = selectIdentityCallback;
        this.focusState = new DragEvent2(25, false);
    }

    @Override
    public final void attachBaseContext(Context context) {
        context.getClass();
        this.localeHolder.getClass();
        // Both this and createConfigurationContext wrap, so configuration contexts keep the app
        // locale too.
        super.attachBaseContext(LocaleUtils2.wrap(context));
    }

    @Override
    public final Context createConfigurationContext(Configuration configuration) {
        configuration.getClass();
        Context createConfigurationContext = super.createConfigurationContext(configuration);
        createConfigurationContext.getClass();
        return LocaleUtils2.wrap(createConfigurationContext);
    }

    @Override
    public void finish() {
        // Marks the next focus loss as part of a transition, so it is not reported as LOST.
        ForwardFlag.transitionPending = true;
        super.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        this.localeHolder.getClass();
        LocaleUtils2.wrap(this);
        // Layout direction follows the current locale: 1 is right to left, 0 left to right.
        getWindow().getDecorView().setLayoutDirection(LocaleUtils2.isRtl(LocaleUtils2.currentLocale()) ? 1 : 0);
        super.onCreate(bundle);
    }

    @Override
    public void onPause() {
        super.onPause();
        SelectIdentityCallback selectIdentityCallback = this.localeHolder;
        selectIdentityCallback.getClass();
        // Taken at pause, so a change made in another screen shows up in onResume.
        selectIdentityCallback.value = LocaleUtils2.currentLocale();
    }

    @Override
    public void onResume() {
        super.onResume();
        SelectIdentityCallback selectIdentityCallback = this.localeHolder;
        selectIdentityCallback.getClass();
        // recreate when the locale changed while paused
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Locale) selectIdentityCallback.value, LocaleUtils2.currentLocale()) && Build.VERSION.SDK_INT < 33) {
            recreate();
        }
    }

    @Override
    public final void onTopResumedActivityChanged(boolean isTopResumed) {
        super.onTopResumedActivityChanged(isTopResumed);
        // Focus changes during a configuration change or an in-app transition do not send LOST.
        dispatchFocusEvent("onTopResumedActivityChanged", isTopResumed, isChangingConfigurations() || ForwardFlag.transitionPending);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // From API 29 focus arrives through onTopResumedActivityChanged, so this path would report
        // it twice.
        if (Build.VERSION.SDK_INT >= 29) {
            return;
        }
        dispatchFocusEvent("onWindowFocusChanged", hasFocus, isChangingConfigurations());
    }

    @Override
    public final ActivityDelegate getDelegate() {
        ActivityDelegate delegate = super.getDelegate();
        delegate.getClass();
        SelectIdentityCallback selectIdentityCallback = this.localeHolder;
        selectIdentityCallback.getClass();
        // The delegate is wrapped once and cached; later calls return the same wrapper.
        LocaleAwareDelegate cache = (LocaleAwareDelegate) selectIdentityCallback.cached;
        if (cache == null) {
            cache = new LocaleAwareDelegate(delegate);
            selectIdentityCallback.cached = cache;
        }
        return cache;
    }

    @Override
    public final void startActivity(Intent intent) {
        // ForwardFlag is static and shared by all activities; starting another app's activity sets
        // it back to false.
        ForwardFlag.transitionPending = isSamePackageIntent(intent);
        super.startActivity(intent);
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        intent.getClass();
        ForwardFlag.transitionPending = isSamePackageIntent(intent);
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
        return packageName != null ? packageName.equals(getPackageName()) : kotlin.jvm.internal.Intrinsics.areEqual(intent.getPackage(), getPackageName());
    }

    public void onMultiWindowChanged(boolean focused) {
    }

    /**
     * focusState holds null, TRUE or FALSE, and an event fires only when it changes, so repeated
     * callbacks report once. Leaving multi-window resets it, so returning fires GAINED again.
     * Focus loss during a transition leaves it unchanged.
     */
    public final void dispatchFocusEvent(String source, boolean hasFocus, boolean isTransitioning) {
        boolean isInMultiWindow = MultiWindowUtils.isInMultiWindow(this);
        DragEvent2 dragEvent2 = this.focusState;
        MultiWindowFocusEvent multiWindowFocusEvent = null;
        if (!isInMultiWindow) {
            dragEvent2.value = null;
        } else if (!hasFocus) {
            if (!isTransitioning) {
                Boolean bool = (Boolean) dragEvent2.value;
                Boolean bool2 = Boolean.FALSE;
                if (!kotlin.jvm.internal.Intrinsics.areEqual(bool, bool2)) {
                    dragEvent2.value = bool2;
                    multiWindowFocusEvent = MultiWindowFocusEvent.LOST;
                }
            } else {
                dragEvent2.getClass();
            }
        } else {
            Boolean bool3 = (Boolean) dragEvent2.value;
            Boolean bool4 = Boolean.TRUE;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(bool3, bool4)) {
                dragEvent2.value = bool4;
                multiWindowFocusEvent = MultiWindowFocusEvent.GAINED;
            }
        }
        if (multiWindowFocusEvent != null) {
            switch (multiWindowFocusEvent) {
                case LOST: {
                    ActivityLifecycleTracker activityLifecycleTracker = ActivityLifecycleTracker.instance;
                    ActivityLifecycleTracker.handleBackgroundEvent("onAppBackgrounded", source, true);
                    onMultiWindowChanged(false);
                    break;
                }
                case GAINED: {
                    ActivityLifecycleTracker activityLifecycleTracker2 = ActivityLifecycleTracker.instance;
                    AppBubbleController.postBubbleRefresh(this);
                    onMultiWindowChanged(true);
                    break;
                }
                default:
                    AesKeyManager.throwNoBranchMatched();
                    break;
            }
        }
    }

    @Override
    public final void startActivity(Intent intent, Bundle bundle) {
        ForwardFlag.transitionPending = isSamePackageIntent(intent);
        super.startActivity(intent, bundle);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle bundle) {
        intent.getClass();
        ForwardFlag.transitionPending = isSamePackageIntent(intent);
        super.startActivityForResult(intent, requestCode, bundle);
    }
}
