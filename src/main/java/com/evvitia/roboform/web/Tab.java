/*
 * Holds one browser tab's state: its id, type, title, private flag, URL history and file-navigator
 * state. Page URL, title and favicon live in a PageStateRepository that is injected per tab id, so
 * an id must be assigned before any page state is read or written. Both constructors end in
 * initState, which either restores from a Bundle written by saveState or draws a new id from
 * TabControl and starts at "home". Load requests and thumbnails reach subscribers through behavior
 * subjects. Deletion of non-web tabs goes through the handler back into
 * TabControl.handleTabOperation.
 */
package com.evvitia.roboform.web;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.dataproviders.RFDataProvider;
import com.evvitia.roboform.filenavigator.FileNavigatorStateManager;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.listableitems.filelist.FileItemCommandsListener;
import com.evvitia.roboform.main.mvp.TabHostPresenter;
import com.evvitia.roboform.main.mvp.TabHostState;
import com.evvitia.roboform.main.ui.StartPageHostFragment;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.tools.host.mvp.ToolsHostView;
import com.evvitia.roboform.util.rx.RxHelperKt;
import com.evvitia.roboform.web.data.LoadingUrlData;
import com.evvitia.roboform.web.pagestate.PageState;
import com.evvitia.roboform.web.pagestate.PageStateRepository;

import dagger.Lazy;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class Tab {
    /**
     * Class.toString yields "class " plus the full name; popHistory uses it as the log tag.
     */
    private static final String TAG = Tab.class.toString();

    /**
     * Filled by the inject call in setTabId; get() resolves the TabControl only when first used.
     */
    @Inject
    Lazy<TabControl> tabControlLazy;

    /**
     * Stays null until setTabId runs with an id other than -1, so every method that touches it
     * depends on that having happened.
     */
    @Inject
    PageStateRepository pageStateRepository;

    private String title;
    private FileNavigatorStateManager navigatorStateManager;
    /**
     * Seeded by resetHistory and consumed from the front by popHistory.
     */
    private LinkedList<String> urlHistory = new LinkedList<>();
    private TabHostActivity hostActivity = null;
    /**
     * -1 means no id yet; setTabId skips injection for that value.
     */
    private long tabId = -1L;
    /**
     * Set by markForDelete; TabControl.saveState skips tabs with this flag.
     */
    private boolean pendingDelete = false;
    private boolean privateBrowsing = false;
    /**
     * First holds the bundle given to restoreFromBundle, then each saveState call replaces it with
     * a freshly built one.
     */
    private Bundle savedState = null;
    private static Paint clearPaint = new Paint();
    /**
     * Persisted as its ordinal, so the order of TabType constants must not change.
     */
    private TabType type = TabType.HOME_PAGE;
    /**
     * Kept so captureThumbnail can cancel a capture still in flight before starting another.
     */
    private Subscription bitmapSubscription;
    /**
     * Replays the latest thumbnail to new subscribers; a failed capture emits null.
     */
    private BehaviorSubject<Bitmap> bitmapSubject = BehaviorSubject.create();

    static {
        // CLEAR mode makes anything drawn with this shared paint fully transparent; it is set once
        // when the class loads.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setColor(0);
    }

    public TabHostState hostState = new TabHostState();
    private TabHostPresenter hostPresenter = null;
    private FileItemCommandsListener commandsListener = null;
    public ToolsHostView toolsHostView = null;
    public StartPageHostFragment startPageFragment = null;
    private BehaviorSubject<LoadingUrlData> loadingUrlSubject = BehaviorSubject.create();

    /**
     * isHomePage and syncState compare these case-sensitively; restoreFromBundle lowercases the
     * URL first.
     */
    public static List<String> blankUrls = Arrays.asList("home", "about:blank");

    public enum TabType {
        HOME_PAGE,
        WEB_TAB,
        IDENTITY_TAB,
        TOOLS_TAB;

        /**
         * Inverse of ordinal(); an index outside 0..3 throws ArrayIndexOutOfBoundsException.
         */
        public static TabType fromIndex(int index) {
            return TabType.values()[index];
        }
    }

    /**
     * With no Looper argument, the Handler binds to the Looper of the thread that builds the Tab,
     * so deletion runs there later rather than inside markForDelete.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Tracer.trace();
            switch (msg.what) {
                case 257:
                    break;

                case 258:
                    // TabControl releases the tab and drops it from its recent-tabs list.
                    tabControlLazy.get().handleTabOperation(TabControl.TABS_OPERATION.DEL, Tab.this);
                    break;
            }

            super.handleMessage(msg);
        }
    };

    protected void onReleased() {
        Tracer.trace();
    }

    void onChildTabAdded(Tab tab) {
        Tracer.trace();
    }

    private void addStoredUrl(String url) {
        if (url == null || url.equals("") ||
                url.endsWith("://") || url.equals("about:blank")) {
            return;
        }

        String authority = RFDataProvider.AUTHORITY;
        // Needs hostActivity to be set, or this throws NullPointerException.
        Context ctx = hostActivity.getProtectedActivity();

        ContentResolver contentResolver = ctx.getContentResolver();
        ContentProviderClient client = contentResolver.acquireContentProviderClient(authority);

        if (client == null) {
            Tracer.error("Debug", "Can't connect to the content provider");
            return;
        }

        Uri.Builder uriBuilder = new Uri.Builder().authority(authority);
        uriBuilder.appendPath("addStoredUrl");

        Cursor c;
        try {
            c = client.query(uriBuilder.build(), null, url, null, null);
        } catch (Exception e) {
            Tracer.debug("Debug", "Exception on query execution", e);
            client.release();
            return;
        }

        if (c == null) {
            Tracer.error("Debug", "Broken cursor");
            client.release();
            return;
        }

        c.close();

        client.release();
    }

    private void sendDeleteMessage() {
        Tracer.trace();

        Message msg = new Message();
        msg.what = 258;

        handler.sendMessage(msg);
    }

    /**
     * Rebuilds the bundle from scratch. Its keys must match those read in restoreFromBundle, and
     * the navigator manager adds its own entries to the same bundle.
     */
    private void saveState() {
        Tracer.trace();

        savedState = new Bundle();

        savedState.putLong("BUNDLE_TAB_ID", tabId);
        savedState.putInt("BUNDLE_TAB_TYPE", type.ordinal());

        savedState.putString("currentUrl", getCurrentUrl());
        savedState.putString("currentTitle", getTitle());
        savedState.putBoolean("privateBrowsingEnabled", privateBrowsing);

        if(navigatorStateManager != null) {
            navigatorStateManager.saveState(savedState);
        }
    }

    public void setHostActivity(TabHostActivity activity) {
        Tracer.trace();

        hostActivity = activity;
    }

    public void setTitle(String title) {
        Tracer.trace();

        this.title = title;

        // An empty title is kept locally but not pushed to the repository.
        if (!TextUtils.isEmpty(title)) {
            pageStateRepository.setTitle(title);
        }
    }

    public void setTitleFromUrl(String url) {
        try {
            URL currentUrl = new URL(url);
            setTitle(currentUrl.getHost());
        } catch (MalformedURLException e) {
            e.printStackTrace();
            setTitle(url);
        }
    }

    public Observable<Bitmap> bitmapObservable() {
        return bitmapSubject;
    }

    /**
     * Stacks two transparent color-0 layers under the favicon. The insets of 1 and 2 pixels shrink
     * the upper layers inside the bounds. The host's default favicon is used when the repository
     * has none.
     */
    public Drawable getThumbnail() {
        Tracer.trace();

        Drawable[] layers = new Drawable[3];

        layers[0] = new PaintDrawable(0);

        layers[1] = new PaintDrawable(0);

        Bitmap bitmap = pageStateRepository.getFavicon();
        if (bitmap == null) {
            layers[2] = hostActivity.getDefaultFavicon();
        } else {
            layers[2] = new BitmapDrawable(hostActivity.getProtectedActivity().getResources(), bitmap);
        }

        LayerDrawable layerDrawable = new LayerDrawable(layers);

        int borderEdge = 1;
        layerDrawable.setLayerInset(1, borderEdge, borderEdge, borderEdge, borderEdge);

        int margin = 2;
        layerDrawable.setLayerInset(2, margin, margin, margin, margin);

        return layerDrawable;
    }

    public Tab(TabHostActivity hostActivity, Long tabId) {
        // The delegated call already draws an id from nextTabId and injects for that id. The
        // call below replaces the id and injects again for it.
        this(hostActivity, (Bundle) null, false);
        Tracer.trace();

        setTabId(tabId);
    }

    public Tab(TabHostActivity hostActivity, Bundle savedState, boolean privateBrowsing) {
        Tracer.trace();

        // Both fields are set before initState, because it reads hostActivity and the default page
        // state uses privateBrowsing.
        this.hostActivity = hostActivity;
        this.privateBrowsing = privateBrowsing;

        initState(savedState);
    }

    /**
     * Always builds a new navigator manager before a restore, since restoreFromBundle writes into
     * it. Without a bundle, a tab that already has an id keeps it, and only the page state resets
     * to "home".
     */
    private void initState(Bundle state) {
        Tracer.trace();

        navigatorStateManager = new FileNavigatorStateManager(hostActivity.getProtectedActivity());

        if (!restoreFromBundle(state)) {
            if(tabId == -1L) {
                // setTabId injects pageStateRepository, so it must run before the setPageState
                // below.
                setTabId(hostActivity.getTabControl().nextTabId());
            }

            String currentUrl = "home";
            pageStateRepository.setPageState(new PageState(currentUrl, privateBrowsing, null));
        }
    }

    /**
     * Rebinds the tab to a new activity with a null bundle. The id is kept, while navigator and
     * page state are reset to "home".
     */
    public void attach(TabHostActivity hostActivity) {
        Tracer.trace();

        setHostActivity(hostActivity);
        initState(null);
    }

    /**
     * Returns false only for a null bundle. A bundle without the id key yields 0 from getLong, not
     * -1, so injection still happens.
     */
    private boolean restoreFromBundle(Bundle savedState) {
        Tracer.trace();

        this.savedState = savedState;

        if (this.savedState == null) {
            return false;
        }

        // Setting the id first injects the repository that the page-state writes below need.
        setTabId(savedState.getLong("BUNDLE_TAB_ID"));

        String url = savedState.getString("currentUrl");
        String title = savedState.getString("currentTitle");

        navigatorStateManager.restoreState(this.savedState);

        boolean isPrivateEnabled = savedState.getBoolean("privateBrowsingEnabled");
        Tracer.debug("SET_URL", "TAB.restoreState " + url);
        // "ABOUT:BLANK" lowercases to a blank URL and restores as "home".
        if (url != null && !blankUrls.contains(url.toLowerCase())) {
            pageStateRepository.setPageState(new PageState(url, isPrivateEnabled, null));
        } else {
            pageStateRepository.setPageState(new PageState("home", isPrivateEnabled, null));
        }

        // Defaults to HOME_PAGE when the key is absent. setType also rebuilds savedState and
        // notifies the host's recovery handler, so hostActivity must be set.
        setType(TabType.fromIndex(savedState.getInt("BUNDLE_TAB_TYPE", TabType.HOME_PAGE.ordinal())));

        setTitle(title);
        return true;
    }

    private void setTabId(long id) {
        tabId = id;
        if(tabId != -1) {
            // Injects the repository and tab control once the tab has an id
            ComponentHolder.getTabComponent(null, getId()).inject(Tab.this);
        }
    }

    public Long getId() {
        Tracer.trace();

        return tabId;
    }

    /**
     * Returns null in this code, so TabControl.selectNextTab always falls back to neighboring
     * tabs.
     */
    public Tab getParentTab() {
        Tracer.trace();

        return null;
    }

    public FileNavigatorStateManager getNavigatorStateManager() {
        return navigatorStateManager;
    }

    /**
     * Builds a new bundle on every call instead of returning the one kept from the restore.
     */
    public Bundle getSavedStateBundle() {
        saveState();
        return savedState;
    }

    /**
     * Leaves the history as ["about:blank", url] and points the page state at url.
     */
    public void resetHistory(String url) {
        pageStateRepository.setPageState(new PageState(url, privateBrowsing, null));
        urlHistory.clear();
        urlHistory.add("about:blank");
        urlHistory.add(url);
    }

    public TabType getType() {
        Tracer.trace();

        return type;
    }

    public String getTitle() {
        Tracer.trace();

        return title;
    }

    public String getCurrentUrl() {
        Tracer.trace();

        return UrlUtils.normalize(pageStateRepository.getUrl());
    }

    /**
     * Subcribe to getting url request from tab
     * @return Serialized Observable of the requests
     */
    public Observable<LoadingUrlData> getLoadingUrlObservable() {
        // onBackpressureLatest keeps only the newest pending request for slow subscribers.
        // serialize orders emissions that come from several threads.
        return loadingUrlSubject.onBackpressureLatest().serialize();
    }

    public boolean isHomePage() {
        // True only for WEB_TAB tabs whose URL is empty or blank. A HOME_PAGE tab returns false.
        return TabType.WEB_TAB == type && (pageStateRepository.getUrl().isEmpty() || blankUrls.contains(pageStateRepository.getUrl()));
    }

    public boolean isCurrent() {
        // getCurrentTab goes through getTabById, which throws when no tab is current (id -1).
        return tabControlLazy.get().getCurrentTab().equals(this);
    }

    public boolean isPendingDelete() {
        Tracer.trace();

        return pendingDelete;
    }

    /**
     * Web tabs are only flagged. Other tabs also post message 258, which later routes them to
     * TabControl's DEL branch.
     */
    public void markForDelete() {
        Tracer.trace();

        pendingDelete = true;

        if (TabType.WEB_TAB != type) {
            sendDeleteMessage();
        }
    }

    public void recordCurrentUrl() {
        Tracer.trace();

        addStoredUrl(getCurrentUrl());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Tab id: ");
        sb.append(getId());
        sb.append(" title: ");
        sb.append(getTitle());
        sb.append(" type: ");
        sb.append(getType());
        return sb.toString();
    }

    void release() {
        Tracer.trace();

        onReleased();
    }

    public void setCurrentUrl(String url) {
        Tracer.trace();
        Tracer.debug("SET_URL", "TAB.setUrl " + url);
        pageStateRepository.setUrl(url);
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of the view's current size on the schedulers chosen
     * by applySchedulers. createBitmap throws for a zero width or height, and that error path
     * emits null.
     */
    public void captureThumbnail(View mainView) {
        RxHelperKt.unsubscribe(bitmapSubscription);
        bitmapSubscription = RxHelperKt.applySchedulers(Single.fromCallable(() -> {
                    Bitmap b = Bitmap.createBitmap(mainView.getWidth(), mainView.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(b);
                    mainView.draw(canvas);

                    return b;
                })).subscribe(b -> bitmapSubject.onNext(b), e -> bitmapSubject.onNext(null));
    }

    public TabHostActivity getHostActivity() {
        Tracer.trace();

        return hostActivity;
    }


    public void clearHostPresenter() {
        // Only the presenter reference is dropped; getCommandsListener keeps returning the last
        // presenter set.
        hostPresenter = null;
    }

    public void setHostPresenter(TabHostPresenter presenter) {
        // The presenter also serves as the file-item commands listener.
        hostPresenter = presenter;
        commandsListener = presenter;
    }

    public FileItemCommandsListener getCommandsListener() {
        return commandsListener;
    }

    public void resetNavigatorState() {
        navigatorStateManager = new FileNavigatorStateManager(hostActivity.getProtectedActivity());
    }

    /**
     * If the first url in history matches the popped url, removes it
     * @return Next url in history, empty string if none left, or null if the url does not match
     */
    public String popHistory(String poppedUrl) {
        try {
            if(!urlHistory.isEmpty() && urlHistory.getFirst().equals(poppedUrl)) {
                urlHistory.removeFirst();
                return urlHistory.isEmpty() ? "" : urlHistory.getFirst();
            }
        } catch (Exception e) {
            HomeDir.logger.logException(TAG, e);
        }

        return null;
    }

    public void loadUrl(String url, Boolean pushHistory) {
        Tracer.debug("SET_URL", "TAB.createPageState " + url);
        // The repository is updated before subscribers hear of the request, so a handler reading
        // getCurrentUrl already sees the new URL.
        pageStateRepository.setPageState(new PageState(url, privateBrowsing, null));
        loadingUrlSubject.onNext(new LoadingUrlData(url,pushHistory));
    }

    public void openWebTab(String url) {
        pageStateRepository.setPageState(new PageState(url, privateBrowsing, null));
        // setType also persists state and notifies the recovery handler.
        setType(TabType.WEB_TAB);
    }

    /**
     * Open item through the host presenter, if one is attached
     */
    public void openItem(FileItem item) {
        Tracer.trace();

        if (hostPresenter != null) {
            hostPresenter.openItem(item);
        }
    }

    public void syncState(WebView webView, String url, boolean historyListSame) {
        Tracer.trace();

        // The state is saved and reported only when the WebView's history list changed.
        if (!historyListSame) {
            saveState();
            getHostActivity().getRecoveryHandler().onTabStateChanged();
        }

        // The normalized stored URL is compared with the raw WebView URL.
        if (this.getCurrentUrl().equals(url)) {
            return;
        }

        // Blank URLs leave the page state untouched.
        if (!Tab.blankUrls.contains(url)) {
            // setCurrentUrl and the title update run first; the full PageState built from the
            // WebView's original URL, title, favicon and private flag then replaces the state,
            // marked as not secure.
            setCurrentUrl(url);

            setTitleFromUrl(url);

            Tracer.debug("SET_URL", "TAB.Syncstate url=" + getCurrentUrl());
            PageState pageState = new PageState(url, webView.isPrivateBrowsingEnabled(), webView.getFavicon());
            pageState.update(url, webView.getOriginalUrl(), webView.getTitle(), PageState.SecurityState.SECURITY_STATE_NOT_SECURE, null, false, webView.isPrivateBrowsingEnabled());
            pageStateRepository.setPageState(pageState);
        }
    }

    public void setType(TabType type) {
        Tracer.trace();

        this.type = type;

        saveState();
        getHostActivity().getRecoveryHandler().onTabStateChanged();
    }

    public void openItemInTab(FileItem fileItem, boolean saveAsBookmark) {
        // true routes the item to the host activity's openFileItem; false opens it through the
        // presenter when one is attached.
        if(saveAsBookmark) {
            getHostActivity().openFileItem(fileItem);
        } else {
            openItem(fileItem);
        }
    }
}
