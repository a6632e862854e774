/*
 * Supplies values tied to one RFWebView, choosing among 26 branches by the id fixed at
 * construction: ids 0 to 24 each have their own case, and any other id runs the default branch.
 * Some branches return the web view's own members, and ids 3 and 4 test its URLs. Several build a
 * new helper object on every call, four resolve activity-scoped view models, and the default
 * branch restores a tab's saved state. Nothing is cached in this class, so calling invoke twice
 * with a constructing id yields two objects. Every throwable, checked or not, escapes unchanged
 * through sneakyThrow.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.os.Bundle;

import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;
import com.evvitia.roboform.web.RFWebView;
import com.evvitia.roboform.web.RFWebView$FillDone;
import com.evvitia.roboform.web.Tab;
import com.evvitia.roboform.web.WebViewClientHandler;
import com.evvitia.roboform.web.readingmode.ReaderModeController;

import java.util.Set;

// Lazily created values of an RFWebView, selected by id.
public final class WebViewSupplier implements Function0 {
    /**
     * Chosen by the caller; every value outside 0 to 24 runs the restore branch.
     */
    public final int id;
    public final RFWebView webView;

    public WebViewSupplier(RFWebView webView, int id) {
        this.id = id;
        this.webView = webView;
    }

    @Override
    public final Object invoke() {
        try {
            RFWebView webView = this.webView;
            switch (this.id) {
                case 0:
                    return webView.getAccountLicenseInfoHelper();
                case 1:
                    return webView.getRfTab();
                case 2:
                    return webView.getJsEngine();
                case 3:
                    // Tries three URLs in order and stops at the first hit: the view's own URL,
                    // then the tab's current URL, then the tab's original URL. The tab is
                    // consulted only when the rfTab field, read directly, is non-null; getRfTab is
                    // called after that check.
                    return UrlMatchers.find(webView.getUrl()) != null
                            || webView.rfTab != null && UrlMatchers.find(webView.getRfTab().getCurrentUrl()) != null
                            || webView.rfTab != null && UrlMatchers.find(webView.getRfTab().originalUrl) != null;
                case 4:
                    // Uses the same three-URL order and rfTab guard as case 3, with
                    // UrlChecks.matches as the test.
                    return UrlChecks.matches(webView.getUrl())
                            || webView.rfTab != null && UrlChecks.matches(webView.getRfTab().getCurrentUrl())
                            || webView.rfTab != null && UrlChecks.matches(webView.getRfTab().originalUrl);
                case 5:
                    {
                        ReaderModeController readerModeController = new ReaderModeController(webView);
                        // The controller's error listener is a WebViewAction with id 5, bound to this
                        // same web view.
                        readerModeController.errorListener = new WebViewAction(5, webView);
                        return readerModeController;
                    }
                case 6:
                    // Opening an asset can throw IOException, and the outer catch passes it on
                    // unchanged; case 7 does the same with a different asset.
                    return StreamReaders.readText(webView.getContext().getAssets().open("load_error.html"));
                case 7:
                    return StreamReaders.readText(webView.getContext().getAssets().open("error_page.html"));
                case 8:
                    {
                        // Resolves BrowserViewModel scoped to the MainActivity that hosts the web
                        // page fragment. A missing callbacks object and a missing host activity
                        // both end at the "context is null" failure. The key joins
                        // ViewModelProvider's default-key prefix with the class's qualified name,
                        // the same form androidx builds for a keyless get.
                        WebViewCallbacks callbacks = webView.webViewCallbacks;
                        if (callbacks != null) {
                            // These casts require callbacks to be a WebPageFragment and its host
                            // to be a MainActivity; any other type throws ClassCastException.
                            androidx.fragment.app.FragmentActivity hostActivity = ((WebPageFragment) callbacks).getHostActivity();
                            if (hostActivity != null) {
                                ViewModelHost activity = (MainActivity) hostActivity;
                                ModelStore store = activity.getModelStore();
                                ModelFactory factory = activity.getModelFactory();
                                ModelProvider provider = ModelProviders.create(factory, store, factory, activity.getCreationExtras());
                                ClassRef classRef = ClassRefs.of(BrowserViewModel.class);
                                String qualifiedName = classRef.getQualifiedName();
                                if (qualifiedName != null) {
                                    return (BrowserViewModel) provider.getModel(classRef, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
                                }
                                // Reached when the class reference has no qualified name.
                                Failures.illegalArgument("Local and anonymous classes can not be ViewModels");
                                return null;
                            }
                        }
                        Failures.illegalState("context is null");
                        return null;
                    }
                case 9:
                    {
                        // Every call builds a fresh BridgeConfig from a set holding the single
                        // entry "*".
                        Set set = SetBuilders.setOf(new String[]{"*"});
                        return new BridgeConfig(set, 16);
                    }
                case 10:
                    {
                        WebViewCallbacks callbacks = webView.webViewCallbacks;
                        if (callbacks != null) {
                            androidx.fragment.app.FragmentActivity hostActivity = ((WebPageFragment) callbacks).getHostActivity();
                            if (hostActivity != null) {
                                ViewModelHost activity = (MainActivity) hostActivity;
                                ModelStore store = activity.getModelStore();
                                ModelFactory factory = activity.getModelFactory();
                                ModelProvider provider = ModelProviders.create(factory, store, factory, activity.getCreationExtras());
                                // Same lookup as case 8, for WebPageViewModel.
                                ClassRef classRef = ClassRefs.of(WebPageViewModel.class);
                                String qualifiedName = classRef.getQualifiedName();
                                if (qualifiedName != null) {
                                    return (WebPageViewModel) provider.getModel(classRef, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
                                }
                                Failures.illegalArgument("Local and anonymous classes can not be ViewModels");
                                return null;
                            }
                        }
                        Failures.illegalState("context is null");
                        return null;
                    }
                case 11:
                    {
                        WebViewCallbacks callbacks = webView.webViewCallbacks;
                        if (callbacks != null) {
                            androidx.fragment.app.FragmentActivity hostActivity = ((WebPageFragment) callbacks).getHostActivity();
                            if (hostActivity != null) {
                                ViewModelHost activity = (MainActivity) hostActivity;
                                ModelStore store = activity.getModelStore();
                                ModelFactory factory = activity.getModelFactory();
                                ModelProvider provider = ModelProviders.create(factory, store, factory, activity.getCreationExtras());
                                // Same lookup as case 8, for TabsViewModel.
                                ClassRef classRef = ClassRefs.of(TabsViewModel.class);
                                String qualifiedName = classRef.getQualifiedName();
                                if (qualifiedName != null) {
                                    return (TabsViewModel) provider.getModel(classRef, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
                                }
                                Failures.illegalArgument("Local and anonymous classes can not be ViewModels");
                                return null;
                            }
                        }
                        Failures.illegalState("context is null");
                        return null;
                    }
                case 12:
                    {
                        WebViewCallbacks callbacks = webView.webViewCallbacks;
                        if (callbacks != null) {
                            androidx.fragment.app.FragmentActivity hostActivity = ((WebPageFragment) callbacks).getHostActivity();
                            if (hostActivity != null) {
                                ViewModelHost activity = (MainActivity) hostActivity;
                                ModelStore store = activity.getModelStore();
                                ModelFactory factory = activity.getModelFactory();
                                ModelProvider provider = ModelProviders.create(factory, store, factory, activity.getCreationExtras());
                                // Same lookup as case 8, for ToolbarViewModel.
                                ClassRef classRef = ClassRefs.of(ToolbarViewModel.class);
                                String qualifiedName = classRef.getQualifiedName();
                                if (qualifiedName != null) {
                                    return (ToolbarViewModel) provider.getModel(classRef, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
                                }
                                Failures.illegalArgument("Local and anonymous classes can not be ViewModels");
                                return null;
                            }
                        }
                        Failures.illegalState("context is null");
                        return null;
                    }
                case 13:
                    {
                        // Built on the application context rather than on the web view's own
                        // context.
                        Context applicationContext = webView.getContext().getApplicationContext();
                        return new ApplicationContextHelper(applicationContext);
                    }
                case 14:
                    // Creation is delegated to a static method on RFWebView; case 23 does the same
                    // for the form handler.
                    return RFWebView.createPageHandler(webView);
                case 15:
                    return new WebViewInputHandler(webView);
                case 16:
                    return new WebViewScriptHandler(webView);
                case 17:
                    {
                        // As in case 13, built on the application context.
                        Context applicationContext = webView.getContext().getApplicationContext();
                        return new ApplicationContextService(applicationContext);
                    }
                case 18:
                    return new RFWebView$FillDone(webView);
                case 19:
                    // Binds the view to its tabSession field and tab id as they are read at call
                    // time.
                    return new TabWebViewBinding(webView, webView.tabSession, webView.getTabId());
                case 20:
                    return new WebViewClientHandler(webView);
                case 21:
                    return new WebViewPopupHandler(webView);
                case 22:
                    // Returns the stored field itself, so repeated calls share it, unlike the
                    // constructing cases.
                    return webView.tabSession;
                case 23:
                    return RFWebView.createFormHandler(webView);
                case 24:
                    // Reports whether callbacks are attached, which the view-model cases need in
                    // order to succeed.
                    return webView.webViewCallbacks != null;
                default:
                    {
                        // Restores the tab's saved state when the web view has no page loaded yet
                        Tab rfTab = webView.getRfTab();
                        // Prefers the in-memory saved state and falls back to loadSavedState only
                        // when that is null; with neither, there is nothing to restore.
                        Bundle savedState = rfTab.savedState;
                        if (savedState == null) {
                            savedState = rfTab.loadSavedState();
                        }
                        if (savedState != null) {
                            String tabUrl = webView.getRfTab().getCurrentUrl();
                            boolean destroyed = webView.isDestroyed();
                            String trimmedUrl = CharSequences.trim(tabUrl).toString();
                            if (!destroyed && (trimmedUrl != null && kotlin.text.StringsKt.startsWith(trimmedUrl, "https://", true)
                                    || trimmedUrl != null && kotlin.text.StringsKt.startsWith(trimmedUrl, "http://", true))
                                    && !UrlKinds.isBlankPage(trimmedUrl) && UrlKinds.isBlankPage(webView.getUrl())) {
                                try {
                                    // The pending URL is set before restoreState runs, and only
                                    // when the resolver returns a non-null result.
                                    String resolvedUrl = UrlResolver.resolve(webView.getRfTab().getCurrentUrl(), webView.getUrl());
                                    if (resolvedUrl != null) {
                                        webView.setPendingUrl(resolvedUrl);
                                    }
                                    // Raised before restoreState; each failure path lowers it
                                    // again, while success leaves it set.
                                    webView.isRestoringState = true;
                                    // Android's WebView.restoreState returns null when the restore
                                    // fails, so a null result is handled like a thrown error.
                                    if (webView.restoreState(savedState) == null) {
                                        webView.isRestoringState = false;
                                        webView.onRestoreFailed(new IllegalStateException("WebView.restoreState returned null"));
                                    } else {
                                        // The saved state is cleared only after a successful
                                        // restore, so a failed attempt keeps it for a later call.
                                        webView.getRfTab().clearSavedState();
                                    }
                                } catch (Throwable error) {
                                    // Everything thrown while resolving, setting the pending URL
                                    // or restoring lands here, so the failure is reported through
                                    // onRestoreFailed instead of escaping invoke.
                                    webView.isRestoringState = false;
                                    webView.onRestoreFailed(error);
                                }
                            }
                        }
                        // Returns kotlin.Unit whether or not a restore happened.
                        return kotlin.Unit.INSTANCE;
                    }
            }
        } catch (Throwable throwable) {
            // Rethrows the original throwable object rather than a wrapper, so callers see the
            // same type and stack trace.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as from opening assets) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast checks nothing and the throwable is thrown as it is; the
        // method never returns, and its RuntimeException return type only lets the caller write
        // throw.
        throw (T) thrown;
    }
}
