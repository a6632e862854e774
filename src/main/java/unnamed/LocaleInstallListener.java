package unnamed;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;

import java.util.Locale;

/**
 * Waits for the language split of a chosen locale: once it is installed the locale is posted to
 * AppLocalePreferences.localePrefs; a failed or cancelled download just stops listening.
 */
public final class LocaleInstallListener implements SplitInstallStateUpdatedListener {
    private final SplitInstallManager installer;
    private final Locale locale;

    public LocaleInstallListener(SplitInstallManager installer, Locale locale) {
        this.installer = installer;
        this.locale = locale;
    }

    @Override
    public void onStateUpdate(SplitInstallSessionState state) {
        if (!state.languages().contains(locale.getLanguage())) {
            return;
        }
        switch (state.status()) {
            case SplitInstallSessionStatus.INSTALLED:
                installer.unregisterListener(this);
                AppLocalePreferences.localePrefs.postValue(locale);
                break;
            case SplitInstallSessionStatus.FAILED:
            case SplitInstallSessionStatus.CANCELED:
                installer.unregisterListener(this);
                break;
            default:
                break;
        }
    }
}
