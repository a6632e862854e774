/*
 * Browser page view built on the platform WebView. It sets up settings and user agent, handles the
 * IClientsCallbacks events (page start and finish, SSL errors, HTTP auth, alerts, console
 * messages, file chooser) and forwards them to the WebPageCallbacks and Tab given to attach.
 * attach must run before touch, title or page events arrive, because those paths use pageCallbacks
 * and tab without checks. Outside form filling goes through the public fieldFillingData field,
 * which fillFieldFromExternal writes into the focused field once an input connection exists.
 * Vertical drags slide and resize the parent LinearLayout within limits computed by
 * updateLayoutHeight.
 */
package com.evvitia.roboform.web;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.core.view.MotionEventCompat;

import com.evvitia.lib_util.AttributeResolver;
import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.compatibility.WebViewMethods;
import com.evvitia.roboform.dialog.JsAlertDialog;
import com.evvitia.roboform.dialog.SslErrorDialog;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.util.WebUtils;
import com.evvitia.roboform.web.jsinterface.FillerScriptListener;
import com.evvitia.roboform.web.jsinterface.WebStartPageListener;
import com.evvitia.roboform.web.webviewclients.IClientsCallbacks;
import com.evvitia.roboform.web.webviewclients.RFWebChromeClient;
import com.evvitia.roboform.web.webviewclients.RFWebViewClient;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class RFWebView extends WebView implements IClientsCallbacks {
    private final static String TAG = RFWebView.class.toString();
    private final String googleViewUrl = "https://docs.google.com/gview?embedded=true&url=";
    /**
     * Set by setOriginUrl and resetWithOrigin, and returned by getOriginUrl.
     */
    private String originUrl = null;

    public Timer timer = null;

    private boolean enabled = true;
    /**
     * Y of the primary pointer at touch-down or pointer-down, reset to 0 on up, cancel and
     * pointer-up; move events measure their distance from this value.
     */
    private int touchY;
    /**
     * Added to the Y of each event copy before the WebView sees it; reset to 0 at every
     * touch-down.
     */
    private int touchOffset;

    /**
     * Both are set by updateLayoutHeight; onTouchEvent uses actionBarHeight as the upper limit of
     * the parent's Y and both values as bounds for its height.
     */
    private int actionBarHeight;
    private int minContentHeight;

    /**
     * Link or image URL from the last context-menu hit test; null when the hit's extra is not a
     * valid URL.
     */
    private URL contextUrl;
    /**
     * Created in attach and bound to the thread that called it, so open-in-tab requests from the
     * context menu's worker thread are handled there.
     */
    private Handler handler;

    /**
     * Per alert URL: 0 after one alert has been shown, 1 once further alerts from that URL are
     * cancelled without a dialog.
     */
    private HashMap<String, Integer> jsMessageCounts = new HashMap<>();

    /**
     * Holds only the handler of the most recent SSL error; proceedSslRequest and cancelSslRequest
     * act on that one.
     */
    private SslErrorHandler sslErrorHandler;
    private WebChromeClient chromeClient = new RFWebChromeClient(this, true);
    private WebViewClient webViewClient = new RFWebViewClient(this, true);

    private String javascriptDialogKey = "";
    /**
     * Latest connection from onCreateInputConnection; fillFieldFromExternal edits the focused
     * field through it.
     */
    private InputConnection inputConnection = null;
    /**
     * Pending alert dialog, cleared by its OK and skip listeners; if it was created while the tab
     * was in the background, resume shows it.
     */
    private JsAlertDialog jsAlertDialog;
    /**
     * Desktop user-agent preference as last applied; resume compares it with the current
     * preference value.
     */
    private boolean desktopUserAgent;

    private Tab tab;
    private WebPageCallbacks pageCallbacks = null;

    /**
     * Text to place in the focused field; set to null only after fillFieldFromExternal has applied
     * it.
     */
    public FieldFillingData fieldFillingData = null;
    private WebStartPageListener startPageListener = new WebStartPageListener(this);


    /**
     * The file name is the text after the last slash. When the text after the last dot is longer
     * than five characters, dot included, the name falls back to "image.jpg"; for example
     * "…/img.php?id=12" gives ".php?id=12" and so "image.jpg", while "…/pic.jpeg" keeps
     * "pic.jpeg".
     */
    private void downloadImage() {
        if (contextUrl != null) {
            String url = contextUrl.toString();
            String filename = url.substring(url.lastIndexOf('/') + 1);

            String extension = url.substring(url.lastIndexOf('.'));
            if (extension.length() > 5) {
                filename = "image.jpg";
            }

            pageCallbacks.startDownload(url, filename, "", "");
            pageCallbacks.updateMenu();
        }
    }

    public RFWebView(Context context) {
        super(context);
        initialize();
    }

    public void clearCookies() {
        Tracer.logVerbose(TAG, "Clear cookies");
        CookieSyncManager.createInstance(getContext());
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * Runs 100 ms later on the view's thread and does nothing when there is no pending text.
     */
    public void fillFieldFromExternal() {
        postDelayed(() -> {
            Tracer.logVerbose(TAG + ":FieldFromExternal", "call");

            if (fieldFillingData == null || TextUtils.isEmpty(fieldFillingData.text)) {
                return;
            }

            // Without an input connection it sends an A key-down and then a delete key-down as
            // soft-keyboard events and stops; if a connection is created as a result,
            // onCreateInputConnection calls this method again.
            if (inputConnection == null) {
                dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0, 0, 0, 0,
                        KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
                dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                        KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
                return;
            }

            FieldFillingData data = fieldFillingData;

            Tracer.logVerbose(TAG + ":FieldFromExternal", "call2 " + data);

            // The field is only edited when the text differs. The old text is selected from 0 to
            // its length and replaced by the new text as composing text, with the cursor after it;
            // for example previous "ab" and new "abc" selects 0–2 and puts in "abc".
            if (!TextUtils.equals(data.previousText, data.text)) {
                inputConnection.finishComposingText();

                if (!TextUtils.isEmpty(data.previousText)
                        && !inputConnection.setSelection(0, data.previousText.length())) {
                    Tracer.logErrorMessage(TAG + ":FieldFromExternal", "selection failed");
                    return;
                }

                if (!inputConnection.setComposingText(data.text, 1)) {
                    Tracer.logErrorMessage(TAG + ":FieldFromExternal", "set composing failed");
                    return;
                }

                inputConnection.finishComposingText();
            }

            Tracer.logVerbose(TAG + ":FieldFromExternal", "done");

            // Script run in the page to call ExternalOnFieldFilled; any exception is reported back
            // through the __RoboForm__ bridge added in attach.
            String url = "javascript:(function(){";
            url += "try{ExternalOnFieldFilled();}catch(e){";
            url += "window.__RoboForm__.invoke('jsLog','uncatched: ' + e);";
            url += "};";
            url += "})()";
            pageCallbacks.setCurrentUrl(url);

            // The early returns above keep the data, so a later call can try again.
            fieldFillingData = null;
        }, 100);
    }

    @Override
    public void onFinish() {
        pageCallbacks.goBack();
    }

    @Override
    public String[] getHttpAuthUsernamePassword(String host, String realm) {
        return super.getHttpAuthUsernamePassword(host, realm);
    }

    @Override
    public void setFavicon(Bitmap bm) {}

    /**
     * Rebuilds the current user-agent string, passing WebUtils the inverse of the desktop
     * preference, so it is applied again each time the preference changes.
     */
    public void applyUserAgent() {
        String ua = getSettings().getUserAgentString();
        ua = WebUtils.buildUserAgent(!Preferences.isBrowserUseDesktopUa(getContext()), ua);
        Tracer.logVerbose(TAG, "set useragent:" + ua);
        getSettings().setUserAgentString(ua);
    }

    public void initialize() {
        configureWebSettings();

        // toString of the view is appended so each instance gets its own dialog key.
        javascriptDialogKey = "dialog_javascript_message" + toString();
    }

    @Override
    public String getOriginUrl() {
        return originUrl;
    }

    @Override
    public String getTabUrl() {
        return pageCallbacks.getUrl();
    }

    public WebPageCallbacks getWebPageCallbacks() {
        return pageCallbacks;
    }

    /**
     * Records the desktop preference that resume compares against, then applies settings, user
     * agent and the two clients created in the field initializers.
     */
    public void configureWebSettings() {
        Tracer.logEnter();
        desktopUserAgent = Preferences.isBrowserUseDesktopUa(getContext());

        WebSettings webSettings = getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        WebViewMethods.invoke(this, "enableMultiTouch");
        WebViewMethods.invokeWithBoolean(this, "enableMultiTouchTextRelow", false);
        WebViewMethods.invokeWithBoolean(this, "setIsCacheDrawBitmap", false);
        WebViewMethods.invoke(this, "enableSmartZoom");

        // An initial scale of 1 percent, together with overview mode and a wide viewport, opens
        // pages zoomed out to their full width.
        setInitialScale(1);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAllowFileAccess(true);

        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        applyUserAgent();

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setDefaultTextEncodingName("utf-8");

        Compatibility.setWebViewFlag(this, App.isTracingEnabled());

        setWebChromeClient(chromeClient);
        setWebViewClient(webViewClient);
        requestFocus(View.FOCUS_DOWN);
    }

    public void resume() {
        super.onResume();
        Tracer.logVerbose(TAG, "Current use desktop UA : " + desktopUserAgent);
        // When the desktop preference has changed since it was last applied, the user agent is
        // rebuilt, cookies are cleared and the page reloads with the new agent.
        if (Preferences.isBrowserUseDesktopUa(getContext()) != desktopUserAgent) {
            desktopUserAgent = Preferences.isBrowserUseDesktopUa(getContext());
            applyUserAgent();
            clearCookies();
            reload();
        }

        resumeTimers();
        // Shows an alert that onJsAlert only marked as handled because its tab was not current at
        // the time.
        if (jsAlertDialog != null && tab.isCurrent() && jsAlertDialog.isHandled()) {
            jsAlertDialog.logLifecycle(javascriptDialogKey);
            pageCallbacks.showDialog(jsAlertDialog);
        }
        // One-shot request: the flag is reset before the cache is cleared, so it runs once per
        // request.
        if (Preferences.isClearWebViewCache(getContext())) {
            Preferences.setClearWebViewCache(getContext(), false);
            clearCache(true);
        }
    }

    /**
     * Also tells the page callbacks to stop loading, when they are set.
     */
    public void cancelSslRequest() {
        if (sslErrorHandler != null) {
            sslErrorHandler.cancel();
        }
        if (pageCallbacks != null) {
            pageCallbacks.stopLoading();
        }
    }

    public void proceedSslRequest() {
        if (sslErrorHandler != null) {
            sslErrorHandler.proceed();
        }
    }

    @Override
    public void loadUrl(String url) {
        Tracer.logVerbose(TAG, "loadUrl :" + getSettings().getUserAgentString());
        super.loadUrl(url);
    }

    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
        // Context items exist only when the hit test has an extra; link items are added for
        // anchors and image items for images.
        super.onCreateContextMenu(menu);
        HitTestResult result = getHitTestResult();
        MenuItem.OnMenuItemClickListener handler;
        if (result != null && result.getExtra() != null) {
            Tracer.logVerbose("IMAGE_LOAD", "result extra = " + result.getExtra());
            try {
                contextUrl = new URL(result.getExtra());
            } catch (MalformedURLException e) {
                contextUrl = null;
                HomeDir.logger.logException(TAG, e);
            }

            Tracer.logVerbose("IMAGE_LOAD", "contextMenuUrl init = " + contextUrl);

            // One listener serves both the link and the image menus; every item reads the
            // contextUrl stored above.
            handler = menuItem -> {
                switch (menuItem.getItemId()) {
                    case R.id.download:
                        downloadImage();
                        break;

                    case R.id.share:
                        if (contextUrl != null) {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, contextUrl.toString());
                            pageCallbacks.startActivity(Intent.createChooser(shareIntent, "Share"));
                        }
                        break;

                    case R.id.copy:
                        if (contextUrl != null)
                            Compatibility.copyToClipboard(getContext(), contextUrl.toString());
                        break;

                    case R.id.goto_tab:
                        // The URL is passed as a message to the handler from attach, which opens
                        // it in a tab through the page callbacks.
                        new Thread(() -> {
                            if (contextUrl != null) {
                                Message msg = Message.obtain();
                                msg.obj = contextUrl;
                                // RFWebView.this is needed because the local variable named
                                // handler is the menu listener, not the message handler.
                                msg.setTarget(RFWebView.this.handler);
                                msg.sendToTarget();
                            }
                        }).start();
                        break;
                }
                return true;
            };

            if (result.getType() == HitTestResult.SRC_ANCHOR_TYPE) {
                MenuInflater menuInflater = new MenuInflater(getContext());
                menuInflater.inflate(R.menu.browser_context_menu, menu);
                // Sets the listener on every item currently in the menu, including any the
                // superclass added.
                for (int index = 0; index < menu.size(); index++) {
                    MenuItem item = menu.getItem(index);
                    item.setOnMenuItemClickListener(handler);
                }
            }
            addImageMenuItems(result, menu, handler);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Keeps the new connection and tries any pending outside fill right away, which is how the
        // retry in fillFieldFromExternal completes.
        inputConnection = super.onCreateInputConnection(outAttrs);

        Tracer.logVerbose(TAG + ":CreateInputConnection", outAttrs.toString());

        fillFieldFromExternal();

        return inputConnection;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch first asks the page callbacks to close their window.
        pageCallbacks.closeWindow();
        // The copy is what gets offset and passed to the superclass, so the caller's event stays
        // unchanged.
        MotionEvent ev = MotionEvent.obtain(event);
        final int action = MotionEventCompat.getActionMasked(ev);

        // Action codes are the MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel, 5 pointer
        // down, 6 pointer up.
        if (action == 0) {
            touchOffset = 0;
        }
        int y = (int) ev.getY();
        ev.offsetLocation(0, touchOffset);

        switch (action) {
            case 0:
            case 5:
                touchY = (int) event.getY();
                break;
            case 1:
            case 3:
            case 6:
                touchY = 0;
                break;
            case 2:
                // touchY is not updated during moves, so dY is the total distance since
                // touch-down.
                int dY = y - touchY;
                ViewParent parent = getParent();
                if (parent instanceof LinearLayout) {
                    LinearLayout browserView = (LinearLayout) parent;
                    float webViewY = browserView.getY();
                    int webViewHeight = getHeight();

                    // Dragging up while the parent sits below 0 moves it up, clamped at 0, and
                    // grows it to at most minContentHeight plus actionBarHeight. Example: action
                    // bar 150, min content 1600, parent Y 150, height 1600, drag of -40 gives Y
                    // 110 and height min(1640, 1750) = 1640.
                    if ((webViewY > 0) && (dY < 0)) {
                        webViewY += dY;
                        webViewHeight -= dY;

                        if (webViewY < 0) {
                            webViewY = 0;
                        }
                        browserView.setY(webViewY);
                        dY = minContentHeight + actionBarHeight;
                        if (webViewHeight <= dY) {
                            dY = webViewHeight;
                        }
                        setParentHeight(dY);

                    } else if ((webViewY < actionBarHeight) && (dY > 0)) {
                        webViewY += dY;
                        webViewHeight -= dY;

                        if (webViewY > actionBarHeight) {
                            webViewY = actionBarHeight;
                        }
                        browserView.setY(webViewY);
                        dY = minContentHeight;
                        if (webViewHeight >= dY) {
                            dY = webViewHeight;
                        }
                        setParentHeight(dY);
                    }
                }
                break;

            default:
                break;
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public void reload() {
        super.reload();
        Tracer.logVerbose(TAG, "reload:" + getSettings().getUserAgentString());
    }

    @Override
    public void setLoadProgress(int progress) {
        if (pageCallbacks != null)
            pageCallbacks.setProgress(progress);
    }

    public void setOriginUrl(String url) {
        originUrl = url;
    }

    @Override
    public void setTitle(String title) {
        pageCallbacks.setTitle(title);
    }

    /**
     * Must be called before the view handles any events, since handler, tab and pageCallbacks are
     * used without checks in many callbacks.
     */
    public void attach(Tab tab, WebPageCallbacks callbacks) {
        this.tab = tab;
        pageCallbacks = callbacks;
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String url = ((URL) msg.obj).toString();
                pageCallbacks.openUrlInTab(url, false, false, false);
            }
        };

        // Exposes three bridges to page scripts; the script built in fillFieldFromExternal uses
        // the __RoboForm__ one.
        addJavascriptInterface(new FillDone(), "fillDone");
        addJavascriptInterface(new FillerScriptListener(this), "__RoboForm__");
        addJavascriptInterface(startPageListener, "RFStartPageBinder");
    }

    /**
     * After the tab history is reset, the blank load ends in onPageFinished, where the tab's
     * popHistory may supply the next URL to load.
     */
    public void resetWithOrigin(String origin) {
        setOriginUrl(origin);
        tab.resetHistory(origin);
        stopLoading();
        loadUrl("about:blank");
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        Tracer.logVerbose(TAG, "Load with headers: " + getSettings().getUserAgentString());
        super.loadUrl(url, additionalHttpHeaders);
    }

    private void addImageMenuItems(HitTestResult result, ContextMenu menu, MenuItem.OnMenuItemClickListener listener) {
        // Image items are added only for images and image links that resolved to a valid
        // contextUrl.
        if (result.getType() == HitTestResult.IMAGE_TYPE || result.getType() == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            if (contextUrl != null) {
                MenuInflater menuInflater = new MenuInflater(getContext());
                menuInflater.inflate(R.menu.browser_image_context_menu, menu);
                for (int index = 0; index < menu.size(); index++) {
                    MenuItem item = menu.getItem(index);
                    item.setOnMenuItemClickListener(listener);
                }
            }
        }
    }

    private void setParentHeight(int height) {
        // Any non-null parent is cast to LinearLayout; the new height is written to its layout
        // params and both views request layout.
        ViewParent parent = getParent();
        if (parent != null) {
            LinearLayout browserView = (LinearLayout) parent;
            ViewGroup.LayoutParams layoutParams = browserView.getLayoutParams();
            layoutParams.height = height;
            parent.requestLayout();
            requestLayout();
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri[]> cb) {
        // The callback goes to the page callbacks first, then a chooser for any openable content
        // type is started with request code 300.
        pageCallbacks.showFileChooser(cb);
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");

        pageCallbacks.startActivityForResult(Intent.createChooser(i, "File Chooser"), 300);
    }

    @Override
    public void onConsoleMessage(String message) {
        // Only while loading, a console message containing "must match" shows the xss_protection
        // text in red and disables navigation.
        if (pageCallbacks.isLoading()) {
            if (!TextUtils.isEmpty(message) && message.contains("must match")) {
                pageCallbacks.setScrollRange(R.string.xss_protection, Color.RED);
                pageCallbacks.setNavigationEnabled(false);
            }
        }
    }

    @Override
    public boolean onJsAlert(final String url, String message, JsResult result) {

        // Alerts from a tab about to be deleted are marked as suppressed, so the check below
        // cancels them.
        if (tab.isPendingDelete()) {
            jsMessageCounts.put(url, 1);
        }

        Bundle initData = new Bundle();
        initData.putString("com.evvitia.roboform.bundle.JS_MESSAGE", message);

        // First alert from a URL shows a plain dialog and records 0; later alerts while the count
        // is 0 show a dialog with a skip option; after skip sets 1, alerts from that URL are
        // cancelled at once.
        if (jsMessageCounts.containsKey(url)) {
            int count = jsMessageCounts.get(url);

            if (count > 0) {
                result.cancel();
                return true;
            }

            initData.putBoolean("com.evvitia.roboform.dialog_need_skip", true);

        } else {
            jsMessageCounts.put(url, 0);
        }

        jsAlertDialog = JsAlertDialog.newInstance(initData);
        jsAlertDialog.setOkListener(() -> {
            result.confirm();
            jsAlertDialog = null;
        });

        jsAlertDialog.setSkipListener(() -> {
            jsMessageCounts.put(url, 1);
            result.cancel();
            jsAlertDialog = null;
        });

        // A background tab's dialog is only marked handled and is shown by resume once the tab is
        // current.
        if (tab.isCurrent()) {
            jsAlertDialog.logLifecycle(javascriptDialogKey);
            pageCallbacks.showDialog(jsAlertDialog);
        } else {
            jsAlertDialog.markHandled();
        }

        // Returns true on every path; the JsResult is settled by cancel or by the dialog's
        // listeners.
        return true;
    }

    @Override
    public void onSslError(SslErrorHandler handler, SslError error) {
        // Kept so the dialog's buttons, through proceedSslRequest and cancelSslRequest, can act on
        // this error.
        sslErrorHandler = handler;
        Bundle initialData = new Bundle();
        initialData.putInt("com.evvitia.roboform.dialog.ssl_error_dialog.bundle_error", error.getPrimaryError());

        BaseDialog dialog = SslErrorDialog.newInstance(initialData);
        dialog.setPositiveListener((view) -> proceedSslRequest());
        // Declining cancels the request, stops loading and goes back when history allows.
        dialog.setNegativeListener((view) -> {
            cancelSslRequest();
            if (canGoBack()) {
                goBack();
            }
        });
        if (pageCallbacks != null) {
            pageCallbacks.showDialog(dialog);
        }
    }

    public FieldFillingData createFieldData(String newValue, String previousValue) {
        return new FieldFillingData(newValue, previousValue);
    }

    /**
     * Available height is display height minus status bar, theme action bar and a 48 dp tab button
     * row. Example: 2000 px display, 60 px status bar, 150 px action bar, 144 px buttons give a
     * minContentHeight of 1646.
     */
    public void updateLayoutHeight(boolean cleanWebView) {
        Resources resources = getResources();
        int displayHeight = resources.getDisplayMetrics().heightPixels;
        int statusBarResId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // An identifier of 0 means the system dimension was not found, so nothing is subtracted.
        if (statusBarResId > 0) {
            displayHeight -= resources.getDimensionPixelSize(statusBarResId);
        }
        // Uses 64 px when the theme does not define actionBarSize.
        actionBarHeight = AttributeResolver.getDimensionPixelSize(getContext(), R.attr.actionBarSize, 64);
        int tabButtonHeight = MetricsConverter.dpToPx(getContext(), 48.0F);
        minContentHeight = displayHeight - actionBarHeight - tabButtonHeight;
        setParentHeight(minContentHeight);
    }

    @Override
    public void onRefresh() {
        stopLoading();
        if (pageCallbacks != null) {
            pageCallbacks.setScrollRange(R.string.browser_load_error, Color.RED);
            pageCallbacks.stopLoading();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Tracer.logVerbose(TAG + ":RF_WEB_VIEW_CLIENT", "PageStarted url = " + url);
        // The decoded domain is shown 100 ms later; any running timer is cancelled and purged when
        // a new page starts.
        postDelayed(() -> pageCallbacks.showStatus(RFlib.decodePunycodeDomain(url)), 100);
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // A non-empty entry from the tab's history is loaded next; otherwise, 100 ms later, the
        // decoded domain is checked against the blocked list.
        String hist = tab.popHistory(url);

        if (TextUtils.isEmpty(hist)) {
            postDelayed(() -> pageCallbacks.isUrlBlocked(RFlib.decodePunycodeDomain(url)), 100);
        } else {
            loadUrl(hist);
        }
    }

    @Override
    public void onHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        pageCallbacks.handleHttpAuth(handler, host, realm);
    }

    /**
     * Bridge exposed to pages as fillDone; only a value equal to "ok", ignoring case, sends the
     * finish broadcast and reports the page as loaded, and data is not used.
     */
    final class FillDone {
        @JavascriptInterface
        public void invoke(String value, String data) {
            Tracer.logEnter();
            if (value.equalsIgnoreCase("ok")) {
                App.sendFinishBroadcast(RFWebView.this);
                pageCallbacks.onPageLoaded();
            }
        }
    }

    /**
     * Pair of the text to write and the field's current text, which fillFieldFromExternal selects
     * and replaces; toString prints them as {text:previousText}.
     */
    public class FieldFillingData {
        String text;
        String previousText;

        public FieldFillingData(String newText, String previousText) {
            this.text = newText;
            this.previousText = previousText;
        }

        @Override
        public String toString() {
            return "{"
                    + text
                    + ":"
                    + previousText
                    + "}";
        }
    }
}
