/*
 * Connects a WebView start page with native code in both directions. It installs a web-message
 * listener (or a legacy JavaScript interface) and a document-start script limited to the start
 * page's origin, and it tracks whether the current URL is that page. sendHostCommand files each
 * outgoing payload into commandQueue, either under a STATE key or as an ACTION entry, and then
 * calls flushPendingHostCommands. That flush proceeds only when the provider is enabled, hostReady
 * is set, a page session exists, onStartPage is true and the view is active; it then launches one
 * flush coroutine on the main dispatcher. updateCurrentUrl must run on each navigation so
 * onStartPage matches the loaded page, and the two cancel methods drain their collections and fail
 * every entry.
 */
package com.evvitia.roboform.main.startpage;

import kotlin.collections.CollectionsKt;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Pair;
import kotlin.Result;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONArray;
import org.json.JSONObject;

import com.evvitia.roboform.services.fileimage.FileImageDownloadService;
import com.evvitia.roboform.services.fileimage.FileImageLoader;
import com.evvitia.roboform.web.WebFeatures;

import unnamed.AppDispatchers;
import unnamed.Callback4;
import unnamed.ColorUpdateAction;
import unnamed.CommandGate;
import unnamed.ComponentProvider;
import unnamed.CoroutineContexts;
import unnamed.CoroutineDispatcherBase;
import unnamed.CoroutineLauncher;
import unnamed.DataStore;
import unnamed.DefaultDispatcher;
import unnamed.FlashQuirkState;
import unnamed.FrameCallback;
import unnamed.HashUtils2;
import unnamed.HostCommand;
import unnamed.IncludedLayouts;
import unnamed.IndexIterator;
import unnamed.IndexRange;
import com.google.gson.JsonSerializer;
import unnamed.LongPair;
import unnamed.MainDispatcherHolder;
import unnamed.MessageBuffer;
import unnamed.MultiCaseLambda2;
import unnamed.NotificationFilter;
import unnamed.ObjectUtils;
import unnamed.PendingRequest;
import unnamed.PendingResult;
import unnamed.ServiceHub;
import unnamed.StartPageRunnable;
import kotlin.text.StringsKt;
import unnamed.WakefulServiceHelper;
import unnamed.WebViewBridge;
import unnamed.WebViewLoader;

/**
 * Bridges start page JS messages and native commands.
 * Host commands are queued and delivered only while the current page is the trusted start page.
 */
public final class StartPageNativeBridgeManager {
    /**
     * Wraps the CoroutineContexts dispatcher narrowed to a parallelism of one, so work given to it
     * runs one task at a time; PARALLEL_PROVIDER wraps the same dispatcher without that limit.
     */
    public static final ComponentProvider SERIAL_PROVIDER;
    public static final ComponentProvider PARALLEL_PROVIDER;
    /**
     * Handle returned by addDocumentStartScript; each install call overwrites it.
     */
    public ComponentProvider documentStartScript;
    /**
     * While false, flushPendingHostCommands returns without queuing or launching anything.
     */
    public boolean hostReady;
    /**
     * Most recent flush coroutine; a new flush is launched only when this is null or its b() check
     * returns false.
     */
    public kotlinx.coroutines.Job flushJob;
    /**
     * Both fields are written together by updateCurrentUrl and are volatile, so reads on other
     * threads see the latest navigation.
     */
    public volatile String currentUrl;
    public volatile boolean onStartPage;
    public final StartPageWebView webView;
    public final DataStore dataProvider;
    public CoroutineScope scope;
    public FrameCallback pageSession;
    public FileImageLoader fileImageCache;
    /**
     * Random per-instance id passed into the generated bridge script.
     */
    public final String instanceId;
    public final Dispatcher commandState;
    public final LinkedHashSet pendingRequests;
    public final IncludedLayouts commandQueue;
    /**
     * When lower differs from upper, a data refresh is outstanding and flushPendingHostCommands
     * queues one tagged with lower.
     */
    public final LongPair dataVersion;
    public final FlashQuirkState notifier;
    public long lastEventTime;
    public final LinkedHashMap pendingResults;
    public int maxPendingCount;
    public final MessageBuffer messageBuffer;
    public final AtomicLong requestCounter;
    public final Handler mainHandler;
    public final CommandGate sequentialGate;
    public final CommandGate concurrentGate;
    public final StartPageRunnable onFlushRequired;
    public final StartPageRunnable onRetryRequired;

    static {
        DefaultDispatcher defaultDispatcher = AppDispatchers.defaultDispatcher;
        CoroutineContexts ioContext = CoroutineContexts.INSTANCE;
        CoroutineDispatcherBase serialContext = ioContext.limitedParallelism(1);
        SERIAL_PROVIDER = new ComponentProvider(serialContext);
        PARALLEL_PROVIDER = new ComponentProvider(ioContext);
    }

    public StartPageNativeBridgeManager(StartPageWebView webView, DataStore dataProvider, kotlinx.coroutines.CoroutineScope scope, FileImageDownloadService fileImageService, FrameCallback pageSession) {
        this.webView = webView;
        this.dataProvider = dataProvider;
        this.scope = scope;
        this.pageSession = pageSession;
        fileImageCache = new FileImageLoader(fileImageService);
        // Generated fresh for every manager, so each instance builds a distinct bridge script.
        instanceId = UUID.randomUUID().toString();
        commandState = new Dispatcher(this);
        pendingRequests = new LinkedHashSet<>();
        commandQueue = new IncludedLayouts(new MultiCaseLambda2(7));
        dataVersion = new LongPair();
        notifier = new FlashQuirkState();
        lastEventTime = Long.MIN_VALUE;
        pendingResults = new LinkedHashMap<>();
        maxPendingCount = 1000000000;
        messageBuffer = new MessageBuffer();
        requestCounter = new AtomicLong();
        // Bound to the main looper, so anything posted through it runs on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        sequentialGate = new CommandGate(false);
        concurrentGate = new CommandGate(true);
        // Both runnables share one class; the integer picks which case runs: 0 here and 1 for the
        // retry runnable.
        onFlushRequired = new StartPageRunnable(this, 0);
        onRetryRequired = new StartPageRunnable(this, 1);
    }

    public static boolean isStartPageUri(Uri uri) {
        // Only the scheme, host and port of this URI are compared; path and fragment play no part.
        Uri startPageUri = Uri.parse("https://start.example/index.html#start-page-beta");
        // A null URI, or one whose scheme or host differs (compared case-insensitively), returns
        // false.
        if (uri != null && StringsKt.equals(uri.getScheme(), startPageUri.getScheme(), true) && StringsKt.equals(uri.getHost(), startPageUri.getHost(), true)) {
            // Missing ports fall back to the scheme's default port before comparing.
            int port = uri.getPort();
            // Starts at 80 and becomes the reference URI's explicit port, or 443 when its scheme
            // is https.
            int expectedPort = 80;
            // Example: an https URI with the right host and no port gives 443, the same as
            // explicit port 443, so both match; explicit port 8443 does not.
            int actualPort = port != -1 ? uri.getPort() : StringsKt.equals(uri.getScheme(), "https", true) ? 443 : 80;
            if (startPageUri.getPort() != -1) {
                expectedPort = startPageUri.getPort();
            } else if (StringsKt.equals(startPageUri.getScheme(), "https", true)) {
                expectedPort = 443;
            }
            if (actualPort == expectedPort) {
                return true;
            }
        }
        return false;
    }

    public static String buildResponseJson(StartPageNativeBridgeManager manager, String id, boolean ok, Object result, String error, int mask) {
        try {
            // Bit 4 of mask drops the result and bit 8 drops the error; with mask 12, both are
            // left out.
            if ((mask & 4) != 0) {
                result = null;
            }
            String errorValue = (mask & 8) != 0 ? null : error;
            // A null id is written as "", and a Unit or null result as JSONObject.NULL. Because
            // org.json removes a key put with null, a null error leaves "error" out of the JSON.
            String json = new JSONObject().put("id", id == null ? "" : id).put("ok", ok)
                    .put("result", ObjectUtils.areEqual(result, kotlin.Unit.INSTANCE) || result == null ? JSONObject.NULL : result).put("error", errorValue).toString();
            return json;
        } catch (Throwable undeclared) {
            // Checked JSONException from put is rethrown unchanged through sneakyThrow, without a
            // throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    public final void cancelPendingRequests(String reason) {
        List list;
        // The set is copied and cleared under its lock, but the requests are failed after the lock
        // is released. Callbacks therefore never run while it is held, and any request they add
        // starts in an empty set.
        synchronized (pendingRequests) {
            list = kotlin.collections.CollectionsKt.toList(pendingRequests);
            pendingRequests.clear();
        }
        for (PendingRequest pendingRequest : (List<PendingRequest>) list) {
            // Example: reason "detached" fails each request with the message "StartPage bridge
            // detached".
            pendingRequest.fail(new CancellationException("StartPage bridge ".concat(reason)));
        }
    }

    public final void cancelPendingResults(String reason) {
        List list;
        // Same drain pattern as cancelPendingRequests; each removed value's completion is failed
        // outside the lock.
        synchronized (pendingResults) {
            Collection collection = pendingResults.values();
            list = kotlin.collections.CollectionsKt.toList((Iterable) collection);
            pendingResults.clear();
        }
        for (PendingResult pendingResult : (List<PendingResult>) list) {
            pendingResult.completion.fail(new CancellationException("StartPage bridge ".concat(reason)));
        }
    }

    public final void flushPendingHostCommands() {
        WebViewLoader loader = WebViewLoader.INSTANCE;
        // Each of the five conditions must hold; otherwise queued commands simply wait for a later
        // call.
        if (WebViewLoader.providerState.isEnabled() && hostReady && pageSession != null && this.onStartPage && this.webView.isActive()) {
            kotlinx.coroutines.Job cancellationHandler = this.flushJob;
            // Skips everything while the previous flush job's b() check returns true, so at most
            // one flush is launched from here at a time.
            if (cancellationHandler == null || !cancellationHandler.b()) {
                LongPair version = dataVersion;
                long targetVersion = version.lower;
                Number currentVersion = targetVersion;
                // Equal lower and upper mean no refresh is outstanding, so currentVersion is
                // nulled and nothing is queued.
                if (targetVersion == version.upper) {
                    currentVersion = null;
                }
                if (currentVersion != null) {
                    // Example: lower 5 and upper 4 build
                    // {"command":"rf-api-notification","options":{"name":"RfApi","args":["OnDataChanged",null,[{"event":2}]]}},
                    // which is queued under STATE key "host-data-refresh" with an action carrying
                    // 5.
                    long longValue = currentVersion.longValue();
                    JsonSerializer serializer = new JsonSerializer();
                    Pair[] pairArray = new Pair[2];
                    pairArray[0] = new Pair<>("command", "rf-api-notification");
                    Pair[] optionPairs = new Pair[2];
                    optionPairs[0] = new Pair<>("name", "RfApi");
                    Object[] args = new Object[3];
                    args[0] = "OnDataChanged";
                    args[1] = null;
                    Integer eventType = 2;
                    args[2] = CollectionsKt.listOf(kotlin.collections.MapsKt.mapOf(new Pair<>("event", eventType)));
                    List argList = CollectionsKt.listOf(args);
                    optionPairs[1] = new Pair<>("args", argList);
                    Map options = kotlin.collections.MapsKt.mapOf(optionPairs);
                    pairArray[1] = new Pair<>("options", options);
                    String json = serializer.toJson(kotlin.collections.MapsKt.mapOf(pairArray));
                    IncludedLayouts includedLayouts = this.commandQueue;
                    StartPageCommandClass startPageCommandClass = StartPageCommandClass.STATE;
                    includedLayouts.offer(startPageCommandClass, "host-data-refresh", new HostCommand(startPageCommandClass, "host-data-refresh", json, new ColorUpdateAction(this, longValue, 2)));
                }
                CoroutineScope coroutineScope = scope;
                DefaultDispatcher defaultDispatcher = AppDispatchers.defaultDispatcher;
                // The flush lambda runs on the main dispatcher; the queue is filled first, so a
                // refresh built above is present before it starts.
                this.flushJob = CoroutineLauncher.launch(coroutineScope, MainDispatcherHolder.dispatcher, null,
                        new StartPageNativeBridgeManager$flushPendingHostCommands$2(this, null), 2);
            }
        }
    }

    public final void installLegacyBridge() {
        WebView webView = this.webView;
        try {
            // Removes any earlier registration under this name first, and ignores a failure to do
            // so.
            webView.removeJavascriptInterface("rfStartPageNativeLegacyBridge");
        } catch (Throwable e) {
            new Result.Failure(e);
        }
        webView.addJavascriptInterface(new StartPageNativeBridgeManager$LegacyBridge(this), "rfStartPageNativeLegacyBridge");
        WebFeatures webFeatures = WebFeatures.INSTANCE;
        // Without DOCUMENT_START_SCRIPT support, only the JavaScript interface is installed and
        // documentStartScript keeps its previous value.
        if (WebFeatures.isSupported("DOCUMENT_START_SCRIPT")) {
            documentStartScript = WebViewBridge.addDocumentStartScript(webView, ServiceHub.buildBridgeScript(instanceId), startPageOriginRules());
        }
    }

    public final void installBridge() {
        Object object = kotlin.Unit.INSTANCE;
        WebView webView = this.webView;
        Object removeResult;
        try {
            // Stale registrations are removed before adding, so repeated installs start from none;
            // removal failures are logged, not rethrown.
            WebViewBridge.removeWebMessageListener(webView, "rfStartPageNativeBridge");
            removeResult = object;
        } catch (Throwable e) {
            removeResult = new Result.Failure(e);
        }
        // A non-null value here means the removal threw.
        Throwable throwable = Result.a(removeResult);
        if (throwable != null) {
            RfLogger.logErrorToCloud("StartPageNativeBridgeManager", "Failed to remove stale start page WebMessage listener", throwable);
        }
        try {
            webView.removeJavascriptInterface("rfStartPageNativeLegacyBridge");
        } catch (Throwable e) {
            object = new Result.Failure(e);
        }
        Throwable legacyThrowable = Result.a(object);
        if (legacyThrowable != null) {
            RfLogger.logErrorToCloud("StartPageNativeBridgeManager", "Failed to remove stale start page legacy bridge", legacyThrowable);
        }
        // The listener and the script get the same origin set, so both are limited to the start
        // page origin.
        Set allowedOriginRules = startPageOriginRules();
        WebViewBridge.addWebMessageListener(webView, "rfStartPageNativeBridge", allowedOriginRules, new StartPageBridgeListener(this));
        documentStartScript = WebViewBridge.addDocumentStartScript(webView, ServiceHub.buildBridgeScript(instanceId), allowedOriginRules);
    }

    /**
     * Returns true only when commandQueue accepts the command. On every refusal (provider
     * disabled, wrong page, or queue rejection) it returns false and, if a callback was given,
     * reports FALSE to it.
     */
    public final boolean sendHostCommand(Object payload, Callback4 onDeliveredCallback, boolean isNotification) {
        WebViewLoader loader = WebViewLoader.INSTANCE;
        if (!WebViewLoader.providerState.isEnabled()) {
            if (onDeliveredCallback != null) {
                onDeliveredCallback.invoke(Boolean.FALSE);
                return false;
            }
        } else if (!this.onStartPage) {
            // The URL is logged so the blocked page can be identified; nothing is queued.
            com.evvitia.lib_util.util.logs.RfLogger.log("StartPageNativeBridgeManager", "Blocked host-to-start-page command for untrusted page: " + currentUrl);
            if (onDeliveredCallback != null) {
                onDeliveredCallback.invoke(Boolean.FALSE);
                return false;
            }
        } else {
            // The payload is serialized and then re-parsed. If the JSON is not an object, an empty
            // envelope is used and optString yields "", which later becomes the "action" key.
            String json = new JsonSerializer().toJson(payload);
            Object parsed;
            try {
                parsed = new JSONObject(json);
            } catch (Throwable e) {
                parsed = new Result.Failure(e);
            }
            JSONObject emptyEnvelope = new JSONObject();
            JSONObject envelope = (JSONObject) (parsed instanceof Result.Failure ? emptyEnvelope : parsed);
            String command = envelope.optString("command");
            String stateKey = null;
            // For data-changed notifications, the third element of options.args is scanned for an
            // event object whose type is 2, 5, 6, 7 or 8.
            if (isNotification && NotificationFilter.isDataChangedNotification(json)) {
                StartPageAuthenticatorItems itemsSource = commandState.itemsSource;
                JSONObject options = envelope.optJSONObject("options");
                JSONArray events;
                JSONArray args;
                if (options != null && (args = options.optJSONArray("args")) != null) {
                    events = args.optJSONArray(2);
                } else {
                    events = null;
                }
                if (events != null) {
                    IndexRange indices = kotlin.ranges.RangesKt.until(0, events.length());
                    if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                        Iterator iterator = indices.iterator();
                        while (true) {
                            IndexIterator indexIterator = (IndexIterator) iterator;
                            if (!indexIterator.hasNext) {
                                break;
                            }
                            // Null entries and objects without "event" (for which optInt gives 0)
                            // do not match and are skipped.
                            JSONObject event = events.optJSONObject(indexIterator.nextInt());
                            Integer eventType;
                            if (event != null) {
                                eventType = event.optInt("event");
                            } else {
                                eventType = null;
                            }
                            // Example: events [{"event":3},{"event":6}] skip the first entry and
                            // invalidate on the second.
                            if ((eventType == null || eventType.intValue() != 2) && ((eventType == null
                                    || eventType.intValue() != 5) && ((eventType == null || eventType.intValue() != 6)
                                    && ((eventType == null || eventType.intValue() != 7)
                                    && (eventType == null || eventType.intValue() != 8))))) {
                                continue;
                            }
                            // A data-changing event invalidates the cached items.
                            synchronized (itemsSource.lock) {
                                // Bumping generation under the lock lets readers tell that their
                                // cached view is stale; the loop then stops, because one
                                // invalidation is enough.
                                itemsSource.generation += 1L;
                                itemsSource.lastRefreshTime = null;
                                itemsSource.cachedItems = null;
                                itemsSource.lastAccount = null;
                            }
                            break;
                        }
                    }
                }
            }
            if (command != null) {
                // State-like commands map to a fixed key; the three open commands share "mode".
                // Any other command is queued as an ACTION.
                switch (command) {
                    case "open-pinned":
                    case "open-authenticator":
                    case "open-folder": {
                        stateKey = "mode";
                        break;
                    }
                    case "set-color-theme": {
                        stateKey = "theme";
                        break;
                    }
                    case "set-select-all": {
                        stateKey = "select-all";
                        break;
                    }
                    case "set-select-mode": {
                        stateKey = "select-mode";
                        break;
                    }
                    case "set-pinned-reorder-mode": {
                        stateKey = "pinned-reorder-mode";
                        break;
                    }
                    case "rf-api-notification": {
                        // A data-changed notification becomes STATE "data" only when no callback
                        // is attached; with a callback it stays an ACTION.
                        if (onDeliveredCallback == null && NotificationFilter.isDataChangedNotification(json)) {
                            stateKey = "data";
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
            IncludedLayouts includedLayouts = this.commandQueue;
            StartPageCommandClass queueClass = stateKey == null ? StartPageCommandClass.ACTION : StartPageCommandClass.STATE;
            // Example: "set-color-theme" gives STATE key "theme", "do-thing" gives ACTION key
            // "do-thing", and a blank command gives ACTION key "action".
            String key = stateKey == null ? StringsKt.isBlank(command) ? "action" : command : stateKey;
            StartPageCommandClass startPageCommandClass = stateKey == null ? StartPageCommandClass.ACTION : StartPageCommandClass.STATE;
            String host = stateKey == null ? StringsKt.isBlank(command) ? "action" : command : stateKey;
            // After the queue accepts the command, a flush is attempted at once; if the gates are
            // closed, it stays queued.
            if (includedLayouts.offer(queueClass, key, new HostCommand(startPageCommandClass, host, json, onDeliveredCallback))) {
                flushPendingHostCommands();
                return true;
            }
            if (onDeliveredCallback != null) {
                onDeliveredCallback.invoke(Boolean.FALSE);
            }
        }
        return false;
    }

    public final void updateCurrentUrl(String url) {
        this.currentUrl = url;
        Object object;
        try {
            // A null or unparsable URL throws here and is caught, so onStartPage falls back to
            // false.
            object = isStartPageUri(Uri.parse(url));
        } catch (Throwable e) {
            object = new Result.Failure(e);
        }
        Boolean fallback = Boolean.FALSE;
        // currentUrl is assigned before onStartPage, so the "Blocked" log in sendHostCommand can
        // show the URL that caused the block.
        onStartPage = (Boolean) (object instanceof Result.Failure ? fallback : object);
    }

    /** Origin rules matching the start page, in "scheme://host[:port]" form. */
    private static Set startPageOriginRules() {
        Uri startPageUri = Uri.parse("https://start.example/index.html#start-page-beta");
        // The origin is built from scheme and host only; the port is added only when the URI gives
        // one explicitly, so the default https origin carries no port.
        String origin = startPageUri.getScheme() + "://" + startPageUri.getHost();
        if (startPageUri.getPort() != -1) {
            origin = origin + ":" + startPageUri.getPort();
        }
        return WakefulServiceHelper.setOf(new String[]{origin});
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original Throwable propagates as-is; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
