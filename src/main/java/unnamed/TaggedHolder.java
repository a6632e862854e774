/*
 * One class serving many unrelated callback and helper roles, where kind and the chosen
 * constructor decide which role an instance plays and what target holds. Each method casts target
 * to the type its role needs, so calling a method on an instance built for another role fails with
 * a ClassCastException. Some roles share state through target: the count-down listeners share one
 * latch, and kind 10 builds a ConfigOptionsBuilder that createWorker later reads. The file
 * constructor's directory backs writeData, readData and deleteData, and the Parcel constructor
 * decodes data that readTime and readColor then consume in order.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.hardware.camera2.CameraDevice;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evvitia.roboform.filefragments.identity.dialogs.CreateIdentityDialog;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityFragment;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

public final class TaggedHolder implements MenuCallback, InsetsListener, FileItemListener, IdentityDialogListener, CallListener, SuccessListener, FailureListener, CanceledListener, CompositeMarkerInterface, FutureResolver, ConfigBuilder, MutableConfigOwner {
    /**
     * Selects the branch in methods that serve more than one role; it is final, so a holder never
     * changes role.
     */
    public final int kind;
    /**
     * Role-specific object; its runtime type must match what the called method casts it to.
     */
    public Object target;

    public TaggedHolder(int kind) {
        this.kind = kind;
        // Kinds not listed here, including 10 from create, get a fresh ConfigOptionsBuilder as
        // target.
        switch (kind) {
            case 13:
                // With a count of 1, the first of onSuccess, onError or onCanceled releases any
                // thread waiting on the latch; later calls leave it at zero.
                this.target = new CountDownLatch(1);
                break;
            case 26:
                this.target = new AtomicLong(0L);
                break;
            case 27:
                TaskQueue taskQueue = new TaskQueue(2);
                this.target = taskQueue;
                // The queue is reset and marked draining only when it has not been invoked. If it
                // was already draining, the error is reported and the reset still happens.
                if (!taskQueue.isInvoked) {
                    if (taskQueue.isDraining) {
                        ErrorReporter.reportError("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                    }
                    taskQueue.clearEntries();
                    taskQueue.isDraining = true;
                    return;
                }
                return;
            default:
                this.target = ConfigOptionsBuilder.create();
                break;
        }
    }

    /**
     * Kind 10 falls to the constructor's default branch, so target is a new ConfigOptionsBuilder;
     * the BoundCallback receives both this holder and h.
     */
    public static TaggedHolder create(Config2 h) {
        TaggedHolder holder = new TaggedHolder(10);
        h.addListener(new BoundCallback(1, holder, h));
        return holder;
    }

    /**
     * Requires target to be a TypeAdapterRegistry3 whose adapters and enabled flag configure the
     * writer. An IOException stops writing, and the text produced up to that point is returned.
     */
    public final String toJson(Object o) {
        StringWriter writer = new StringWriter();
        try {
            TypeAdapterRegistry3 registry;
            JsonStreamWriter jsonWriter = new JsonStreamWriter(writer, (registry = (TypeAdapterRegistry3) this.target).customAdapters, registry.defaultAdapters, registry.fallbackAdapter, registry.enabled);
            jsonWriter.writeValue(o);
            jsonWriter.finish();
            // flush pushes buffered output into the StringWriter before its contents are read
            // below.
            jsonWriter.out.flush();
        } catch (IOException e1) {
            // on failure whatever was written so far is returned
        }
        return writer.toString();
    }

    public TaggedHolder(CameraDevice z) {
        this.kind = 9;
        // getClass rejects a null device with a NullPointerException before it is stored.
        z.getClass();
        this.target = z;
    }

    /**
     * Only the provider is kept; get() later asks it for the download service.
     */
    public TaggedHolder(FileIntentFactory sharedSourceFactory, CompositeMarkerInterface provider) {
        this.kind = 20;
        this.target = provider;
    }

    public TaggedHolder(TextView textView) {
        this.kind = 18;
        // The text view is wrapped at construction, so target is the delegate, not the view.
        this.target = new EmojiTextViewDelegate(textView);
    }

    @Override
    public final void onSuccess(Object obj) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 20:
                // Each call builds a new FileImageLoader around the service the provider returns
                // at that moment.
                com.evvitia.roboform.services.fileimage.FileImageDownloadService downloadService = (com.evvitia.roboform.services.fileimage.FileImageDownloadService) ((CompositeMarkerInterface) this.target).get();
                downloadService.getClass();
                return new com.evvitia.roboform.services.fileimage.FileImageLoader(downloadService);
            default:
                // Other kinds expect a SharedStateHolder and return its quaternary slot; Dagger's
                // checkNotNullFromProvides throws if that slot is null.
                Provider4 sharedSourceFactory = (Provider4) ((SharedStateHolder) this.target).quaternary;
                dagger.internal.Preconditions.checkNotNullFromProvides(sharedSourceFactory);
                return sharedSourceFactory;
        }
    }

    public final CompositeHandler2 createWorker() {
        // Target must be the ConfigOptionsBuilder from the constructor's default branch; its state
        // goes through ImmutableMap2.copyOf, and 11 is passed to CompositeHandler2 as is.
        return new CompositeHandler2(11, ImmutableMap2.copyOf((ConfigOptionsBuilder) this.target));
    }

    @Override
    public final void setLoading(boolean z) {
        // Opens a new CreateIdentityDialog for the fragment's current tab. The flag becomes the
        // contact_bundle argument, and pinned_bundle is always false.
        IdentityFragment identityFragment = (IdentityFragment) this.target;
        long p = identityFragment.getViewModel().getTabControl().tabId;
        CreateIdentityDialog createIdentityDialog = new CreateIdentityDialog();
        // createBundle receives the tab id, the two key names and an empty path.
        Bundle bundle = StringFormatter.createBundle(p, "tab_id_bundle", "path_bundle", "");
        bundle.putBoolean("pinned_bundle", false);
        bundle.putBoolean("contact_bundle", z);
        createIdentityDialog.setArguments(bundle);
        createIdentityDialog.show(identityFragment.getParentFragmentManager(), "CreateIdentityDialog");
    }

    @Override
    public final ConfigOptionsBuilder getState() {
        throw null;
    }

    @Override
    public void onRefresh() {
        ((IdentityFragment) this.target).isSelectDialogOpen = false;
    }

    @Override
    public final void onFileItemSelected(FileItem fileItem) {
        IdentityFragment identityFragment = (IdentityFragment) this.target;
        // Progress is shown first and the navigator path is set to the item's path. The item is
        // then selected or opened, and the search query is reset to an empty string last.
        identityFragment.setProgressVisible(true);
        com.evvitia.roboform.filefragments.identity.viewmodel.IdentityViewModel viewModel = identityFragment.getViewModel();
        viewModel.getClass();
        viewModel.getTabControl().getNavigator().getPathState().setValue(fileItem.path);
        // IdentitySubViewModel instances select the item; every other view model opens it.
        if (viewModel instanceof IdentitySubViewModel) {
            viewModel.getIdentityTabController().selectItem(fileItem);
        } else {
            viewModel.getIdentityTabController().openItem(fileItem);
        }
        ((IdentityStateViewModel) identityFragment.stateViewModel.getValue()).searchQuery.update("");
    }

    /**
     * Bytes go to name + ".tmp" first and replace the target by rename, so a failure while writing
     * the temp file leaves the old file in place. If the rename fails, the bytes are written
     * straight to the target and the temp file is removed. IO and permission errors are logged and
     * swallowed, so callers get no signal of failure.
     */
    public void writeData(String str, byte[] bArr) {
        File file = (File) this.target;
        // A null array throws NullPointerException here, outside the try, so it reaches the
        // caller.
        bArr.getClass();
        try {
            File file2 = new File(file, str);
            File file3 = new File(file, str.concat(".tmp"));
            kotlin.io.FilesKt.writeBytes(file3, bArr);
            // A failed delete is only logged; the rename attempt still follows.
            if (file2.exists() && !file2.delete()) {
                Log.w(TaggedHolder.class.getSimpleName(), "Failed to delete old data before replace: ".concat(str));
            }
            if (file3.renameTo(file2)) {
                return;
            }
            kotlin.io.FilesKt.writeBytes(file2, bArr);
            file3.delete();
        } catch (IOException e) {
            Log.e(TaggedHolder.class.getSimpleName(), "Failed to write data: ".concat(str), e);
        } catch (SecurityException e2) {
            Log.e(TaggedHolder.class.getSimpleName(), "No permission to write data: ".concat(str), e2);
        }
    }

    /**
     * Only a SecurityException is caught and logged; a missing file raises nothing here.
     */
    public void deleteData(String str) {
        try {
            new File((File) this.target, str).delete();
        } catch (SecurityException e) {
            Log.e(TaggedHolder.class.getSimpleName(), "No permission to delete data: ".concat(str), e);
        }
    }

    /**
     * Returns an empty array on an IO or permission error, so callers cannot tell a failed read
     * from an empty file.
     */
    public byte[] readData(String str) {
        // A null name throws before the file is opened.
        str.getClass();
        byte[] bArr = new byte[0];
        try {
            return kotlin.io.FilesKt.readBytes(new File((File) this.target, str));
        } catch (IOException e) {
            Log.e(TaggedHolder.class.getSimpleName(), "Failed to read data: ".concat(str), e);
            return bArr;
        } catch (SecurityException e2) {
            Log.e(TaggedHolder.class.getSimpleName(), "No permission to read data: ".concat(str), e2);
            return bArr;
        }
    }

    /**
     * Holds the target's monitor for the whole call, so concurrent uncaught exceptions are handled
     * one at a time. Each call blocks until the queued crash task finishes or fails.
     */
    public void handleUncaughtException(com.google.firebase.crashlytics.internal.settings.a settingsProvider, Thread thread, Throwable th) {
        com.google.firebase.crashlytics.internal.common.a controller = (com.google.firebase.crashlytics.internal.common.a) this.target;
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + th + "\" from thread " + thread.getName();
            // Level 3 is Log.DEBUG; the message string is built even when debug logging is off.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            WorkerThreadChecks.checkBlocking();
            long currentTimeMillis = System.currentTimeMillis();
            SerialWorker worker = controller.e.a;
            CrashHandlerCallable task = new CrashHandlerCallable(controller, currentTimeMillis, th, thread, settingsProvider);
            PendingTask pendingTask;
            synchronized (worker.lock) {
                // Chaining onto the worker's tail under its lock keeps tasks in submission order,
                // and the new task becomes the tail for the next caller.
                pendingTask = worker.tail = worker.tail.continueWithTask(worker.executor, new TaskBridge(22, task));
            }
            try {
                // Failures while waiting are logged, never rethrown, so the caller continues after
                // any error; a TimeoutException gets its own settings message.
                TaskUtils.await(pendingTask);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e2) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e2);
            }
        }
    }

    /**
     * Calls B with the field number and 3, lets the schema write into the target's a field, then
     * calls B with the same number and 4. The constructor taking this output type sets that a
     * field to this holder.
     */
    public final void writeMessage(int i, Object obj, MessageWriterSchema schema) {
        androidx.datastore.preferences.protobuf.e eVar = (androidx.datastore.preferences.protobuf.e) this.target;
        androidx.datastore.preferences.protobuf.a aVar = (androidx.datastore.preferences.protobuf.a) obj;
        eVar.B(i, 3);
        schema.writeTo(aVar, eVar.a);
        eVar.B(i, 4);
    }

    @Override
    public final void onError(Exception exc) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void onFailure(Call2 call, Throwable th) {
        ((CancellableFuture) this.target).completeExceptionally(th);
    }

    /**
     * Reads one long from the parcel and returns it unchanged when its low 6 bits are below 16;
     * otherwise the low 6 bits are replaced by their value plus one. For example 5 stays 5, while
     * 20 becomes (20 & -64) | 21 = 21.
     */
    public final long readTime() {
        int i = PackedColor.ZERO;
        long readLong = ((Parcel) this.target).readLong();
        long j = 63 & readLong;
        return j < 16 ? readLong : (readLong & (-64)) | (j + 1);
    }

    @Override
    public final void onCloseMenu(hh4 menu, boolean allMenusAreClosing) {
        switch (this.kind) {
            case 2:
                if (menu instanceof w07) {
                    ((w07) menu).A.k().c(false);
                }
                // The close is forwarded to the presenter's callback only if one is set.
                MenuCallback menuCallback = ((OverflowMenuPresenter) this.target).callback;
                if (menuCallback != null) {
                    menuCallback.onCloseMenu(menu, allMenusAreClosing);
                    return;
                }
                return;
            default:
                WindowDelegate klVar = (WindowDelegate) this.target;
                // When menu.k() returns a different menu, that menu is used for the panel lookup,
                // and z records the difference.
                hh4 k = menu.k();
                boolean z = k != menu;
                if (z) {
                    menu = k;
                }
                ViewState[] viewStateArr = klVar.panels;
                // A null panels array is treated as empty, so no panel is found and nothing is
                // closed.
                int length = viewStateArr != null ? viewStateArr.length : 0;
                ViewState viewState;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        viewState = null;
                        break;
                    }
                    viewState = viewStateArr[i];
                    // Linear scan for the first non-null panel whose layoutManager is the same
                    // object as the menu.
                    if (viewState != null && viewState.layoutManager == menu) {
                        break;
                    }
                    i++;
                }
                if (viewState != null) {
                    // If the lookup used the substituted menu, the panel-closed callback fires
                    // with it and the panel is closed with true. Otherwise the caller's
                    // allMenusAreClosing is passed through.
                    if (z) {
                        klVar.callOnPanelClosed(viewState.left, viewState, k);
                        klVar.closePanel(viewState, true);
                        return;
                    } else {
                        klVar.closePanel(viewState, allMenusAreClosing);
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public final void onResult(Call2 call, Response2 response) {
        ((CancellableFuture) this.target).complete(response);
    }

    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final boolean onOpenSubMenu(hh4 menu) {
        switch (this.kind) {
            case 2:
                OverflowMenuPresenter presenter = (OverflowMenuPresenter) this.target;
                // The presenter's own menu is not forwarded; false is returned when nothing
                // handles the submenu.
                if (menu != presenter.menu) {
                    ((w07) menu).B.getClass();
                    MenuCallback menuCallback = presenter.callback;
                    if (menuCallback != null) {
                        return menuCallback.onOpenSubMenu(menu);
                    }
                }
                return false;
            default:
                WindowDelegate klVar = (WindowDelegate) this.target;
                // This branch returns true in every case. The window callback is told only when
                // menu equals its own k(), the delegate has an action bar, and it is not
                // destroyed.
                if (menu == menu.k() && klVar.hasActionBar) {
                    Window.Callback callback = klVar.window.getCallback();
                    if (callback != null && !klVar.isDestroyed) {
                        callback.onMenuOpened(108, menu);
                    }
                }
                return true;
        }
    }

    /**
     * Without a ready WebView provider, the script is not run and the callback, if any, receives
     * the string "null" at once. Otherwise evaluation is posted to the WebView's message queue, so
     * the callback runs later.
     */
    public void evaluateJavascript(String str, ValueCallback valueCallback) {
        str.getClass();
        WebViewLoader webViewLoader = WebViewLoader.INSTANCE;
        if (!WebViewLoader.providerState.isReady()) {
            if (valueCallback != null) {
                valueCallback.onReceiveValue("null");
                return;
            }
            return;
        }
        ((WebView) this.target).post(new DispatchRunnable8(valueCallback, this, str, 2));
    }

    @Override
    public final InsetsSnapshot onApplyWindowInsets(View v, InsetsSnapshot insets) {
        // Both branches return the insets unchanged.
        switch (this.kind) {
            case 6:
                // Only the left, top and right insets are copied; the bottom value is not stored
                // before applyInsets runs.
                InsetsPaddingHolder holder = (InsetsPaddingHolder) this.target;
                holder.insetLeft = insets.getLeft();
                holder.insetTop = insets.getTop();
                holder.insetRight = insets.getRight();
                holder.applyInsets();
                return insets;
            default:
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) this.target;
                // Any previous status-bar callback is removed from the behavior's Y list before a
                // new one, built from p0 and these insets, replaces it, so at most one from this
                // dialog stays registered.
                BottomSheetStatusBarCallback bottomSheetStatusBarCallback = bottomSheetDialog.t0;
                if (bottomSheetStatusBarCallback != null) {
                    bottomSheetDialog.m0.Y.remove(bottomSheetStatusBarCallback);
                }
                BottomSheetStatusBarCallback bottomSheetStatusBarCallback2 = new BottomSheetStatusBarCallback(bottomSheetDialog.p0, insets);
                bottomSheetDialog.t0 = bottomSheetStatusBarCallback2;
                bottomSheetStatusBarCallback2.setWindow(bottomSheetDialog.getWindow());
                BottomSheetBehavior bottomSheetBehavior = bottomSheetDialog.m0;
                BottomSheetStatusBarCallback bottomSheetStatusBarCallback3 = bottomSheetDialog.t0;
                ArrayList arrayList = bottomSheetBehavior.Y;
                // The contains check keeps the same callback from being added twice.
                if (!arrayList.contains(bottomSheetStatusBarCallback3)) {
                    arrayList.add(bottomSheetStatusBarCallback3);
                }
                return insets;
        }
    }

    /**
     * Reads a type byte: 1 maps to 1L << 32, 2 maps to 2L << 32, and any other byte maps to 0. For
     * 0, UNSPECIFIED is returned without reading the float, so the parcel advances by one byte;
     * otherwise it advances by one byte plus a float.
     */
    public final long readColor() {
        Parcel parcel = (Parcel) this.target;
        byte readByte = parcel.readByte();
        long j2 = 1 == readByte ? 4294967296L : 2 == readByte ? 8589934592L : 0L;
        if (PackedUnitType.matches(j2, 0L)) {
            return PackedUnitValue.UNSPECIFIED;
        }
        return DownloadSegmentUtils.packFloat(parcel.readFloat(), j2);
    }

    /**
     * General constructor that stores target as given, with no checks.
     */
    public TaggedHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Leaves target null, and the flag is not stored.
     */
    public TaggedHolder(int kind, boolean z) {
        this.kind = kind;
    }

    @Override
    public Object attachCompleter(androidx.concurrent.futures.CallbackToFutureAdapter.Completer bVar) {
        // The completer is stored on the chained future; the returned string only labels the
        // future.
        ChainedFuture chainedFuture = (ChainedFuture) this.target;
        lm8.g("The result can only set once!", chainedFuture.completer == null);
        chainedFuture.completer = bVar;
        return "FutureChain[" + chainedFuture + "]";
    }

    public TaggedHolder(WebView webView) {
        this.kind = 4;
        webView.getClass();
        this.target = webView;
    }

    public TaggedHolder(androidx.datastore.preferences.protobuf.e eVar) {
        this.kind = 11;
        NullChecks.requireNonNull(eVar, "output");
        this.target = eVar;
        // Sets the output's a field to this holder; writeMessage passes that field to the schema.
        eVar.a = this;
    }

    /**
     * Decodes the Base64 string with default flags into a new Parcel and rewinds to position 0, so
     * readTime and readColor start at the first value. Invalid Base64 makes decode throw
     * IllegalArgumentException.
     */
    public TaggedHolder(String str) {
        this.kind = 15;
        Parcel obtain = Parcel.obtain();
        this.target = obtain;
        byte[] decode = Base64.decode(str, 0);
        obtain.unmarshall(decode, 0, decode.length);
        obtain.setDataPosition(0);
    }

    public boolean isAccessibilityServiceTool(int resId) {
        int eventType;
        XmlResourceParser xml = null;
        boolean z = false;
        try {
            try {
                xml = ((Resources) this.target).getXml(resId);
                // Walks parser events until END_DOCUMENT (1), examining START_TAG (2) events named
                // accessibility-service.
                for (eventType = xml.getEventType(); eventType != 1; eventType = xml.next()) {
                    if (eventType == 2 && kotlin.jvm.internal.Intrinsics.areEqual(xml.getName(), "accessibility-service")) {
                        // The namespaced lookup is tried first, then a scan by bare attribute
                        // name; if neither finds it, scanning continues with later tags.
                        String attributeValue = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "isAccessibilityTool");
                        if (attributeValue != null) {
                            // Only the exact string "true" counts as true.
                            return attributeValue.equals("true");
                        }
                        int attributeCount = xml.getAttributeCount();
                        for (int i = 0; i < attributeCount; i++) {
                            if (kotlin.jvm.internal.Intrinsics.areEqual(xml.getAttributeName(i), "isAccessibilityTool")) {
                                return kotlin.jvm.internal.Intrinsics.areEqual(xml.getAttributeValue(i), "true");
                            }
                        }
                    }
                }
                return false;
            } catch (Throwable e) {
                Object[] objArr = {"A11yDetection", "Error parsing A11y XML direct: " + e.getMessage(), e};
                if (DebugFlags.enabled) {
                    Log.e("LogCat", String.valueOf(CollectionsKt.listOf(Arrays.copyOf(objArr, objArr.length))));
                }
                return z;
            }
        } finally {
            // The parser is closed on every path, including the early returns.
            if (xml != null) {
                xml.close();
            }
        }
    }

    /**
     * Kind 0 backs writeData, readData and deleteData with this directory. It is created if
     * missing, and a failure is only logged at verbose level.
     */
    public TaggedHolder(File configFile) {
        this.kind = 0;
        this.target = configFile;
        if (configFile.exists() || configFile.mkdirs()) {
            return;
        }
        Log.v(TaggedHolder.class.getSimpleName(), "BinaryDataStore: failed to create store dirs: " + configFile.getAbsolutePath());
    }
}
