/*
 * Relays biometric authentication results to observers and to the user as short toasts.
 * startListening and stopListening toggle the listening flag. onError and onSuccess do nothing
 * while it is off, but onFailure runs regardless. stateLiveData gets true on success and false on
 * error or on any failure other than TIMEOUT. Each handler picks a localized base string and
 * passes it, with the first result's reason and description, to BiometricErrorMessages.build.
 * Whatever that returns is shown by postMessage.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import android.content.Context;

import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;

import dev.tornelor.biometric.compat.AuthenticationFailureReason;
import dev.tornelor.biometric.compat.BiometricAuthException;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BiometricLoginCallback extends ActionTarget {

    /**
     * Not set in this class; onError only hands it to ClientTelemetry.addTelemetryFeature.
     */
    public final ObservableLiveData messageLiveData = new ObservableLiveData();
    public final ObservableLiveData stateLiveData = new ObservableLiveData();
    /**
     * Gates onError and onSuccess so callbacks that arrive after stopListening are ignored; starts
     * false, so startListening must run first.
     */
    public final AtomicBoolean listening = new AtomicBoolean(false);

    @Override
    public final void startListening() {
        if (listening.get()) {
            return;
        }
        listening.set(true);
    }

    @Override
    public final void stopListening() {
        if (listening.get()) {
            listening.set(false);
        }
    }

    /**
     * Drops null-free blank input (empty or whitespace-only) before anything is scheduled.
     * Otherwise it shows the toast inside the block passed to dev.tornelor.common.misc.a.b, using
     * the locale-wrapped application context.
     */
    public static void postMessage(final String message) {
        if (StringsKt.isBlank(message)) return;
        dev.tornelor.common.misc.a.b(() -> {
            Context context = App.appContext;
            // App.appContext may still be unset, so the context from
            // dev.tornelor.common.contextprovider.a.b() is used instead.
            if (context == null) {
                context = dev.tornelor.common.contextprovider.a.b();
            }
            ToastHelper.showShortToast(com.evvitia.roboform.util.localehelper.LocaleHelper.INSTANCE.wrapContext(context), message);
        });
    }

    @Override
    public void onError(Set response) {
        if (!listening.get()) {
            return;
        }

        // The state is published as false before any message work, so observers react even when
        // build returns null.
        stateLiveData.setValue(false);
        ClientTelemetry.addTelemetryFeature(messageLiveData);

        Context ctx = App.appContext;
        if (ctx == null) {
            ctx = dev.tornelor.common.contextprovider.a.b();
        }

        // The generic user-canceled string is the base text handed to build, whatever the actual
        // reason.
        String userMessage = com.evvitia.roboform.util.localehelper.LocaleHelper.INSTANCE.wrapContext(ctx).getString(BiometricStringIds.generic_error_user_canceled);
        // Only the first element of the set is read; an empty set gives a null reason and
        // description.
        AuthenticationResult result = (AuthenticationResult) kotlin.collections.CollectionsKt.firstOrNull((Iterable)response);
        AuthenticationFailureReason reason = result != null ? result.failureReason : null;
        CharSequence key = result != null ? result.description : null;

        // USER and plain CANCELED cancellations are expected and not logged. Any other reason,
        // including null from an empty set, logs the whole response with flags 12 plus a
        // BiometricAuthException.
        if (!kotlin.collections.CollectionsKt.contains((Iterable)CollectionsKt.listOf(new AuthenticationFailureReason[]{AuthenticationFailureReason.CANCELED_BY_USER, AuthenticationFailureReason.CANCELED}), reason)) {
            AppLogger.logWithFlags(12, "LockPasswordFragment", response.toString());
            AppLogger.logErrorDetail("LockPasswordFragment", new BiometricAuthException("Biometric canceled unexpectedly"));
        }

        // build may return null, in which case no toast appears.
        final String message = BiometricErrorMessages.build(userMessage, reason, key);
        if (message != null) {
            postMessage(message);
        }
    }

    @Override
    public void onFailure(Set response) {
        String errorMsg;
        // Every failure is logged, with no listening check and no filtering by reason.
        AppLogger.logWithFlags(12, "LockPasswordFragment", response.toString());
        AppLogger.logErrorDetail("LockPasswordFragment", new BiometricAuthException("Biometric unlock failed"));
        AuthenticationResult result = (AuthenticationResult) kotlin.collections.CollectionsKt.firstOrNull((Iterable)response);
        AuthenticationFailureReason reason = result != null ? result.failureReason : null;
        CharSequence description = result != null ? result.description : null;
        Context ctx = App.appContext;
        if (ctx == null) {
            ctx = dev.tornelor.common.contextprovider.a.b();
        }

        Context safeContext = com.evvitia.roboform.util.localehelper.LocaleHelper.INSTANCE.wrapContext(ctx);
        // A null reason cannot be switched on, so it gets the generic failed text directly. The
        // switch-map index, not the raw ordinal, picks the string: 1 gives timeout, 2 and 3
        // feature-not-available, 4 and 5 biometrics-disabled, anything else authentication-failed.
        if (reason == null) errorMsg = safeContext.getString(StringResourceIds2.authentication_failed);
        else switch (BiometricReasonSwitchMap.$SwitchMap$dev$tornelor$biometric$compat$AuthenticationFailureReason[reason.ordinal()]) {
            case 1:
                errorMsg = safeContext.getString(StringResourceIds2.timeout);
                break;
            case 2:
            case 3:
                errorMsg = safeContext.getString(StringResourceIds2.cm_BackupAndRestore_FeatureNotAvailable_Text);
                break;
            case 4:
            case 5:
                errorMsg = safeContext.getString(StringResourceIds2.biometrics_disabled);
                break;
            default:
                errorMsg = safeContext.getString(StringResourceIds2.authentication_failed);
        }

        final String message = BiometricErrorMessages.build(errorMsg, reason, description);
        if (message != null) postMessage(message);
        // A timeout shows its message but leaves stateLiveData unchanged, so observers see no
        // failure state for it.
        if (reason == AuthenticationFailureReason.TIMEOUT) return;
        stateLiveData.setValue(Boolean.FALSE);
    }

    @Override
    public void onSuccess(Set response) {
        if (!listening.get()) {
            return;
        }
        stateLiveData.setValue(true);
        // Test builds additionally toast the homepage_empty_title string after a successful
        // unlock.
        if (AppCompanion.isTestBuild()) {
            Context ctx = App.appContext;
            if (ctx == null) {
                ctx = dev.tornelor.common.contextprovider.a.b();
            }

            String message = com.evvitia.roboform.util.localehelper.LocaleHelper.INSTANCE.wrapContext(ctx).getString(StringResourceIds2.homepage_empty_title);
            postMessage(message);
        }
    }
}
