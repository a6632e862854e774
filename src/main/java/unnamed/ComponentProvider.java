/*
 * One adapter class stands in for many unrelated callback and factory interfaces. Each constructor
 * sets factoryId and target, and each method casts target to the one type it works on, such as a
 * Toolbar, RecyclerView, Magnifier, Matcher, WebView profile or protobuf writer. A method is
 * therefore usable only on an instance built with a matching target, and any other pairing fails
 * at the cast. Only produce() branches on factoryId, choosing between a testing-directory lookup
 * and a new LocalComponent.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.Magnifier;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzua;
import com.evvitia.roboform.StarterActivity;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory;
import com.evvitia.roboform.sharing.viewmodel.SharingViewModel;
import com.evvitia.roboform.sync.SyncActivity;
import com.evvitia.roboform.tools.sharingcenter.ui.SharingCenterFragment;
import com.evvitia.roboform.web.TabControl;
import com.evvitia.roboform.web.WebContentView;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;
import org.chromium.support_lib_boundary.ScriptHandlerBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewStartUpConfigBoundaryInterface;

public class ComponentProvider
implements ResultCallback10, Finder, StringBooleanListener, MarkerBase, MenuActionListener, Releasable, WebViewStartUpConfigBoundaryInterface, ConnectionFailureListener, ObjectSource, Producer, CompositeMarkerInterface, MessageFactoryLookup {
    /**
     * Set by the constructor; produce() reads it to pick its branch.
     */
    public final int factoryId;
    /**
     * Left null by the int-only constructor.
     */
    public Object target;

    public ComponentProvider(ContextHolder holder) {
        this.factoryId = 24;
        ObjectBridge bridge = new ObjectBridge(16, holder);
        // Builds a chain of producers, each wrapped by ProducerCache.cached. bridge, bridgeFirst
        // and testingDir are each handed to several consumers, so those instances are shared
        // rather than rebuilt. testingDir uses factoryId 21, whose produce() reads the context
        // from this bridge's holder.
        Producer base = ProducerCache.cached(new ShortcutHelper(24, bridge));
        Producer keyed = ProducerCache.cached(new IndexedProducer(26, holder));
        Producer bridgeFirst = ProducerCache.cached(new BridgeProducer(bridge, 1));
        Producer bridgeSecond = ProducerCache.cached(new BridgeProducer(bridge, 0));
        Producer combined = ProducerCache.cached(new EglHelper(base, keyed, bridgeFirst, bridgeSecond, 29));
        Producer testingDir = ProducerCache.cached(new ComponentProvider(21, bridge));
        StateHolder testingDirHolder = new StateHolder(18, testingDir);
        Producer composite = ProducerCache.cached(new CompositeProducer(bridge, testingDir, bridgeFirst, testingDirHolder));
        Producer merged = ProducerCache.cached(new TripleProducer(combined, composite, testingDir, 9));
        this.target = ProducerCache.cached(new ShortcutHelper(23, merged));
    }

    @Override
    public void onActionModeCreated(MenuModel menu) {
        Toolbar toolbar = (Toolbar) this.target;
        OverflowPresenter presenter = toolbar.b.C0;
        // Menu callbacks prepare the menu only while no overflow is showing; the optional callback
        // at the end is notified either way.
        if (presenter == null || !presenter.isOverflowShowing()) {
            for (MenuCallbacks callbacks : (CopyOnWriteArrayList<MenuCallbacks>) toolbar.P0.menuCallbacks) {
                callbacks.prepareMenu(menu);
            }
        }
        ShortcutHelper callback = toolbar.X0;
        if (callback != null) {
            callback.onActionModeCreated(menu);
        }
    }

    public void applySplashScreenTheme() {
        TypedValue typedValue = new TypedValue();
        StarterActivity starterActivity = (StarterActivity) this.target;
        Resources.Theme theme = starterActivity.getTheme();
        theme.resolveAttribute(SplashScreenAttrs.windowSplashScreenBackground, typedValue, true);
        if (theme.resolveAttribute(SplashScreenAttrs.windowSplashScreenAnimatedIcon, typedValue, true)) {
            ThemeDrawableLoader.loadIcon(starterActivity, typedValue.resourceId);
        }
        theme.resolveAttribute(SplashScreenAttrs.splashScreenIconSize, typedValue, true);
        // The post-splash theme is applied only when the attribute resolves to a non-zero resource
        // id.
        if (theme.resolveAttribute(SplashScreenAttrs.postSplashScreenTheme, typedValue, true)) {
            int resourceId = typedValue.resourceId;
            if (resourceId != 0) {
                starterActivity.setTheme(resourceId);
            }
        }
    }

    public void animateAppearance(BaseViewHolder2 holder, ItemPosition preInfo, ItemPosition postInfo) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        holder.setRecyclable(false);
        ZoomAnim animator = (ZoomAnim) recyclerView.U0;
        boolean scheduled;
        moveOrAdd: {
            // A move is animated only when both positions are known and differ; e.g. pre (10,20)
            // with post (10,20), or no pre info at all, falls through to the fade-in. postInfo is
            // dereferenced only when preInfo is non-null.
            if (preInfo != null) {
                animator.getClass();
                int fromLeft = preInfo.left;
                int toLeft = postInfo.left;
                if (fromLeft != toLeft || preInfo.top != postInfo.top) {
                    scheduled = animator.animateMove(holder, fromLeft, preInfo.top, toLeft, postInfo.top);
                    break moveOrAdd;
                }
            }
            // Unmoved items fade in as a plain addition
            animator.resetAnimation(holder);
            // Starting at alpha 0 keeps the item hidden until the queued addition runs.
            holder.itemView.setAlpha(0.0f);
            animator.pendingAdditions.add(holder);
            scheduled = true;
        }
        if (scheduled) {
            recyclerView.W();
        }
    }

    public void animatePersistence(BaseViewHolder2 holder, ItemPosition preInfo, ItemPosition postInfo) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        recyclerView.s.k(holder);
        recyclerView.f(holder);
        holder.setRecyclable(false);
        ZoomAnim animator = (ZoomAnim) recyclerView.U0;
        animator.getClass();
        int fromLeft = preInfo.left;
        int fromTop = preInfo.top;
        View view = holder.itemView;
        // preInfo must be non-null, while a missing postInfo falls back to the view's current
        // position; e.g. pre top 100 with the view now at 150 gives a move from 100 to 150.
        int toLeft = postInfo == null ? view.getLeft() : postInfo.left;
        int toTop = postInfo == null ? view.getTop() : postInfo.top;
        boolean scheduled;
        if (!holder.isRemoved() && (fromLeft != toLeft || fromTop != toTop)) {
            // The view is placed at its destination before the move is scheduled; removed or
            // unmoved items are queued as removals instead.
            view.layout(toLeft, toTop, view.getWidth() + toLeft, view.getHeight() + toTop);
            scheduled = animator.animateMove(holder, fromLeft, fromTop, toLeft, toTop);
        } else {
            animator.resetAnimation(holder);
            animator.pendingRemovals.add(holder);
            scheduled = true;
        }
        if (scheduled) {
            recyclerView.W();
        }
    }

    @Override
    public boolean find() {
        return ((Matcher) this.target).find();
    }

    public CookieManager createCookieManager() {
        // Profile cookie and storage access both require the profile feature; otherwise the
        // exception from unsupported() is thrown.
        if (!SafeBrowsingSettings.profileFeature.isSupported()) {
            throw SafeBrowsingSettings.unsupported();
        }
        return ((ProfileBoundaryInterface) this.target).getCookieManager();
    }

    @Override
    public BridgeHost createFactory(Class type) {
        // Target is an array of lookups. Exactly the first two are tried in order, and the first
        // that supports the type wins; with neither, the error is reported and null is returned.
        for (int i = 0; i < 2; i++) {
            MessageFactoryLookup factory = ((MessageFactoryLookup[]) target)[i];
            if (factory.supportsType(type)) {
                return factory.createFactory(type);
            }
        }
        ErrorHelper.report("No factory is available for message type: ".concat(type.getName()));
        return null;
    }

    @Override
    public Set getProfileNamesToLoad() {
        return null;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        ((ConnectionFailureHandler) this.target).onConnectionFailed(connectionResult);
    }

    @Override
    public void onError(Throwable throwable) {
        Logger3.log("ObserverToConsumerAdapter", "Unexpected error in Observable", throwable);
    }

    @Override
    public boolean onMenuItemClicked(MenuModel menu, MenuItem menuItem) {
        return false;
    }

    @Override
    public void onSuccess(Object object) {
        ((ResultCallback2) this.target).accept(object);
    }

    @Override
    public void onValueChanged(String path, boolean flag) {
        SharingCenterFragment fragment = (SharingCenterFragment) this.target;
        TabControl tabControl = fragment.tabControl;
        if (tabControl == null) {
            // The intrinsic throws for an uninitialized tabControl, so the following line is never
            // reached.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tabControl");
            throw null;
        }
        NavigatorPathState navigator = tabControl.getTab(BundleHelper.getString(fragment.m0, "BUNDLE_TAB_ID")).navigator();
        Parcelable.Creator<FileItem> creator = FileItem.CREATOR;
        // The path gains a leading slash, so "docs/a" opens "/docs/a" in the tab named by the
        // fragment's BUNDLE_TAB_ID argument.
        navigator.open(FileItemFactory.fromPath("/".concat(path)), flag, 29);
    }

    public long packMagnifierSize() {
        Magnifier magnifier = (Magnifier) this.target;
        // Width goes in the high 32 bits and height in the low 32. Masking the height stops a
        // negative int from sign-extending over the width; e.g. 200 by 100 packs to (200 << 32) |
        // 100.
        return (long) magnifier.getWidth() << 32 | magnifier.getHeight() & 0xFFFFFFFFL;
    }

    @Override
    public Object produce() {
        int factoryId = this.factoryId;
        Object target = this.target;
        switch (factoryId) {
            case 21: {
                // The target is an ObjectBridge whose own target is the ContextHolder. The result
                // is null when the application info has no metadata, the package is not found, or
                // the local_testing_dir key is absent; otherwise the directory is resolved under
                // the app's external files directory.
                Context context = ((ContextHolder) ((ObjectBridge) target).target).context;
                File file = null;
                BaseBundle metaData;
                try {
                    metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
                    if (metaData == null) {
                        return file;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    return file;
                }
                String directory = metaData.getString("local_testing_dir");
                if (directory != null) {
                    file = new File(context.getExternalFilesDir(null), directory);
                }
                return file;
            }
            default: {
                // Every other factoryId treats target as a ValueBox holding a ContextHolder and
                // builds a new LocalComponent on each call.
                Context context = ((ContextHolder) ((ValueBox) target).target).context;
                return new LocalComponent(context);
            }
        }
    }

    @Override
    public void release() {
        ErrorBannerBinding binding = (ErrorBannerBindingImpl) this.target;
        // The current error text is pushed to the view model's text target only when both the view
        // model and that target exist.
        String text = binding.errorMessage.getText().toString();
        SharingViewModel viewModel = binding.viewModel;
        if (viewModel != null) {
            TextTarget textTarget = viewModel.textTarget;
            if (textTarget != null) {
                textTarget.update(text);
            }
        }
    }

    public void removeScriptHandler() {
        ((ScriptHandlerBoundaryInterface) this.target).remove();
    }

    /**
     * position holds two float bit patterns, x in the high 32 bits and y in the low 32, read back
     * with intBitsToFloat.
     */
    public void showMagnifierAt(long position, long magnifierCenter) {
        ((Magnifier) this.target).show(Float.intBitsToFloat((int) (position >> 32)), Float.intBitsToFloat((int) (position & 0xFFFFFFFFL)));
    }

    public void showReaderSummary(String title, String error) {
        error.getClass();
        // Any failure while logging or showing the toast is caught and logged, so it never reaches
        // the caller.
        try {
            Logger6.log(12, "ReaderMode", "Summary error: ".concat(error));
            ToastUtil.show(((WebContentView) this.target).getContext(), error);
            return;
        }
        catch (Throwable throwable) {
            Logger6.logException("ReaderMode", throwable);
            return;
        }
    }

    public void writeGroupField(int fieldNumber, Object object, ProtoSchema schema) throws zzua {
        com.google.android.gms.internal.mlkit_vision_face_bundled.i message = (com.google.android.gms.internal.mlkit_vision_face_bundled.i) object;
        com.google.android.gms.internal.mlkit_vision_face_bundled.j writer = (com.google.android.gms.internal.mlkit_vision_face_bundled.j) this.target;
        // The group is bracketed by the field number with wire type 3 before the body and 4 after
        // it, the protobuf start- and end-group markers. The body goes to the writer's a field,
        // which the writer constructor sets to this provider.
        writer.j(fieldNumber, 3);
        schema.writeTo(message, writer.a);
        writer.j(fieldNumber, 4);
    }

    public void writeLengthDelimitedField(int fieldNumber, Object object, ProtoSchema schema) throws zzua {
        com.google.android.gms.internal.mlkit_vision_face_bundled.i message = (com.google.android.gms.internal.mlkit_vision_face_bundled.i) object;
        com.google.android.gms.internal.mlkit_vision_face_bundled.j writer = (com.google.android.gms.internal.mlkit_vision_face_bundled.j) this.target;
        // Length-delimited key: the field number shifted left by three with wire type 2, e.g.
        // field 5 gives 42. A value computed from the message and schema follows before the body.
        writer.l(fieldNumber << 3 | 2);
        writer.l(message.a(schema));
        schema.writeTo(message, writer.a);
    }

    public ComponentProvider(int n) {
        this.factoryId = n;
    }

    public ComponentProvider(int n, Object object) {
        this.factoryId = n;
        this.target = object;
    }

    public ComponentProvider(Context context) {
        this.factoryId = 22;
        DetectorConfig config = new DetectorConfig();
        this.target = new StateHolder(20, new com.google.android.gms.internal.mlkit_vision_face_bundled.g(context, new ContextProvider(context), new DetectorLoader(context, config, 0)));
    }

    public ComponentProvider(CompositeHandler2 compositeHandler2, DataHolderRoles dataHolder3) {
        this.factoryId = 25;
        this.target = dataHolder3;
        // Both fields are set before the relay is registered, so the relay already sees this
        // provider with its target in place.
        compositeHandler2.register(new EventRelay(1, this));
    }

    public ComponentProvider(StateHolder stateHolder, ValueBox valueBox) {
        this.factoryId = 20;
        this.target = valueBox;
        Objects.requireNonNull(stateHolder);
    }

    public ComponentProvider(ToolbarElevationBinding toolbarElevationBinding) {
        this.factoryId = 11;
        toolbarElevationBinding.getClass();
        this.target = toolbarElevationBinding;
    }

    public ComponentProvider(androidx.camera.core.impl.utils.executor.b executor) {
        this.factoryId = 16;
        this.target = new AtomicInteger(0);
    }

    public ComponentProvider(com.google.android.gms.internal.mlkit_vision_face_bundled.j writer) {
        this.factoryId = 29;
        Charset charset = ProtoEncoding.charset;
        this.target = writer;
        // Links the writer back to this provider, so the write methods pass this same object to
        // schema.writeTo for nested output.
        writer.a = this;
    }

    @Override
    public boolean shouldRunUiThreadStartUpTasks() {
        return true;
    }

    @Override
    public boolean supportsType(Class type) {
        for (int i = 0; i < 2; i++) {
            // Scans the same two entries in the same order as createFactory.
            if (((MessageFactoryLookup[]) target)[i].supportsType(type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Executor getBackgroundExecutor() {
        return ((ExecutorHolder) this.target).executor;
    }

    @Override
    public Object get() {
        // The cast checks that the nested target really is a SyncActivity before it is returned.
        return (SyncActivity) ((MultiTypeAdapter2) this.target).target;
    }

    @Override
    public void handleVoid(Object object) {
        // The Void argument is ignored; each call just refreshes the owner of the nested error
        // callback.
        Void value = (Void) object;
        ((ErrorCallback) ((ValueBox) target).target).owner.refresh();
    }

    public WebStorage createWebStorage() {
        if (!SafeBrowsingSettings.profileFeature.isSupported()) {
            throw SafeBrowsingSettings.unsupported();
        }
        return ((ProfileBoundaryInterface) this.target).getWebStorage();
    }
}
