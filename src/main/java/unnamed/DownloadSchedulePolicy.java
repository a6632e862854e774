package unnamed;

import com.evvitia.roboform.web.download.AppDownloadConsentState;
import com.evvitia.roboform.web.download.AppDownloadNetworkPreference;
import com.evvitia.roboform.web.download.AppDownloadPauseCause;
import com.evvitia.roboform.web.download.AppDownloadState;

/**
 * What the download worker does with one managed download record, given the network now.
 */
public final class DownloadSchedulePolicy {

    /** The constant order is what the worker switches on: start, Wi-Fi wait, consent wait, expired, nothing. */
    public enum Decision {
        START_SERVICE, WAIT_FOR_WIFI, WAIT_FOR_CONSENT, EXPIRED, NOTHING
    }

    private DownloadSchedulePolicy() {
    }

    /**
     * Finished records and downloads the user paused are left alone. A record that needs runtime
     * context no longer cached has expired. A Wi-Fi-only download waits while no validated Wi-Fi is
     * up, and one whose metered-network consent is pending waits for the user's choice.
     */
    public static Decision decide(AppDownloadState state, AppDownloadPauseCause pauseCause, boolean requiresRuntimeContext,
                                  boolean hasCachedRecord, AppDownloadNetworkPreference networkPreference,
                                  AppDownloadConsentState consentState, AppDownloadNetworkSnapshot network) {
        if (state == AppDownloadState.COMPLETED || state == AppDownloadState.FAILED || state == AppDownloadState.CANCELED) {
            return Decision.NOTHING;
        }
        if (state == AppDownloadState.PAUSED && pauseCause == AppDownloadPauseCause.USER) {
            return Decision.NOTHING;
        }
        if (requiresRuntimeContext && !hasCachedRecord) {
            return Decision.EXPIRED;
        }
        if (networkPreference == AppDownloadNetworkPreference.WIFI_ONLY && !network.wifiValidated) {
            return Decision.WAIT_FOR_WIFI;
        }
        if (consentState == AppDownloadConsentState.PENDING) {
            return Decision.WAIT_FOR_CONSENT;
        }
        return Decision.START_SERVICE;
    }
}
