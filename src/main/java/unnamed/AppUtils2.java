/*
 * Static helpers and interface callbacks grouped on one class. Dialog creation runs through
 * showMonetDialog, which picks a light or dark dialog style and passes it to createThemedWrapper
 * for an optional color overlay. Web request classification tries headers in
 * getResourceTypeFromRequest and falls back to the URL extension via getResourceTypeFromUri.
 * getCurrentProcessInfo searches the output of getProcessesForUid for its own pid, and
 * createCredentialRequest falls back to parseUserFromJson when display info can't be read from the
 * bundle. The other methods work on their own, each on its own arguments.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import kotlin.collections.ArraysKt;

import kotlin.text.StringsKt;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.webkit.WebResourceRequest;

import androidx.credentials.internal.FrameworkClassParsingException;
import androidx.work.WorkerParameters;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.rasp.net.NetworkResultListener;

import io.github.telrator.adblockclient.ResourceType;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.EmptyList;

import org.json.JSONObject;

public final class AppUtils2 implements ByteSliceCopier, TaskContinuation, ObjectTransformer, InstanceFactory, CompositeMarkerInterface, ProcessInfoProvider, NetworkResultListener, CredentialRequestFactory, FlagLoader {
    public static AppUtils2 instance;
    /**
     * The class has no instance fields, so these preallocated instances differ only by identity
     * and each behaves the same.
     */
    public static final AppUtils2 defaultInstance = new AppUtils2();
    public static final AppUtils2 secondaryInstance = new AppUtils2();
    public static final AppUtils2 tertiaryInstance = new AppUtils2();
    public static final AppUtils2 quaternaryInstance = new AppUtils2();
    public static final AppUtils2 fifthInstance = new AppUtils2();
    public static final AppUtils2 sixthInstance = new AppUtils2();
    public static final AppUtils2 seventhInstance = new AppUtils2();

    /**
     * Appends an AlignedElement built from transform after content, using content's then to chain
     * them.
     */
    public static ContentSlot chainWithTransform(ContentSlot content, t80 transform) {
        return content.then(new AlignedElement(transform));
    }

    /**
     * Always wraps activity in themeId; on API 31 and up it may add a second wrapper using the
     * resource id found at index 0 of MonetColorSupport.attrs. When
     * SdkVersions.isAtLeastTiramisu() is false, that overlay is applied only to devices whose
     * manufacturer, or failing that brand, has a FeatureCheck entry reporting support.
     */
    public static ContextThemeWrapper createThemedWrapper(androidx.fragment.app.FragmentActivity activity, int themeId) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(activity, themeId);
        int[] themeAttrs = MonetColorSupport.attrs;
        if (Build.VERSION.SDK_INT >= 31) {
            if (!SdkVersions.isAtLeastTiramisu()) {
                Map overrides = MonetColorSupport.manufacturers;
                String manufacturer = Build.MANUFACTURER;
                Locale locale = Locale.ROOT;
                // Lookups use the value lowercased under Locale.ROOT, so map keys must be
                // lowercase; manufacturer is tried before brand.
                FeatureCheck check = (FeatureCheck) overrides.get(manufacturer.toLowerCase(locale));
                if (check == null) {
                    check = (FeatureCheck) MonetColorSupport.brands.get(Build.BRAND.toLowerCase(locale));
                }
                // An unlisted device or a failed check keeps the plain wrapper without the
                // overlay.
                if (check == null || !check.isSupported()) {
                    return wrapper;
                }
            }

            TypedArray array = wrapper.obtainStyledAttributes(MonetColorSupport.attrs);
            int resourceId = array.getResourceId(0, 0);
            // The TypedArray is recycled right after reading, since only the int id is needed
            // afterwards.
            array.recycle();
            // An id of 0 means the theme doesn't define the attribute, so no overlay wrapper is
            // added.
            if (resourceId != 0) {
                return new ContextThemeWrapper(wrapper, resourceId);
            }
        }
        return wrapper;
    }

    /**
     * Looks up the text after the last dot of the URI path, lowercased, in
     * ResourceTypeMap.byExtension; for example '/img/Logo.PNG' yields 'png'. Returns null when the
     * path is null, has no dot, or the extension isn't a key. The dot search covers the whole
     * path, so '/v1.2/data' gives '2/data'.
     */
    public static ResourceType getResourceTypeFromUri(Uri uri) {
        HashMap resourceTypes = ResourceTypeMap.byExtension;
        String path = uri.getPath();
        if (path != null) {
            int dotIndex = StringsKt.lastIndexOf(path, '.', StringsKt.getLastIndex(path), false);
            if (dotIndex > -1) {
                // Steps past the dot itself; a path ending in a dot yields an empty extension.
                dotIndex++;
                String extension = path.substring(dotIndex);
                HashMap resourceTypes2 = ResourceTypeMap.byExtension;
                Locale locale = Locale.ROOT;
                locale.getClass();
                String lowerExtension = extension.toLowerCase(locale);
                lowerExtension.getClass();
                return (ResourceType) resourceTypes2.get(lowerExtension);
            }
        }
        return null;
    }

    /**
     * Classifies a request by checking, in order: an X-Requested-With of XMLHttpRequest, a
     * websocket upgrade, Sec-Fetch-Dest, the first media type in Accept, and finally the URL
     * extension. The first step that gives a type wins, and UNKNOWN is returned only when every
     * step yields nothing.
     */
    public static ResourceType getResourceTypeFromRequest(WebResourceRequest request) {
        request.getClass();
        Map<String, String> requestHeaders = request.getRequestHeaders();
        ResourceType type = null;
        typeLookup:
        {
            if (requestHeaders != null) {
                if ("XMLHttpRequest".equals(requestHeaders.get("X-Requested-With"))) {
                    type = ResourceType.XMLHTTPREQUEST;
                } else {
                    String upgrade = requestHeaders.get("Upgrade");
                    String upgradeLower;
                    if (upgrade != null) {
                        upgradeLower = upgrade.toLowerCase(Locale.ROOT);
                        upgradeLower.getClass();
                    } else {
                        upgradeLower = null;
                    }
                    String connection = requestHeaders.get("Connection");
                    String connectionLower;
                    if (connection != null) {
                        connectionLower = connection.toLowerCase(Locale.ROOT);
                        connectionLower.getClass();
                    } else {
                        connectionLower = null;
                    }
                    // WebSocket is chosen when Upgrade equals 'websocket' or Connection contains
                    // 'upgrade', both compared after lowercasing with Locale.ROOT; otherwise the
                    // destination and Accept checks run.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(upgradeLower, "websocket") && (connectionLower == null || !StringsKt.contains(connectionLower, "upgrade", false))) {
                        String secFetchDest = requestHeaders.get("Sec-Fetch-Dest");
                        if (secFetchDest != null) {
                            // The switch compares the raw header value, so case matters; both
                            // 'document' and 'subresource' map to SUBDOCUMENT, and unlisted values
                            // such as 'video' fall through to the Accept check.
                            switch (secFetchDest) {
                                case "script":
                                    type = ResourceType.SCRIPT;
                                    // Leaving the labelled block skips the Accept check, and
                                    // because type is now non-null the URL fallback below is
                                    // skipped too.
                                    break typeLookup;
                                case "font":
                                    type = ResourceType.FONT;
                                    break typeLookup;
                                case "empty":
                                    type = ResourceType.XMLHTTPREQUEST;
                                    break typeLookup;
                                case "image":
                                    type = ResourceType.IMAGE;
                                    break typeLookup;
                                case "style":
                                    type = ResourceType.CSS;
                                    break typeLookup;
                                case "document":
                                    type = ResourceType.SUBDOCUMENT;
                                    break typeLookup;
                                case "subresource":
                                    type = ResourceType.SUBDOCUMENT;
                                    break typeLookup;
                                default:
                                    break;
                            }
                        }
                        String accept = requestHeaders.get("Accept");
                        if (accept != null) {
                            int commaIndex = StringsKt.indexOf(accept, ',', 0, false);
                            if (commaIndex > -1) {
                                accept = StringsKt.take(accept, commaIndex);
                            }
                            if (StringsKt.contains(accept, "image/", false)) {
                                type = ResourceType.IMAGE;
                            } else if (StringsKt.contains(accept, "/css", false)) {
                                type = ResourceType.CSS;
                            } else if (StringsKt.contains(accept, "javascript", false)) {
                                type = ResourceType.SCRIPT;
                            } else if (StringsKt.contains(accept, "text/html", false)) {
                                type = ResourceType.SUBDOCUMENT;
                            } else if (StringsKt.contains(accept, "font/", false)) {
                                type = ResourceType.FONT;
                            } else if (StringsKt.contains(accept, "audio/", false) || StringsKt.contains(accept, "video/", false) || StringsKt.contains(accept, "application/ogg", false)) {
                                type = ResourceType.MEDIA;
                            }
                        }
                    } else {
                        type = ResourceType.WEBSOCKET;
                    }
                }
            }
        }
        // Reached with type null when headers are absent or no header rule matched.
        if (type == null) {
            Uri url = request.getUrl();
            url.getClass();
            type = getResourceTypeFromUri(url);
        }
        if (type == null) {
            return ResourceType.UNKNOWN;
        }
        return type;
    }

    /**
     * Builds one ProcessEntry per running process whose uid matches this app's uid, marking as
     * default the one named like the application's main process. An unavailable ActivityManager or
     * a null process list yields an empty list, and a matching process with a null name is
     * reported through ArgumentCheck.throwNullPointer.
     */
    public static ArrayList getProcessesForUid(Context context) {
        context.getClass();
        int uid = context.getApplicationInfo().uid;
        String processName = context.getApplicationInfo().processName;
        Object systemService = context.getSystemService("activity");
        ActivityManager manager;
        if (systemService instanceof ActivityManager) {
            manager = (ActivityManager) systemService;
        } else {
            manager = null;
        }
        List runningAppProcesses;
        if (manager == null || (runningAppProcesses = manager.getRunningAppProcesses()) == null) {
            // A missing list becomes EmptyList so the filtering below needs no null checks.
            runningAppProcesses = EmptyList.INSTANCE;
        }
        List processes = kotlin.collections.CollectionsKt.filterNotNull((Iterable) runningAppProcesses);
        ArrayList uidProcesses = new ArrayList<>();
        for (Object item : processes) {
            Object castItem;
            castItem = item;
            Object matched = castItem;
            if (((ActivityManager.RunningAppProcessInfo) castItem).uid == uid) {
                uidProcesses.add(matched);
            }
        }
        // Capacity equals the number of matched processes.
        ArrayList details = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(uidProcesses, 10));
        for (ActivityManager.RunningAppProcessInfo info : (ArrayList<ActivityManager.RunningAppProcessInfo>) uidProcesses) {
            ProcessInfoBuilder builder = new ProcessInfoBuilder();
            String infoProcessName = info.processName;
            if (infoProcessName != null) {
                builder.processName = infoProcessName;
                builder.pid = info.pid;
                // Each value set on the builder is paired with a bit in flags: 1 with pid, 2 with
                // importance and 4 with defaultProcess, so build() sees all three bits.
                byte flags = (byte) (builder.flags | 1);
                builder.importance = info.importance;
                builder.flags = (byte) (flags | 2);
                // True only for the process whose name equals ApplicationInfo.processName.
                builder.defaultProcess = kotlin.jvm.internal.Intrinsics.areEqual(infoProcessName, processName);
                builder.flags |= 4;
                details.add(builder.build());
            } else {
                ArgumentCheck.throwNullPointer("Null processName");
                return null;
            }
        }
        return details;
    }

    /**
     * Extracts user.name, which must be present, and user.displayName, left null when missing or
     * JSON null, into a BridgeMessageHandler with a null third argument. Malformed JSON, a missing
     * user object or a missing name all end in ThrowHelpers2.throwIllegalArgument with the same
     * message.
     */
    public static BridgeMessageHandler parseUserFromJson(AppUtils2 appUtils, String json) {
        json.getClass();
        try {
            JSONObject jsonObject = new JSONObject(json).getJSONObject("user");
            String name = jsonObject.getString("name");
            String displayName = jsonObject.isNull("displayName") ? null : jsonObject.getString("displayName");
            return new BridgeMessageHandler(Objects.requireNonNull(name), displayName, null);
        } catch (Exception e) {
            ThrowHelpers2.throwIllegalArgument("user.name must be defined in requestJson");
            return null;
        }
    }

    // Widens a delete-surrounding-text request so that any touched span is removed as a whole.
    public static boolean deleteSpanRange(BatchEditConnection connection, Editable editable, int beforeCount, int afterCount, boolean byCodePoint) {
        // Works only when the cursor is collapsed (start equals end) and both counts are
        // nonnegative; a selection or a negative count returns false with no change.
        if (editable != null && beforeCount >= 0 && afterCount >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int length;
                // In code-point mode a surrogate pair counts as one unit, so the range edges are
                // found by walking the text rather than by simple arithmetic.
                if (byCodePoint) {
                    int remainingBefore = Math.max(beforeCount, 0);
                    int editableLength = editable.length();
                    // Walks backward from the cursor, counting code points. A low surrogate must
                    // be preceded by a high one to form one unit; a lone high surrogate, or a low
                    // one without its pair, sets selectionStart to -1. Example: in 'a😀b' (length
                    // 4) with the cursor at 4 and beforeCount 2, 'b' is one unit and the pair at
                    // indices 1..2 is the second, so selectionStart ends at 1.
                    beforeScan:
                    {
                        if (selectionStart >= 0 && editableLength >= selectionStart && remainingBefore >= 0) {
                            beforeLoop:
                            while (true) {
                                int pendingSurrogate = 0;
                                while (true) {
                                    if (remainingBefore == 0) {
                                        break beforeScan;
                                    }
                                    if (--selectionStart < 0) {
                                        if (pendingSurrogate != 0) {
                                            break beforeLoop;
                                        }
                                        // Hitting the start of the text with fewer units than
                                        // requested clamps to 0 rather than failing.
                                        selectionStart = 0;
                                        break beforeScan;
                                    }
                                    char charAt = editable.charAt(selectionStart);
                                    if (pendingSurrogate != 0) {
                                        if (!Character.isHighSurrogate(charAt)) {
                                            break beforeLoop;
                                        }
                                        remainingBefore--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingBefore--;
                                        continue;
                                    }
                                    if (Character.isHighSurrogate(charAt)) {
                                        break beforeLoop;
                                    }
                                    pendingSurrogate = 1;
                                }
                            }
                        }
                        // -1 marks an unpaired surrogate; it is checked after both walks.
                        selectionStart = -1;
                    }
                    int remainingAfter = Math.max(afterCount, 0);
                    length = editable.length();
                    // Forward walk mirroring the one above: a high surrogate must be followed by a
                    // low one, and the range end goes into length, or -1 on an unpaired surrogate.
                    afterScan:
                    {
                        if (selectionEnd >= 0 && length >= selectionEnd && remainingAfter >= 0) {
                            afterLoop:
                            while (true) {
                                int pendingSurrogate = 0;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        length = selectionEnd;
                                        break afterScan;
                                    }
                                    if (selectionEnd >= length) {
                                        if (pendingSurrogate != 0) {
                                            break afterLoop;
                                        }
                                        // Running off the end with units left keeps length at the
                                        // text length instead of failing.
                                        break afterScan;
                                    }
                                    char charAt = editable.charAt(selectionEnd);
                                    if (pendingSurrogate != 0) {
                                        if (!Character.isLowSurrogate(charAt)) {
                                            break afterLoop;
                                        }
                                        remainingAfter--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(charAt)) {
                                        break afterLoop;
                                    }
                                    selectionEnd++;
                                    pendingSurrogate = 1;
                                }
                            }
                        }
                        length = -1;
                    }
                    // An unpaired surrogate on either side aborts the whole deletion.
                    if (selectionStart == -1 || length == -1) {
                        return false;
                    }
                } else {
                    // Character mode clamps the range to the text bounds: with the cursor at 2 and
                    // beforeCount 5, the start becomes 0.
                    selectionStart = Math.max(selectionStart - beforeCount, 0);
                    length = Math.min(selectionEnd + afterCount, editable.length());
                }
                // Without any AtomicSpan overlapping the range the method returns false and
                // deletes nothing, so plain deletion is left to the caller.
                AtomicSpan[] spans = editable.getSpans(selectionStart, length, AtomicSpan.class);
                if (spans != null && spans.length > 0) {
                    for (AtomicSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // The range grows to cover every overlapping span in full: range 5..6 with
                        // a span at 3..8 becomes 3..8.
                        selectionStart = Math.min(spanStart, selectionStart);
                        length = Math.max(spanEnd, length);
                    }
                    // Clamping keeps the bounds inside the text, so a span start of -1 becomes 0.
                    int deleteStart = Math.max(selectionStart, 0);
                    int deleteEnd = Math.min(length, editable.length());
                    // Wrapping the delete in a batch edit groups it as one edit on the connection.
                    connection.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    connection.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Chooses the dark or light dialog style from ThemeUtils.isDarkTheme, wraps activity through
     * createThemedWrapper, fills the builder's params with title, message, optional buttons and
     * the cancel and event listeners, and returns builder.create(). Bit 0x800 of flags discards
     * cancelCallback before it is passed on.
     */
    public static BuiltDialog showMonetDialog(androidx.fragment.app.FragmentActivity activity, CharSequence title, CharSequence message, String positiveText, String negativeText, Callback4 positiveCallback, Callback4 negativeCallback, kotlin.jvm.functions.Function0 cancelCallback, int flags) {
        if ((flags & 0x800) != 0) {
            cancelCallback = null;
        }
        try {
            boolean isDark = ThemeUtils.isDarkTheme(activity);
            int themeId;
            if (isDark) {
                themeId = DialogStyles.BiometricTheme_SystemDialog_Dark;
            } else {
                themeId = DialogStyles.BiometricTheme_SystemDialog_Light;
            }
            Object[] logArgs = new Object[]{"SystemMonetDialogs", "darkTheme=" + isDark + "; themeId=" + themeId};
            if (DebugFlags.loggingEnabled) {
                // The theme choice is logged only while DebugFlags.loggingEnabled is set.
                Log.d("LogCat", String.valueOf(ArraysKt.toList(Arrays.copyOf(logArgs, 2))).toString());
            }
            ContextThemeWrapper wrapper = createThemedWrapper(activity, themeId);
            DialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(wrapper, 0);
            mb params = (mb) builder.params;
            params.d = title;
            params.f = message;
            params.m = false;
            // A button is added only when its text is non-null; DialogClickListener receives 0 for
            // the positive and 1 for the negative button along with its callback.
            if (positiveText != null) {
                DialogClickListener listener = new DialogClickListener(0, positiveCallback);
                params.g = positiveText;
                params.h = listener;
            }
            if (negativeText != null) {
                DialogClickListener listener = new DialogClickListener(1, negativeCallback);
                params.i = negativeText;
                params.j = listener;
            }
            params.n = new CallbackAdapter(1, cancelCallback);
            params.o = new DialogEventListener();
            return builder.create();
        } catch (Exception e) {
            Object[] logArgs = new Object[]{"SystemMonetDialogs", e};
            if (DebugFlags.loggingEnabled) {
                TypeBuilder.logAtLevel(2, "LogCat", logArgs);
            }
            throw e;
        }
    }

    /**
     * Casts the value to byte[] and returns that same array; anything else throws
     * ClassCastException.
     */
    @Override
    public Object apply(Object value) {
        return (byte[]) value;
    }

    /**
     * Turns a credential bundle into a PublicKeyCredentialRequest. The request JSON is required,
     * and the boolean options default to false when absent. Display info comes from
     * DisplayInfoParser, or from the JSON's user object when that parser throws
     * IllegalArgumentException. Any exception, including a missing JSON string, becomes
     * FrameworkClassParsingException.
     */
    public PublicKeyCredentialRequest createCredentialRequest(Bundle requestBundle, Bundle requestExtras, String origin) throws FrameworkClassParsingException {
        try {
            String requestJson = requestBundle.getString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON");
            // A null JSON string throws here and is rethrown as FrameworkClassParsingException.
            requestJson.getClass();
            requestBundle.getByteArray("androidx.credentials.BUNDLE_KEY_CLIENT_DATA_HASH");
            boolean preferImmediate = requestBundle.getBoolean("androidx.credentials.BUNDLE_KEY_PREFER_IMMEDIATELY_AVAILABLE_CREDENTIALS", false);
            BridgeMessageHandler displayInfo;
            try {
                displayInfo = DisplayInfoParser.parseDisplayInfo(requestBundle);
            } catch (IllegalArgumentException e) {
                displayInfo = parseUserFromJson(this, requestJson);
            }
            boolean autoSelectAllowed = requestBundle.getBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", false);
            boolean isConditional = requestBundle.getBoolean("androidx.credentials.BUNDLE_KEY_IS_CONDITIONAL_REQUEST");
            return new PublicKeyCredentialRequest(requestJson, autoSelectAllowed, preferImmediate, displayInfo, origin, requestBundle, requestExtras, isConditional);
        } catch (Exception e) {
            throw new FrameworkClassParsingException();
        }
    }

    @Override
    public byte[] copyBytes(int offset, int length, byte[] source) {
        byte[] copy = new byte[length];
        System.arraycopy(source, offset, copy, 0, length);
        return copy;
    }

    /**
     * Loads workerClassName by reflection, requires it to extend WorkerBase, and calls its
     * (Context, WorkerParameters) constructor. Failures in either step are logged with the class
     * name and rethrown. An instance whose invoked flag is already set is rejected through
     * AnimationUtils2.throwIllegalState, so each call must produce a fresh worker.
     */
    public WorkerBase createWorker2(Context context, String workerClassName, WorkerParameters parameters) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        context.getClass();
        workerClassName.getClass();
        Class workerClass;
        try {
            // asSubclass throws ClassCastException when the class isn't a WorkerBase, which is
            // logged as an invalid class.
            workerClass = Class.forName(workerClassName).asSubclass(WorkerBase.class);
            workerClass.getClass();
        } catch (Throwable e) {
            WorkManagerLogger.getInstance().errorWithThrowable(WorkerFactoryTags.TAG, "Invalid class: ".concat(workerClassName), e);
            throw e;
        }
        WorkerBase worker;
        try {
            Object instance = workerClass.getDeclaredConstructor(Context.class, WorkerParameters.class).newInstance(context, parameters);
            instance.getClass();
            worker = (WorkerBase) instance;
        } catch (Throwable e) {
            WorkManagerLogger.getInstance().errorWithThrowable(WorkerFactoryTags.TAG, "Could not instantiate ".concat(workerClassName), e);
            throw e;
        }
        if (!worker.invoked) {
            return worker;
        }
        AnimationUtils2.throwIllegalState("WorkerFactory (", getClass().getName(), ") returned an instance of a ListenableWorker (", workerClassName, ") which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.");
        return null;
    }

    @Override
    public Object extractCloudMessage(n87 task) {
        Intent parcelable = (Intent) ((Bundle) task.f()).getParcelable("notification_data");
        if (parcelable != null) {
            return new CloudMessage(parcelable);
        }
        return null;
    }

    @Override
    public Object get() {
        return new MultiComparator(0);
    }

    @Override
    public void isSecure(boolean secure, String network) {
        String message = "NetworkEnvironmentCheck " + secure + " network " + network;
        RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        AuthLog.logVerbose("RASPManager", message);

        try {
            RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable e) {
        }
        kotlinx.coroutines.Job job = com.evvitia.roboform.rasp.RaspManager.updateJob;
        if (job != null) {
            job.W(new NetworkCheckResult(secure, network));
        }
    }

    /**
     * Finds this process among getProcessesForUid by pid. When it isn't listed, an entry is built
     * from the process name alone, with importance 0 and defaultProcess false, so the method
     * yields an entry even when the system list omits this process.
     */
    public ProcessEntry getCurrentProcessInfo(Context context) {
        context.getClass();
        int myPid = android.os.Process.myPid();
        Iterator iterator = getProcessesForUid(context).iterator();
        Object candidate;
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
        } while (((ProcessDetails2) (ProcessEntry) candidate).pid != myPid);

        ProcessEntry processInfo = (ProcessEntry) candidate;
        if (processInfo == null) {
            String processName;
            // Process.myProcessName is used above API 33; older releases use
            // Application.getProcessName, with a null name replaced by an empty string.
            if (Build.VERSION.SDK_INT > 33) {
                processName = android.os.Process.myProcessName();
                processName.getClass();
            } else {
                processName = Application.getProcessName();
                if (processName == null) {
                    processName = "";
                }
            }
            ProcessInfoBuilder builder = new ProcessInfoBuilder();
            builder.processName = processName;
            builder.pid = myPid;
            byte flags = (byte) (builder.flags | 1);
            builder.importance = 0;
            builder.defaultProcess = false;

            // All three builder bits are set, as in getProcessesForUid.
            builder.flags = (byte) ((byte) (flags | 2) | 4);
            return builder.build();
        }
        return processInfo;
    }

    /**
     * Accepts every file pair; the arguments aren't consulted.
     */
    public boolean isFileAllowed(Object owner, File source, File target) {
        return true;
    }

    @Override
    public Object getFlagValue() {
        List featureFlags = FeatureFlags3.flags;
        FlagStoreProvider.INSTANCE.get().getClass();
        return (int) ((Long) FlagDefinitions.numericFlag.read()).longValue();
    }
}
