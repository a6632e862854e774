/*
 * One callback class whose behavior is chosen by the integer type fixed at construction; invoke
 * casts its argument to the class the selected case expects, so a wrong argument class throws
 * ClassCastException. The cases are unrelated: several only reject null through getClass, others
 * format values as text, clear stored lockout counters, filter URIs or activity lists, copy or
 * recycle accessibility nodes, or build objects from composition locals. The two-argument
 * constructor ignores both arguments and selects case 4. Any type outside 0 to 28 reaches the
 * default case.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.compose.material3.SheetValue;

import com.evvitia.roboform.filesystem.provider.ItemsData;
import com.evvitia.roboform.rf_access.RFAccessService;

import dev.tornelor.biometric.compat.engine.internal.face.miui.impl.Miuiface;
import dev.tornelor.common.storage.ProtectedStorageUnavailableException;

import java.net.IDN;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.EmptyList;

public final class SwitchingFunction implements Callback4 {
    public final int type;

    public SwitchingFunction(int index, CallbackOwner owner) {
        this.type = 4;
    }

    public SwitchingFunction(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        // Stays null unless case 23 finds layout settings, so that case can return null.
        Object arrayList = null;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.type) {
            // Cases 0 and 1 behave the same: getClass throws NullPointerException for a null
            // array, otherwise the same array is returned.
            case 0:
                byte[] bytes = (byte[]) obj;
                bytes.getClass();
                return bytes;
            case 1:
                byte[] bytes2 = (byte[]) obj;
                bytes2.getClass();
                return bytes2;
            // Throws for a null Integer and otherwise returns null.
            case 2:
                ((Integer) obj).getClass();
                return null;
            case 3:
                // Reads the first two elements as ints; a list shorter than two throws
                // IndexOutOfBoundsException.
                List list = (List) obj;
                return new androidx.compose.foundation.lazy.c(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
            // Cases 4, 7, 8 and 9 only cast and return Unit; casting null succeeds, so these
            // accept null.
            case 4:
                TargetView targetView = (TargetView) obj;
                return unit;
            case 5:
                dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c faceModule = (dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c) obj;
                faceModule.getClass();
                faceModule.y();
                return unit;
            case 6:
                ((dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c) obj).getClass();
                // Both keys are removed in one editor and written with commit, which blocks and
                // returns false on failure; that failure becomes
                // ProtectedStorageUnavailableException, caught below and logged only when
                // BDebug.ENABLED, so a failed write still returns Unit.
                SharedPreferences cachedPreferences = PreferencesProvider.getCachedPreferences("tf_storage_v2");
                try {
                    SharedPreferences.Editor editor = cachedPreferences.edit();
                    editor.getClass();
                    editor.remove("lockout_end_timestamp");
                    editor.remove("failed_attempts");
                    boolean dsSync = editor.commit();
                    if (!dsSync) {
                        throw new ProtectedStorageUnavailableException("Cannot persist protected preferences", null);
                    }
                } catch (ProtectedStorageUnavailableException e) {
                    if (BDebug.ENABLED) {
                        Log.e("LogCat", e.getMessage(), e);
                    }
                }
                return unit;
            case 7:
                TextFieldValueState textFieldValueState = (TextFieldValueState) obj;
                return unit;
            case 8:
                List list2 = (List) obj;
                return unit;
            case 9:
                ImeActionNames imeActionNames = (ImeActionNames) obj;
                return unit;
            case 10:
                ((LoginFieldItem) obj).getClass();
                return unit;
            case 11:
                ((String) obj).getClass();
                return unit;
            case 12:
                ItemsData itemsData = (ItemsData) obj;
                itemsData.getClass();
                // Returns a Boolean, true when the items list is empty.
                return itemsData.getItems().isEmpty();
            case 13:
                ((Long) obj).getClass();
                return unit;
            case 14:
                Miuiface miuiface = (Miuiface) obj;
                miuiface.getClass();
                // Returns LazyFactory.create applied to three fields of the argument.
                return LazyFactory.create(miuiface.s, miuiface.b, miuiface.X);
            case 15:
                // Returns true for every SheetValue; the static read has no effect on the result.
                SheetValue it = (SheetValue) obj;
                int sheetIndex = androidx.compose.material3.i.b_2;
                return true;
            case 16:
                SemanticsReceiver append = (SemanticsReceiver) obj;
                androidx.compose.ui.semantics.f.f(append);
                return unit;
            case 17:
                SemanticsReceiver semanticsReceiver = (SemanticsReceiver) obj;
                StateProvider2[] stateProvider2Arr = androidx.compose.ui.semantics.f.a_2;
                // Sets one semantics key on the receiver to Unit.
                semanticsReceiver.set(androidx.compose.ui.semantics.d.x, unit);
                return unit;
            case 18:
                ParagraphInfo paragraphInfo = (ParagraphInfo) obj;
                StringBuilder builder = new StringBuilder("[");
                // Builds text starting with "[", the start index and ", ", then hands it, the end
                // index and ')' to HashUtils2.finish.
                return HashUtils2.finish(builder.append(paragraphInfo.startIndex).append(", "), paragraphInfo.endIndex, ')');
            case 19:
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                Object value = entry.getValue();
                // Byte-array values are joined with ", " by ArrayUtils2.joinToString; any other
                // value goes through String.valueOf, which prints "null" for null. The line starts
                // with two spaces, then the key's name and " = ".
                String text = value instanceof byte[] ? ArrayUtils2.joinToString((byte[]) value, ", ", null, 56) : String.valueOf(entry.getValue());
                return HashUtils2.appendFields(new StringBuilder("  "), ((PreferenceKey) entry.getKey()).name, " = ", text).toString();
            case 20:
                Object[] args = new Object[1];
                Byte byteValue = (Byte) obj;
                args[0] = byteValue;
                // Unboxing throws NullPointerException for a null Byte; the format gives two
                // lowercase hex digits, with negative bytes taken modulo 256, e.g. 10 gives "0a"
                // and -1 gives "ff".
                byteValue.byteValue();
                return String.format("%02x", Arrays.copyOf(args, 1));
            case 21:
                Uri uri = (Uri) obj;
                String uriText = null;
                if (uri != null) {
                    uriText = uri.toString();
                }
                // Returns false only for an https URI on the default port whose ASCII host ends
                // with the fixed suffix, ignoring case, or that DomainLists.isSuppressed rejects.
                // Null, empty, "*", URLs flagged by isEmptyOrInternalUrl, a missing scheme or
                // host, another scheme or port, and a failing IDN conversion all return true.
                if (uriText != null && uriText.length() != 0
                        && !kotlin.jvm.internal.Intrinsics.areEqual(uri.toString(), "*")
                        && !UrlUtils2.isEmptyOrInternalUrl(uri.toString())) {
                    String scheme = uri.getScheme();
                    if (scheme != null) {
                        Locale locale = Locale.ROOT;
                        String origin = scheme.toLowerCase(locale);
                        origin.getClass();
                        String host = uri.getHost();
                        if (host != null) {
                            String host2 = host.toLowerCase(locale);
                            host2.getClass();
                            int port = uri.getPort();
                            // Port -1 means the URI names no port and 443 is the https default, so
                            // both count as the default port.
                            if (origin.equals("https") && (port == -1 || port == 443)) {
                                String host3;
                                try {
                                    // Converts an internationalized host to its ASCII form so the
                                    // suffix and list checks compare one spelling; a malformed
                                    // name throws and the case returns true.
                                    host3 = IDN.toASCII(host2);
                                } catch (Exception e2) {
                                    return true;
                                }
                                if (kotlin.text.StringsKt.endsWith(host3, "vault.example", true)) {
                                    return false;
                                }
                                host3.getClass();
                                return !DomainLists.isSuppressed(host3);
                            }
                        }
                    }
                }
                return true;
            case 22:
                NoArgCallback function0 = ((ErrorForwarder) obj).target;
                // A null target is skipped; a null argument throws NullPointerException when
                // target is read.
                if (function0 != null) {
                    function0.invoke();
                }
                return unit;
            case 23:
                LayoutScope composeAutofillCallback = (LayoutScope) obj;
                int i = AutofillSupport.FLAGS;
                StateFactory key = androidx.compose.ui.platform.g.b;
                composeAutofillCallback.getClass();
                // Reads three values from the scope by key; CacheKey is built only when layout
                // settings are present, taking their timeout and config.
                Context local = (Context) LocalLookup.lookup(composeAutofillCallback, key);
                ColorScheme colorScheme = (ColorScheme) LocalLookup.lookup(composeAutofillCallback, androidx.compose.ui.platform.m.h);
                LayoutSettings next = (LayoutSettings) LocalLookup.lookup(composeAutofillCallback, ConfigHolder2.instance);
                if (next != null) {
                    arrayList = new CacheKey(local, colorScheme, next.timeoutMillis, next.config);
                }
                return arrayList;
            case 24:
                Pair pair = (Pair) obj;
                pair.getClass();
                // Joins the pair as "first: second", e.g. ("a", 1) gives "a: 1"; null parts print
                // as "null".
                return pair.getFirst() + ": " + pair.getSecond();
            case 25:
                Context context = (Context) obj;
                context.getClass();
                // Returns an empty list for any non-null context.
                return EmptyList.INSTANCE;
            case 26:
                Void ignored = (Void) obj;
                // Ignores the argument and returns the shared NullResult.
                return NullResult.INSTANCE;
            case 27:
                Context receiver = (Context) obj;
                // Finds activities that accept ACTION_PROCESS_TEXT for plain text; the result
                // keeps the order returned by the package manager.
                List<ResolveInfo> queryIntentActivities = receiver.getPackageManager().queryIntentActivities(new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0);
                ArrayList arrayList2 = new ArrayList(queryIntentActivities.size());
                int size = queryIntentActivities.size();
                for (int index = 0; index < size; index++) {
                    ResolveInfo previous = queryIntentActivities.get(index);
                    // Activities of other apps must be exported and allowed for this app.
                    if (!receiver.getPackageName().equals(previous.activityInfo.packageName)) {
                        ActivityInfo aInfo = previous.activityInfo;
                        if (!aInfo.exported) {
                            continue;
                        }
                        String permission = aInfo.permission;
                        // checkSelfPermission returns 0, PackageManager.PERMISSION_GRANTED, only
                        // when the permission is held; activities of this app itself skip both
                        // checks and are always kept.
                        if (permission != null && receiver.checkSelfPermission(permission) != 0) {
                            continue;
                        }
                    }
                    arrayList2.add(previous);
                }
                return arrayList2;
            case 28:
                AccessibilityNodeInfo info = (AccessibilityNodeInfo) obj;
                int serviceState = RFAccessService.STATE;
                // obtain returns a new node copied from the argument, so the caller can use it
                // after the original is recycled.
                AccessibilityNodeInfo obtain = AccessibilityNodeInfo.obtain(info);
                obtain.getClass();
                return obtain;
            default:
                AccessibilityNodeInfo event = (AccessibilityNodeInfo) obj;
                int accessState = RFAccessService.STATE;
                event.getClass();
                // Below API 33 the node is recycled; from API 33 recycle is deprecated and has no
                // effect, so the call is skipped.
                if (Build.VERSION.SDK_INT < 33) {
                    event.recycle();
                }
                return unit;
        }
    }
}
