package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.net.Uri;
import android.widget.TextView;

import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.fillform.login.LoginTabFragment;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.tools.host.ui.ToolsActivity;

import kotlin.Pair;

public final class LoginTabCallback implements Callback4 {

    public final int kind;
    public final LoginTabFragment fragment;

    public LoginTabCallback(LoginTabFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        int i = this.kind;
        PasscardData passcardData = null;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        LoginTabFragment loginTab = this.fragment;
        switch (i) {
            case 0:
                FileItem item = (FileItem) p1;
                try {
                    loginTab.resultLauncher.a(FileIntentFactory.createIntent(loginTab.N(), item, true));
                    return unit;
                } catch (IllegalStateException e) {
                    RfLogger.logException("LoginTabFragment", e);
                    return unit;
                }
            case 1:
                UrlHolder urlHolder = (UrlHolder) p1;
                String str = urlHolder.url;
                if (str != null) {
                    WebPageFragment webPageFragment = loginTab.webPageFragment;
                    if (webPageFragment != null) {
                        webPageFragment.loadUrl(str);
                        return unit;
                    }
                    return unit;
                }
                return unit;
            case 2:
                String str2 = (String) p1;
                if (str2.equals("CompromisedPasswordDialog")) {
                    loginTab.getActivityViewModel().closeDialog();
                    FileItem fileItem = loginTab.getOwnViewModel().selectedFileItem;
                    if (fileItem != null) {
                        WebPageFragment webPageFragment2 = loginTab.webPageFragment;
                        if (webPageFragment2 != null) {
                            webPageFragment2.handleCompromisedPassword(fileItem);
                        }
                    }
                } else if (str2.equals("CompromisedEmailDialog")) {
                    loginTab.getActivityViewModel().closeDialog();
                    boolean attached = loginTab.c0();
                    if (attached) {
                        FileItem fileItem2 = loginTab.getOwnViewModel().selectedFileItem;
                        if (fileItem2 != null) {
                            PasscardDataCommon.Credentials credentials = fileItem2.getCredentials();
                            String str3 = credentials.login;
                            if (str3 == null || str3.length() == 0) {
                                PasscardDataCommon common = PasscardDataFactory2.fromFileItem(fileItem2);
                                if (common instanceof PasscardData) {
                                    passcardData = (PasscardData) common;
                                }
                                if (passcardData != null) {
                                    passcardData.decode(passcardData.rawData, "");
                                }
                                str3 = passcardData != null ? passcardData.getCredentials().login : null;
                                if (str3 == null) {
                                    str3 = "";
                                }
                            } else {
                                str3 = credentials.getDisplayLogin();
                            }
                            loginTab.startToolFragment(ToolsActivity.ToolFragment.BREACH_MONITORING, loginTab.getOwnViewModel().launchSource, BundleBuilder.a(new Pair("BUNDLE_EMAIL", str3)));
                        }
                    }
                }
                return unit;
            case 3:
                String str4 = (String) p1;
                if (str4.equals("CompromisedPasswordDialog")) {
                    loginTab.getActivityViewModel().closeDialog();
                }
                return unit;
            case 4:
                String str5 = (String) p1;
                if (str5.equals("CompromisedPasswordDialog")) {
                    loginTab.getActivityViewModel().closeDialog();
                    WebPageFragment webPageFragment3 = loginTab.webPageFragment;
                    if (webPageFragment3 != null) {
                        webPageFragment3.continueAfterCompromisedPassword();
                    }
                }
                return unit;
            case 5:
                String str6 = (String) p1;
                LoginTabBinding binding = loginTab.binding;
                String host = Uri.parse(str6).getHost();
                TextView textView = binding.noMatchesText;
                int i2 = StringResourceIds2.no_matches;
                Object[] objArr = new Object[1];
                objArr[0] = host;
                textView.setText(loginTab.T(i2, objArr));
                TextView textView2 = binding.createLoginDescriptionText;
                int i3 = StringResourceIds2.create_new_login_from_filling_description;
                Object[] objArr2 = new Object[1];
                objArr2[0] = host;
                textView2.setText(loginTab.T(i3, objArr2));
                return unit;
            default:
                String str7 = (String) p1;
                ToastHelper.showShortToast(loginTab.N(), str7);
                return unit;
        }
    }
}
