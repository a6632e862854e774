/*
 * Packs many unrelated callbacks into one class: a constructor stores a kind tag and one untyped
 * value, and each interface method casts that value to the single type it serves, such as a byte
 * buffer for digests, a SQLite helper for opening connections, a message list for type lookups, or
 * a sparse array of pointer states. A holder only works through the methods that match how it was
 * built; methods meant for another value type fail on the cast. Apart from the int constructor and
 * onValueChanged, behavior follows the stored value rather than the kind.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory;
import com.evvitia.roboform.main.startpage.NewStartPageFragment;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;
import com.evvitia.roboform.sharing.viewmodel.SharingViewModel;
import com.evvitia.roboform.sync.SyncController;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.Result;

public final class TypedHolder implements
        StringBooleanListener, ViewCommand, ItemSource, CompositeMarkerInterface, InstallDiagnostics, MenuItemClickListener, InstanceProvider, TextUpdateListener, Releasable, RemoteInvocation, DismissListener,
        TaskCompletionListener, DigestUpdater, Producer, MessageFactory {

    /**
     * Tag set by the constructor; only the int constructor and onValueChanged branch on it.
     */
    public final int kind;
    /**
     * Single payload whose runtime type depends on the constructor used; every method that reads
     * it casts it, so the wrong method throws ClassCastException.
     */
    public Object value;

    public TypedHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Builds a kind-12 holder whose value is the wrapped indexed value for the given index.
     */
    public static TypedHolder forIndex(final int index) {
        return new TypedHolder(12, ValueWrappers.wrap(IndexedValues.of(index)));
    }

    /**
     * Joins the simple class names of the held messages with " | ", e.g. messages of classes A and
     * B give "A | B", and an empty list gives an empty string; the value must be an ArrayList of
     * TypedMessage.
     */
    public static String describeTypes(final TypedHolder holder) {
        return String.join(" | ", ((ArrayList<TypedMessage>) holder.value).stream().map(t -> t.getClass().getSimpleName()).collect(Collectors.toList()));
    }

    /**
     * Only kind 6 gets a value, a fresh LongSparseArray2 that mergeItemStates uses as its
     * per-pointer state map; every other kind leaves value null.
     */
    public TypedHolder(int i) {
        kind = i;
        switch (kind) {
            case 6:
                this.value = new LongSparseArray2(null);
                return;
        }
    }

    public TypedHolder(ReplyProxy replyProxy) {
        kind = 4;
        // getClass() forces an early NullPointerException on a null proxy.
        replyProxy.getClass();
        this.value = replyProxy;
    }

    public TypedHolder(SupportSQLiteOpenHelper supportSQLiteOpenHelper) {
        kind = 15;
        // getClass() forces an early NullPointerException on a null helper.
        supportSQLiteOpenHelper.getClass();
        value = supportSQLiteOpenHelper;
    }

    /**
     * Kind 14 holds a FlingSpec whose friction comes from ScrollConfig and whose physical
     * coefficient scales with display density.
     */
    public TypedHolder(DisplayDensity density) {
        kind = 14;
        float friction = ScrollConfig.scrollFriction;
        FlingSpec spec = new FlingSpec(0);
        spec.friction = friction;
        float densityValue = density.getDensity();
        float decelerationRate = FlingDefaults.decelerationRate;
        // gravity (in/s²) × 160 dpi × density × 0.84
        spec.physicalCoefficient = densityValue * 386.0878F * 160.0F * 0.84F;
        value = spec;
    }

    public TypedHolder(ByteBuffer buf) {
        kind = 25;
        // slice() shares content with the caller's buffer but has its own position and limit,
        // starting at the caller's current position, so updateDigests can move the window without
        // touching the caller's buffer.
        value = buf.slice();
    }

    public TypedHolder(ClientCallbacks clientCallbacks, ApiFeatureRequest apiFeatureRequest) {
        kind = 24;
        // The client callbacks are not kept; only the feature request is stored, for accept to
        // send.
        value = apiFeatureRequest;
    }

    public TypedHolder(com.google.android.gms.internal.mlkit_vision_barcode_bundled.i output) {
        kind = 28;
        Charset charset = ProtoEncoding.charset;
        // The link runs both ways: value holds the output and the output's a field points back at
        // this holder.
        this.value = output;
        output.a = this;
    }

    public TypedHolder(List list) {
        kind = 8;
        // The list is copied into a new ArrayList, so later changes to the caller's list do not
        // reach this holder.
        value = new ArrayList(list);
    }

    @Override
    public final boolean supports(Class messageType) {
        // Here value is an array of factories, and only its first two entries are consulted, so it
        // must hold at least two.
        for (int i = 0; i < 2; i++) {
            if (((MessageFactory[]) value)[i].supports(messageType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void accept(final Object obj, final Object obj2) {
        final BaseRemoteClient client = (InstallServiceClient) obj;
        final TaskSource taskSource = (TaskSource) obj2;
        final ApiCallbackStub callback = new ApiCallbackStub(0, taskSource);
        final BaseServiceProxy proxy = (InstallServiceProxy) client.getService();
        final ApiFeatureRequest apiFeatureRequest = (ApiFeatureRequest) value;
        // The parcel carries the service's interface token, then a callback stub bound to the task
        // source, then the feature request, and is sent as transaction code 1; the write order
        // must match what the service reads.
        final Parcel parcelObtain = Parcel.obtain();
        parcelObtain.writeInterfaceToken(proxy.descriptor);
        int i = ParcelHelper.marker;
        parcelObtain.writeStrongBinder(callback);
        ParcelHelper.writeParcelable(parcelObtain, apiFeatureRequest);
        proxy.transactVoid(parcelObtain, 1);
    }

    @Override
    public final SchemaInfo infoFor(Class messageType) {
        // Returns the schema info of the first of the two factories that supports the type; if
        // neither does, a warning is logged and null returned.
        for (int i = 0; i < 2; i++) {
            final MessageFactory factory = ((MessageFactory[]) value)[i];
            if (factory.supports(messageType)) {
                return factory.infoFor(messageType);
            }
        }
        ProtoLog.warn("No factory is available for message type: ".concat(messageType.getName()));
        return null;
    }

    @Override
    public final void updateDigests(final MessageDigest[] income, final long fIrst, final int writeLen) {
        final ByteBuffer slice;
        synchronized ((ByteBuffer) value) {
            final ByteBuffer shared = (ByteBuffer) value;
            final int start = (int) fIrst;
            // An earlier call leaves a shrunken limit, so the limit goes back to capacity first.
            ((Buffer) shared).limit(shared.capacity());
            ((Buffer) shared).position(start);
            ((Buffer) (ByteBuffer) value).limit(start + writeLen);
            slice = ((ByteBuffer) value).slice();
        }
        for (final MessageDigest messageDigest : income) {
            ((Buffer) slice).position(0);
            messageDigest.update(slice);
        }
    }

    @Override
    public final long getLength() {
        // Length is the capacity of the slice taken at construction, i.e. the bytes the caller's
        // buffer had remaining then.
        return ((ByteBuffer) value).capacity();
    }

    public final boolean hasMessageOfType(final Class clazz) {
        // True when any held message is an instance of clazz or a subclass, unlike
        // findMessageOfType, which needs an exact class match.
        return ((ArrayList<TypedMessage>) value).stream().anyMatch(t -> clazz.isAssignableFrom(t.getClass()));
    }

    @Override
    public final boolean perform(final View view) {
        // Computes the next page from the given pager but moves the provider's pager, with smooth
        // scrolling, only when that pager's A0 field is true; the result is true either way.
        final ViewPager2 viewPager2 = (ViewPager2) view;
        final PagerAccessibilityProvider provider = (PagerAccessibilityProvider) value;
        final int nextItem = viewPager2.getCurrentItem() + 1;
        final ViewPager2 target = (ViewPager2) provider.viewPager;
        if (target.A0) {
            target.e(nextItem, true);
        }
        return true;
    }

    @Override
    public final void onCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final void onResultReceived(final int n, final Object o) {
        final String s;
        switch (n) {
            default: {
                s = "";
                break;
            }
            case 1: {
                s = "RESULT_INSTALL_SUCCESS";
                break;
            }
            case 2: {
                s = "RESULT_ALREADY_INSTALLED";
                break;
            }
            case 3: {
                s = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            }
            case 4: {
                s = "RESULT_NOT_WRITABLE";
                break;
            }
            case 5: {
                s = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            }
            case 6: {
                s = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            }
            case 7: {
                s = "RESULT_IO_EXCEPTION";
                break;
            }
            case 8: {
                s = "RESULT_PARSE_EXCEPTION";
                break;
            }
            case 10: {
                s = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            }
            case 11: {
                s = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            }
        }
        if (n == 6 || n == 7 || n == 8) {
            Log.e("ProfileInstaller", s, (Throwable)o);
        }
        else {
            Log.d("ProfileInstaller", s);
        }
        ((ProfileInstallReceiver)value).setResultCode(n);
    }

    @Override
    public final Object get() {
        // Takes the SyncController from the batch's payload field and checks it is non-null before
        // returning it.
        final SyncController x = (SyncController) ((PointerEventBatch) value).payload;
        ProvisionChecks.checkNotNull(x);
        return x;
    }

    @Override
    public final DatabaseConnection open(String db) {
        // getClass() forces a NullPointerException on a null name before any comparison.
        db.getClass();
        final SupportSQLiteOpenHelper supportSQLiteOpenHelper = (SupportSQLiteOpenHelper) value;
        final String databaseName = supportSQLiteOpenHelper.getDatabaseName();
        if (databaseName == null) {
            if (!db.equals(":memory:")) {
                AnimationUtils2.throwIllegalArgument(HashUtils2.concat("This driver is configured to open an in-memory database but a file-based named '", (String) db, "' was requested."));
                return null;
            }
        }
        else if (!databaseName.equals(db) && !StringsKt.substringAfterLast(databaseName, '/', databaseName).equals(StringsKt.substringAfterLast((String) db, '/', (String) db))) {
            ArgumentCheck.throwIllegalArgument("This driver is configured to open a database named '", supportSQLiteOpenHelper.getDatabaseName(), "' but '", (String) db, "' was requested.");
            return null;
        }
        return new androidx.sqlite.driver.a(supportSQLiteOpenHelper.getWritableDatabase());
    }

    public final TypedMessage findMessageOfType(final Class clazz) {
        // Returns the first message whose class is exactly clazz, or null; subclasses do not
        // match.
        return ((ArrayList<TypedMessage>) value).stream().filter(t -> t.getClass() == clazz).findFirst().orElse(null);
    }

    @Override
    public final void onComplete(final TaskResult task) {
        final Exception e = task.getException();
        if (e == null) {
            if (((TaskCallback)task).canceled) {
                ((SuspendedCall)value).cancel(null);
            }
            else {
                final SuspendedCall suspendedCall = (SuspendedCall)value;
                final Object f = task.getResult();
                suspendedCall.resumeWith(f);
            }
        }
        else {
            final SuspendedCall suspendedCall2 = (SuspendedCall)value;
            suspendedCall2.resumeWith(new Result.Failure(e));
        }
    }

    @Override
    public final void onTextChanged() {
        final SharingSearchFragmentBase fragment = (SharingSearchFragment) value;
        final String string = fragment.searchInput.getText().toString();
        final SharingViewModel viewModel = fragment.viewModel;
        if (viewModel != null) {
            final MutableEntryList searchQuery = viewModel.searchQuery;
            if (searchQuery != null) {
                searchQuery.setValue(string);
            }
        }
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }

    @Override
    public final void onDismiss() {
        ((WebPageFragment)value).hideInputPopup();
    }

    @Override
    public final void onInput(final String s) {
        final WebPageFragment webPageFragment = (WebPageFragment) value;
        webPageFragment.hideInputPopup();
        webPageFragment.getTabControl().getTab(webPageFragment.getTabId()).loadUrl(s, true, true, true);
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        // Forwards the click to the popup's menu callback with 0 as the first argument and returns
        // its answer.
        return ((MenuPopupWrapper) value).menuCallback.onMenuItemSelected(0, menuItem);
    }

    @Override
    public final void onValueChanged(String substring, final boolean b) {
        switch (kind) {
            default: {
                final NewStartPageFragment newStartPageFragment = (NewStartPageFragment) value;
                // Blank input is treated as absent, so nothing is shared for it.
                if (StringsKt.isBlank(substring)) {
                    substring = null;
                }
                if (substring != null) {
                    final StringBuilder sb = new StringBuilder();
                    sb.append('/');
                    sb.append(substring);
                    substring = sb.toString();
                    final FileOpener opener = newStartPageFragment.getTabControl().getTab(newStartPageFragment.getTabId()).getFileOpener();
                    Parcelable.Creator<FileItem> creator = FileItem.CREATOR;
                    opener.startSharing(FileItemFactory.createFromPath(substring), b, 29);
                    return;
                }
                return;
            }
            case 0: {
                // This branch has no blank check, and "/".concat throws on a null string.
                final FileOpener opener = ((MainActivity)value).getTabControl().getCurrentTab().getFileOpener();
                Parcelable.Creator<FileItem> creator = FileItem.CREATOR;
                opener.startSharing(FileItemFactory.createFromPath("/".concat(substring)), b, 29);
            }
        }
    }

    public final ArrayList filterMessagesOfType(Class cls) {
        // Collects, in order, every held message that is an instance of cls or a subclass into a
        // new ArrayList.
        return ((ArrayList<TypedMessage>) value).stream().filter(t -> cls.isAssignableFrom(t.getClass())).collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * Turns a batch of pointer samples into changes that carry previous state. The kind-6 map
     * holds the last down state per pointer id; a pointer with no entry uses its current uptime
     * and position as previous and counts as previously up. Down samples store their state and
     * other samples drop theirs, so the map only tracks pressed pointers between batches.
     */
    public final SelectIdentityCallback mergeItemStates(final PointerEventBatch pointerInputEvent, final androidx.compose.ui.platform.c c) {
        final LongSparseArray2 longSparseArray2 = (LongSparseArray2) value;
        // The result map is sized to the number of samples, one entry per pointer id.
        final LongSparseArray2 longSparseArray3 = new LongSparseArray2(((List) pointerInputEvent.changes).size());
        for (int size = ((Collection) pointerInputEvent.changes).size(), i = 0; i < size; ++i) {
            final PointerSample pointerSample = (PointerSample) ((List) pointerInputEvent.changes).get(i);
            final PointerState pointerState = (PointerState) longSparseArray2.get(pointerSample.id);
            long previousUptime;
            long previousPosition;
            boolean previousDown;
            if (pointerState == null) {
                previousUptime = pointerSample.uptime;
                previousPosition = pointerSample.position;
                previousDown = false;
            }
            else {
                previousUptime = pointerState.uptime;
                previousDown = pointerState.down;
                previousPosition = c.C(pointerState.positionOnScreen);
            }
            longSparseArray3.put(pointerSample.id, new PointerInputChange2(pointerSample.id, pointerSample.uptime, pointerSample.position, pointerSample.down, pointerSample.pressure, previousUptime, previousPosition, previousDown, pointerSample.type, pointerSample.issuesEnterExit, pointerSample.historical, pointerSample.scrollDelta));
            if (pointerSample.down) {
                longSparseArray2.put(pointerSample.id, new PointerState(pointerSample.uptime, pointerSample.positionOnScreen, pointerSample.down));
            }
            else {
                longSparseArray2.remove(pointerSample.id);
            }
        }
        return new SelectIdentityCallback(0, longSparseArray3, pointerInputEvent);
    }

    public final void removeChildAt(final int n) {
        // When a child exists at n it is passed to p and its animation cleared first; with no
        // child there, only removeViewAt runs.
        final RecyclerView recyclerView = (RecyclerView) value;
        final View childAt = recyclerView.getChildAt(n);
        if (childAt != null) {
            recyclerView.p(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(n);
    }

    public final void sendReply(String concat) {
        try {
            final ReplyProxy replyProxy = (ReplyProxy) value;
            // A null reply is not sent; a failure while sending is caught and logged locally with
            // its message instead of propagating.
            if (concat != null) {
                replyProxy.send(concat);
                return;
            }
        }
        catch (Throwable e) {
            final String message = TextJoiner.join("Reply failure due to: ", e.getMessage());
            final RfLogger.Type local_ONLY = RfLogger.Type.LOCAL_ONLY;
            AuthLog.log("PasskeyWebListener", message);
            try {
                final RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
            }
            catch (Throwable ignored) {
            }
        }
    }

    /**
     * The message body is written between m(n, 3) and m(n, 4), the protobuf start-group and
     * end-group wire types for field n.
     */
    public final void writeGroupField(final int n, final Object o, final BarcodeMessageSchema schema) {
        final com.google.android.gms.internal.mlkit_vision_barcode_bundled.h h = (com.google.android.gms.internal.mlkit_vision_barcode_bundled.h) o;
        final com.google.android.gms.internal.mlkit_vision_barcode_bundled.i i = (com.google.android.gms.internal.mlkit_vision_barcode_bundled.i)value;
        i.m(n, 3);
        schema.writeTo(h, i.a);
        i.m(n, 4);
    }

    public final void writeLengthDelimitedField(final int n, final Object o, final BarcodeMessageSchema schema) {
        final com.google.android.gms.internal.mlkit_vision_barcode_bundled.h h = (com.google.android.gms.internal.mlkit_vision_barcode_bundled.h) o;
        final com.google.android.gms.internal.mlkit_vision_barcode_bundled.i i = (com.google.android.gms.internal.mlkit_vision_barcode_bundled.i)value;
        // The key is n << 3 | 2, wire type 2 for a length-delimited field, e.g. field 5 gives 42;
        // the size from h.b(schema) must precede the body.
        i.o(n << 3 | 0x2);
        i.o(h.b(schema));
        schema.writeTo(h, i.a);
    }

    @Override
    public final Object produce() {
        final SplitInstallRegistry instance = SplitInstallRegistry.getInstance(((RegistryModule) value).context);
        if (instance != null) {
            return instance;
        }
        ArgumentCheck.throwNullPointer("Cannot return null from a non-@Nullable @Provides method");
        return null;
    }
}
