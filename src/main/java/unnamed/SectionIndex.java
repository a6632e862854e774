/*
 * One class fills many unrelated roles, chosen by kind and carried in two untyped slots, primary
 * and secondary, whose contents each constructor fixes. Every interface or helper method casts
 * those slots to the types its role expects, so a method called on an instance built for another
 * kind fails with ClassCastException. onInput, get, onFailure and toString switch on kind, while
 * the other methods assume the matching constructor ran. The roles include building wearable data
 * requests, AES-CMAC tagging, SHA-256 hex hashing with a fourteen-day check timestamp, cipher
 * provider selection, loader dumping and a one-shot scan state swap.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import androidx.camera.core.ProcessingException;
import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk;
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.crypto.tink.config.internal.TinkFipsUtil;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import dev.tornelor.biometric.compat.custom.SoftwareBiometricTerminalState;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class SectionIndex implements CipherProvider, ScopedInvoker, GroupListSource, CipherTransform, FutureListener, SegmentReader, Transformer, CompositeMarkerInterface, SupportSQLiteQuery {
    /**
     * Set once by each constructor; the int constructor and the three-argument constructor take it
     * from the caller, and the others fix their own value.
     */
    public final int kind;
    /**
     * Meaning depends on kind; for example kind 28 holds SharedPreferences here and the hex digit
     * table in secondary, and kind 14 holds the AES key here and the JCA Provider in secondary.
     */
    public Object primary;
    public Object secondary;

    /**
     * Fills default slots for kinds 6, 7, 9, 24, 25, 27 and 29, leaves both slots null for kind
     * 19, and gives any other kind the two cipher providers that selectProvider returns.
     */
    public SectionIndex(final int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                this.primary = new IntCell(0);
                this.secondary = new IntCell(0);
                return;
            case 7:
                this.primary = new StateCell();
                this.secondary = new StateCell();
                return;
            case 9:
                this.primary = new AtomicInteger();
                this.secondary = new AtomicInteger();
                return;
            case 19:
                return;
            case 24:
                this.primary = new SecureRandom();
                // The reference starts empty, so isCurrent and compareAndSetState return false
                // until an entry is stored.
                this.secondary = new AtomicReference<>(null);
                return;
            case 25:
                this.primary = (ImageCaptureFailedForSpecificCombinationQuirk) DeviceQuirkStore.quirks.get(ImageCaptureFailedForSpecificCombinationQuirk.class);
                this.secondary = (PreviewGreenTintQuirk) DeviceQuirkStore.quirks.get(PreviewGreenTintQuirk.class);
                return;
            case 27: {
                this.primary = new ChangeTracker();
                this.secondary = new TabHostFragmentHolder();
                final FileSystemProvider fileSystemProvider = (FileSystemProvider) ((CompositeMarkerInterface) AppComponents2.getInstance().graph.fileSystemProvider).get();
                return;
            }
            case 29:
                this.primary = new MiscHelpers();
                this.secondary = new LogSink(16);
                return;
            default:
                // Ordinal 0 of CipherKinds maps to this slot and ordinal 1 to secondary in
                // selectProvider.
                this.primary = new DefaultCipherProvider(19);
                this.secondary = new AlternateCipherProvider(10);
                return;
        }
    }

    /**
     * Builds a request with scheme "wear" and path "/handshake", an empty Bundle, null data and
     * 1800000L as the last argument, then wraps it through the kind 16 constructor, which adds an
     * empty DataMapStore.
     */
    public static SectionIndex createHandshakeRequest() {
        final Parcelable.Creator<PutDataRequest> creator = PutDataRequest.CREATOR;
        if (!TextUtils.isEmpty("/handshake")) {
            final Uri uri = new Uri.Builder().scheme("wear").path("/handshake").build();
            TotpUtil.checkNotNull(uri, "uri must not be null");
            return new SectionIndex(new PutDataRequest(uri, new Bundle(), null, 1800000L));
        }
        Logger5.throwIllegalArgumentMessage("An empty path was supplied.");
        return null;
    }

    @Override
    public Object transform(final Object o) {
        return ((Callback4) this.secondary).invoke(o);
    }

    @Override
    public void readFully(final FileSegmentStream fileSegmentStream, final int n) throws IOException {
        // For this role primary is the destination byte array and element 0 of the int array is
        // the write offset; with offset 10 and n 4, bytes 10 to 13 are filled and the offset
        // becomes 14.
        final int[] array = (int[]) this.secondary;
        try {
            fileSegmentStream.read((byte[]) this.primary, array[0], n);
            array[0] += n;
        }
        finally {
            // The stream is closed even when read throws, and in that case the offset is not
            // advanced.
            fileSegmentStream.close();
        }
    }

    @Override
    public byte[] transform(final int n, final byte[] array) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException {
        // An AES-CMAC tag is 16 bytes, so n of 16 returns the whole tag and n of 8 keeps its first
        // 8 bytes through Arrays.copyOf; 0 yields an empty array and a negative n makes copyOf
        // throw.
        if (n <= 16) {
            // The Mac comes from the Provider and the key from the SecretKeySpec stored by the
            // kind 14 constructor.
            final Mac instance = Mac.getInstance("AESCMAC", (Provider) this.secondary);
            instance.init((SecretKeySpec) this.primary);
            final byte[] doFinal = instance.doFinal(array);
            if (n == doFinal.length) {
                return doFinal;
            }
            return Arrays.copyOf(doFinal, n);
        }
        else {
            throw new InvalidAlgorithmParameterException("outputLength must not be larger than 16");
        }
    }

    @Override
    public void onInput(final Object o) {
        // Kind 5 releases the Surface and SurfaceTexture it holds; any other kind forwards the
        // output to the processor in secondary.
        switch (this.kind) {
            default: {
                final SurfaceOutputItem obj = (SurfaceOutputItem) o;
                obj.getClass();
                try {
                    ((SurfaceProcessorBridge) ((IncludedLayouts) this.secondary).processor).onOutputSurface(obj);
                }
                catch (ProcessingException ex) {
                    // A processing failure is logged and swallowed, so the caller sees a normal
                    // return.
                    Logger3.errorWithThrowable("SurfaceProcessorNode", "Failed to send SurfaceOutput to SurfaceProcessor.", ex);
                }
                return;
            }
            case 5: {
                final Void void1 = (Void) o;
                ((Surface) this.primary).release();
                ((SurfaceTexture) this.secondary).release();
                return;
            }
        }
    }

    @Override
    public Object invoke(final ScopeItem item, final Object o) {
        return ((BiCallback) this.primary).invoke(item, o);
    }

    /**
     * Appends "str=value" to the list in primary, with a null o written as "null"; the builder
     * capacity is the exact length of that entry.
     */
    public void appendParam(final Object o, final String str) {
        final int length = str.length();
        final String value = String.valueOf(o);
        final int length1 = value.length();
        final String entry = HashUtils2.appendFields(new StringBuilder(length + 1 + length1), str, "=", value).toString();
        ((ArrayList) this.primary).add(entry);
    }

    @Override
    public List collect(final Integer integer) {
        // The list from primary is returned as is when the reader has no parent group (negative
        // index); otherwise the traces collected from the parent group come first, followed by
        // that list.
        final List list = ((GroupListSource) this.primary).collect(null);
        final GroupReader reader = (GroupReader) this.secondary;
        final int parent = reader.parent;
        if (parent < 0) {
            return list;
        }
        return kotlin.collections.CollectionsKt.plus((Collection) GroupTraces.collect(reader, integer, parent, reader.entryAt(parent, reader.groups)), (Iterable) list);
    }

    @Override
    public Object get() {
        // Kind 15 builds a ContextController and kind 21 a SessionController, while any other kind
        // builds a LockOnExitActionProvider from the AppHelper in primary.
        switch (this.kind) {
            case 15: {
                final Context context = (Context) ((ContextHolder) this.primary).value;
                final SharedStore store = (SharedStore) ((MarkerBase) this.secondary).get();
                return new ContextController(context, store);
            }
            case 21: {
                final SessionStore sessionStore = (SessionStore) ((MarkerBase) this.primary).get();
                final SharedStore store = (SharedStore) ((SingletonProvider) this.secondary).get();
                return new SessionController(sessionStore, store);
            }
            default: {
                final AppHelper appHelper = (AppHelper) ((LazyProvider) this.primary).get();
                final LockOnExitActionProvider actionProvider = new LockOnExitActionProvider(appHelper);
                final FileSystemProvider fileSystemProvider = (FileSystemProvider) ((CompositeMarkerInterface) this.secondary).get();
                return actionProvider;
            }
        }
    }

    @Override
    public String h() {
        // Returns primary as the query text, and i binds the argument array held in secondary.
        return (String) this.primary;
    }

    @Override
    public void i(final SqlProgram program) {
        SqlBindingUtils.bindArgs(program, (Object[]) this.secondary);
    }

    @Override
    public Cipher getCipher(final String str, final boolean b) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, InvalidKeySpecException, NoSuchPaddingException {
        // The alias chooses the provider, and the same alias and flag are then passed on to it.
        return this.selectProvider(str).getCipher(str, b);
    }

    /**
     * Converts the DataMapStore in secondary into protobuf bytes and attached assets on the
     * PutDataRequest in primary.
     */
    public PutDataRequest asPutDataRequest() {
        final DataMapStore dataMap = (DataMapStore) this.secondary;
        final ArrayList assets = new ArrayList<>();
        final ProtoBuilder builder = com.google.android.gms.internal.wearable.d.k();
        // Keys are iterated in sorted order, so the serialized entries come out in the same order
        // for the same map contents.
        final TreeSet keys = new TreeSet<>(dataMap.entries.keySet());
        final ArrayList entries = new ArrayList<>();
        for (final String key : (TreeSet<String>) keys) {
            final Object value = dataMap.entries.get(key);
            final ProtoBuilder entryBuilder = com.google.android.gms.internal.wearable.c.k();
            entryBuilder.ensureMutable();
            ((com.google.android.gms.internal.wearable.c) entryBuilder.instance).l(key);
            // The assets list goes with every value conversion, and the entries in it are attached
            // to the request further down.
            final com.google.android.gms.internal.wearable.b item = com.google.android.gms.internal.wearable.l.a(assets, value);
            entryBuilder.ensureMutable();
            ((com.google.android.gms.internal.wearable.c) entryBuilder.instance).m(item);
            entries.add((com.google.android.gms.internal.wearable.c) entryBuilder.build());
        }
        builder.ensureMutable();
        ((com.google.android.gms.internal.wearable.d) builder.instance).l(entries);
        final com.google.android.gms.internal.wearable.f message = (com.google.android.gms.internal.wearable.d) builder.build();
        final PutDataRequest request = (PutDataRequest) this.primary;
        byte[] bytes;
        try {
            // The message size is computed first so the buffer is exact; after writing, a
            // remaining byte count other than zero throws IllegalStateException.
            final int size = message.g();
            bytes = new byte[size];
            final ArrayOutput output = new ArrayOutput(bytes, size);
            final ProtoSchema schema = SchemaRegistry.INSTANCE.schemaFor(message.getClass());
            final OutputWriter writer = output.writerAdapter;
            schema.writeTo(message, writer == null ? new OutputWriter(output) : writer);
            final int remaining = size - output.position;
            if (remaining > 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
            if (remaining < 0) {
                throw new IllegalStateException("Wrote more data than expected.");
            }
        }
        catch (IOException e) {
            final String name = com.google.android.gms.internal.wearable.d.class.getName();
            final int length = name.length();
            UncheckedErrors.fail(HashUtils2.appendFields(new StringBuilder(length + 72), "Serializing ", name, " to a byte array threw an IOException (should never happen).").toString(), e);
            return null;
        }
        // The serialized bytes are stored only after the size checks pass.
        request.X = bytes;
        final int size = assets.size();
        int i = 0;
        while (i < size) {
            // Each asset's key is its position in the list, so the first is stored as "0" and the
            // second as "1".
            final String assetKey = Integer.toString(i);
            final Asset asset = (Asset) assets.get(i);
            if (assetKey != null) {
                if (asset != null) {
                    // Level 3 is Log.DEBUG, so the message is built only when debug logging is
                    // enabled for that tag.
                    if (Log.isLoggable("DataMap", 3)) {
                        final String assetText = asset.toString();
                        final int capacity = assetKey.length() + 33;
                        final int length = assetText.length();
                        Log.d("DataMap",
                                HashUtils2.appendFields(new StringBuilder(capacity + length), "asPutDataRequest: adding asset: ", assetKey, " ", assetText).toString());
                    }
                    request.s.putParcelable(assetKey, asset);
                    i++;
                    continue;
                }
                Logger5.failWith("asset cannot be null: key=".concat(assetKey));
                return null;
            }
            Logger5.failWith("asset key cannot be null: ".concat(String.valueOf(asset)));
            return null;
        }
        return request;
    }

    public CipherProvider selectProvider(final String s) {
        // Ordinal 0 selects the provider in primary and ordinal 1 the one in secondary; any other
        // ordinal goes to throwNoBranchMatched.
        final int ordinal = CipherKinds.forAlias(s).ordinal();
        if (ordinal == 0) {
            return (DefaultCipherProvider) this.primary;
        }
        if (ordinal == 1) {
            return (AlternateCipherProvider) this.secondary;
        }
        Logger5.throwNoBranchMatched();
        return null;
    }

    /**
     * Prints the loader registry in secondary and writes nothing at all when it holds no loaders.
     */
    public void dump(final String prefix, final PrintWriter writer) {
        final LoaderRegistry registry = (LoaderRegistry) this.secondary;
        if (registry.loaders.size > 0) {
            writer.print(prefix);
            writer.println("Loaders:");
            // Loader entries are printed at prefix plus "  #", their fields at prefix plus four
            // spaces, and the loader and callback fields two spaces deeper.
            final String innerPrefix = prefix.concat("    ");
            int i = 0;
            while (true) {
                final IntSparseArray loaders = registry.loaders;
                if (i >= loaders.size) {
                    return;
                }
                final LoaderEntry entry = (LoaderEntry) loaders.valueAt(i);
                writer.print(prefix);
                writer.print("  #");
                // keys and valueAt share the index i, so each printed id belongs to the entry on
                // the same line.
                writer.print(registry.loaders.keys[i]);
                writer.print(": ");
                writer.println(entry.toString());
                writer.print(innerPrefix);
                writer.print("mId=");
                writer.print(0);
                writer.print(" mArgs=");
                writer.println((Object) null);
                writer.print(innerPrefix);
                writer.print("mLoader=");
                writer.println(entry.loader);
                final TrackedLoader loader = entry.loader;
                final String loaderPrefix = innerPrefix.concat("  ");
                loader.getClass();
                writer.print(loaderPrefix);
                writer.print("mId=");
                writer.print(0);
                writer.print(" mListener=");
                writer.println(loader.listener);
                // These lines are printed only when at least one of the flags they show is set.
                if (loader.started || loader.contentChanged) {
                    writer.print(loaderPrefix);
                    writer.print("mStarted=");
                    writer.print(loader.started);
                    writer.print(" mContentChanged=");
                    writer.print(loader.contentChanged);
                    writer.print(" mProcessingChange=");
                    writer.println(false);
                }
                if (loader.abandoned || loader.reset) {
                    writer.print(loaderPrefix);
                    writer.print("mAbandoned=");
                    writer.print(loader.abandoned);
                    writer.print(" mReset=");
                    writer.println(loader.reset);
                }
                if (loader.task != null) {
                    writer.print(loaderPrefix);
                    writer.print("mTask=");
                    writer.print(loader.task);
                    writer.print(" waiting=");
                    loader.task.getClass();
                    writer.println(false);
                }
                if (loader.cancellingTask != null) {
                    writer.print(loaderPrefix);
                    writer.print("mCancellingTask=");
                    writer.print(loader.cancellingTask);
                    writer.print(" waiting=");
                    loader.cancellingTask.getClass();
                    writer.println(false);
                }
                if (entry.callbacks != null) {
                    writer.print(innerPrefix);
                    writer.print("mCallbacks=");
                    writer.println(entry.callbacks);
                    final LoaderCallbacksHolder callbacks = entry.callbacks;
                    final String callbacksPrefix = innerPrefix.concat("  ");
                    callbacks.getClass();
                    writer.print(callbacksPrefix);
                    writer.print("mDeliveredData=");
                    writer.println(callbacks.deliveredData);
                }
                writer.print(innerPrefix);
                writer.print("mData=");
                final TrackedLoader dataLoader = entry.loader;
                final Object data = entry.currentValue();
                dataLoader.getClass();
                final StringBuilder builder = new StringBuilder(64);
                // A null value prints "null"; any other prints as SimpleName{hexIdentityHash}, for
                // example ArrayList{1a2b3c}.
                if (data == null) {
                    builder.append("null");
                } else {
                    final Class dataClass = data.getClass();
                    builder.append(dataClass.getSimpleName());
                    builder.append("{");
                    builder.append(Integer.toHexString(System.identityHashCode(data)));
                    builder.append("}");
                }
                writer.println(builder.toString());
                writer.print(innerPrefix);
                writer.print("mStarted=");
                // A loader is reported as started while its active count is above zero.
                writer.println(entry.activeCount > 0);
                i++;
            }
        }
    }

    @Override
    public void onFailure(final Throwable t) {
        // Kind 5 turns any failure into IllegalStateException; other kinds log it, at debug level
        // for a cancelled target of type 2 and as a warning otherwise.
        switch (this.kind) {
            default: {
                final int targetType = ((ViewState2) this.primary).targetType;
                if (targetType == 2 && t instanceof CancellationException) {
                    Logger3.debug("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
                    return;
                }
                Logger3.warnWithThrowable("SurfaceProcessorNode", "Downstream node failed to provide Surface. Target: " + TargetNames.describe(targetType), t);
                return;
            }
            case 5: {
                throw new IllegalStateException("Future should never fail. Did it get completed by GC?", t);
            }
        }
    }

    public ContentState getCurrentState() {
        // Reads the readable value created from the initial state by the kind 2 constructor.
        return (ContentState) ((gr6) (ReadableValue) this.secondary).getValue();
    }

    /**
     * Hashes the UTF-8 bytes with SHA-256 and writes each byte as two characters from the table in
     * secondary, high nibble first; byte 0xAB (171) gives 171 >>> 4 = 10 and 171 & 15 = 11, so
     * "AB" with the uppercase kind 28 table.
     */
    public String sha256Hex(final String s) {
        String s2;
        try {
            final MessageDigest instance = MessageDigest.getInstance("SHA-256");
            instance.reset();
            final byte[] bytes = s.getBytes(Charset.forName("UTF-8"));
            bytes.getClass();
            instance.update(bytes);
            final byte[] digest = instance.digest();
            digest.getClass();
            // A SHA-256 digest has 32 bytes, so the result has 64 characters.
            final char[] array = new char[digest.length * 2];
            for (int i = 0, length = digest.length; i < length; ++i) {
                final int n = digest[i] & 0xFF;
                final int n2 = i * 2;
                final char[] array2 = (char[]) this.secondary;
                array[n2] = array2[n >>> 4];
                array[n2 + 1] = array2[n & 0xF];
            }
            s2 = new String(array);
        }
        catch (Exception ex) {
            // Any failure is logged under "MalwareCheck" and the method returns an empty string
            // instead of throwing.
            RfLogger.logErrorToCloud("MalwareCheck", ex.getMessage(), ex);
            s2 = "";
        }
        return StringsKt.trim((CharSequence) s2).toString();
    }

    public boolean isCurrent(final long n) {
        final ScanStateEntry entry = (ScanStateEntry) ((AtomicReference) this.secondary).get();
        // True only when the stored entry has id n and no state has been recorded for it yet.
        return entry != null && entry.id == n && entry.state == null;
    }

    public boolean isCheckDue() {
        // The preference key is rebuilt by hashing each call; if hashing fails, the key ends in an
        // empty suffix after "tsLastChecked-".
        final long long1 = ((SharedPreferences) this.primary).getLong("tsLastChecked-" + this.sha256Hex("TwoFactorAuthApi-v3-tfa"), 0L);
        // due when never checked or the last check is more than 14 days old
        return long1 == 0L || Instant.now().isAfter(Instant.ofEpochMilli(long1 + 1209600000L));
    }

    public int totalSize() {
        // Both slots must be lists for this role, and the result is the sum of their sizes.
        return ((List) this.primary).size() + ((List) this.secondary).size();
    }

    @Override
    public String toString() {
        // Kind 8 prints the secondary object's simple class name followed by the appended entries
        // in braces, such as Foo{a=1, b=2}; kind 4 prints a LoaderManager summary; other kinds
        // fall back to Object.toString.
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 8: {
                final StringBuilder sb = new StringBuilder(100);
                sb.append(this.secondary.getClass().getSimpleName());
                sb.append('{');
                final ArrayList list = (ArrayList) this.primary;
                for (int i = 0, size = list.size(); i < size; ++i) {
                    sb.append((String) list.get(i));
                    // The separator goes only between entries, so the last entry has no trailing
                    // comma.
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            }
            case 4: {
                return new StringBuilder(128).append("LoaderManager{").append(Integer.toHexString(System.identityHashCode(this))).append(" in ").append(((LifecycleProvider) this.primary).getClass().getSimpleName()).append("{").append(Integer.toHexString(System.identityHashCode(this.primary))).append("}}").toString();
            }
        }
    }

    /**
     * Records a state once per entry: it returns false when no entry is stored, the id differs or
     * a state is already set; otherwise it swaps in an entry with the same id and the given state.
     */
    public boolean compareAndSetState(final long n, final SoftwareBiometricTerminalState scanState) {
        final AtomicReference atomicReference = (AtomicReference) this.secondary;
        while (true) {
            final ScanStateEntry current = (ScanStateEntry) atomicReference.get();
            if (current == null) {
                return false;
            }
            final long id = current.id;
            if (id != n) {
                return false;
            }
            if (current.state == null) {
                final ScanStateEntry replacement = new ScanStateEntry(id, scanState);
                // The swap is retried while the reference still holds the entry that was read;
                // once another thread replaces it, the outer loop reads again and checks the id
                // and state anew.
                do {
                    if (atomicReference.compareAndSet(current, replacement)) {
                        return true;
                    }
                } while (atomicReference.get() == current);
                continue;
            }
            return false;
        }
    }

    /**
     * Kind 16 pairs a request with an empty DataMapStore, and asPutDataRequest reads both.
     */
    public SectionIndex(final PutDataRequest primary) {
        this.kind = 16;
        this.primary = primary;
        this.secondary = new DataMapStore();
    }

    /**
     * Kind 8: toString uses the class name of secondary, and appendParam fills the list in
     * primary.
     */
    public SectionIndex(final Object secondary) {
        this.kind = 8;
        this.secondary = secondary;
        this.primary = new ArrayList<>();
    }

    /**
     * The caller must supply slot contents that match the casts made by the methods of that kind.
     */
    public SectionIndex(final int kind, final Object primary, final Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public SectionIndex(final Set primary) {
        this.kind = 11;
        this.primary = primary;
        // secondary is a separate mutable copy, so changes made through it leave the set in
        // primary unchanged.
        this.secondary = kotlin.collections.CollectionsKt.toMutableSet((Iterable) primary);
    }

    public SectionIndex(final Context context) {
        this.kind = 28;
        context.getClass();
        // Mode 0 is Context.MODE_PRIVATE; the preferences hold the timestamps that isCheckDue
        // reads.
        final SharedPreferences sharedPreferences = context.getSharedPreferences("tfa_cache_v2", 0);
        sharedPreferences.getClass();
        this.primary = sharedPreferences;
        this.secondary = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
    }

    public SectionIndex(final androidx.compose.ui.node.g primary, final ContentState state) {
        this.kind = 2;
        this.primary = primary;
        this.secondary = androidx.compose.runtime.f.h(state);
    }

    public SectionIndex(final ExecutorService executorService) {
        this.kind = 18;
        this.secondary = new MapContainer(0);
        this.primary = executorService;
    }

    public SectionIndex(final LifecycleProvider lifecycleProvider, final j28 store) {
        this.kind = 4;
        this.primary = lifecycleProvider;
        store.getClass();
        final EmptyExtras extras = EmptyExtras.INSTANCE;
        extras.getClass();
        final SharedStateHolder sharedStateHolder = new SharedStateHolder(store, LoaderRegistry.FACTORY, extras);
        final KotlinClassRef classRef = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LoaderRegistry.class);
        final String qualifiedName = classRef.getQualifiedName();
        if (qualifiedName == null) {
            Logger5.throwIllegalArgumentMessage("Local and anonymous classes can not be ViewModels");
            throw null;
        }
        // The registry is looked up under the default ViewModelProvider key format plus the
        // class's qualified name; classes without a qualified name are rejected just above.
        this.secondary = (LoaderRegistry) sharedStateHolder.getOrCreateViewModel(classRef, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
    }

    public SectionIndex(final Provider4 primary) {
        this.kind = 13;
        this.secondary = Collections.synchronizedMap(new HashMap<>());
        this.primary = primary;
    }

    public SectionIndex(final byte[] array, final Provider provider) {
        this.kind = 14;
        // Construction fails when the FIPS compatibility check for this algorithm returns false,
        // so no instance exists to compute a tag.
        if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.a()) {
            KmsKeyProtoSerializer.throwGeneralSecurityException("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available");
            throw null;
        }
        // Wraps the given bytes as an AES key for the CMAC in transform.
        this.primary = new SecretKeySpec(array, "AES");
        this.secondary = provider;
    }

    public SectionIndex(final ScopeOwner primary) {
        this.kind = 3;
        this.primary = primary;
        final NodeChain empty = NodeChainDefaults.EMPTY;
        this.secondary = new NodeChain();
    }

    /**
     * Kind 26 supplies the processor used by onInput and the target type read by onFailure, both
     * in their default branches.
     */
    public SectionIndex(final IncludedLayouts secondary, final ViewState2 primary) {
        this.kind = 26;
        this.secondary = secondary;
        this.primary = primary;
    }
}
