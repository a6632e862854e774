/*
 * A single-argument function whose selector is fixed at construction and picks one of thirty
 * unrelated behaviours. These include formatting map entries, numbers and bytes, normalising name
 * tokens, building grouped fill items, caching reflective biometric lookups and answering
 * DataStore corruption. Others test single characters, notify observers under a lock or describe
 * JSON elements. Most branches cast the argument to the type they expect, so a wrong argument type
 * throws ClassCastException. Any selector outside 0 to 28 reaches the default branch, which
 * formats a JSON object entry.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.appcompat.widget.ActionMenuView;
import androidx.datastore.core.CorruptionException;

import com.evvitia.roboform.fillform.identity.item.FillInstanceItem$PositionInGroup;
import com.evvitia.roboform.preferences.IconsPreferences;
import com.evvitia.roboform.rffs.identity.model.IdentityGroup;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SwitchingFunction2 implements Callback4 {
    public final int selector;

    public SwitchingFunction2(int i) {
        this.selector = i;
    }

    @Override // unnamed.Callback4
    public final Object invoke(Object obj) {
        int i = this.selector;
        boolean matched = false;
        // Each instance always takes the same branch, because the selector never changes after
        // construction.
        switch (i) {
            case 0:
                // Case 0 joins an entry's key, "=" and value through HashUtils2.concat. Both key
                // and value must be Strings.
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                Object value = entry.getValue();
                return HashUtils2.concat((String) key, "=", (String) value);
            case 1:
                // Cases 1 and 2 ignore the argument. Case 2 returns a new empty list on every
                // call.
                return Boolean.TRUE;
            case 2:
                return new ArrayList();
            case 3:
                // Case 3 trims the token first, so surrounding whitespace never reaches the checks
                // below.
                String input = (String) obj;
                String trimmed = StringsKt.trim((CharSequence) input).toString();
                // Short tokens made only of upper-case letters and digits are kept as they are
                if (trimmed.length() >= 2 && trimmed.length() < 6) {
                    // Example: "X1" has length 2, and both characters are letters or digits equal
                    // to their upper case, so it is returned unchanged. Digits pass because
                    // upper-casing leaves them as they are. A token of one character, or of six or
                    // more, skips this test.
                    boolean allUpper = true;
                    for (int pos = 0; pos < trimmed.length(); pos++) {
                        char charAt = trimmed.charAt(pos);
                        if (!Character.isLetterOrDigit(charAt) || Character.toUpperCase(charAt) != charAt) {
                            allUpper = false;
                            break;
                        }
                    }
                    if (allUpper) {
                        return trimmed;
                    }
                }
                // Fixed spellings are matched ignoring case. For example, "cpu" fails the all-caps
                // test because 'c' differs from 'C', then becomes "CPU" here. One entry yields a
                // lower-case first letter followed by capitals.
                if (trimmed.equalsIgnoreCase("asus")) {
                    trimmed = "ASUS";
                } else {
                    if (trimmed.equalsIgnoreCase("rog")) {
                        trimmed = "ROG";
                    } else {
                        if (trimmed.equalsIgnoreCase("cpu")) {
                            trimmed = "CPU";
                        } else {
                            if (trimmed.equalsIgnoreCase("gpu")) {
                                trimmed = "GPU";
                            } else {
                                if (trimmed.equalsIgnoreCase("oppo")) {
                                    trimmed = "OPPO";
                                } else {
                                    if (trimmed.equalsIgnoreCase("poco")) {
                                        trimmed = "POCO";
                                    } else {
                                        if (trimmed.equalsIgnoreCase("iqoo")) {
                                            trimmed = "iQOO";
                                        } else {
                                            if (trimmed.equalsIgnoreCase("tecno")) {
                                                trimmed = "TECNO";
                                            } else {
                                                if (trimmed.equalsIgnoreCase("cmf")) {
                                                    trimmed = "CMF";
                                                } else {
                                                    if (trimmed.equalsIgnoreCase("huawei")) {
                                                        trimmed = "HUAWEI";
                                                    } else {
                                                        if (trimmed.equalsIgnoreCase("honor")) {
                                                            trimmed = "HONOR";
                                                        } else {
                                                            if (trimmed.equalsIgnoreCase("zte")) {
                                                                trimmed = "ZTE";
                                                            } else {
                                                                if (trimmed.equalsIgnoreCase("lg")) {
                                                                    trimmed = "LG";
                                                                } else {
                                                                    if (trimmed.equalsIgnoreCase("htc")) {
                                                                        trimmed = "HTC";
                                                                    } else {
                                                                        // Any other token is lower-cased and its first
                                                                        // character title-cased, so "hELLO" becomes "Hello".
                                                                        // An empty trimmed string is returned empty.
                                                                        Locale locale = Locale.ROOT;
                                                                        String lower = Logger2.lowerCase(locale, trimmed, locale);
                                                                        trimmed = lower.length() > 0 ? CharClassifier.titlecase(lower.charAt(0), locale) + lower.substring(1) : lower;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return trimmed;
            case 4:
                // Case 4 resolves the file to its canonical form before taking the absolute path,
                // so different spellings of the same location give the same path string. An
                // IOException is rethrown unchecked.
                File file = (File) obj;
                File canonicalFile;
                try {
                    canonicalFile = file.getCanonicalFile();
                } catch (IOException e) {
                    throw rethrow(e);
                }
                String absolutePath = canonicalFile.getAbsolutePath();
                return new androidx.datastore.core.h(absolutePath);
            case 5:
                // Case 5 logs the error under the FileSystemProvider tag and returns Unit.
                Exception error = (Exception) obj;
                Logger6.logErrorDetail("FileSystemProvider", error);
                return kotlin.Unit.INSTANCE;
            case 6:
                // Case 6 drops blank instances, then gives each remaining instance a position. One
                // visible instance gets ONCE, and three get FIRST, MID and LAST. A group with no
                // visible instances gives an empty list.
                IdentityGroup group = (IdentityGroup) obj;
                ArrayList instances = group.instances;
                ArrayList visibleInstances = new ArrayList();
                for (Object element : instances) {
                    if (!((IdentityInstance) element).isBlank()) {
                        visibleInstances.add(element);
                    }
                }
                int lastIndex = visibleInstances.size() - 1;
                ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(visibleInstances, 10));
                int index = 0;
                for (Object visible : visibleInstances) {
                    int nextIndex = index + 1;
                    // index only goes negative after int overflow, which is reported as an index
                    // overflow.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    IdentityInstance instance = (IdentityInstance) visible;
                    FillInstanceItem$PositionInGroup position = visibleInstances.size() == 1 ? FillInstanceItem$PositionInGroup.ONCE : index == 0 ? FillInstanceItem$PositionInGroup.FIRST : index == lastIndex ? FillInstanceItem$PositionInGroup.LAST : FillInstanceItem$PositionInGroup.MID;
                    items.add(new FieldPositionItem(instance.getGroup(), instance, position, instance.isCustom));
                    index = nextIndex;
                }
                return items;
            case 7:
                // Case 7 keeps one method cache per runtime class. putIfAbsent means that when two
                // threads race, both use whichever cache was stored first.
                ConcurrentHashMap caches = BiometricReflection.classCache;
                Class<?> cls = obj.getClass();
                Object cache = caches.get(cls);
                if (cache == null) {
                    cache = new BiometricMethodCache(obj.getClass());
                    Object existing = caches.putIfAbsent(cls, cache);
                    if (existing != null) {
                        cache = existing;
                    }
                }
                BiometricMethodCache biometricMethodCache = (BiometricMethodCache) cache;
                ConcurrentHashMap instanceCache = BiometricReflection.instanceCache;
                // The three reflective results are unboxed as Integer, Long and Integer, so a null
                // or a differently typed result throws.
                Object groupIdValue = BiometricReflection.invokeQuietly(biometricMethodCache.groupIdMethod, obj);
                int intValue = ((Integer) groupIdValue).intValue();
                Object deviceIdValue = BiometricReflection.invokeQuietly(biometricMethodCache.deviceIdMethod, obj);
                long longValue = ((Long) deviceIdValue).longValue();
                Object biometricIdValue = BiometricReflection.invokeQuietly(biometricMethodCache.biometricIdMethod, obj);
                return BiometricId.of(intValue, longValue, ((Integer) biometricIdValue).intValue());
            case 8:
                // Case 8 logs the corruption as a warning and returns the default session config
                // in place of the unreadable data.
                CorruptionException exception = (CorruptionException) obj;
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", exception);
                return AppSupportUtils.defaultSessionConfig;
            case 9:
                // Case 9 returns the constant 50 as a Long.
                return 50L;
            case 10:
                // Case 10 wraps the function in SwitchRunnable3 with code 7 and hands it to
                // misc.a.b, then returns Unit at once.
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) obj;
                dev.tornelor.common.misc.a mainHandler = dev.tornelor.common.misc.a.a_2;
                dev.tornelor.common.misc.a.b(new SwitchRunnable3(7, function0));
                return kotlin.Unit.INSTANCE;
            case 11:
                // Case 11 calls every observer with the same argument while holding xq6.c, so an
                // observer that blocks also blocks other callers of this lock. The size is read
                // once, before the loop starts.
                synchronized (xq6.c) {
                    List observers = xq6.i;
                    int count = observers.size();
                    for (int j = 0; j < count; j++) {
                        ((Callback4) observers.get(j)).invoke(obj);
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 12:
                Context ctx = (Context) obj;
                // Case 12 checks Play services availability against PlayServicesVersion.MINIMUM.
                return PlayServicesAvailability.INSTANCE.check(ctx, PlayServicesVersion.MINIMUM);
            case 13:
                Context context = (Context) obj;
                try {
                    // Case 13 returns the versionName of the Play services package. If that
                    // package is not installed, NameNotFoundException is rethrown unchecked.
                    return context.getApplicationContext().getPackageManager().getPackageInfo("com.google.android.gms", 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    throw rethrow(e);
                }
            case 14:
                // Case 14 returns the decimal text of the Integer.
                return String.valueOf(((Integer) obj).intValue());
            case 15:
                // Case 15 gives two lower-case hex digits. A negative byte is shown as its
                // unsigned value, so -1 gives "ff" and 10 gives "0a".
                byte byteValue = ((Byte) obj).byteValue();
                String format = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue)}, 1));
                return format;
            case 16:
                String text = (String) obj;
                // Case 16 is true for any non-empty text except "undetected" in any letter case,
                // so both "" and "UNDETECTED" give false.
                if (text.length() > 0 && !text.equalsIgnoreCase("undetected")) {
                    matched = true;
                }
                return Boolean.valueOf(matched);
            case 17:
                ActionMenuView menuView = (ActionMenuView) obj;
                // Case 17 wraps the menu view in a MenuViewAction with code 5.
                return new MenuViewAction(5, menuView);
            case 18:
                return kotlin.Unit.INSTANCE;
            case 19:
                // Cases 19 and 20 both test for '-', cases 22 and 23 both test for ':', and case
                // 21 accepts 't' or 'T'.
                if (((Character) obj).charValue() == '-') {
                    matched = true;
                }
                return Boolean.valueOf(matched);
            case 20:
                if (((Character) obj).charValue() == '-') {
                    matched = true;
                }
                return Boolean.valueOf(matched);
            case 21:
                char charValue = ((Character) obj).charValue();
                if (charValue == 't' || charValue == 'T') {
                    matched = true;
                }
                return Boolean.valueOf(matched);
            case 22:
                if (((Character) obj).charValue() == ':') {
                    matched = true;
                }
                return Boolean.valueOf(matched);
            case 23:
                if (((Character) obj).charValue() == ':') {
                    matched = true;
                }
                return Boolean.valueOf(matched);
            case 24:
                char charValue2 = ((Character) obj).charValue();
                // The check '0' <= c < ':' covers exactly '0' to '9', because ':' follows '9' in
                // character order. So '9' gives true and ':' gives false.
                if ('0' <= charValue2 && charValue2 < ':') {
                    matched = true;
                }
                return Boolean.valueOf(matched);
            case 25:
                // Case 25 reports the corruption and returns empty preferences in place of the
                // unreadable data.
                CorruptionException corruption = (CorruptionException) obj;
                Logger6.logErrorToCloud("ItemsPreferences", "icons DataStore corruption detected, resetting", corruption);
                return PreferencesFactory.empty();
            case 26:
                Context preferencesIO = (Context) obj;
                // Case 26 returns a one-element list built from the context and the icons
                // preferences name.
                return CollectionsKt.listOf(androidx.datastore.preferences.a.a(preferencesIO, "RoboformIconsPrefs"));
            case 27:
                Context context2 = (Context) obj;
                // Case 27 returns the icons DataStore through the first property delegate.
                IconsPreferences.INSTANCE.getClass();
                return IconsPreferences.iconsDataStore.a(context2, IconsPreferences.propertyDelegates[0]);
            case 28:
                // Case 28 adds five named elements in a fixed order, and that order sets their
                // element indices 0 to 4. Each element's descriptor comes through a
                // DeferredDescriptor over ThunkSupplier codes 14 to 18.
                SerialDescriptorBuilder buildSerialDescriptor = (SerialDescriptorBuilder) obj;
                ThunkSupplier primitive = new ThunkSupplier(14);
                SerialDescriptorBuilder.addElement(buildSerialDescriptor, "JsonPrimitive", new DeferredDescriptor(primitive));
                ThunkSupplier null2 = new ThunkSupplier(15);
                SerialDescriptorBuilder.addElement(buildSerialDescriptor, "JsonNull", new DeferredDescriptor(null2));
                ThunkSupplier literal = new ThunkSupplier(16);
                SerialDescriptorBuilder.addElement(buildSerialDescriptor, "JsonLiteral", new DeferredDescriptor(literal));
                ThunkSupplier object = new ThunkSupplier(17);
                SerialDescriptorBuilder.addElement(buildSerialDescriptor, "JsonObject", new DeferredDescriptor(object));
                ThunkSupplier array = new ThunkSupplier(18);
                SerialDescriptorBuilder.addElement(buildSerialDescriptor, "JsonArray", new DeferredDescriptor(array));
                return kotlin.Unit.INSTANCE;
            default:
                // The default branch writes the key through JsonQuoting.appendQuoted, then a
                // colon, then the value's text.
                Map.Entry jsonEntry = (Map.Entry) obj;
                String jsonKey = (String) jsonEntry.getKey();
                kotlinx.serialization.json.b jsonValue = (kotlinx.serialization.json.b) jsonEntry.getValue();
                StringBuilder builder = new StringBuilder();
                JsonQuoting.appendQuoted(builder, jsonKey);
                return builder.append(':').append(jsonValue).toString();
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The declared RuntimeException return lets callers write throw rethrow(e), so the
        // compiler treats the branch as ended. The method itself never returns.
        throw (T) thrown;
    }
}
