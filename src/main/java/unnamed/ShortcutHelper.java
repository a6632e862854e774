/*
 * Bundles many unrelated callbacks in one class. Each instance stores an int kind and an untyped
 * target, and most methods cast target to the type they need, so an instance works only through
 * the methods that match what its constructor stored. The handlers cover home screen shortcut
 * calls passed to the shared ShortcutManager, RecyclerView position bookkeeping, a regex find over
 * pooled matcher machines, binder calls for telemetry and credential requests, resource-based unit
 * text, SQLite argument binding, a download of two-factor site data, and WebView profile lookup.
 * The int constructor, onActionModeCreated, accept, produce and onMenuItemClicked branch on kind;
 * the other methods ignore it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Region;
import android.graphics.drawable.Icon;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.identitycredentials.CreateCredentialRequest;
import com.google.android.gms.identitycredentials.GetCredentialRequest;
import com.google.android.gms.internal.mlkit_vision_barcode.zzra;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrb;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.re2j.Pattern;
import com.evvitia.lib_util.data.FileType;
import com.evvitia.lib_util.totp.tfadirectory.tfa.model.TwoFactorAuthSite;
import com.evvitia.lib_util.util.localizationdate.RussianLocalizationTimeUnit;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.StarterActivity;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;
import com.evvitia.roboform.settings.domainequive.DomainEquivEditFragment;
import com.evvitia.roboform.sync.SyncRouter;

import dev.tornelor.biometric.compat.BiometricType;

import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.net.URL;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The many interfaces share one object, so a call reaches the right logic only when the instance
 * was built for it. For example, format* needs the Context constructor (kind 7),
 * fetchTwoFactorSites needs kind 16, and get(int) needs the spring-curve constructor (kind 17).
 */
public final class ShortcutHelper implements MenuActionListener, Finder, TimestampFormatter, SupportSQLiteQuery, CompositeMarkerInterface, RemoteCall, ActivityResultHandler, DismissListener, CompletionListener, OptionsFactory, Producer, ResultCallback13, TextInputListener, AnimationSpecs {
    /**
     * Cached by getInstance and built with kind 2 around the WebView profile store, so its target
     * is the ProfileStoreBoundaryInterface that getProfile2 and getOrCreateProfile2 cast.
     */
    public static ShortcutHelper instance;
    /**
     * Filled by secondary() on its first call and returned unchanged after that.
     */
    public static ShortcutHelper secondaryInstance;
    /**
     * The shared kind 9 (home screen shortcuts) helper, made on first use by its callers. instance
     * is getInstance's kind 2 one.
     */
    public static ShortcutHelper mInstance;
    /**
     * Fixed at construction. The int constructor and the kind-switching methods choose their
     * branch from it, so an unknown value falls to each switch's default branch.
     */
    public final int kind;
    /**
     * Untyped payload whose real type depends on the constructor used. Each method casts it
     * without checking, so calling a method that expects another type throws ClassCastException.
     */
    public Object target;

    /**
     * Picks a default target from kind. Kind 9 gets a TypedHolder with code 13 that points back at
     * this helper, kind 14 gets the face biometric type, and kind 16 gets the JsonMapper that
     * fetchTwoFactorSites needs. Every other kind gets a new empty Region.
     */
    public ShortcutHelper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 9:
                target = new TypedHolder(13, this);
                return;
            case 14:
                target = BiometricType.BIOMETRIC_FACE;
                return;
            case 16:
                target = new JsonMapper();
                return;
            default:
                target = new Region();
                return;
        }
    }

    /**
     * Kind 26 wraps the barcode detector that mapList casts. The two int arguments are not stored.
     */
    public ShortcutHelper(OnDeviceBarcodeDetector2 detector, int first, int second) {
        this.kind = 26;
        this.target = detector;
    }

    private final void ignoreMenu(MenuBuilder menu) {
    }

    /**
     * The shortcutHelper argument is ignored. The icon resource comes only from the activity and
     * the file extension via the app ShortcutManager.
     */
    public static final int getShortcutIconRes(ShortcutHelper shortcutHelper, androidx.fragment.app.FragmentActivity hostActivity, String ext) {
        return com.evvitia.roboform.util.ShortcutManager.getShortcutIconRes(hostActivity, ext);
    }

    /**
     * The shortcut manager (kind 9), made on first use and kept in secondaryInstance, as the file
     * screens make it.
     */
    public static ShortcutHelper secondary() {
        if (secondaryInstance == null) {
            secondaryInstance = new ShortcutHelper(9);
        }
        return secondaryInstance;
    }

    public static ShortcutHelper getInstance() {
        // The feature check runs before the cache is read, so even an existing instance is not
        // returned while the feature reports disabled. The exception comes from
        // SafeBrowsingConfig.
        if (!SafeBrowsingConfig.profileFeature.isEnabled()) {
            throw SafeBrowsingConfig.unavailableException();
        }
        if (instance == null) {
            instance = new ShortcutHelper(2, WebViewGlue.factory.getProfileStore());
        }
        return instance;
    }

    /**
     * Builds one SpringCurve per entry of result, and every curve shares the same valueFrom to
     * valueTo range. For example, a result of size 3 yields curves at indexes 0, 1 and 2 for
     * get(int).
     */
    public ShortcutHelper(float valueFrom, float valueTo, ResultValue result) {
        this.kind = 17;
        int size = result.size();
        SpringCurve[] arr = new SpringCurve[size];
        for (int i = 0; i < size; i++) {
            arr[i] = new SpringCurve(valueFrom, valueTo, result.get(i));
        }
        this.target = arr;
    }

    /**
     * Leaves target null and does not store the flag. Only methods that never read target can be
     * used on such an instance.
     */
    public ShortcutHelper(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kind 1 does nothing. Every other kind treats target as a WindowCallbackHolder and relays the
     * menu state to the window callback under feature id 108.
     */
    @Override
    public void onActionModeCreated(MenuBuilder menu) {
        switch (this.kind) {
            case 1:
                break;
            default: {
                WindowCallbackHolder windowCallbackHolder = (WindowCallbackHolder) this.target;
                boolean overflowShowing = windowCallbackHolder.actionBar.decorToolbar.isOverflowMenuShowing();
                Window.Callback windowCallback = windowCallbackHolder.windowCallback;
                // While the toolbar overflow is showing, only the close event is sent, and the
                // prepare and open calls are skipped.
                if (overflowShowing) {
                    windowCallback.onPanelClosed(108, menu);
                    break;
                }
                // onPreparePanel acts as a gate: when it returns false, onMenuOpened is not
                // called.
                if (windowCallback.onPreparePanel(0, null, menu)) {
                    windowCallback.onMenuOpened(108, menu);
                }
                break;
            }
        }
    }

    /**
     * Pure delegation to the shared ShortcutManager singleton. This helper's kind and target play
     * no part.
     */
    public void replaceShortcuts(androidx.fragment.app.FragmentActivity activity, String oldFileFilePath, String filePath) {
        com.evvitia.roboform.util.ShortcutManager.getInstance().replaceShortcuts(activity, oldFileFilePath, filePath);
    }

    /**
     * Expects target to be a zzrb. The model type is chosen at call time from
     * FeatureFlags.isThick(), and the zzrb reaches the builder only through a kind 28
     * ComponentProvider wrapped in a SourceAdapter.
     */
    @Override
    public ValueHolder6 createDetectorOptions() {
        BarcodeOptionsBuilder builder = new BarcodeOptionsBuilder(0);
        zzra zzraVar = FeatureFlags.isThick() ? zzra.TYPE_THICK : zzra.TYPE_THIN;
        zzrb zzrbVar = (zzrb) this.target;
        builder.modelType = zzraVar;
        ComponentProvider cq = new ComponentProvider(28);
        cq.target = zzrbVar;
        builder.componentSource = new SourceAdapter(cq);
        return new ValueHolder6(builder, 0, (byte) 0);
    }

    /**
     * Runs one binder call on the connected client's service: kind 21 sends telemetry data, kind
     * 27 sends a create-credential request, and every other kind sends a get-credential request.
     * Any Throwable, including a checked RemoteException, is rethrown unchanged through
     * sneakyThrow.
     */
    @Override
    public void accept(Object client, Object callback) {
        try {
            switch (this.kind) {
                case 21: {
                    GmsClient3 clientFramegment = (TelemetryServiceClient) client;
                    ErrorCallback taskCompletionSource = (ErrorCallback) callback;
                    BinderProxy2 telemetryServiceProxy = (TelemetryServiceProxy) clientFramegment.getService();
                    // For kind 21 the target must be the TelemetryData to send.
                    TelemetryData telemetryData = (TelemetryData) this.target;
                    Parcel obtain = Parcel.obtain();
                    obtain.writeInterfaceToken(telemetryServiceProxy.descriptor);
                    TelemetryParcels.write(obtain, telemetryData);
                    try {
                        // Transaction code 1 with no reply parcel and flag 1, the IBinder one-way
                        // flag, so the call does not wait for the service to process the data. The
                        // finally block recycles the parcel even when transact throws.
                        telemetryServiceProxy.remote.transact(1, obtain, null, 1);
                    } finally {
                        obtain.recycle();
                    }
                    // Success is reported as soon as the transaction is handed off, not after the
                    // service acts on it. A throw from transact skips this line.
                    taskCompletionSource.onSuccess(null);
                    return;
                }
                case 27: {
                    ErrorCallback taskCompletionSource2 = (ErrorCallback) callback;
                    CreateCredentialRequest request = (CreateCredentialRequest) this.target;
                    GmsClient3 clientFramegment2 = (IdentityCredentialClient) client;
                    // Unlike the telemetry branch, this branch never completes the callback
                    // itself. The stub built in mode 0 holds the completion source and is sent to
                    // the service as a binder.
                    CredentialCallbackStub stub = new CredentialCallbackStub(0, taskCompletionSource2);
                    CredentialBinder botResponseService = (CredentialBinder) clientFramegment2.getService();
                    // Both credential branches build identical metadata. They differ only in the
                    // stub mode (0 here, 1 below), the request type and the transaction code (6
                    // here, 1 below).
                    ComplianceOptions complianceOptions = new ComplianceOptions(-1, -1, 0, true);
                    ApiMetadata apiMetadata = new ApiMetadata(complianceOptions, false);
                    apiMetadata.X = false;
                    CredentialServiceProxy proxy = (CredentialServiceProxy) botResponseService;
                    Parcel obtain2 = Parcel.obtain();
                    obtain2.writeInterfaceToken("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
                    int i = ParcelHelper.marker;
                    obtain2.writeStrongBinder(stub);
                    // Parcel data is read back in write order, so the token, stub, request and
                    // metadata sequence must match what the receiving service reads.
                    ParcelHelper.writeParcelable(obtain2, request);
                    ParcelHelper.writeParcelable(obtain2, apiMetadata);
                    proxy.transactVoid(obtain2, 6);
                    return;
                }
                default: {
                    ErrorCallback taskCompletionSource3 = (ErrorCallback) callback;
                    GetCredentialRequest request2 = (GetCredentialRequest) this.target;
                    GmsClient3 clientFramegment3 = (IdentityCredentialClient) client;
                    // The get-credential path uses stub mode 1, so its replies are handled
                    // differently from the create path's mode 0 stub.
                    CredentialCallbackStub stub2 = new CredentialCallbackStub(1, taskCompletionSource3);
                    CredentialBinder botResponseService2 = (CredentialBinder) clientFramegment3.getService();
                    ComplianceOptions complianceOptions2 = new ComplianceOptions(-1, -1, 0, true);
                    ApiMetadata apiMetadata2 = new ApiMetadata(complianceOptions2, false);
                    apiMetadata2.X = false;
                    CredentialServiceProxy proxy2 = (CredentialServiceProxy) botResponseService2;
                    Parcel obtain3 = Parcel.obtain();
                    obtain3.writeInterfaceToken("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
                    int i2 = ParcelHelper.marker;
                    obtain3.writeStrongBinder(stub2);
                    ParcelHelper.writeParcelable(obtain3, request2);
                    ParcelHelper.writeParcelable(obtain3, apiMetadata2);
                    // Transaction code 1 selects the get-credential call on the same interface
                    // that code 6 uses for creation.
                    proxy2.transactVoid(obtain3, 1);
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String formatDate(long timestamp) {
        // Target must be a Context. This and the three methods below differ only in the
        // RussianLocalizationTimeUnit constant they use.
        Context context = (Context) this.target;
        // The unit's a(timestamp) picks the string resource for that count, and the same number is
        // inserted as plain decimal text. For example, 5 fills the format argument with "5" and is
        // never converted as a calendar time.
        String string = context.getString(RussianLocalizationTimeUnit.DAY.a(timestamp), String.valueOf(timestamp));
        // Forces a NullPointerException if getString ever yields null, so callers never receive
        // null.
        string.getClass();
        return string;
    }

    @Override
    public String formatTime(long timestamp) {
        Context context = (Context) this.target;
        // Same scheme with the MINUTE unit, despite the method name.
        String string = context.getString(RussianLocalizationTimeUnit.MINUTE.a(timestamp), String.valueOf(timestamp));
        string.getClass();
        return string;
    }

    @Override
    public String formatDateTime(long timestamp) {
        Context context = (Context) this.target;
        // Same scheme with the SECOND unit.
        String string = context.getString(RussianLocalizationTimeUnit.SECOND.a(timestamp), String.valueOf(timestamp));
        string.getClass();
        return string;
    }

    @Override
    public String formatHour(long timestamp) {
        Context context = (Context) this.target;
        // Same scheme with the HOUR unit.
        String string = context.getString(RussianLocalizationTimeUnit.HOUR.a(timestamp), String.valueOf(timestamp));
        string.getClass();
        return string;
    }

    @Override
    public boolean onPagerAction(View pager) {
        // The item index comes from the pager passed in, but the scroll is applied to the pager
        // stored in the holder's fourth slot. The two may be the same view or different ones.
        ViewPager2 viewPager = (ViewPager2) pager;
        Holder holder = (Holder) this.target;
        // For example, a current item of 3 gives 2. At item 0 the value is -1 and is passed on
        // unchanged.
        int previousItem = viewPager.getCurrentItem() - 1;
        ViewPager2 targetPager = (ViewPager2) holder.fourth;
        // The scroll happens only while the target pager's A0 flag is set. The method still
        // returns true, so the action counts as handled either way.
        if (targetPager.A0) {
            targetPager.e(previousItem, true);
        }
        return true;
    }

    @Override
    public void onActivityResult(Object obj) {
        // Target is the billing proxy activity that launched the dialog, and it is finished on
        // every path through this method.
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.target;
        ActivityResult activityResult = (ActivityResult) obj;
        Intent data = activityResult.s;
        // The billing response code is read from the result intent, which may be null. The
        // receiver then gets that code together with the intent's extras, or null extras when
        // there is no intent.
        int responseCode = com.google.android.gms.internal.play_billing.a.e(data, "ProxyBillingActivityV2").a_2;
        ResultReceiver resultReceiver = proxyBillingActivityV2.D0;
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, data == null ? null : data.getExtras());
        }
        int resultCode = activityResult.b;
        // A result code other than -1 (Activity.RESULT_OK), or a nonzero billing response, is only
        // logged. No error is sent beyond the code already given to the receiver.
        if (resultCode != -1 || responseCode != 0) {
            com.google.android.gms.internal.play_billing.a.i("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode);
        }
        proxyBillingActivityV2.finish();
    }

    /**
     * Looks for the next match after the previous one, borrowing a matcher machine
     * from the program's pool and returning it there afterwards.
     */
    @Override
    public boolean find() {
        // groups holds the start and end of the last match, and matched says whether there was
        // one. The pattern, input holder and end bound give the text to search.
        MatchState state = (MatchState) this.target;
        int[] groups = (int[]) state.groups;
        boolean hadMatch = state.matched;
        int found = 0;
        int start;
        // A new search resumes at the end of the previous match. After an empty match the start
        // moves one char further so the same empty spot is not found again. For example, groups
        // [2,6] resume at 6, while [4,4] resume at 5.
        if (hadMatch) {
            start = groups[1];
            if (groups[0] == start) {
                start++;
            }
        } else {
            start = 0;
        }
        PatternProgram program = ((Pattern) state.pattern).s;
        VariantHolder inputHolder = (VariantHolder) state.inputHolder;
        int end = state.inputEnd;
        // A start past the input end returns false at once and leaves groups and state.matched as
        // they were.
        if (start <= end) {
            CharSequence text = (CharSequence) inputHolder.value;
            DialogBuilder input = new DialogBuilder(end, 4, text);
            // The pool is a lock-free stack held in an AtomicReference, with each pooled machine
            // linked to the next through its parent field.
            AtomicReference machines = program.machinePool;
            search: while (true) {
                // Pops the head with compareAndSet. When the head changed in the meantime, the
                // outer loop starts again and reads the new head.
                PatternMatcherState machine = (PatternMatcherState) machines.get();
                acquire: {
                    if (machine != null) {
                        PatternMatcherState next = machine.parent;
                        do {
                            if (machines.compareAndSet(machine, next)) {
                                break acquire;
                            }
                        } while (machines.get() == machine);
                        continue;
                    }
                }
                int fresh;
                // An empty pool yields a machine built from the program. A popped machine whose
                // parent link is still set is copied, and only a machine that was alone in the
                // pool is reused as is. fresh records whether a new object was made.
                if (machine == null) {
                    machine = new PatternMatcherState(program);
                    fresh = 1;
                } else if (machine.parent != null) {
                    machine = new PatternMatcherState(machine);
                    fresh = 1;
                } else {
                    fresh = 0;
                }
                // Two capture slots are tracked: the start and end of the whole match. Existing
                // capture arrays are grown to two ints or zeroed in their first two slots, so no
                // state leaks from an earlier run.
                machine.validCount = 2;
                if (2 > machine.indexes.length) {
                    for (int k = 0; k < machine.poolSize; k++) {
                        machine.pool[k].captures = new int[2];
                    }
                    machine.indexes = new int[2];
                } else {
                    for (int k = 0; k < machine.poolSize; k++) {
                        Arrays.fill(machine.pool[k].captures, 0, 2, 0);
                    }
                }
                SelectionInfo info = machine.options;
                PatternProgram prog = machine.program;
                int cond = prog.startCondition;
                int[] captured = null;
                boolean matched;
                // A start condition of -1 skips the scan entirely and reports no match.
                if (cond != -1) {
                    machine.matched = false;
                    Arrays.fill(machine.indexes, 0, info.count, -1);
                    MessengerIpcClient runq = machine.primaryStack;
                    MessengerIpcClient nextq = machine.secondaryStack;
                    // Each packed value holds a rune in the high bits and its width in the low
                    // three bits. For example, 'a' of width 1 packs as 97*8+1 = 777, and 777>>3 =
                    // 97 while 777&7 = 1. A value of -8 unpacks to rune -1 and width 0, which
                    // marks the end of input.
                    int packed = input.packedAt(start);
                    int rune = packed >> 3;
                    int width = packed & 7;
                    int rune1;
                    int width1;
                    if (packed != -8) {
                        int packed1 = input.packedAt(start + width);
                        rune1 = packed1 >> 3;
                        width1 = packed1 & 7;
                    } else {
                        rune1 = -1;
                        width1 = 0;
                    }
                    // At position 0 the context flag is built from a virtual preceding rune of -1.
                    // Everywhere else it comes from the input's char-type lookup.
                    int flag = start == 0 ? CharFlags.contextOf(-1, rune) : input.charTypeAt(start);
                    MessengerIpcClient lastQueue;
                    while (true) {
                        int nextRune;
                        // An empty run queue means no thread is alive. The scan stops if a match
                        // is already known, or if start condition bit 4 is set and the scan has
                        // left position 0. Otherwise it may jump ahead to the next occurrence of
                        // the literal prefix.
                        if (runq.counter == 0) {
                            if ((cond & 4) != 0 && start != 0 || machine.matched) {
                                lastQueue = nextq;
                                break;
                            }
                            // With no prefix, or when the lookahead rune equals the prefix rune,
                            // the scan carries on one rune at a time without searching.
                            if (prog.prefix.isEmpty() || rune1 == prog.prefixRune) {
                                nextRune = rune1;
                            } else {
                                CharSequence sequence = (CharSequence) input.text;
                                String prefix = prog.prefix;
                                int indexOf;
                                // String and StringBuilder use their own indexOf. Any other
                                // CharSequence gets the hand-written search below.
                                if (sequence instanceof String) {
                                    indexOf = ((String) sequence).indexOf(prefix, start);
                                } else if (sequence instanceof StringBuilder) {
                                    indexOf = ((StringBuilder) sequence).indexOf(prefix, start);
                                } else {
                                    indexSearch: {
                                        if (start >= sequence.length()) {
                                            if (prefix.isEmpty()) {
                                                indexOf = 0;
                                            } else {
                                                indexOf = -1;
                                            }
                                        } else {
                                            if (start < 0) {
                                                indexOf = 0;
                                            } else {
                                                indexOf = start;
                                            }
                                            // The fallback scans for the prefix's first char, then
                                            // compares the remaining chars. For example, prefix
                                            // "abc" found at 5 gives j=6 and stop=8, so positions
                                            // 6 and 7 are checked against 'b' and 'c'.
                                            if (!prefix.isEmpty()) {
                                                char first = prefix.charAt(0);
                                                int max = sequence.length() - prefix.length();
                                                for (; indexOf <= max; indexOf++) {
                                                    if (sequence.charAt(indexOf) != first) {
                                                        while (++indexOf <= max && sequence.charAt(indexOf) != first) {}
                                                    }
                                                    if (indexOf <= max) {
                                                        int j = indexOf + 1;
                                                        int stop = prefix.length() + j - 1;
                                                        int k = 1;
                                                        for (; j < stop && sequence.charAt(j) == prefix.charAt(k); j++, k++) {}
                                                        if (j == stop) {
                                                            break indexSearch;
                                                        }
                                                    }
                                                }
                                                indexOf = -1;
                                            }
                                        }
                                    }
                                }
                                // The index is turned into a distance from start and added back
                                // below, so a miss (-1) ends the scan while a hit moves start
                                // straight to the prefix.
                                if (indexOf >= 0) {
                                    indexOf -= start;
                                }
                                if (indexOf < 0) {
                                    lastQueue = nextq;
                                    break;
                                }
                                start += indexOf;
                                // After the jump, the current rune, its width and the lookahead
                                // are reloaded for the new position.
                                int packed2 = input.packedAt(start);
                                width = packed2 & 7;
                                int packed3 = input.packedAt(start + width);
                                nextRune = packed3 >> 3;
                                width1 = packed3 & 7;
                                rune = packed2 >> 3;
                            }
                        } else {
                            nextRune = rune1;
                        }
                        // Until a match is found, a new thread is seeded at every position, which
                        // makes the search unanchored. Its start capture is the current position.
                        if (!machine.matched) {
                            if (machine.validCount > 0) {
                                machine.indexes[0] = start;
                            }
                            machine.recordFrom(runq, info.to, start, machine.indexes, flag, null);
                        }
                        int nextPos = start + width;
                        flag = input.charTypeAt(nextPos);
                        // When the program's atomic flag is set, later threads may replace a match
                        // with one that ends further right. When it is clear, the first match
                        // found cuts off every lower-priority thread.
                        boolean longest = prog.atomic;
                        int t = 0;
                        int savedWidth;
                        while (true) {
                            int count = runq.counter;
                            savedWidth = width1;
                            MatchThread[] threads = (MatchThread[]) runq.primary;
                            if (t >= count) {
                                break;
                            }
                            MatchThread thread = threads[t];
                            if (thread != null) {
                                // In atomic mode, a thread that started after the recorded match
                                // start can no longer beat it, so it is dropped.
                                if (longest && machine.matched && machine.validCount > 0 && machine.indexes[0] < thread.captures[0]) {
                                    machine.recycle(thread);
                                } else {
                                    RegexInstruction inst = thread.instruction;
                                    threadStep: {
                                        dispatch: switch (inst.opcode) {
                                            // The thread reached a match. Its captures are copied
                                            // with the end set to the current position, but in
                                            // atomic mode this happens only if the new end lies
                                            // further right than the recorded one.
                                            case 6: {
                                                int ncap = machine.validCount;
                                                if (ncap > 0 && (!longest || !machine.matched || machine.indexes[1] < start)) {
                                                    int[] caps = thread.captures;
                                                    caps[1] = start;
                                                    System.arraycopy(caps, 0, machine.indexes, 0, ncap);
                                                }
                                                if (!longest) {
                                                    // In first-match mode every later, lower-priority
                                                    // thread in this queue is recycled.
                                                    machine.recycleFrom(runq, t + 1);
                                                }
                                                machine.matched = true;
                                                break threadStep;
                                            }
                                            // Operands are sorted [lo,hi] rune pairs, or a single
                                            // rune. Up to five pairs are scanned linearly before a
                                            // binary search takes over. For example, with
                                            // [48,57,97,122] rune 100 fails the first pair and
                                            // falls inside 97..122. Reaching the switch end
                                            // advances the thread, and a break to threadStep drops
                                            // it.
                                            case 8: {
                                                int[] ranges = inst.operands;
                                                int length = ranges.length;
                                                if (length != 1) {
                                                    int r = 0;
                                                    while (true) {
                                                        int[] ranges1 = inst.operands;
                                                        if (r >= ranges1.length || r > 8) {
                                                            int hi = ranges1.length / 2;
                                                            int lo = 0;
                                                            while (lo < hi) {
                                                                int mid = (hi - lo) / 2 + lo;
                                                                int[] ranges2 = inst.operands;
                                                                int idx = mid * 2;
                                                                if (ranges2[idx] <= rune) {
                                                                    idx++;
                                                                    if (rune <= ranges2[idx]) {
                                                                        break dispatch;
                                                                    }
                                                                    mid++;
                                                                    lo = mid;
                                                                } else {
                                                                    hi = mid;
                                                                }
                                                            }
                                                            break;
                                                        }
                                                        if (rune < ranges1[r]) {
                                                            break;
                                                        }
                                                        if (rune <= ranges1[r + 1]) {
                                                            break dispatch;
                                                        }
                                                        r += 2;
                                                    }
                                                } else {
                                                    int single = ranges[0];
                                                    // Flag bit 1 means case-insensitive. For ASCII,
                                                    // upper-case letters are folded by OR 0x20, so 'A'
                                                    // (65) becomes 97, 'a'. Other runes walk the
                                                    // otherCase cycle of the operand until it returns to
                                                    // its start.
                                                    if ((inst.flags & 1) != 0) {
                                                        if (single < 0 || rune < 0 || single == rune) {
                                                            break;
                                                        }
                                                        if (single > 127 || rune > 127) {
                                                            for (int other = BeginGetConverter.otherCase(single); other != single; other = BeginGetConverter.otherCase(other)) {
                                                                if (other == rune) {
                                                                    break dispatch;
                                                                }
                                                            }
                                                        } else {
                                                            if (65 <= single && single <= 90) {
                                                                single |= 0x20;
                                                            }
                                                            if (single == (65 <= rune && rune <= 90 ? rune | 0x20 : rune)) {
                                                                break;
                                                            }
                                                        }
                                                    } else if (rune == single) {
                                                        break;
                                                    }
                                                }
                                                break threadStep;
                                            }
                                            // Opcode 9 matches one exact rune, 10 matches any
                                            // rune, and 11 matches any rune except 10, the
                                            // line-feed code.
                                            case 9:
                                                if (rune == inst.operands[0]) {
                                                    break;
                                                }
                                                break threadStep;
                                            case 10:
                                                break;
                                            case 11:
                                                if (rune != 10) {
                                                    break;
                                                }
                                                break threadStep;
                                            default:
                                                ThrowHelpers2.throwIllegalState("bad inst");
                                                return false;
                                        }
                                        // A thread that consumed the rune continues at the next
                                        // instruction in the next queue. recordFrom returns any
                                        // thread left over, and the lines below recycle it and
                                        // clear its slot.
                                        thread = machine.recordFrom(nextq, inst.next, nextPos, thread.captures, flag, thread);
                                    }
                                    if (thread != null) {
                                        machine.recycle(thread);
                                        threads[t] = null;
                                    }
                                }
                            }
                            t++;
                            width1 = savedWidth;
                        }
                        lastQueue = nextq;
                        runq.counter = 0;
                        // The scan ends at the end of input (width 0), or once a match exists when
                        // no captures are tracked.
                        if (width == 0 || machine.validCount == 0 && machine.matched) {
                            break;
                        }
                        // The new lookahead is read only while input remains. At the end it stays
                        // -1 with the old width.
                        if (nextRune != -1) {
                            int packed4 = input.packedAt(nextPos + savedWidth);
                            width1 = packed4 & 7;
                            rune1 = packed4 >> 3;
                        } else {
                            rune1 = nextRune;
                            width1 = savedWidth;
                        }
                        // Swaps the two queues so the threads just advanced become the run queue
                        // for the next position.
                        nextq = runq;
                        runq = lastQueue;
                        start = nextPos;
                        width = savedWidth;
                        rune = nextRune;
                    }
                    // Threads still queued after the scan are returned to the machine before it
                    // goes back to the pool.
                    machine.recycleFrom(lastQueue, 0);
                    matched = machine.matched;
                } else {
                    matched = false;
                }
                if (matched) {
                    int ncap = machine.validCount;
                    // With no tracked captures, a shared empty array stands for "matched".
                    captured = ncap == 0 ? CharFlags.EMPTY_INTS : Arrays.copyOf(machine.indexes, ncap);
                }
                while (true) {
                    PatternMatcherState head = (PatternMatcherState) machines.get();
                    // A reused machine goes back as a copy whenever the pool is not empty. It is
                    // then linked on top of the current head and pushed with compareAndSet,
                    // retrying until the push succeeds.
                    if (fresh == 0 && head != null) {
                        machine = new PatternMatcherState(machine);
                        fresh = 1;
                    }
                    if (machine.parent != head) {
                        machine.parent = head;
                    }
                    do {
                        if (machines.compareAndSet(head, machine)) {
                            if (captured == null) {
                                found = 0;
                                break search;
                            }
                            // Only a successful match overwrites the caller's groups, and the push
                            // must succeed first so the machine is never lost from the pool.
                            System.arraycopy(captured, 0, groups, 0, captured.length);
                            found = 1;
                            break search;
                        }
                    } while (machines.get() == head);
                }
            }
        }
        // On failure state.matched keeps its previous value, so it still reflects the last
        // successful find.
        if (found == 0) {
            return false;
        }
        state.matched = true;
        return true;
    }

    /**
     * Delegates to the shared ShortcutManager. Like disableShortcut and isShortcutPinned below, it
     * ignores this helper's state.
     */
    public void createShortcut(FileItem fileItem, androidx.fragment.app.FragmentActivity activity) {
        com.evvitia.roboform.util.ShortcutManager.getInstance().createShortcut(fileItem, activity);
    }

    public void disableShortcut(FileItem fileItem, Activity activity) {
        com.evvitia.roboform.util.ShortcutManager.getInstance().disableShortcut(fileItem, activity);
    }

    /**
     * Target must be a RecyclerView. cmd values 1, 2, 4 and 8 each call a different method of
     * recyclerView.v0 with the start and count, and 4 also passes the RecyclerView. Any other cmd
     * does nothing.
     */
    public void dispatchUpdate(ListUpdate update) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int cmd = update.cmd;
        if (cmd == 1) {
            recyclerView.v0.n0(update.positionStart, update.itemCount);
        } else if (cmd == 2) {
            recyclerView.v0.q0(update.positionStart, update.itemCount);
        } else if (cmd == 4) {
            recyclerView.v0.s0(recyclerView, update.positionStart, update.itemCount);
        } else if (cmd != 8) {
        } else {
            recyclerView.v0.p0(update.positionStart, update.itemCount);
        }
    }

    /**
     * Walks the attached children and skips holders marked invalid. A holder at the position that
     * is not hidden wins at once. A hidden one is only remembered, and the final check discards
     * it, so a position that has only hidden holders gives null.
     */
    public BaseViewHolder2 findViewHolderForPosition(int position) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int childCount = recyclerView.n0.D();
        BaseViewHolder2 candidate = null;
        for (int i = 0; i < childCount; i++) {
            BaseViewHolder2 holder = RecyclerView.L(recyclerView.n0.C(i));
            if (holder != null && !holder.isInvalid() && holder.position == position) {
                ChildViewList childViews = recyclerView.n0;
                View view = holder.itemView;
                if (!((ArrayList) childViews.hiddenViews).contains(view)) {
                    candidate = holder;
                    break;
                }
                candidate = holder;
            }
        }
        if (candidate != null) {
            ChildViewList childViews = recyclerView.n0;
            View view = candidate.itemView;
            if (!((ArrayList) childViews.hiddenViews).contains(view)) {
                return candidate;
            }
        }
        return null;
    }

    @Override
    public void onDismiss() {
        ((WebPageFragment) this.target).closeDialog();
    }

    public boolean isShortcutPinned(Context context, String str) {
        return com.evvitia.roboform.util.ShortcutManager.getInstance().isShortcutPinned(context, str);
    }

    /**
     * Marks attached, non-removed holders in [startPosition, startPosition+itemCount) with flag 2.
     * For example, start 4 and count 3 covers positions 4, 5 and 6.
     */
    public void markItemsChanged(int startPosition, int itemCount, Object payload) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int childCount = recyclerView.n0.D();
        int endPosition = startPosition + itemCount;
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.n0.C(i);
            BaseViewHolder2 childViewHolderInt = RecyclerView.L(child);
            if (childViewHolderInt != null && !childViewHolderInt.isRemoved()) {
                int position = childViewHolderInt.position;
                if (position >= startPosition && position < endPosition) {
                    childViewHolderInt.addFlags(2);
                    // A null payload sets flag 1024, after which no payloads are collected for
                    // that holder. Otherwise the payload list is created on first use and its
                    // read-only view is kept alongside it.
                    if (payload == null) {
                        childViewHolderInt.addFlags(1024);
                    } else if ((childViewHolderInt.flags & 1024) == 0) {
                        if (childViewHolderInt.pendingPayloads == null) {
                            ArrayList arrayList = new ArrayList();
                            childViewHolderInt.pendingPayloads = arrayList;
                            childViewHolderInt.unmodifiablePayloads = Collections.unmodifiableList(arrayList);
                        }
                        childViewHolderInt.pendingPayloads.add(payload);
                    }
                    ((CustomLayoutParams) child.getLayoutParams()).autoFit = true;
                }
            }
        }
        ViewRecycler recycler = recyclerView.s;
        ArrayList cachedViews = recycler.cachedViews;
        int size = cachedViews.size();
        // Cached holders in the range are flagged and evicted. Walking backwards keeps the indexes
        // of unvisited entries valid while entries are removed.
        while (true) {
            size--;
            if (size < 0) {
                recyclerView.q1 = true;
                return;
            }
            BaseViewHolder2 viewHolder = (BaseViewHolder2) cachedViews.get(size);
            if (viewHolder != null) {
                int position = viewHolder.position;
                if (position >= startPosition && position < endPosition) {
                    viewHolder.addFlags(2);
                    recycler.removeCachedViewAt(size);
                }
            }
        }
    }

    /**
     * An empty list leaves target untouched, even if it is still null. A null target counts as
     * empty, and the combined list is passed through mergeDistinct and stored as a new list, so
     * earlier references keep the old one.
     */
    public void appendItems(List newItems) {
        if (newItems.isEmpty()) {
            return;
        }
        List list = (List) this.target;
        this.target = AtomicHelper.mergeDistinct(CollectionsKt.plus((Collection) (list == null ? EmptyList.INSTANCE : list), (Iterable) newItems), new DispatchFunction(0), new KeyFactory2(22));
    }

    /**
     * Holders at or after positionStart move by itemCount. For example, inserting 2 at position 5
     * moves a holder at 7 to 9 and leaves one at 4 alone. Attached holders marked removed are
     * skipped, but cached ones are not checked for that.
     */
    public void offsetPositions(int positionStart, int itemCount) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int childCount = recyclerView.n0.D();
        for (int i = 0; i < childCount; i++) {
            BaseViewHolder2 holder = RecyclerView.L(recyclerView.n0.C(i));
            if (holder != null && !holder.isRemoved() && holder.position >= positionStart) {
                holder.offset(itemCount, false);
                recyclerView.m1.f = true;
            }
        }
        ArrayList cachedViews = recyclerView.s.cachedViews;
        int size = cachedViews.size();
        for (int i = 0; i < size; i++) {
            BaseViewHolder2 holder2 = (BaseViewHolder2) cachedViews.get(i);
            if (holder2 != null && holder2.position >= positionStart) {
                holder2.offset(itemCount, false);
            }
        }
        recyclerView.requestLayout();
        recyclerView.p1 = true;
    }

    public void moveItems(int from, int to) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int childCount = recyclerView.n0.D();
        int cachedOffset = -1;
        int start;
        int end;
        int offset;
        // Moving forward shifts everything between from and to back by one, and moving backward
        // shifts it forward. For example, from 2 to 5 sends holder 2 to 5 and holders 3, 4, 5 to
        // 2, 3, 4. When from equals to, only that holder matches and it moves by 0.
        if (from < to) {
            start = from;
            end = to;
            offset = -1;
        } else {
            end = from;
            start = to;
            offset = 1;
        }
        for (int i = 0; i < childCount; i++) {
            BaseViewHolder2 holder = RecyclerView.L(recyclerView.n0.C(i));
            if (holder != null) {
                int position = holder.position;
                if (position >= start && position <= end) {
                    if (position == from) {
                        holder.offset(to - from, false);
                    } else {
                        holder.offset(offset, false);
                    }
                    recyclerView.m1.f = true;
                }
            }
        }
        // The cache pass repeats the same range and offsets for cached holders, so attached and
        // cached positions stay in step.
        ArrayList cachedViews = recyclerView.s.cachedViews;
        int cachedStart;
        int cachedEnd;
        if (from < to) {
            cachedStart = from;
            cachedEnd = to;
        } else {
            cachedEnd = from;
            cachedStart = to;
            cachedOffset = 1;
        }
        int size = cachedViews.size();
        for (int i = 0; i < size; i++) {
            BaseViewHolder2 holder2 = (BaseViewHolder2) cachedViews.get(i);
            if (holder2 != null) {
                int position = holder2.position;
                if (position >= cachedStart && position <= cachedEnd) {
                    if (position == from) {
                        holder2.offset(to - from, false);
                    } else {
                        holder2.offset(cachedOffset, false);
                    }
                }
            }
        }
        // Requests a layout and sets p1, as offsetPositions does, so the new positions take effect
        // on the next pass.
        recyclerView.requestLayout();
        recyclerView.p1 = true;
    }

    @Override
    public Object produce() {
        // Kind 23 forwards to the wrapped producer and treats a null result as an error reported
        // through ArgumentCheck.fail. Every other kind builds a PackageIdentity from the Context
        // inside the nested holders, using that Context's own package name.
        switch (this.kind) {
            case 23: {
                ProvidedComponent component = (ProvidedComponent) ((Producer) this.target).produce();
                if (component == null) {
                    ArgumentCheck.fail("Cannot return null from a non-@Nullable @Provides method");
                    component = null;
                }
                return component;
            }
            default: {
                Context context = ((ContextHolder) ((ObjectBridge) this.target).target).context;
                return new PackageIdentity(context, context.getPackageName());
            }
        }
    }

    /**
     * Valid only on a kind 17 helper. An index outside the curve array throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public androidx.compose.animation.core.FloatAnimationSpec get(int index) {
        return ((SpringCurve[]) this.target)[index];
    }

    @Override
    public String getSql() {
        return ((QueryArgs) this.target).sql;
    }

    /**
     * Binds query arguments from slot 1 onward, since SQLite bind indexes start at 1 and slot 0 is
     * unused. Types 1 to 5 mean long, double, string, blob and null, and any other type leaves the
     * slot unbound. For example, types [0,1,3] give bindLong(1, longs[1]) and bindString(2,
     * strings[2]).
     */
    @Override
    public void i(QueryProgram statement) {
        QueryArgs roomSQLiteQueryCompat = (QueryArgs) this.target;
        int length = roomSQLiteQueryCompat.types.length;
        for (int i = 1; i < length; i++) {
            int type = roomSQLiteQueryCompat.types[i];
            if (type == 1) {
                statement.bindLong(i, roomSQLiteQueryCompat.longs[i]);
            } else if (type == 2) {
                statement.bindDouble(i, roomSQLiteQueryCompat.doubles[i]);
            } else if (type == 3) {
                String str = roomSQLiteQueryCompat.strings[i];
                // A string or blob slot that holds null throws a NullPointerException here instead
                // of being bound.
                str.getClass();
                statement.bindString(i, str);
            } else if (type == 4) {
                byte[] bArr = roomSQLiteQueryCompat.blobs[i];
                bArr.getClass();
                statement.bindBlob(i, bArr);
            } else if (type == 5) {
                statement.bindNull(i);
            }
        }
    }

    @Override
    public boolean onMenuItemClicked(MenuBuilder menu, MenuItem item) {
        // Only kind 1 handles clicks. It forwards to the fragment wrapped in the holder's fourth
        // slot and returns false when that slot is empty; every other kind returns false.
        int kind = this.kind;
        boolean handled = false;
        switch (kind) {
            case 1: {
                MultiDispatchListener wrapper = (MultiDispatchListener) ((Holder) this.target).fourth;
                if (wrapper != null) {
                    DomainEquivEditFragment fragment = (DomainEquivEditFragment) wrapper.target;
                    item.getClass();
                    handled = fragment.onOptionsItemSelected(item);
                }
                return handled;
            }
            default:
                return false;
        }
    }

    @Override
    public void onInput(String input) {
        // The dialog closes before the input loads, as typed and unchanged as the URL, into the
        // fragment's current tab with three true flags.
        WebPageFragment fragment = (WebPageFragment) this.target;
        fragment.closeDialog();
        String url = input;
        fragment.getTabsViewModel().getTab(fragment.getTabId()).loadUrl(url, true, true, true);
    }

    @Override
    public TaskCallback mapList(Object obj) {
        OnDeviceBarcodeDetector2 onDeviceBarcodeDetector2 = (OnDeviceBarcodeDetector2) this.target;
        List list = (List) obj;
        // Null-checks the detector, which is not used further. The result comes from the list
        // alone.
        onDeviceBarcodeDetector2.getClass();
        return BubbleTaskMatcher.fromList(list);
    }

    /**
     * Needs a kind 16 helper, whose target is the JsonMapper. Any failure while opening or reading
     * the download yields an empty list, but malformed JSON still throws JSONException.
     */
    public List fetchTwoFactorSites() throws JSONException {
        ArrayList result = new ArrayList<>();
        List sites = result;
        String strReadText;
        try {
            URL url = new URL("https://2fa.directory/api/v3/tfa.json");
            Charset charset = TextCharsets.DEFAULT_CHARSET;
            InputStream inputStream = FirebasePerfUrlConnection.openStream(url);
            byte[] bytes;
            try {
                inputStream.getClass();
                bytes = StreamUtils.readBytes(inputStream);
            } catch (Throwable readError) {
                Closeables.closeFinally(inputStream, readError);
                throw readError;
            }
            inputStream.close();
            strReadText = new String(bytes, charset);
        } catch (Throwable error) {
            strReadText = null;
        }
        if (strReadText == null) {
            sites = EmptyList.INSTANCE;
        } else {
            // Each entry must be a two-element array: a site name string followed by a details
            // object. Another shape throws a ClassCastException.
            JSONArray jSONArray = new JSONArray(strReadText);
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                Object json = jSONArray.get(i);
                json.getClass();
                JSONArray entryArray = (JSONArray) json;
                RfLogger.logWithFlags(12, "TwoFactorAuthImpl", "Item " + entryArray);
                Object json2 = entryArray.get(0);
                json2.getClass();
                String str = (String) json2;
                Object json3 = entryArray.get(1);
                json3.getClass();
                JSONObject siteJson = (JSONObject) json3;
                // Details are re-serialised and mapped into a TwoFactorAuthSite, and the name
                // comes from the array's first element because it is not part of the object.
                Object objFromJson = ((JsonMapper) this.target).fromJson(siteJson.toString(), TwoFactorAuthSite.class);
                ((TwoFactorAuthSite) objFromJson).setName(str);
                objFromJson.getClass();
                result.add((TwoFactorAuthSite) objFromJson);
            }
        }
        // sites still aliases result unless the download failed, so the filled list is returned.
        return sites;
    }

    @Override
    public Object get() {
        // Reads the router from the builder's value and throws if it is null, so callers never
        // receive null.
        SyncRouter router = (SyncRouter) ((PrimitiveRegistryBuilder) this.target).value;
        kotlin.jvm.internal.Intrinsics.checkNotNull(router);
        return router;
    }

    /**
     * Kind 7 helper for the format methods. A null context throws at once instead of when a format
     * method runs.
     */
    public ShortcutHelper(Context context) {
        this.kind = 7;
        context.getClass();
        this.target = context;
    }

    /**
     * Wraps the invocation handler the profile store returns in a proxy implementing
     * ProfileBoundaryInterface, then in a kind 3 ComponentProvider. It requires the same feature
     * check as getInstance.
     */
    public ComponentProvider getOrCreateProfile2(String str) {
        if (!SafeBrowsingConfig.profileFeature.isEnabled()) {
            throw SafeBrowsingConfig.unavailableException();
        }
        return new ComponentProvider(3, (ProfileBoundaryInterface) InvocationHelper.createProxy(ProfileBoundaryInterface.class, ((ProfileStoreBoundaryInterface) this.target).getOrCreateProfile(str)));
    }

    public ComponentProvider getProfile2(String str) {
        if (!SafeBrowsingConfig.profileFeature.isEnabled()) {
            throw SafeBrowsingConfig.unavailableException();
        }
        // Unlike getOrCreateProfile2, an unknown name gives null from the store, and this method
        // passes that on as null.
        InvocationHandler profileBoundaryInterface = ((ProfileStoreBoundaryInterface) this.target).getProfile(str);
        if (profileBoundaryInterface != null) {
            return new ComponentProvider(3, (ProfileBoundaryInterface) InvocationHelper.createProxy(ProfileBoundaryInterface.class, profileBoundaryInterface));
        }
        return null;
    }

    /**
     * Kind 28 keeps only the completion source for onResult. The trigger is null-checked but not
     * stored.
     */
    public ShortcutHelper(ValueSource bspSurveyTrigger, ErrorCallback taskCompletionSource) {
        this.kind = 28;
        this.target = taskCompletionSource;
        Objects.requireNonNull(bspSurveyTrigger);
    }

    /**
     * Completes the stored callback exactly once: with the wrapped value on success, or with an
     * error converted from the result's status otherwise.
     */
    @Override
    public void onResult(Object obj) {
        ResultWrapper resultWrapper = (ResultWrapper) obj;
        boolean success = resultWrapper.result.isSuccess();
        ErrorCallback taskCompletionSource = (ErrorCallback) this.target;
        if (success) {
            taskCompletionSource.onSuccess(resultWrapper.value);
            return;
        }
        taskCompletionSource.onFailure(PackageErrors.toError(resultWrapper.result));
    }

    /**
     * General form used by getInstance and others. The caller must pair kind and target so that
     * the methods it will call can cast target.
     */
    public ShortcutHelper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The cast to T is erased at run time, so the throwable, checked or not, is thrown unchanged.
     * The RuntimeException return type only lets callers write throw sneakyThrow(x); the method
     * never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
