/*
 * Holds the state of the login flow: the login parameters, the initial state, the WebView with its
 * context wrapper, several flags and the event streams for login, restore, web-auth and logout.
 * The bridge and storage helpers are built with this instance so they can reach that state.
 * handleForgotPassword checks a navigated URL against the forgotPassword entry of loginParams.
 * Depending on the biometric restore preference, the device type and the enterprise status, it
 * passes one restore event to ClientTelemetry.addTelemetryFeature. getInitialStateForLogin runs
 * its work on the IO dispatcher, and onCleared drops the WebView references and resets flags.
 */
package com.evvitia.roboform.setup.vm;

import android.app.Application;
import android.content.MutableContextWrapper;
import android.webkit.WebView;

import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.restriction.RestrictionManager;

import java.util.Map;

import kotlin.coroutines.Continuation;

import unnamed.ClientTelemetry;
import unnamed.AppComponents2;
import unnamed.ApplicationViewModel;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import unnamed.DeviceTypes;
import unnamed.CoroutineDispatchers;
import unnamed.FlashQuirkState;
import unnamed.ObjectWrapper2;
import unnamed.ObservableLiveData;

public final class NewLoginViewModel extends ApplicationViewModel {
    public final Application application;
    public final ObjectWrapper2<Map<String, String>> loginParamsSource;
    /**
     * loginParams is the same object as loginParamsSource, not a copy; the same aliasing holds for
     * initialState and for every ...Public event field, so a value set through either name is seen
     * through the other.
     */
    public final ObjectWrapper2<Map<String, String>> loginParams;
    public final ObjectWrapper2<Object> initialStateSource;
    public final ObjectWrapper2<Object> initialState;
    public final ObservableLiveData<Object> loginEvent;
    public final ObservableLiveData<Object> loginEventPublic;
    public final ObservableLiveData<Object> mpRestoreEvent;
    public final ObservableLiveData<Object> mpRestoreEventPublic;
    public final ObservableLiveData<Object> enterpriseRestoreEvent;
    public final ObservableLiveData<Object> enterpriseRestoreEventPublic;
    public final ObservableLiveData<Object> webAuthEvent;
    public final ObservableLiveData<Object> webAuthEventPublic;
    public final FlashQuirkState pendingState;
    public final ObservableLiveData<Object> logoutEvent;
    public final ObservableLiveData<Object> logoutEventPublic;
    /**
     * bridge and storage receive this view model in the constructor, after every event field above
     * has been assigned, so they can use those fields from the start.
     */
    public final NewLoginViewModel$AndroidBridge bridge;
    public final NewLoginViewModel$AndroidStorage storage;
    /**
     * Fetched once from the AppComponents2 provider at construction; handleForgotPassword asks it
     * for enterprise status on each call.
     */
    public final RestrictionManager restrictionManager;
    /**
     * The WebView and its MutableContextWrapper are kept here with the view model; onCleared sets
     * both to null so the view model stops referencing them.
     */
    public WebView webView;
    public MutableContextWrapper webContextWrapper;
    public Integer pendingErrorCode;
    public boolean initialStateLoaded;
    public boolean webViewAttached;
    public boolean restoreMode;
    public boolean loginInProgress;
    public boolean loadingState;

    public NewLoginViewModel(Application application) {
        super(application);
        this.application = application;
        loginParamsSource = new ObjectWrapper2<>();
        loginParams = loginParamsSource;
        initialStateSource = new ObjectWrapper2<>();
        initialState = initialStateSource;
        loginEvent = new ObservableLiveData<>();
        loginEventPublic = loginEvent;
        mpRestoreEvent = new ObservableLiveData<>();
        mpRestoreEventPublic = mpRestoreEvent;
        enterpriseRestoreEvent = new ObservableLiveData<>();
        enterpriseRestoreEventPublic = enterpriseRestoreEvent;
        webAuthEvent = new ObservableLiveData<>();
        webAuthEventPublic = webAuthEvent;
        pendingState = new FlashQuirkState();
        logoutEvent = new ObservableLiveData<>();
        logoutEventPublic = logoutEvent;
        bridge = new NewLoginViewModel$AndroidBridge(this);
        storage = new NewLoginViewModel$AndroidStorage(this);
        restrictionManager = (RestrictionManager) AppComponents2.getInstance().restrictionManagerProvider.get();
    }

    public final Object getInitialStateForLogin(Continuation $completion) {
        DefaultDispatcher defaultDispatcher1 = CoroutineDispatchers.defaultDispatcher;
        // Runs the NewLoginViewModel$getInitialStateForLogin$2 block on the IO dispatcher; the
        // caller suspends through $completion and resumes with whatever that block returns,
        // keeping the work off the calling thread.
        return CoroutineLauncher.withContext(
                CoroutineContexts.ioDispatcher,
                new NewLoginViewModel$getInitialStateForLogin$2(this, null),
                $completion);

    }

    // Posts the matching restore event when the url is the forgot-password link.
    public final boolean handleForgotPassword(String url) {
        Map params = (Map) loginParams.getValue();
        // Only an exact match with the forgotPassword entry goes on; any other URL returns false
        // and no event is passed on.
        if (kotlin.jvm.internal.Intrinsics.areEqual(params != null ? (String) params.get("forgotPassword") : null, url)) {
            Preferences preferences = Preferences.INSTANCE;
            boolean restoreWithBiometrics = Preferences.shouldRestorePasswordWithBiometrics();
            // Biometric path, which needs the preference and a supported or alt-supported device
            // type that is not excluded. Example: a non-enterprise account gets
            // enterpriseRestoreEvent; an enterprise account gets mpRestoreEvent when
            // GetDisableMPRestore is true and enterpriseRestoreEvent when it is false.
            if (restoreWithBiometrics && (DeviceTypes.isSupportedType() || DeviceTypes.isAltSupportedType()) && !DeviceTypes.isExcludedType()) {
                boolean enterpriseAccount = restrictionManager.isEnterpriseAccount();
                if (!enterpriseAccount) {
                    ClientTelemetry.addTelemetryFeature(enterpriseRestoreEvent);
                    return true;
                }
                if (RFlib.INSTANCE.GetDisableMPRestore()) {
                    ClientTelemetry.addTelemetryFeature(mpRestoreEvent);
                    return true;
                }
                ClientTelemetry.addTelemetryFeature(enterpriseRestoreEvent);
                return true;
            }
            // Outside the biometric path only enterprise accounts get an event (mpRestoreEvent).
            // For any other account the result is false even though the URL matched, so false does
            // not by itself mean the URL was something else.
            if (restrictionManager.isEnterpriseAccount()) {
                ClientTelemetry.addTelemetryFeature(mpRestoreEvent);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onCleared() {
        this.webContextWrapper = null;
        this.webView = null;
        this.pendingErrorCode = null;
        this.initialStateLoaded = false;
        this.webViewAttached = false;
        this.restoreMode = false;
    }

}
