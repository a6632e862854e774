/*
 * Builds one of many unrelated values on demand as a Kotlin Function0. Each instance is created
 * with an index, and invoke switches on that index to return a theme, a key store, preferences,
 * device brand and model strings, a detected emulator kind, cipher values, handlers or reflected
 * methods. The two longest paths do the most work. Index 10 names the device by trying system
 * properties, a downloaded device list, a local preferences cache and a device database in turn.
 * Index 17 classifies the runtime through packages, build strings, files, properties, CPU info and
 * sensors. Only the index is kept between calls, so every invoke computes its value again.
 */
package unnamed;

import android.app.Application;
import android.app.WallpaperColors;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.SensorManager;
import android.media.MediaDrm;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.evvitia.roboform.App;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.passkeyservice.controllers.CreateCredentialsController;
import com.evvitia.roboform.uielements.ComposeTheme;
import com.evvitia.roboform.web.download.DownloadsActivity;
import com.evvitia.roboform.web.formfiller.FormFiller;
import com.evvitia.roboform.web.jsinterface.StartPageNativelib;

import dev.tornelor.common.device.DeviceModel;
import dev.tornelor.common.device.EmulatorKind;

import io.github.telrator.adfilter.DownloadState;
import io.github.telrator.adfilter.Filter;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import kotlin.KotlinNothingValueException;
import kotlin.Pair;
import kotlin.Result;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Creates lazily initialised values; the value built is selected by providerIndex.
public final class ValueProvider2 implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Selects the branch in invoke. Indices 0 to 28 have their own cases (21 moved to EncryptionConfig.create), and every other value
     * takes the default case.
     */
    public final int providerIndex;

    /**
     * Stores only the index, which invoke reads on every call. An index with no case of its own
     * runs the default branch, which reflects a hidden database method.
     */
    public ValueProvider2(int i) {
        this.providerIndex = i;
    }

    /**
     * Builds the same kind of value as index 16: a new Handler bound to the main looper, so posted
     * work runs on the UI thread. Every call creates a fresh Handler.
     */
    private final Object createMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * Builds a DispatchExecutor with index 6. What that index selects is decided inside
     * DispatchExecutor.
     */
    private final Object createDefaultHelper() {
        return new DispatchExecutor(6);
    }

    private final Object createStartPageBridge() {
        return new StartPageNativelib();
    }

    /**
     * Wraps the DownloadState constants, in the order values() returns them, in an
     * EnumValuesSerializer under the enum's fully qualified name.
     */
    private final Object createDownloadStates() {
        Filter.Companion companion = Filter.Companion;
        DownloadState[] states = DownloadState.values();
        return new EnumValuesSerializer("io.github.telrator.adfilter.DownloadState", states);
    }

    /**
     * Asks the shared FormFiller helper to download site data before reading fillerStringW. A null
     * string is replaced by the empty string, so tokenFor always receives a non-null argument.
     */
    private final Object createFormFillerToken() {
        FormFiller.sharedHelper.downloadSiteData();
        String str = FormFiller.fillerStringW;
        if (str == null) {
            str = "";
        }
        return NativeTokens.tokenFor(str);
    }

    /**
     * Returns a token built from a fixed constant string. The result does not depend on the helper
     * read on the previous line.
     */
    private final Object createNativeBridgeToken() {
        NativeTokens helper = FormFiller.sharedHelper;
        return NativeTokens.constantToken("__RF_NATIVE_BRIDGE_TOKEN__");
    }

    @Override
    public final Object invoke() {
        // The outer try catches every Throwable, including checked ones such as KeyStoreException
        // from index 4 or JSONException. It passes each one to rethrow$, which throws it
        // unchanged, so callers see the original exception type even though invoke declares none.
        try {
            switch (this.providerIndex) {
                case 0:
                    return ComposeTheme.LightColors;
                // Index 1 reads LifecycleDefaults.defaultEntry and then returns null, whatever
                // that entry holds.
                case 1: {
                    LifecycleEntry defaultEntry = LifecycleDefaults.defaultEntry;
                    return null;
                }
                case 2:
                    // Index 2 reports the call and then throws, so this provider never yields a
                    // value. The exception leaves through rethrow$ unchanged.
                    ErrorReporter.reportIfDebug("Unexpected call to default provider");
                    throw new KotlinNothingValueException();
                case 3:
                    return CreateCredentialsController.CreatePublicKeyCredentialResponseJson.Response.createChildSerializers();
                case 4:
                    // Index 4 returns a fresh handle to the Android key store provider. A KeyStore
                    // must be loaded before its entries can be read, and getInstance does not load
                    // it.
                    return KeyStore.getInstance("AndroidKeyStore");
                case 5: {
                    Object lookupResult;
                    try {
                        // Index 5 looks up the public getColorHints method of WallpaperColors by
                        // reflection. Any lookup error is captured as a Result.Failure, and the
                        // return expression maps that to null, so the caller gets either the
                        // Method or null.
                        Method method = WallpaperColors.class.getMethod("getColorHints", new Class[0]);
                        lookupResult = method;
                        method.setAccessible(true);
                    } catch (Throwable th) {
                        lookupResult = new Result.Failure(th);
                    }
                    return (Method) (!(lookupResult instanceof Result.Failure) ? lookupResult : null);
                }
                case 6:
                    // Index 6 returns preferences opened under the fallback name;
                    // PreferencesProvider decides how they are opened.
                    return PreferencesProvider.getPreferences("keystore_fallback");
                case 7: {
                    Object encryptionConfig = null;
                    // Index 7 relies on DatabaseManager.context being set beforehand. When it is
                    // set, the application context is wrapped in a ContextSwitchFunction with
                    // index 20 and handed to a LazyDelegate. When it is null,
                    // ThrowHelpers2.throwIllegalArgument is called with the null-value message.
                    Context context = DatabaseManager.context;
                    if (context != null) {
                        encryptionConfig = new LazyDelegate(new ContextSwitchFunction(context.getApplicationContext(), 20));
                    } else {
                        ThrowHelpers2.throwIllegalArgument("Required value was null.");
                    }
                    return encryptionConfig;
                }
                case 8: {
                    LazyValue deviceNameHolder = DeviceNames.deviceName;
                    // Index 8 returns a brand name. Each Build field is null-checked and trimmed,
                    // and BRAND falls back to MANUFACTURER when it is null. The trimmed copies
                    // feed only the vendor test below.
                    String manufacturer = Build.MANUFACTURER;
                    String trimmedManufacturer = StringSearch.trim(manufacturer == null ? "" : manufacturer).toString();
                    String brand = Build.BRAND;
                    String trimmedBrand = StringSearch.trim(brand == null ? manufacturer == null ? "" : manufacturer : brand).toString();
                    String product = Build.PRODUCT;
                    String trimmedProduct = StringSearch.trim(product == null ? "" : product).toString();
                    String device = Build.DEVICE;
                    String trimmedDevice = StringSearch.trim(device == null ? "" : device).toString();
                    LazyValue propertiesHolder = UnimplementedNativelib.cache;
                    LazyValue contextHolder = dev.tornelor.common.contextprovider.a.a_2;
                    String characteristics = UnimplementedNativelib.systemPropertyGetStringOrDefault(
                            dev.tornelor.common.contextprovider.a.b(), "ro.build.characteristics", "");
                    // The vendor test matches the fixed vendor string against manufacturer or
                    // brand, ignoring case. Only for that vendor is the tablet check below made.
                    if (StringMatch.equals(trimmedManufacturer, "Amazon", true) || StringMatch.equals(trimmedBrand, "Amazon", true)
                            || StringSearch.contains(trimmedBrand, "amazon", true)) {
                        boolean isTablet = characteristics.equalsIgnoreCase("tablet") || StringSearch.contains(characteristics, "tablet", true);
                        String codename = DeviceNames.getCodename();
                        // The tablet line is recognised by a KF prefix, or the fixed product
                        // keyword, in the codename, product or device. Every comparison ignores
                        // case.
                        boolean isKindle = kotlin.text.StringsKt.startsWith(codename, "KF", true) || kotlin.text.StringsKt.startsWith(trimmedProduct, "KF", true)
                                || kotlin.text.StringsKt.startsWith(trimmedDevice, "KF", true) || StringSearch.contains(codename, "kindle", true)
                                || StringSearch.contains(trimmedProduct, "kindle", true) || StringSearch.contains(trimmedDevice, "kindle", true);
                        // Either tablet characteristics or one of the product-line signs is enough
                        // to return the fixed tablet name.
                        if (isTablet || isKindle) {
                            return "Amazon Kindle";
                        }
                    }
                    // Otherwise the untrimmed BRAND is returned, then MANUFACTURER, then "". For
                    // example, a null BRAND and a MANUFACTURER of "XYZ" give "XYZ", and both null
                    // give "".
                    return brand != null ? brand : manufacturer != null ? manufacturer : "";
                }
                case 9: {
                    // Index 9 returns Build.MODEL. When MODEL is null or empty, it returns the
                    // ro.product.model property instead, with the original MODEL value as the
                    // default, so a missing property gives back that same null or empty value.
                    String model = Build.MODEL;
                    if (model == null || model.length() == 0) {
                        LazyValue propertiesHolder = UnimplementedNativelib.cache;
                        LazyValue contextHolder = dev.tornelor.common.contextprovider.a.a_2;
                        Application application = dev.tornelor.common.contextprovider.a.b();
                        model = UnimplementedNativelib.systemPropertyGetStringOrDefault(application, "ro.product.model", model);
                    }
                    return model;
                }
                case 10: {
                    // Index 10 builds a DeviceModel by trying sources in order until one yields a
                    // name. The order is: an emulator description, marketing-name properties, a
                    // downloaded device list, a cached or database record, and finally the brand
                    // joined with the codename.
                    LazyValue deviceNameHolder = DeviceNames.deviceName;
                    String name = null;
                    // A name is generated only for the stock emulator kind, and only when PRODUCT
                    // is non-empty and the codename does not start with "Pixel".
                    if ((EmulatorKind) DeviceModelGenerator.emulatorKind.getValue() == EmulatorKind.ANDROID_EMULATOR) {
                        String product = Build.PRODUCT;
                        String trimmedProduct = StringSearch.trim(product != null ? product : "").toString();
                        if (trimmedProduct.length() != 0
                                && !kotlin.text.StringsKt.startsWith(StringSearch.trim(DeviceNames.getCodename()).toString(), "Pixel", true)) {
                            // The first matching ABI wins. x86_64 is tested before x86, and arm64
                            // before arm, because each shorter token is contained in the longer
                            // one. For example, "sdk_gphone_x86_64" yields "x86_64", not "x86".
                            String abi = StringSearch.contains(trimmedProduct, "x86_64", true) ? "x86_64"
                                    : StringSearch.contains(trimmedProduct, "x86", true) ? "x86"
                                    : StringSearch.contains(trimmedProduct, "arm64", true) ? "arm64"
                                    : StringSearch.contains(trimmedProduct, "arm", true) ? "arm" : null;
                            boolean pages16k = StringSearch.contains(trimmedProduct, "16k", true);
                            boolean resizable = StringSearch.contains(trimmedProduct, "resizable", true);
                            // The description is used only when PRODUCT starts with sdk_ or
                            // contains "emulator". For example, "sdk_gphone16k_arm64" gives
                            // details [arm64, 16KB pages] and the name "Google Android Emulator
                            // (arm64, 16KB pages)".
                            if (kotlin.text.StringsKt.startsWith(trimmedProduct, "sdk_", true) || StringSearch.contains(trimmedProduct, "emulator", true)) {
                                ArrayList<String> details = new ArrayList<>(4);
                                if (resizable) {
                                    details.add("Resizable");
                                }
                                if (abi != null) {
                                    details.add(abi);
                                }
                                if (pages16k) {
                                    details.add("16KB pages");
                                }
                                // A limit of -1 means joinToString never truncates, so every
                                // detail is kept. An empty list joins to "" and selects the bare
                                // emulator name instead.
                                String joinedDetails = kotlin.collections.CollectionsKt.joinToString(details, ", ", "", "", -1, "...", null);
                                if (joinedDetails.length() > 0) {
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("Google Android Emulator (");
                                    sb.append(joinedDetails);
                                    sb.append(')');
                                    name = sb.toString();
                                } else {
                                    name = "Google Android Emulator";
                                }
                            }
                        }
                    }
                    if (name == null) {
                        // The brand from DeviceNames.deviceName is joined with the first market
                        // name found. An empty property value counts as absent, and when all six
                        // properties are empty, name stays null.
                        String manufacturerName = (String) DeviceNames.deviceName.getValue();
                        LazyValue propertiesHolder = UnimplementedNativelib.cache;
                        LazyValue contextHolder = dev.tornelor.common.contextprovider.a.a_2;
                        // The first non-empty marketing name property wins.
                        String marketName = UnimplementedNativelib.systemPropertyGetString(dev.tornelor.common.contextprovider.a.b(), "ro.config.marketing_name");
                        if (marketName.length() == 0) {
                            marketName = UnimplementedNativelib.systemPropertyGetString(dev.tornelor.common.contextprovider.a.b(), "ro.product.marketname");
                        }
                        if (marketName.length() == 0) {
                            marketName = UnimplementedNativelib.systemPropertyGetString(dev.tornelor.common.contextprovider.a.b(), "ro.product.vendor.marketname");
                        }
                        if (marketName.length() == 0) {
                            marketName = UnimplementedNativelib.systemPropertyGetString(dev.tornelor.common.contextprovider.a.b(), "ro.product.system.marketname");
                        }
                        if (marketName.length() == 0) {
                            marketName = UnimplementedNativelib.systemPropertyGetString(dev.tornelor.common.contextprovider.a.b(), "ro.product.odm.marketname");
                        }
                        if (marketName.length() == 0) {
                            marketName = UnimplementedNativelib.systemPropertyGetString(dev.tornelor.common.contextprovider.a.b(), "ro.camera.model");
                        }
                        name = marketName.length() > 0 ? DeviceNames.joinNames(manufacturerName, marketName) : null;
                    }
                    if (name == null) {
                        // The next fallback fetches a device list over HTTP. Rather than parsing
                        // the whole document, it finds the codename followed by a quote and colon,
                        // then the next '[' after it, and parses only that bracketed array.
                        DebugFlags.log("DeviceModel.getNameFromAssets > ");
                        // The labelled block lets a brand match exit with name already set,
                        // skipping the candidate handling below.
                        assets:
                        try {
                            long loadStart = System.currentTimeMillis();
                            String fullJson = HttpFetcher.okHttpRequest("https://github.com/androidtrackers/certified-android-devices/blob/master/by_model.json?raw=true");
                            if (fullJson != null) {
                                DebugFlags.log("DeviceModel.getNameFromAssets fullJson load time " + (System.currentTimeMillis() - loadStart) + "ms");
                                long searchKeyStart = System.currentTimeMillis();
                                ArrayList<String> candidates = new ArrayList<>();
                                // For example, the codename "abc" produces the key abc": and so
                                // matches only a JSON key that ends with that codename.
                                String searchKey = DeviceNames.getCodename().concat("\":");
                                DebugFlags.log("DeviceModel.getNameFromAssets calculate searchKey time " + (System.currentTimeMillis() - searchKeyStart) + "ms");
                                long startIndexStart = System.currentTimeMillis();
                                // indexOf returns -1 when the key is absent. Every -1 or null
                                // result along this path sets name to null, so the cache and
                                // database fallback runs next.
                                int startIndex = StringSearch.indexOf(fullJson, searchKey, 0, false, 6);
                                DebugFlags.log("DeviceModel.getNameFromAssets find start index time " + (System.currentTimeMillis() - startIndexStart) + "ms");
                                long endIndexStart = System.currentTimeMillis();
                                if (startIndex != -1) {
                                    int arrayStart = StringSearch.indexOf(fullJson, "[", startIndex + searchKey.length(), false, 4);
                                    if (arrayStart != -1) {
                                        DebugFlags.log("DeviceModel.getNameFromAssets find end index time " + (System.currentTimeMillis() - endIndexStart) + "ms");
                                        long arrayContentStart = System.currentTimeMillis();
                                        String arrayContent = TextUtils2.rawJson(fullJson, arrayStart, '[', ']');
                                        if (arrayContent != null) {
                                            DebugFlags.log("DeviceModel.getNameFromAssets arrayContent time " + (System.currentTimeMillis() - arrayContentStart) + "ms");
                                            long parseStart = System.currentTimeMillis();
                                            JSONArray devices = new JSONArray(arrayContent);
                                            int length = devices.length();
                                            // Each entry's brand and name are joined. The first
                                            // entry whose brand equals the device brand, ignoring
                                            // case, ends the search with that name. For example,
                                            // with entries of brand A then B and a device brand of
                                            // "b", the result is the second entry's joined name.
                                            for (int i = 0; i < length; i++) {
                                                JSONObject deviceJson = devices.getJSONObject(i);
                                                String brand = deviceJson.optString("brand");
                                                String modelName = deviceJson.optString("name");
                                                name = DeviceNames.joinNames(brand, modelName);
                                                if (StringMatch.equals((String) DeviceNames.deviceName.getValue(), brand, true)) {
                                                    break assets;
                                                }
                                                candidates.add(name);
                                            }
                                            Object[] readyMessage = {"DeviceModel.getNameFromAssets result ready time " + (System.currentTimeMillis() - parseStart) + "ms"};
                                            if (DebugFlags.enabled) {
                                                Log.d("LogCat", String.valueOf(Lists.asList(Arrays.copyOf(readyMessage, 1))));
                                            }
                                            System.currentTimeMillis();
                                            // With no brand match, the first collected candidate
                                            // is used. An empty array leaves the list empty and
                                            // gives null.
                                            String firstCandidate = (String) kotlin.collections.CollectionsKt.firstOrNull(candidates);
                                            Object[] resultMessage = {"DeviceModel.getNameFromAssets< " + firstCandidate};
                                            if (DebugFlags.enabled) {
                                                Log.d("LogCat", String.valueOf(Lists.asList(Arrays.copyOf(resultMessage, 1))));
                                            }
                                            name = firstCandidate;
                                        } else {
                                            name = null;
                                        }
                                    } else {
                                        name = null;
                                    }
                                } else {
                                    name = null;
                                }
                            } else {
                                name = null;
                            }
                        } catch (Throwable th) {
                            // Any network, parsing or JSON failure is logged only when debug
                            // logging is on, and it turns into a null name so the next fallback
                            // still runs.
                            if (DebugFlags.enabled) {
                                Log.e("LogCat", th.getMessage(), th);
                            }
                            Object[] failureMessage = {"DeviceModel.getNameFromAssets < null"};
                            if (DebugFlags.enabled) {
                                CommonHelpers.logMessages(1, "LogCat", failureMessage);
                            }
                            name = null;
                        }
                        if (name == null) {
                            // Reads a per-device JSON record from the device_names preferences,
                            // keyed by DEVICE and MODEL joined with a colon, for example
                            // "foo:bar". DEVICE and MODEL are read once here, and the later checks
                            // compare against these copies.
                            LazyValue contextHolder = dev.tornelor.common.contextprovider.a.a_2;
                            Context applicationContext = dev.tornelor.common.contextprovider.a.b().getApplicationContext();
                            String device = Build.DEVICE;
                            String model = Build.MODEL;
                            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("device_names", 0);
                            String cacheKey = TextJoin.concat(device, ":", model);
                            String cachedJson = sharedPreferences.getString(cacheKey, null);
                            DeviceInfo deviceInfo = null;
                            // A cached entry that fails to parse is dropped after its stack trace
                            // is printed, so the database is consulted instead.
                            if (cachedJson != null) {
                                try {
                                    deviceInfo = new DeviceInfo(new JSONObject(cachedJson));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (deviceInfo == null) {
                                // A record found in the database is written back to the cache
                                // under the same key, so later calls skip the database.
                                // Try-with-resources closes the database even when findDevice
                                // throws, and any exception leaves deviceInfo null.
                                try (DeviceDatabase database = new DeviceDatabase(applicationContext)) {
                                    deviceInfo = database.findDevice();
                                    if (deviceInfo != null) {
                                        JSONObject object = new JSONObject();
                                        object.put("manufacturer", (String) deviceInfo.manufacturer);
                                        object.put("codename", (String) deviceInfo.codename);
                                        object.put("model", (String) deviceInfo.model);
                                        object.put("market_name", (String) deviceInfo.marketName);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putString(cacheKey, object.toString());
                                        editor.apply();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    deviceInfo = null;
                                }
                            }
                            if (deviceInfo == null) {
                                // With no record, a DeviceInfo is built from the copies read
                                // earlier. If Build.DEVICE or Build.MODEL now differ from those
                                // copies, its first two fields stay null. Otherwise they are
                                // filled with Build.MANUFACTURER and the device string.
                                if (!device.equals(Build.DEVICE) || !Build.MODEL.equals(model)) {
                                    deviceInfo = new DeviceInfo(null, null, device, model, 0);
                                } else {
                                    deviceInfo = new DeviceInfo(Build.MANUFACTURER, device, device, model, 0);
                                }
                            }
                            try {
                                // The debug message is built inside its own try, so a formatting
                                // failure cannot stop the name lookup. The JSON formatting runs
                                // even when debug logging is off.
                                Object[] databaseMessage = {"DeviceModel.getNameFromDatabase { " + new JsonFormatter().format(DeviceInfo.class, deviceInfo) + "; }"};
                                if (DebugFlags.enabled) {
                                    Log.d("LogCat", String.valueOf(Lists.asList(Arrays.copyOf(databaseMessage, 1))));
                                }
                            } catch (Exception e) {
                                // logging only
                            }
                            String databaseManufacturer = (String) deviceInfo.manufacturer;
                            // A non-empty manufacturer on the record yields manufacturer plus
                            // market name. When the manufacturer is null or empty, name stays null
                            // and the brand joined with the codename is used instead.
                            if (databaseManufacturer != null && databaseManufacturer.length() != 0) {
                                name = DeviceNames.joinNames((String) deviceInfo.manufacturer, (String) deviceInfo.marketName);
                            }
                            if (name == null) {
                                name = DeviceNames.joinNames((String) DeviceNames.deviceName.getValue(), DeviceNames.getCodename());
                            }
                        }
                    }
                    // The DeviceModel holds the chosen name, its normalised form from TextUtils2,
                    // the brand and the codename.
                    return new DeviceModel(name, TextUtils2.normalizeName(name), (String) DeviceNames.deviceName.getValue(), DeviceNames.getCodename());
                }
                case 11:
                    return PreferencesProvider.getPreferences("BiometricCompat_ManagerCompat");
                case 12:
                    // Index 12 returns an EvidenceStore built from two function objects, with
                    // indices 26 and 27.
                    return new EvidenceStore(new SwitchFunction(26), new DispatchLambda2(27));
                case 13: {
                    // Index 13 keeps only the Build fields whose type is exactly String, such as
                    // MODEL and BRAND. getFields returns public fields, inherited ones included. A
                    // long field like TIME or an array field like SUPPORTED_ABIS is left out.
                    Field[] declaredFields = Build.class.getFields();
                    ArrayList<Field> stringFields = new ArrayList<>();
                    for (Field field : declaredFields) {
                        if (!Modifier.isPrivate(field.getModifiers()) && kotlin.jvm.internal.Intrinsics.areEqual(field.getType(), String.class)) {
                            stringFields.add(field);
                        }
                    }
                    return stringFields;
                }
                case 14: {
                    LazyValue downloadsHolder = DownloadsActivity.LAZY_HOLDER;
                    // Index 14 returns the absolute path of the shared public downloads directory.
                    return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                }
                case 15: {
                    float gestureDefault = androidx.compose.foundation.gestures.c.a;
                    // Index 15 always returns true. The value read on the previous line plays no
                    // part in the result.
                    return Boolean.TRUE;
                }
                case 16:
                    return new Handler(Looper.getMainLooper());
                case 17: {
                    LazyValue contextHolder = dev.tornelor.common.contextprovider.a.a_2;
                    // Index 17 returns the detected EmulatorKind, or null when the device looks
                    // like real hardware. The checks run in a fixed order: packages, build
                    // strings, marker files, properties, CPU info, then sensors. The first check
                    // that yields a kind returns it at once.
                    Context context = dev.tornelor.common.contextprovider.a.b();
                    // Packages installed only by known emulators.
                    Pair[] packageHints = new Pair[6];
                    packageHints[0] = new Pair<>("com.microvirt.tools", EmulatorKind.MEMU);
                    packageHints[1] = new Pair<>("com.microvirt.download", EmulatorKind.MEMU);
                    packageHints[2] = new Pair<>("com.memu.launcher", EmulatorKind.MEMU);
                    packageHints[3] = new Pair<>("com.bluestacks.appmart", EmulatorKind.BLUESTACKS);
                    packageHints[4] = new Pair<>("com.bluestacks.settings", EmulatorKind.BLUESTACKS);
                    packageHints[5] = new Pair<>("com.nox.mopen.app", EmulatorKind.NOX);
                    // Packages are probed in array order. getPackageInfo throws when a package is
                    // not installed, and any throwable there moves on to the next pair.
                    Iterator packageIterator = Lists.asList(packageHints).iterator();
                    EmulatorKind packageKind = null;
                    while (packageIterator.hasNext()) {
                        Pair pair = (Pair) packageIterator.next();
                        String packageName = (String) pair.b;
                        EmulatorKind kind = (EmulatorKind) pair.s;
                        try {
                            context.getPackageManager().getPackageInfo(packageName, 0);
                        } catch (Throwable th) {
                            continue;
                        }
                        packageKind = kind;
                        break;
                    }
                    if (packageKind != null) {
                        return packageKind;
                    }
                    EmulatorKind emulatorKind;
                    String rawBoard = Build.BOARD;
                    Locale locale = Locale.ROOT;
                    // Every build string is lowercased with Locale.ROOT, so the case-sensitive
                    // matches below behave the same under every device locale.
                    String board = CommonHelpers.lowercase(locale, rawBoard == null ? "" : rawBoard, locale);
                    String rawHardware = Build.HARDWARE;
                    String hardware = (rawHardware == null ? "" : rawHardware).toLowerCase(locale);
                    String rawFingerprint = Build.FINGERPRINT;
                    String fingerprint = (rawFingerprint == null ? "" : rawFingerprint).toLowerCase(locale);
                    String rawModel = Build.MODEL;
                    String model = (rawModel == null ? "" : rawModel).toLowerCase(locale);
                    String rawManufacturer = Build.MANUFACTURER;
                    String manufacturer = (rawManufacturer == null ? "" : rawManufacturer).toLowerCase(locale);
                    String rawBrand = Build.BRAND;
                    String brand = (rawBrand == null ? "" : rawBrand).toLowerCase(locale);
                    String rawProduct = Build.PRODUCT;
                    String product = (rawProduct != null ? rawProduct : "").toLowerCase(locale);
                    // The vbox or genymotion fingerprint is tested first, so such an image is not
                    // classed as the stock emulator by the generic-fingerprint rule that follows.
                    if (StringSearch.contains(fingerprint, "vbox", false) || StringSearch.contains(fingerprint, "genymotion", false)) {
                        emulatorKind = EmulatorKind.GENYMOTION;
                    } else {
                        // Stock emulator markers decide next. Only when none match are the vendor
                        // markers in board, model, hardware, manufacturer and brand tested, in the
                        // order written, and null results when none match. For example, hardware
                        // "ranchu" gives ANDROID_EMULATOR even with a nox board.
                        emulatorKind = (!(StringSearch.contains(model, "google_sdk", false) || StringSearch.contains(model, "emulator", false) || kotlin.text.StringsKt.startsWith(fingerprint, "generic", false) || StringSearch.contains(hardware, "goldfish", false) || StringSearch.contains(hardware, "ranchu", false) || StringSearch.contains(product, "sdk_gphone", false) || StringSearch.contains(product, "sdk_google", false) || (brand.equals("google") && StringSearch.contains(product, "sdk", false))) ? StringSearch.contains(board, "vbox", false) || StringSearch.contains(fingerprint, "vbox", false) ? EmulatorKind.GENYMOTION : StringSearch.contains(model, "bluestacks", false) || StringSearch.contains(model, "bst", false) ? EmulatorKind.BLUESTACKS : StringSearch.contains(hardware, "nox", false) || StringSearch.contains(board, "nox", false) ? EmulatorKind.NOX : (StringSearch.contains(hardware, "ttvm", false) || StringSearch.contains(hardware, "microvirt", false) || StringSearch.contains(manufacturer, "microvirt", false) || StringSearch.contains(brand, "microvirt", false)) ? EmulatorKind.MEMU : null : EmulatorKind.ANDROID_EMULATOR);
                    }
                    if (emulatorKind == null) {
                        // Files left behind by known emulators.
                        Pair[] fileHints = new Pair[6];
                        fileHints[0] = new Pair<>(new String[]{"/system/bin/microvirt-prop", "/dev/socket/microvirt-port", "/system/bin/memu-prop"}, EmulatorKind.MEMU);
                        fileHints[1] = new Pair<>(new String[]{"/system/bin/nox-prop", "/dev/nox_temp", "/system/bin/nox-vbox-guest"}, EmulatorKind.NOX);
                        fileHints[2] = new Pair<>(new String[]{"/system/bin/ld_prop", "/system/bin/ldplayer-prop"}, EmulatorKind.LDPLAYER);
                        fileHints[3] = new Pair<>(new String[]{"/system/lib/libhstub.so", "/system/bin/bst_prop"}, EmulatorKind.BLUESTACKS);
                        fileHints[4] = new Pair<>(new String[]{"/dev/vboxguest", "/dev/vboxuser"}, EmulatorKind.GENYMOTION);
                        fileHints[5] = new Pair<>(new String[]{"/dev/qemu_pipe", "/dev/socket/qemud", "/system/lib/libc_malloc_debug_qemu.so"}, EmulatorKind.ANDROID_EMULATOR);
                        // Marker files are checked next. mapOf keeps insertion order, so the
                        // groups are tried as listed and the first existing path decides.
                        Iterator fileIterator = kotlin.collections.MapsKt.mapOf(fileHints).entrySet().iterator();
                        EmulatorKind fileKind = null;
                        search:
                        while (fileIterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) fileIterator.next();
                            String[] paths = (String[]) entry.getKey();
                            EmulatorKind kind = (EmulatorKind) entry.getValue();
                            for (String path : paths) {
                                if (new File(path).exists()) {
                                    fileKind = kind;
                                    break search;
                                }
                            }
                        }
                        if (fileKind != null) {
                            return fileKind;
                        }
                        // Vendor system properties come next, and an empty string means a property
                        // is unset. An RDP port counts only when it is set and is not "0".
                        if (EmulatorProps.getProperty("ro.microvirt.version").length() > 0) {
                            emulatorKind = EmulatorKind.MEMU;
                        } else if (EmulatorProps.getProperty("ro.microvirt.name").length() > 0) {
                            emulatorKind = EmulatorKind.MEMU;
                        } else if (EmulatorProps.getProperty("ro.nox.virt.prop").length() > 0 || EmulatorProps.getProperty("ro.nox.version").length() > 0) {
                            emulatorKind = EmulatorKind.NOX;
                        } else {
                            String rdpPort = EmulatorProps.getProperty("ro.vbox.rdp.port");
                            emulatorKind = (rdpPort.length() > 0 && !rdpPort.equals("0")) ? EmulatorKind.GENYMOTION : null;
                        }
                        if (emulatorKind == null) {
                            // If /proc/cpuinfo mentions hypervisor, qemu or vbox, the sensor check
                            // is skipped and the code goes straight to otherEmulator. A read
                            // failure leaves virtualCpu false.
                            boolean virtualCpu = false;
                            try {
                                String cpuInfo = kotlin.io.FilesKt.readText(new File("/proc/cpuinfo"), DefaultCharsets.UTF_8).toLowerCase(Locale.ROOT);
                                virtualCpu = StringSearch.contains(cpuInfo, "hypervisor", false) || StringSearch.contains(cpuInfo, "qemu", false)
                                        || StringSearch.contains(cpuInfo, "vbox", false);
                            } catch (Throwable th) {
                                // cpuinfo unreadable, fall back to the sensor check
                            }
                            if (!virtualCpu) {
                                try {
                                    LazyValue sensorContextHolder = dev.tornelor.common.contextprovider.a.a_2;
                                    SensorManager sensorManager = (SensorManager) dev.tornelor.common.contextprovider.a.b().getSystemService("sensor");
                                    // getDefaultSensor(8) looks for a proximity sensor, and
                                    // getSensorList(-1) lists sensors of every type.
                                    boolean hasProximitySensor = sensorManager.getDefaultSensor(8) != null;
                                    // A device with at least five sensors and either a proximity
                                    // sensor or a model containing "Tablet" is treated as real and
                                    // gets null. Fewer sensors, or many sensors with neither sign,
                                    // fall through to otherEmulator.
                                    if (sensorManager.getSensorList(-1).size() >= 5) {
                                        if (hasProximitySensor) {
                                            return null;
                                        }
                                        if (StringSearch.contains(Build.MODEL, "Tablet", true)) {
                                            return null;
                                        }
                                    }
                                } catch (Throwable th) {
                                    // Any failure in the sensor check, including a null
                                    // SensorManager, treats the device as real.
                                    return null;
                                }
                            }
                            return EmulatorProps.otherEmulator();
                        }
                    }
                    // Reached when a build-string or property check has already found a kind.
                    return emulatorKind;
                }
                case 18: {
                    LazyValue primaryHolder = CipherUtils.primary;
                    // Indices 18 to 20 read values from CipherUtils. Indices 19 and 20 return the
                    // result of storage.b.d applied to the fallbackIV and primary values,
                    // respectively.
                    return (CipherUtils) CipherUtils.secret.getValue();
                }
                case 19: {
                    LazyValue primaryHolder = CipherUtils.primary;
                    return dev.tornelor.common.storage.b.d((CipherUtils) CipherUtils.fallbackIV.getValue());
                }
                case 20: {
                    LazyValue primaryHolder = CipherUtils.primary;
                    return dev.tornelor.common.storage.b.d((CipherUtils) CipherUtils.primary.getValue());
                }
                // Indices 22 to 28 delegate to the private helpers above. Index 22 builds the same
                // kind of Handler as index 16.
                case 22:
                    return createMainHandler();
                case 23:
                    return createDefaultHelper();
                case 24:
                    return RFlib.INSTANCE;
                case 25:
                    return createStartPageBridge();
                case 26:
                    return createDownloadStates();
                case 27:
                    return createFormFillerToken();
                case 28:
                    return createNativeBridgeToken();
                default: {
                    Object threadSessionMethod = null;
                    try {
                        // Every other index, 21 included, reflects the hidden getThreadSession
                        // method of SQLiteDatabase and makes it accessible. Any failure, such as
                        // the method being absent or blocked, returns null.
                        AccessibleObject declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                        declaredMethod.setAccessible(true);
                        threadSessionMethod = declaredMethod;
                    } catch (Throwable th) {
                        // hidden API not available
                    }
                    return threadSessionMethod;
                }
            }
        } catch (Throwable undeclared$) {
            // rethrow$ always throws, so this throw statement never runs. Writing it this way
            // leaves the catch block with no path that falls through.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Accepts a second argument but keeps only the index, so invoke behaves the same as with the
     * one-argument constructor.
     */
    public ValueProvider2(int i, Object o) {
        this.providerIndex = i;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs, and the original
        // throwable keeps its type and stack trace. The RuntimeException return type lets callers
        // write throw rethrow$(t).
        throw (T) thrown;
    }
}
