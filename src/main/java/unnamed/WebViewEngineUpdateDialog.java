package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.lib_util.util.logs.RfLogger;

/**
 * Non-cancelable warning about the WebView engine. The message and negative button depend on the
 * optional arguments.
 */
public final class WebViewEngineUpdateDialog extends ProtectedBaseDialog {
    private static final String ARGS_IS_CHROME_ENGINE = "arg_is_chrome_engine";
    private static final String ARG_BLOCKING = "arg_blocking";
    private static final String ARG_WEB_VIEW_PACKAGE_NAME = "arg_web_view_package_name";

    /**
     * A blocking dialog offers only "close" as its negative button; a non-blocking one offers
     * "remind me later".
     */
    public static WebViewEngineUpdateDialog newInstance(boolean isChromeEngine, String webViewPackageName, boolean blocking) {
        WebViewEngineUpdateDialog dialog = new WebViewEngineUpdateDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARGS_IS_CHROME_ENGINE, isChromeEngine);
        args.putString(ARG_WEB_VIEW_PACKAGE_NAME, webViewPackageName);
        args.putBoolean(ARG_BLOCKING, blocking);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        AuthLog.v("JDoe", "WebViewEngineUpdateDialog::onCreateView ");
        try {
            RfLogger.Type type1 = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable e) {
        }
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Back and outside touches do nothing, so the user must pick a button.
        setCancelable(false);
        setTitle(StringResources.warning);
        BaseBundle bundle2 = getArguments();
        boolean z = false;
        // Missing arguments or a missing flag count as false, which selects the
        // unsupported-WebView message.
        if (bundle2 != null && bundle2.getBoolean(ARGS_IS_CHROME_ENGINE)) {
            z = true;
        }
        setMessage(z ? StringResources.outdatedChromeEngine : StringResources.unsupported_webview_message);
        BaseBundle bundle3 = getArguments();
        // A blocking dialog offers "close"; otherwise the user may postpone with "remind me
        // later".
        setNegativeButton(bundle3 != null && bundle3.getBoolean(ARG_BLOCKING) ? StringResources.close : StringResources.remind_me_later);
        setPositiveButton(StringResources.cm_Upgrade_Update_Button);
        return onCreateView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Both observers are tied to the view lifecycle, so they stop with the view and are
        // attached again each time it is recreated.
        // The shared button events carry the tag of the dialog pressed: negative (close / remind
        // me later) just closes this one, positive opens the engine's store page first.
        getActivityViewModel().getSecondaryRef().observe(getViewLifecycleOwner(), new ObserverAdapter(12, tag -> {
            if (getDialogName().equals(tag)) {
                dismissAllowingStateLoss();
            }
            return kotlin.Unit.INSTANCE;
        }));
        getActivityViewModel().getPrimaryRef().observe(getViewLifecycleOwner(), new ObserverAdapter(12, tag -> {
            if (getDialogName().equals(tag)) {
                openEngineStorePage();
                dismissAllowingStateLoss();
            }
            return kotlin.Unit.INSTANCE;
        }));
    }

    /** The store page of the WebView engine in use (Google's WebView when unknown), in the store app or else the browser. */
    private void openEngineStorePage() {
        Bundle args = getArguments();
        String packageName = args != null ? args.getString(ARG_WEB_VIEW_PACKAGE_NAME) : null;
        if (packageName == null || packageName.isEmpty()) {
            packageName = "com.google.android.webview";
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException e2) {
                RfLogger.logError("WebViewEngineUpdateDialog", e2);
            }
        }
    }

    @Override
    public final String getDialogName() {
        return "WebViewEngineUpdateDialog";
    }
}
