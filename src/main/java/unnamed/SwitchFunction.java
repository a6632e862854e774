/*
 * A one-argument callback whose kind, fixed at construction, selects a behaviour in invoke. Kinds
 * 0 to 28 each have their own case, such as string tests, byte-to-hex formatting, data store
 * lookups, map entry formatting, header filtering, or Compose and platform side effects. Any other
 * kind falls to the default string test. The argument is cast to the type each case expects, so a
 * mismatched argument raises ClassCastException. Cases 1, 2, 5, 9, 12 and 13 return Unit.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.service.notification.StatusBarNotification;

import androidx.datastore.core.CorruptionException;

import com.evvitia.roboform.autofill.tools.BrowserPackages;
import com.evvitia.roboform.preferences.DataStoreHelper;
import com.evvitia.roboform.search.SearchSettingsState;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.Dns;

public final class SwitchFunction implements UnaryCallback {
    public final int kind;

    public SwitchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Shared Unit result for cases that produce no value.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            default: {
                // Any kind outside 0 to 28 lands here: true only when the string has at least one
                // character, even if it is whitespace.
                String str = (String) obj;
                if (str.length() <= 0) {
                    return false;
                } else {
                    return true;
                }
            }
            case 0: {
                // Reads a static int field, since null as the instance only works for static
                // fields. Any failure, such as an instance field, a non-int type or no access, is
                // swallowed, so the result is then null; otherwise it is a boxed Integer.
                Field field = (Field) obj;
                Object value = null;
                try {
                    value = field.getInt(null);
                } catch (Throwable ignored) {
                }
                return value;
            }
            case 1: {
                Activity activity = (Activity) obj;
                dev.tornelor.biometric.compat.utils.hardware.a.f();
                return unit;
            }
            case 2:
                ((CanvasWrapper) obj).draw();
                return unit;
            // The leanback feature marks a TV device
            case 3: {
                ContextOwner contextOwner = (ContextOwner) obj;
                StateFactory state = androidx.compose.ui.platform.g.b;
                // The context comes from resolving the state key on the owner, and its package
                // manager reports whether the feature is present.
                if (((Context) LocalResolver.resolve(contextOwner, state)).getPackageManager().hasSystemFeature("android.software.leanback")) {
                    return TvValue.VALUE;
                }
                // The getClass call only null-checks the holder before the non-TV value is
                // returned.
                FeatureHolder.INSTANCE.getClass();
                return NonTvValue.VALUE;
            }
            case 4:
                return BrowserPackages.isFullBrowser((ResolveInfo) obj);
            case 5:
                androidx.compose.ui.semantics.f.d((SemanticsNodeRef) obj, 0);
                return unit;
            // Hex string for a byte
            case 6: {
                Object[] objArr = new Object[1];
                // Lowercase, zero-padded two-digit form: a byte of 10 gives 0a, and a negative
                // byte formats as its unsigned 8-bit value, so -1 gives ff.
                Byte b = (Byte) obj;
                objArr[0] = b;
                b.byteValue();
                return String.format("%02x", Arrays.copyOf(objArr, 1));
            }
            case 7: {
                Context context = (Context) obj;
                // Reads the first cache data store delegate with the context as its receiver.
                return CacheUtils.kvCacheDataStore.getValue(
                        context,
                        CacheUtils.cacheDataStoreDelegates[0]
                );
            }
            // Hex string for a byte
            case 8: {
                // Same as case 6 but uppercase, so 10 gives 0A and -1 gives FF.
                Object[] objArr = new Object[1];
                Byte b = (Byte) obj;
                objArr[0] = b;
                b.byteValue();
                return String.format("%02X", Arrays.copyOf(objArr, 1));
            }
            case 9: {
                // The node is only cast, and Unit is returned.
                SemanticsNodeRef semanticsNodeRef = (SemanticsNodeRef) obj;
                return unit;
            }
            case 10: {
                ConsumedInsetsProvider consumedInsetsProvider = (ConsumedInsetsProvider) obj;
                // The provider must actually be a ConsumedInsetsNode, or the cast throws
                // ClassCastException.
                ConsumedInsetsNode consumedInsetsNode = (ConsumedInsetsNode) consumedInsetsProvider;
                // The node is marked invalid before InsetsUpdater.update sees it; the case then
                // returns false.
                consumedInsetsNode.valid = false;
                InsetsUpdater.update(consumedInsetsNode);
                return Boolean.FALSE;
            }
            case 11: {
                String str2 = (String) obj;
                // Returns the negation of StringExtensions.isBlank, unlike the default case, which
                // only checks length.
                if (!StringExtensions.isBlank(str2)) {
                    return true;
                } else {
                    return false;
                }
            }
            // Cases 12 and 13 only null-check the state, throwing NullPointerException for null,
            // and return Unit.
            case 12:
                ((SearchSettingsState) obj).getClass();
                return unit;
            case 13:
                ((SearchSettingsState) obj).getClass();
                return unit;
            // Tag
            case 14:
                return ((StatusBarNotification) obj).getTag();
            // Tag
            case 15:
                return ((StatusBarNotification) obj).getTag();
            case 16: {
                ContextElement element = (ContextElement) obj;
                // Returns the element only if it is a CoroutineDispatcherBase, otherwise null.
                if (element instanceof CoroutineDispatcherBase) {
                    return (CoroutineDispatcherBase) element;
                }
                return null;
            }
            case 17: {
                Map.Entry entry = (Map.Entry) obj;
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                StringBuilder sb = HashUtils2.startBuilder(key, " : ");
                // Object arrays are expanded with Arrays.toString, so their elements print instead
                // of an identity string; primitive arrays are not matched by this check.
                if (value instanceof Object[]) {
                    value = Arrays.toString((Object[]) value);
                }
                sb.append(value);
                return sb.toString();
            }
            case 18: {
                CorruptionException corruptionException = (CorruptionException) obj;
                // After logging, the default store contents are returned in place of the corrupt
                // data.
                RfLogger.logErrorToCloud("DataStore", "DataStore:: corruption detected, resetting to defaults", corruptionException);
                return StoreDefaults.defaults();
            }
            case 19:
                ((Context) obj).getClass();
                // The context is only null-checked; the result is a one-item list holding a fresh
                // TotpPathsPreference.
                return CollectionsKt.listOf(new TotpPathsPreference());
            case 20: {
                Context context2 = (Context) obj;
                DataStoreHelper.INSTANCE.getClass();
                // The same delegate lookup as case 7, but for the settings data store, after
                // null-checking the helper.
                return DataStoreHelper.settingsDataStore.getValue(context2, DataStoreHelper.dataStoreProperties[0]);
            }
            case 21: {
                Map.Entry entry = (Map.Entry) obj;
                String key = (String) entry.getKey();
                SiteModeValue current = (SiteModeValue) entry.getValue();
                // Keeps only the key and the mode of the entry; the extra value is not carried
                // over.
                return new DesktopSiteModeOverride(key, current.mode);
            }
            case 22: {
                Map.Entry entry = (Map.Entry) obj;
                String s = (String) entry.getKey();
                SiteModeValue current = (SiteModeValue) entry.getValue();
                // Serialises the entry as key, mode name and extra joined by bars; key a, a mode
                // named M and extra b give a|M|b, and a null extra appears as null.
                return s + "|" + current.mode.name() + "|" + current.extra;
            }
            case 23: {
                String string = (String) obj;
                // Trims the string and converts the result back to a String.
                string = StringExtensions.trim(string).toString();
                return string;
            }
            case 24: {
                String t = (String) obj;
                // Rejects empty strings and the Not found marker in any letter case, so not found
                // gives false while Found gives true.
                if (t.length() <= 0 || t.equalsIgnoreCase("Not found")) {
                    return false;
                }
                return true;
            }
            case 25: {
                String t = (String) obj;
                NameFormatConfig config = NameFormatting.DEFAULT;
                String result;
                // Blank input gives an empty result without any splitting.
                if (StringExtensions.isBlank(t)) {
                    result = "";
                } else {
                    // Treat '_' and '-' as spaces, collapse whitespace and drop blank words
                    Iterable words = (Iterable) StringExtensions.split(TypeBuilder.replaceAll("\\s+",
                            StringReplaceUtils.replace(StringReplaceUtils.replace(StringExtensions.trim(t).toString(), '_', ' ', false), '-', ' ', false), " "),
                            new String[]{" "}, 6);
                    // Trimming runs before the replacements, so a leading underscore in _a-b
                    // becomes a leading space and the split yields an empty first piece; the
                    // filter below drops it, leaving a and b.
                    ArrayList list = new ArrayList<>();
                    for (Object word : words) {
                        if (!StringExtensions.isBlank((String) word)) {
                            list.add(word);
                        }
                    }
                    // Joins the kept words with single spaces, each mapped through JoinTransform
                    // built with 3; the -1 limit means no truncation, so the ellipsis is never
                    // added.
                    result = kotlin.collections.CollectionsKt.joinToString(list, " ", "", "", -1, "...", new JoinTransform(3));
                }
                return result;
            }
            case 26: {
                String key = (String) obj;
                // Looks the key up in the lazily created device settings preferences; a missing
                // key gives null.
                SharedPreferences sharedPreferences = (SharedPreferences) FingerprintPlacementDetector.lazyDeviceSettings.getValue();
                Object obj3 = sharedPreferences.getString(key, null);
                return obj3;
            }
            case 27:
                return Dns.Record.ServiceMetadata.a((InetAddress) obj);
            // Accepts a header only if it is short, has no line breaks, has a valid value and an allowed name
            case 28: {
                Map.Entry entry = (Map.Entry) obj;
                String name = (String) entry.getKey();
                String value = (String) entry.getValue();
                // The limits are inclusive, so a 100-character name or an 8192-character value
                // still passes.
                if (name.length() <= 100 && value.length() <= 8192 && !StringExtensions.contains(name, '\r')
                        && !StringExtensions.contains(name, '\n') && HeaderValidator.isValidValue(value)) {
                    Set allowed = HeaderRules.allowedHeaderNames;
                    // Lowercasing with the root locale keeps the device language from changing the
                    // lookup, so Content-Type matches an allowed entry stored as content-type.
                    String lower = name.toLowerCase(Locale.ROOT);
                    return allowed.contains(lower);
                }
                return false;
            }
        }
    }
}
