/*
 * Serves several settings-screen results in one callback class, choosing the behaviour by the
 * caseId fixed at construction. Case 0 reloads the list, and case 1 flips the parental-control
 * flag and switches the two browser components. Case 2 acts on dialog results by tag, and case 3
 * stores a locale. Case 4 applies radio-button choices for app language or desktop-site mode,
 * while case 5 and the default handle biometric results and update the lock type. Each branch
 * works through the owning SettingItemsFragment and the shared Preferences and SecurePreferences
 * objects, and returns kotlin.Unit when it completes.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.evvitia.roboform.App;
import com.evvitia.roboform.StarterActivity;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.preferences.SecurePreferences.LockType;
import com.evvitia.roboform.secure.LowSecureModeController;
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException;
import com.evvitia.roboform.settings.SettingsActivity;
import com.evvitia.roboform.settings.fragment.SettingItemsFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.web.DesktopSiteGlobalMode;
import com.evvitia.roboform.web.RFWebView;
import com.evvitia.roboform.web.TabControl;

import dev.tornelor.common.contextprovider.AndroidContext;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Locale;

import kotlin.Pair;
import kotlin.collections.ArraysKt;

public final class SettingItemsCallback implements Callback4 {
    /**
     * The screen whose items the branches refresh and whose activity, view models and tab control
     * they read.
     */
    public final SettingItemsFragment fragment;

    /**
     * Selects the branch in invoke; any value other than 0 to 5 runs the default branch.
     */
    public final int caseId;

    public SettingItemsCallback(SettingItemsFragment settingItemsFragment, int i) {
        this.caseId = i;
        this.fragment = settingItemsFragment;
    }

    @Override
    public final Object invoke(Object item) {
        switch (this.caseId) {
            case 0:
                SettingItemsFragment fragment2 = this.fragment;
                Boolean isBiometricEnabled = (Boolean) item;
                fragment2.reloadItems();
                return kotlin.Unit.INSTANCE;
            case 1:
                SettingItemsFragment fragment3 = this.fragment;
                Pair pair = (Pair) item;
                // The flag is read before the change and its opposite is saved afterwards, so each
                // call flips the stored value.
                boolean parentalControlAllowed = Preferences.sharedPreferences.getBoolean("pref_parental_control_support_allowed", false);
                boolean newState = !parentalControlAllowed;
                Context context = fragment3.getContext();
                // Without a context nothing happens: no component change, no saved flag, no reload
                // and no toast.
                if (context != null) {
                    try {
                        PackageManager pm = context.getPackageManager();
                        Package starterPackage = StarterActivity.class.getPackage();
                        // Both component names come from StarterActivity's package; a null package
                        // gives a name that starts with the text "null".
                        ComponentName browserConfigComponent = new ComponentName(context, (starterPackage != null ? starterPackage.getName() : null) + ".BrowserConfig");
                        Package starterPackage2 = StarterActivity.class.getPackage();
                        ComponentName browserConfigComponentWithDeepLinks = new ComponentName(context, (starterPackage2 != null ? starterPackage2.getName() : null) + ".BrowserConfigWithDeepLinks");
                        StringBuilder sb = new StringBuilder();
                        sb.append("setEnabledComponent componentName=");
                        sb.append(browserConfigComponent);
                        Logger6.logDebug("ParentalControlHelper", sb.toString());
                        // Settings 0 (default) and 1 (enabled) count as enabled, and any higher
                        // value counts as disabled.
                        boolean currentState = context.getPackageManager().getComponentEnabledSetting(browserConfigComponent) <= 1;
                        Logger6.logDebug("ParentalControlHelper", " >> setEnabledComponent currentState=" + currentState + " $$ newState=" + parentalControlAllowed);
                        // Components change only when the old flag differs from BrowserConfig's
                        // current state, and the two components are always set to opposite states.
                        // The last argument, 1, asks the platform not to kill the app.
                        if (parentalControlAllowed != currentState) {
                            if (parentalControlAllowed) {
                                pm.setComponentEnabledSetting(browserConfigComponent, 1, 1);
                                pm.setComponentEnabledSetting(browserConfigComponentWithDeepLinks, 2, 1);
                            } else {
                                pm.setComponentEnabledSetting(browserConfigComponent, 2, 1);
                                pm.setComponentEnabledSetting(browserConfigComponentWithDeepLinks, 1, 1);
                            }
                            Logger6.logDebug("ParentalControlHelper", " << setEnabledComponent=" + (context.getPackageManager().getComponentEnabledSetting(browserConfigComponent) <= 1));
                        }
                    } catch (Throwable t) {
                        // A failing package-manager call is only logged; the flag is still saved
                        // and the list still reloads below.
                        Logger6.logErrorDetail("ParentalControlHelper", t);
                    }
                    Preferences.sharedPreferences.edit().putBoolean("pref_parental_control_support_allowed", newState).apply();
                    fragment3.reloadItems();
                    // This toast shows after every toggle that had a context, whether or not the
                    // component calls succeeded.
                    ToastHelper.showShortRes(fragment3.getContext(), StringResourceIds2.state_changed_error_title);
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                SettingItemsFragment fragment4 = this.fragment;
                String queryName = (String) item;
                int hashCode = queryName.hashCode();

                // For the three dialog tags matched here, the recovery view model's onDialogResult
                // runs first, before the string switch below acts on the same tag. The equals
                // checks confirm each match after the hash comparison.
                if (hashCode != -1764543436) {
                    if (hashCode != 704511327) {
                        if (hashCode == 757916597 && queryName.equals("turnOffBiometricsDialog")) {
                            ((CompromisedDialog) fragment4.recoveryViewModel.getValue()).onDialogResult();
                        }
                    } else if (queryName.equals("turnOffRestorePasswordDialog")) {
                        ((CompromisedDialog) fragment4.recoveryViewModel.getValue()).onDialogResult();
                    }
                } else if (queryName.equals("startRestoreDialog")) {
                    ((CompromisedDialog) fragment4.recoveryViewModel.getValue()).onDialogResult();
                }

                String queryName2 = queryName;
                // Tags not listed here leave everything unchanged.
                switch (queryName2) {
                    case "ChooseColorThemeDialog":
                        RadioButtonResult selection = (RadioButtonResult) ((RadioButtonDialogState) fragment4.wizardViewModel.getValue()).state.getValue();
                        // The stored selection must carry this dialog's tag, so a selection left
                        // by another dialog is ignored.
                        if (selection != null && kotlin.jvm.internal.Intrinsics.areEqual(selection.getTag(), "ChooseColorThemeDialog")) {
                            int theme = selection.getPosition();
                            // The position is saved as the theme index. The activity is then
                            // restarted with an intent for its own class and finished, so the new
                            // theme applies.
                            Preferences.sharedPreferences.edit().putInt("color_theme", theme).apply();
                            fragment4.requireActivity().setTheme(Preferences.INSTANCE.getTheme());
                            Intent i = new Intent(fragment4.getActivity(), fragment4.getActivity() != null ? fragment4.getActivity().getClass() : null);
                            Context context2 = fragment4.getActivity();
                            if (context2 != null) {
                                context2.startActivity(i);
                            }
                            Activity activity = fragment4.getActivity();
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                        break;
                    case "turnOffBiometricsDialog":
                        // Lock ordinal 4 falls back to MASTER_PASSWORD and stops the low-security
                        // executor, and ordinal 5 falls back to PIN. Other lock types are left
                        // unchanged, but the list still reloads.
                        int ordinal = SecurePreferences.INSTANCE.getLockType().ordinal();
                        if (ordinal == 4) {
                            SecurePreferences.INSTANCE.setLockType(LockType.MASTER_PASSWORD);

                            // Double-checked creation of the shared controller under the class
                            // lock, so concurrent callers end up with one instance.
                            if (LowSecureModeController.instance == null) {
                                synchronized (LowSecureModeController.class) {
                                    if (LowSecureModeController.instance == null) {
                                        LowSecureModeController.instance = new LowSecureModeController();
                                    }
                                }
                            }
                            LowSecureModeController controller = LowSecureModeController.instance;
                            if (controller == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("instance");
                                throw null;
                            }
                            controller.stopExecutor();
                        } else if (ordinal == 5) {
                            SecurePreferences.INSTANCE.setLockType(LockType.PIN);
                        }
                        fragment4.reloadItems();
                        break;
                    case "turnOffRestorePasswordDialog":
                        Preferences.INSTANCE.setRestorePasswordWithBiometrics(false);
                        fragment4.reloadItems();
                        break;
                    case "startRestoreDialog":
                        StartRestorePasswordFragment fragment = new StartRestorePasswordFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("StartRestorePasswordFragment.HANDLE_SECURE_STRING", true);
                        fragment.setArguments(bundle);
                        androidx.fragment.app.FragmentActivity hostActivity = fragment4.getActivity();
                        ((SettingsActivity) hostActivity).replaceMainFragment(fragment);
                        break;
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                SettingItemsFragment fragment5 = this.fragment;
                Locale it2 = (Locale) item;
                // The Locale is turned into the app's locale info before it is stored as the
                // current one.
                AppLocalePreferences.setCurrentLocale(AppLocalePreferences.getLocaleInfo(it2));
                fragment5.reloadItems();
                return kotlin.Unit.INSTANCE;
            case 4:
                SettingItemsFragment fragment6 = this.fragment;
                RadioButtonResult selection2 = (RadioButtonResult) item;
                int position = selection2.getPosition();
                String key = selection2.getTag();
                // Used only as the log tag for failures in the language branch.
                String tag = "com.example.app.settings.category_fragment_tag";
                // Only these two dialog tags are handled; any other tag changes nothing and skips
                // the reload.
                if (kotlin.jvm.internal.Intrinsics.areEqual(key, "ChooseAppLanguageDialog")) {
                    ProtectedFragmentsActivity hostActivity2 = (ProtectedFragmentsActivity) fragment6.getActivity();
                    if (hostActivity2 != null) {
                        // The language dialog is removed before the locale change is applied.
                        hostActivity2.removeFragmentByTag("ChooseAppLanguageDialog");
                    }
                    try {
                        AppLocalePreferences instance = AppLocalePreferences.INSTANCE;
                        // The locale list is read from the attached activity if there is one, else
                        // from App.appContext, else from AndroidContext.
                        Context it3 = fragment6.getActivity();
                        if (it3 == null) {
                            it3 = App.appContext;
                            if (it3 == null) {
                                it3 = AndroidContext.getAppContext();
                            }
                        }
                        // position indexes the list returned by getAppLocales. Any failure here,
                        // including from that lookup, is logged and its message is shown as a
                        // toast.
                        AppLocalePreferences.changeLocale(fragment6.requireActivity(), ((AppLocaleInfo) AppLocalePreferences.getAppLocales(it3).get(position)).locale);
                    } catch (Throwable t2) {
                        Logger6.logErrorDetail(tag, t2);
                        ToastHelper.showShortToast(fragment6.getActivity(), t2.getMessage());
                    }
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(key, "ChooseDesktopSiteGlobalModeDialog")) {
                    // getOrNull returns null for a position outside the enum's range, so an
                    // invalid choice changes nothing.
                    DesktopSiteGlobalMode mode = (DesktopSiteGlobalMode) ArraysKt.getOrNull(DesktopSiteGlobalMode.values(), position);
                    if (mode != null) {
                        SharedPreferences.Editor p = Preferences.sharedPreferences.edit();
                        p.putString("browser_desktop_site_global_mode", mode.name());
                        // The other two desktop-mode keys are removed, leaving the global mode as
                        // the only one of the three that is stored.
                        p.remove("browser_desktop_mode_default");
                        p.remove("pref_browser_use_desktop_ua");
                        p.apply();
                        TabControl tabControl = fragment6.tabControl;
                        if (tabControl != null) {
                            // Each cached web view that is still reachable is reloaded at its
                            // current URL. Cleared weak references and views without a URL are
                            // skipped.
                            Iterator it4 = ((Iterable) tabControl.webViewCache.snapshot().values()).iterator();
                            while (it4.hasNext()) {
                                RFWebView webView = (RFWebView) ((WeakReference) it4.next()).get();
                                if (webView != null) {
                                    String url = webView.getUrl();
                                    if (url != null) {
                                        webView.loadUrl(url);
                                    }
                                }
                            }
                            fragment6.reloadItems();
                        } else {
                            // The fragment must already have its tabControl set, or saving a valid
                            // mode ends in this exception.
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tabControl");
                            throw null;
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 5:
                SettingItemsFragment fragment7 = this.fragment;
                Boolean isSupported = (Boolean) item;
                Boolean granted = isSupported;
                // On a granted result, a PIN lock becomes PIN_BIOMETRIC, any other lock becomes
                // BIOMETRIC, and restore-with-biometrics is turned on; the list reloads either
                // way.
                if (granted.booleanValue()) {
                    SecurePreferences.INSTANCE.setLockType(SecurePreferences.INSTANCE.isPinLock() ? LockType.PIN_BIOMETRIC : LockType.BIOMETRIC);
                    Preferences.INSTANCE.setRestorePasswordWithBiometrics(true);
                }
                fragment7.reloadItems();
                return kotlin.Unit.INSTANCE;
            default:
                SettingItemsFragment fragment8 = this.fragment;
                Boolean it5 = (Boolean) item;
                boolean granted2 = it5.booleanValue();
                // A denied result returns without reloading the list.
                if (granted2) {
                    // The auth view model's query tells which flow asked for biometrics; a query
                    // that matches neither key changes nothing but still reloads.
                    String q = ((ViewModelWithLiveData) fragment8.authViewModel.getValue()).query;
                    if (kotlin.jvm.internal.Intrinsics.areEqual(q, "bundleKeyRestorePassword")) {
                        Preferences.INSTANCE.setRestorePasswordWithBiometrics(true);
                    } else if (kotlin.jvm.internal.Intrinsics.areEqual(q, "bundleKeySetupBiometric")) {
                        // Ordinal 0 moves to BIOMETRIC and ordinal 1 to PIN_BIOMETRIC, each only
                        // after the controller confirms the password is stored. Any other lock
                        // type only shows a toast.
                        int ordinal2 = SecurePreferences.INSTANCE.getLockType().ordinal();
                        if (ordinal2 == 0) {
                            if (LowSecureModeController.instance == null) {
                                synchronized (LowSecureModeController.class) {
                                    if (LowSecureModeController.instance == null) {
                                        LowSecureModeController.instance = new LowSecureModeController();
                                    }
                                }
                            }
                            LowSecureModeController controller = LowSecureModeController.instance;
                            if (controller == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("instance");
                                throw null;
                            }
                            // If the password cannot be stored, biometrics are switched off and
                            // the method returns without reloading the list.
                            if (!controller.ensurePasswordStored(new AndroidKeyStoreException())) {
                                SecurePreferences.INSTANCE.setBiometricEnabled(false);
                                return kotlin.Unit.INSTANCE;
                            }
                            SecurePreferences.INSTANCE.setLockType(LockType.BIOMETRIC);
                            Preferences.INSTANCE.setRestorePasswordWithBiometrics(true);
                        } else if (ordinal2 != 1) {
                            Context context3 = fragment8.getContext();
                            Context context4 = fragment8.getContext();
                            ToastHelper.showShortToast(context3, context4 != null ? context4.getString(StringResourceIds2.cm_Setup_Legal_Part4) : null);
                        } else {
                            if (LowSecureModeController.instance == null) {
                                synchronized (LowSecureModeController.class) {
                                    if (LowSecureModeController.instance == null) {
                                        LowSecureModeController.instance = new LowSecureModeController();
                                    }
                                }
                            }
                            LowSecureModeController controller = LowSecureModeController.instance;
                            if (controller == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("instance");
                                throw null;
                            }
                            if (!controller.ensurePasswordStored(new AndroidKeyStoreException())) {
                                SecurePreferences.INSTANCE.setBiometricEnabled(false);
                                return kotlin.Unit.INSTANCE;
                            }
                            SecurePreferences.INSTANCE.setLockType(LockType.PIN_BIOMETRIC);
                            Preferences.INSTANCE.setRestorePasswordWithBiometrics(true);
                        }
                    }
                    fragment8.reloadItems();
                }
                return kotlin.Unit.INSTANCE;

        }
    }
}
