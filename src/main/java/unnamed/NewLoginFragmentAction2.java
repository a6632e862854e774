/*
 * Runs one of four NewLoginFragment actions, chosen by index. Index 0 returns the login WebView,
 * reusing the one cached in the auth view model unless the orientation changed. Index 1 returns a
 * new CredentialManagerHandler, and index 2 shows a toast with the server address and port. Any
 * other index sets closeRequested and clears the activity flag. The cached WebView, its
 * MutableContextWrapper and the orientation it was made for (pendingValue) live in the view model
 * and are cleared together.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.setup.fragments.NewLoginFragment;
import com.evvitia.roboform.setup.vm.NewLoginViewModel;
import com.evvitia.roboform.setup.webauth.CredentialManagerHandler;

import kotlin.Result;

public final class NewLoginFragmentAction2 implements Function0 {
    public final NewLoginFragment fragment;
    public final int index;

    public NewLoginFragmentAction2(NewLoginFragment NewLoginFragment, int i) {
        this.index = i;
        this.fragment = NewLoginFragment;
    }

    @Override
    public final Object invoke() {
        String message;
        switch (this.index) {
            case 0:
                NewLoginFragment NewLoginFragment = this.fragment;
                AuthLog.begin();
                // The orientation is stored in pendingValue when the WebView is created and
                // compared here on every later call.
                int i = NewLoginFragment.getResources().getConfiguration().orientation;
                Integer num = NewLoginFragment.getAuthViewModel().getPendingValue();
                WebView webView = NewLoginFragment.getAuthViewModel().getWebView();
                if (webView != null) {
                    // The cache is dropped only when both orientations are known, nonzero and
                    // different. For example, a view created at 1 and requested at 2 is destroyed,
                    // while a stored null or 0 keeps it.
                    if (!(num == null || num.intValue() == 0 || i == 0 || num.intValue() == i)) {
                        String logMessage = "Destroy cached auth WebView because orientation changed old=" + num + " new=" + i;
                        RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                        AuthLog.log("NewLoginFragment", logMessage);
                        // The view is read again from the view model; if it is now null, only the
                        // rest of the cached state is cleared.
                        WebView webView2 = NewLoginFragment.getAuthViewModel().getWebView();
                        if (webView2 == null) {
                            NewLoginFragment.getAuthViewModel().setWebContext(null);
                            NewLoginFragment.getAuthViewModel().setPendingValue(null);
                            NewLoginFragment.getAuthViewModel().setWebViewAttached(false);
                        } else {
                            Object failure;
                            try {
                                // Detaching from its parent, stopping loads and swapping in fresh
                                // default clients all happen before destroy, so the destroyed view
                                // holds neither its old parent nor its old clients.
                                ViewParent parent = webView2.getParent();
                                ViewGroup viewGroup2 = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                                if (viewGroup2 != null) {
                                    viewGroup2.removeView(webView2);
                                }
                                webView2.stopLoading();
                                webView2.setWebChromeClient(new WebChromeClient());
                                webView2.setWebViewClient(new AppWebViewClient());
                                webView2.destroy();
                                failure = kotlin.Unit.INSTANCE;
                            } catch (Throwable th) {
                                // Any failure is captured as a Result.Failure and logged. The
                                // cached state below is cleared whether or not destruction
                                // succeeded.
                                failure = new Result.Failure(th);
                            }
                            Throwable error = failure instanceof Result.Failure ? ((Result.Failure) failure).exception : null;
                            if (error != null) {
                                RfLogger.logError("NewLoginFragment", "Failed to destroy cached auth WebView on orientation change", error);
                            }
                            NewLoginFragment.getAuthViewModel().setWebView(null);
                            NewLoginFragment.getAuthViewModel().setWebContext(null);
                            NewLoginFragment.getAuthViewModel().setPendingValue(null);
                            NewLoginFragment.getAuthViewModel().setWebViewAttached(false);
                        }
                    }
                }
                MutableContextWrapper authWebContextWrapper = NewLoginFragment.getAuthViewModel().getWebContext();
                if (authWebContextWrapper == null) {
                    // The wrapper is kept in the view model so a cached WebView can be pointed at
                    // each new fragment's context further down.
                    authWebContextWrapper = new MutableContextWrapper(NewLoginFragment.requireContext());
                    NewLoginFragment.getAuthViewModel().setWebContext(authWebContextWrapper);
                }
                WebView webView3 = NewLoginFragment.getAuthViewModel().getWebView();
                if (webView3 == null) {
                    // A new WebView starts with a cleared cache, records the current orientation
                    // and is marked not ready.
                    WebView webView4 = new WebView(authWebContextWrapper);
                    webView4.clearCache(true);
                    NewLoginFragment.getAuthViewModel().setWebView(webView4);
                    NewLoginFragment.getAuthViewModel().setPendingValue(Integer.valueOf(i));
                    NewLoginFragment.getAuthViewModel().setReady(false);
                    // When not connected, stored login settings, account and password info, and
                    // the bridge's initial state are wiped before the new view is used.
                    if (Preferences.isNotConnected()) {
                        NewLoginViewModel authViewModel = NewLoginFragment.getAuthViewModel();
                        NewLoginViewModel.AndroidStorage androidStorage = authViewModel.getStorage();
                        androidStorage.RemoveLogInSettings();
                        androidStorage.RemoveAccountAndPasswordInfo();
                        authViewModel.getBridge().clearInitialState();
                    }
                    webView3 = webView4;
                }
                // Covers a cached view with no orientation record, so the next orientation check
                // has a baseline.
                if (NewLoginFragment.getAuthViewModel().getPendingValue() == null) {
                    NewLoginFragment.getAuthViewModel().setPendingValue(Integer.valueOf(i));
                }
                Context context = webView3.getContext();
                MutableContextWrapper contextWrapper = context instanceof MutableContextWrapper ? (MutableContextWrapper) context : null;
                if (contextWrapper != null) {
                    // Rebinds the wrapper to the current fragment's context, since a cached view
                    // may have been built under an earlier fragment instance.
                    contextWrapper.setBaseContext(NewLoginFragment.requireContext());
                }
                webView3.setContentDescription(webView3.getContext().getString(StringIds.accessibility_login_page_content));
                ViewAccessibility.applyDescription(webView3, webView3.getContentDescription());
                // The value 1 marks the view as important for accessibility, so the content
                // description set above is exposed.
                webView3.setImportantForAccessibility(1);
                // A new theming bridge is attached on every call, even when the WebView was
                // reused.
                NewLoginFragment.webAuthBridge = new com.evvitia.roboform.web.RFWebViewTheming(webView3, null);
                AuthLog.end();
                return webView3;
            case 1:
                NewLoginFragment NewLoginFragment2 = this.fragment;
                return new CredentialManagerHandler(NewLoginFragment2.requireContext());
            case 2:
                NewLoginFragment NewLoginFragment3 = this.fragment;
                String port = ServerSettings.getPort();
                AppCompanion companion = AppCompanion.INSTANCE;
                Object[] objArr = {Preferences.getEverywhereServerAddress()};
                String string = NewLoginFragment3.getResources().getString(StringIds.setup_server_address, objArr);
                // Port 443 adds no port line, and trim then removes the trailing newline, leaving
                // only the address. Any other port, for example 8443, adds a second line from
                // setup_server_port.
                if (kotlin.jvm.internal.Intrinsics.areEqual(port, "443")) {
                    message = "";
                } else {
                    message = NewLoginFragment3.getResources().getString(StringIds.setup_server_port, port);
                }
                ToastHelper.show(NewLoginFragment3.getContext(), StringsKt.trim((CharSequence) HashUtils2.concat(string, "\n", message)).toString());
                return kotlin.Unit.INSTANCE;
            default:
                this.fragment.getAuthViewModel().closeRequested = true;
                this.fragment.setActivityFlag(false);
                return kotlin.Unit.INSTANCE;
        }
    }
}
