/*
 * Gathers unrelated helpers into one class that has no instance fields, so its several static
 * instances all behave the same. The instance methods decode and encode session configs as JSON,
 * log profile-installer result codes, register encoders, create key-pair generators, match JSON
 * media types, trim stack traces and pack a float scale into a long. The static helpers keep
 * keystore-protected key material in two files under getDataDirectory, blur a bitmap in place,
 * make random bytes, check new file names, derive a fallback device identifier and find native
 * libraries inside the base and split APKs. loadProtectedKeys works only once the user is
 * unlocked, and checked failures in interface methods leave unchecked through sneakyThrow.
 */
package unnamed;

import kotlin.collections.ArraysKt;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.media.MediaDrm;
import android.os.Parcelable;
import android.os.UserManager;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;
import android.util.Log;

import androidx.datastore.core.CorruptionException;
import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.util.filename.exceptions.EmptyFileNameException;
import com.evvitia.roboform.util.filename.exceptions.FileNameAlreadyExistException;
import com.evvitia.roboform.util.filename.exceptions.NameStartWithWrongSymbolException;
import com.evvitia.roboform.util.filename.exceptions.WrongSymbolsInFileNameException;

import dev.tornelor.common.storage.ProtectedStorageUnavailableException;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import kotlin.Result;
import kotlin.collections.EmptyList;

import kotlinx.serialization.KSerializer;

public class AppSupportUtils implements Matcher2, SessionStore, StateListener, ProfileInstallCallback, LongCombiner, EngineFactory, StackTraceTrimmer, EncoderConfigurator, FlagLoader {
    public static final LogHelper logger;
    /**
     * None of these objects carries state of its own, so every one of them answers every interface
     * method the same way; they differ only in which caller holds them.
     */
    public static final AppSupportUtils INSTANCE;
    public static final AppSupportUtils cryptoProvider;
    public static final AppSupportUtils sessionConfigSerializer;
    public static final AppSupportUtils blurProcessor;
    /**
     * Returned by getDefaultConfig; built once with all five constructor arguments null, so every
     * caller gets this same object.
     */
    public static final SessionConfigs defaultSessionConfig;
    public static final AppSupportUtils fileSystemHelper;
    public static final AppSupportUtils profileInstallerCallback;

    /**
     * Returns the cached Boolean from CachedFlags.enabledFlag; each getClass call does nothing but
     * throw NullPointerException when its receiver is null, which makes it a null check.
     */
    @Override
    public Object loadFlag() {
        // Reading this static field forces FeatureFlags3 to be initialized before the flag is
        // read; the local itself is not used.
        List list = FeatureFlags3.entries;
        ServiceHolder.INSTANCE.get().getClass();
        Boolean cached = (Boolean) CachedFlags.enabledFlag.get();
        cached.getClass();
        return cached;
    }

    @Override
    public void logDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Maps a profile-installer result code to its constant name and logs it under the
     * ProfileInstaller tag; a code with no name, such as 0 or 9, logs an empty message.
     */
    @Override
    public void logResultCode(int resultCode, Object obj) {
        String str;
        // Read the nested ternary from the outside in: 2 gives RESULT_ALREADY_INSTALLED, 3
        // RESULT_UNSUPPORTED_ART_VERSION, 4 RESULT_NOT_WRITABLE, 5
        // RESULT_DESIRED_FORMAT_UNSUPPORTED, and so on up to 11 giving
        // RESULT_DELETE_SKIP_FILE_SUCCESS.
        if (resultCode != 1) {
            str = resultCode != 2 ? resultCode != 3 ? resultCode != 4 ? resultCode != 5 ? resultCode != 6 ? resultCode != 7 ? resultCode != 8 ? resultCode != 10 ? resultCode != 11 ? "" : "RESULT_DELETE_SKIP_FILE_SUCCESS" : "RESULT_INSTALL_SKIP_FILE_SUCCESS" : "RESULT_PARSE_EXCEPTION" : "RESULT_IO_EXCEPTION" : "RESULT_BASELINE_PROFILE_NOT_FOUND" : "RESULT_DESIRED_FORMAT_UNSUPPORTED" : "RESULT_NOT_WRITABLE" : "RESULT_UNSUPPORTED_ART_VERSION" : "RESULT_ALREADY_INSTALLED";
        } else {
            str = "RESULT_INSTALL_SUCCESS";
        }
        // Only codes 6, 7 and 8 (baseline profile not found, IO exception, parse exception) are
        // logged as errors, and only here is obj cast to Throwable, so for other codes obj may be
        // any object.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", str);
        }
    }

    /**
     * Writes the state into the static PromptState.active holder; nothing is kept in this object.
     */
    @Override
    public void onStateChanged(boolean state) {
        PromptState.active.set(state);
    }

    /**
     * Binds each record class to its encoder singleton, one register call per class, in a single
     * pass over the given registry; supporting another record type means adding a call that pairs
     * it with its encoder.
     */
    public void registerEncoders(EncoderRegistry registry) {
        registry.register(EventRecord.class, EventRecordEncoder.INSTANCE);
        registry.register(SessionRecord.class, SessionRecordEncoder.INSTANCE);
        registry.register(NullableSerializers.class, NullableSerializersEncoder.INSTANCE);
        registry.register(BundleHelper.class, BundleHelperEncoder.INSTANCE);
        registry.register(PromptArgs.class, PromptArgsEncoder.INSTANCE);
        registry.register(DeviceRecord.class, DeviceRecordEncoder.INSTANCE);
        registry.register(InlineSuggestionsIntentUtils.class, InlineSuggestionsIntentUtilsEncoder.INSTANCE);
        registry.register(ItemCounter.class, ItemCounterEncoder.INSTANCE);
        registry.register(OptionsRecord.class, OptionsRecordEncoder.INSTANCE);
        registry.register(ResultRecord.class, ResultRecordEncoder.INSTANCE);
        registry.register(AuthLog.class, AuthLogEncoder.INSTANCE);
        registry.register(TotpAnimationUtils.class, TotpAnimationUtilsEncoder.INSTANCE);
        registry.register(ErrorRecord.class, ErrorRecordEncoder.INSTANCE);
        registry.register(NavigationShortcutResolver.class, NavigationShortcutResolverEncoder.instance);
        registry.register(FaceTrackingKey.class, FaceTrackingKeyEncoder.INSTANCE);
        registry.register(ImageRecord.class, ImageRecordEncoder.INSTANCE);
        registry.register(FaceDetectorOptionsHolder.class, FaceDetectorOptionsHolderEncoder.INSTANCE);
        registry.register(ModelRecord.class, ModelRecordEncoder.INSTANCE);
        registry.register(LatencyRecord.class, LatencyRecordEncoder.INSTANCE);
        registry.register(PipelineRecord.class, PipelineRecordEncoder.INSTANCE);
        registry.register(ContourRecord.class, ContourRecordEncoder.INSTANCE);
        registry.register(MessageHelper.class, MessageHelperEncoder.INSTANCE);
        registry.register(CallbackAndErrorUtils.class, RuntimeTypeRegistrar.INSTANCE);
        registry.register(CertificateListParser.class, CertificateListParserEncoder.INSTANCE);
        registry.register(LandmarkRecord.class, LandmarkRecordEncoder.INSTANCE);
        registry.register(ClassificationRecord.class, ClassificationRecordEncoder.INSTANCE);
        registry.register(DetectionRecord.class, DetectionRecordEncoder.INSTANCE);
        registry.register(CompactHashing.class, CompactHashingEncoder.INSTANCE);
        registry.register(FrameRecord.class, FrameRecordEncoder.INSTANCE);
        registry.register(ScopeHelper.class, ScopeHelperEncoder.instance);
        registry.register(ComposeUtils.class, ComposeUtilsEncoder.INSTANCE);
        registry.register(BoundsRecord.class, BoundsRecordEncoder.INSTANCE);
        registry.register(StatsRecord.class, StatsRecordEncoder.INSTANCE);
        registry.register(TimeSource2.class, TimeSource2Encoder.INSTANCE);
        registry.register(SharingJsonParser.class, SharingJsonParserEncoder.INSTANCE);
        registry.register(SizeCalculator2.class, SizeCalculator2Encoder.INSTANCE);
        registry.register(TextUtils4.class, TextUtils4Encoder.INSTANCE);
        registry.register(QueueAccessor.class, QueueAccessorEncoder.INSTANCE);
        registry.register(LabelRecord.class, LabelRecordEncoder.INSTANCE);
        registry.register(AssetFileUtils.class, AssetFileUtilsEncoder.INSTANCE);
        registry.register(SegmentRecord.class, SegmentRecordEncoder.INSTANCE);
        registry.register(ElementSelectionUtil.class, ElementSelectionUtilEncoder.INSTANCE);
        registry.register(ListPreconditions.class, ListPreconditionsEncoder.INSTANCE);
        registry.register(CredentialExceptionMapper.class, CredentialExceptionMapperEncoder.INSTANCE);
        registry.register(EntryExtras.class, EntryExtrasEncoder.INSTANCE);
        registry.register(NetworkStateReader.class, NetworkStateReaderEncoder.INSTANCE);
        registry.register(ThemeDrawableLoader.class, ThemeDrawableLoaderEncoder.INSTANCE);
        registry.register(BubbleTaskMatcher.class, BubbleTaskMatcherEncoder.INSTANCE);
        registry.register(BarcodeRecord.class, BarcodeRecordEncoder.INSTANCE);
        registry.register(TextRecord.class, TextRecordEncoder.INSTANCE);
        registry.register(LanguageRecord.class, LanguageRecordEncoder.INSTANCE);
        registry.register(TranslationRecord.class, TranslationRecordEncoder.INSTANCE);
        registry.register(TextLimiter.class, TextLimiterEncoder.INSTANCE);
        registry.register(DownloadRecord.class, DownloadRecordEncoder.INSTANCE);
        registry.register(CacheRecord.class, CacheRecordEncoder.INSTANCE);
        registry.register(DownloadSegmentUtils.class, DownloadSegmentUtilsEncoder.INSTANCE);
        registry.register(SearchIcons.class, SearchIconsEncoder.INSTANCE);
        registry.register(ConfigRecord.class, ConfigRecordEncoder.instance);
        registry.register(SecretWrapper.class, SecretWrapperEncoder.INSTANCE);
        registry.register(com.google.crypto.tink.shaded.protobuf.n.class, TinkProtoEncoder.INSTANCE);
        registry.register(ModifierLocalRegistry.class, ModifierLocalRegistryEncoder.INSTANCE);
        registry.register(InputRecord.class, InputRecordEncoder.INSTANCE);
        registry.register(ProviderTools.class, ProviderToolsEncoder.INSTANCE);
        registry.register(OutputRecord.class, OutputRecordEncoder.INSTANCE);
        registry.register(TensorRecord.class, TensorRecordEncoder.INSTANCE);
        registry.register(ColorUtils2.class, ColorUtils2Encoder.instance);
        registry.register(PoseRecord.class, PoseRecordEncoder.INSTANCE);
        registry.register(SelfieRecord.class, SelfieRecordEncoder.INSTANCE);
        registry.register(MeshRecord.class, MeshRecordEncoder.INSTANCE);
        registry.register(DepthRecord.class, DepthRecordEncoder.INSTANCE);
        registry.register(SafeParcelReader.class, SafeParcelReaderEncoder.INSTANCE);
        registry.register(FileNameUtils.class, FileNameUtilsEncoder.INSTANCE);
        registry.register(SnapshotParcelUtils.class, SnapshotParcelUtilsEncoder.INSTANCE);
        registry.register(ObjectRecord.class, ObjectRecordEncoder.INSTANCE);
        registry.register(TrackingRecord.class, TrackingRecordEncoder.instance);
        registry.register(SubjectRecord.class, SubjectRecordEncoder.INSTANCE);
        registry.register(DocumentRecord.class, DocumentRecordEncoder.INSTANCE);
        registry.register(ScannerRecord.class, RuTypeRegistration.INSTANCE);
        registry.register(EntityRecord.class, EntityRecordEncoder.INSTANCE);
        registry.register(AnnotationRecord.class, AnnotationRecordEncoder.INSTANCE);
        registry.register(SmartReplyRecord.class, SmartReplyRecordEncoder.INSTANCE);
        registry.register(ConversationRecord.class, ConversationRecordEncoder.INSTANCE);
        registry.register(SuggestionRecord.class, ThrowingConsumer2.INSTANCE);
        registry.register(InferenceRecord.class, InferenceRecordEncoder.INSTANCE);
        registry.register(BytesUtil.class, BytesUtilEncoder.INSTANCE);
        registry.register(DefaultDialerUtils.class, DefaultDialerUtilsEncoder.INSTANCE);
        registry.register(ClientRecord.class, ClientRecordEncoder.instance);
        registry.register(ServerRecord.class, ServerRecordEncoder.instance);
        registry.register(RequestRecord.class, RequestRecordEncoder.INSTANCE);
        registry.register(NodeTraversal.class, NodeTraversalEncoder.INSTANCE);
        registry.register(ResponseRecord.class, ResponseRecordEncoder.INSTANCE);
        registry.register(HandleRecord.class, HandleRecordEncoder.INSTANCE);
        registry.register(ZigZagDecoder.class, ZigZagDecoderEncoder.INSTANCE);
        registry.register(BufferRecord.class, BufferRecordEncoder.INSTANCE);
        registry.register(FormatRecord.class, FormatRecordEncoder.instance);
        registry.register(BubbleUtils.class, BubbleUtilsEncoder.INSTANCE);
        registry.register(BiometricUtils.class, BiometricUtilsEncoder.INSTANCE);
        registry.register(androidx.datastore.preferences.protobuf.n.class, DatastoreProtoEncoder.INSTANCE);
        registry.register(TypefaceCreator.class, TypefaceCreatorEncoder.INSTANCE);
        registry.register(ContextRecord.class, ContextRecordEncoder.INSTANCE);
        registry.register(StageRecord.class, StageRecordEncoder.INSTANCE);
        registry.register(CounterRecord.class, CounterRecordEncoder.INSTANCE);
        registry.register(CreateCredentialResponseMapper.class, CreateCredentialResponseMapperEncoder.INSTANCE);
        registry.register(HistogramRecord.class, HistogramRecordEncoder.INSTANCE);
        registry.register(BucketRecord.class, BucketRecordEncoder.INSTANCE);
        registry.register(StatusRecord.class, StatusRecordEncoder.INSTANCE);
        registry.register(AggregateRecord.class, AggregateRecordEncoder.INSTANCE);
        registry.register(SummaryRecord.class, SummaryRecordEncoder.INSTANCE);
        registry.register(MetricRecord.class, MetricRecordEncoder.INSTANCE);
        registry.register(PlatformRecord.class, PlatformRecordEncoder.INSTANCE);
        registry.register(WebViewEvaluator.class, WebViewEvaluatorEncoder.INSTANCE);
        registry.register(Dispatchers2.class, Dispatchers2Encoder.INSTANCE);
        registry.register(CameraRecord.class, CameraRecordEncoder.INSTANCE);
        registry.register(RowCountUtils.class, RowCountUtilsEncoder.INSTANCE);
        registry.register(RotationRecord.class, RotationRecordEncoder.INSTANCE);
        registry.register(ObjectHashing.class, ObjectHashingEncoder.INSTANCE);
        registry.register(CompactHashTables.class, CompactHashTablesEncoder.INSTANCE);
        registry.register(OrientationRecord.class, OrientationRecordEncoder.INSTANCE);
        registry.register(ForeignKeyReader.class, ForeignKeyReaderEncoder.INSTANCE);
        registry.register(SensorRecord.class, SensorRecordEncoder.INSTANCE);
        registry.register(CoroutineLifecycleKt.class, CoroutineLifecycleKtEncoder.INSTANCE);
        registry.register(ThresholdRecord.class, ThresholdRecordEncoder.INSTANCE);
    }

    /**
     * Creates a KeyPairGenerator for the algorithm from the given provider, or, when provider is
     * null, from the first installed provider that supports it; NoSuchAlgorithmException and any
     * other failure leave unchecked through sneakyThrow.
     */
    @Override
    public Object newEngine(String algorithm, Provider provider) {
        try {
            if (provider == null) {
                return KeyPairGenerator.getInstance(algorithm);
            }
            return KeyPairGenerator.getInstance(algorithm, provider);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public long computeScaleFactor(long srcSize, long dstSize) {
        // Larger of the width and height ratios, packed into both halves of the result
        float scale = Math.max(Float.intBitsToFloat((int) (dstSize >> 32)) / Float.intBitsToFloat((int) (srcSize >> 32)),
                Float.intBitsToFloat((int) (dstSize & 4294967295L)) / Float.intBitsToFloat((int) (srcSize & 4294967295L)));
        // Packs the chosen scale into both 32-bit halves; the 4294967295L mask stops the low int
        // from sign-extending over the high half. Example: source halves 100 and 50 and
        // destination halves 200 and 200 give ratios 2 and 4, so 4.0f lands in both halves.
        long packed = (long) Float.floatToRawIntBits(scale) << 32 | Float.floatToRawIntBits(scale) & 4294967295L;
        int bits = NanBitsHolder.bits;
        return packed;
    }

    /**
     * Accepts any type that matches the JSON wildcard, and otherwise any type whose text form,
     * with parameters stripped, starts with application/ and ends with +json, compared
     * case-sensitively.
     */
    @Override
    public boolean matches(MediaType2 mediaType2) {
        if (!mediaType2.matches(WildcardTypes.json)) {
            MediaType2 withoutParameters = mediaType2;
            // Parameters are dropped first so that a trailing parameter such as a charset cannot
            // hide the +json ending from the endsWith check.
            if (!mediaType2.parameters.isEmpty()) {
                withoutParameters = new MediaType2(mediaType2.type, mediaType2.subtype, EmptyList.b);
            }
            String contentType = withoutParameters.toString();
            if (!StringsKt.startsWith(contentType, "application/", false) || !StringsKt.endsWith(contentType, "+json", false)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Numbers parameters from one: index 0 becomes "parameter #1", index 2 becomes "parameter #3".
     */
    public String describeParameter(Method method, int index) {
        return "parameter #" + (index + 1);
    }

    /**
     * Throws AssertionError on every call and never looks at its arguments.
     */
    public Object invokeUnsupported(Method method, Class<?> cls, Object target, Object[] args) throws IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException {
        throw new AssertionError();
    }

    /**
     * Returns false for every method it is given.
     */
    public boolean shouldUseDefault(Method method) {
        return false;
    }

    /**
     * Returns the same array when it has 1024 frames or fewer; a longer trace is cut down to
     * exactly 1024.
     */
    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] elements) {
        if (elements.length <= 1024) {
            return elements;
        }
        // Keep the first and the last 512 frames
        StackTraceElement[] trimmed = new StackTraceElement[1024];
        // Example: 3000 frames keep indices 0 to 511 and 2488 to 2999, and the middle frames are
        // dropped.
        System.arraycopy(elements, 0, trimmed, 0, 512);
        System.arraycopy(elements, elements.length - 512, trimmed, 512, 512);
        return trimmed;
    }

    static {
        // All singletons are created together when the class is initialized, so each one is ready
        // as soon as the class is first used.
        logger = new LogHelper(25);
        INSTANCE = new AppSupportUtils();
        cryptoProvider = new AppSupportUtils();
        sessionConfigSerializer = new AppSupportUtils();
        defaultSessionConfig = new SessionConfigs(null, null, null, null, null);
        profileInstallerCallback = new AppSupportUtils();
        blurProcessor = new AppSupportUtils();
        fileSystemHelper = new AppSupportUtils();
    }

    /**
     * Reads fileName from the app data directory through CameraMode.loadDefault, passing size both
     * to the loader and to the payload reader; no key is involved, unlike readEncryptedFile.
     */
    public static byte[] readProtectedFile(int size, String fileName) {
        return CameraMode.loadDefault(new File(getDataDirectory(), fileName), size, new ProtectedPayloadReader(size, 0), null, 24);
    }

    /**
     * Same file lookup under the data directory as readProtectedFile, but through the shared
     * CameraMode loader with two AesDecryptor instances built from secretKey; loadProtectedKeys
     * reads bio_key_v2 and bio_hash_v2 with it.
     */
    public static byte[] readEncryptedFile(String fileName, int size, SecretKey secretKey) {
        return CameraMode.shared.load(new File(getDataDirectory(), fileName), size, new ProtectedPayloadReader(size, 1), new AesDecryptor(secretKey, 0), new AesDecryptor(secretKey, 1));
    }

    /**
     * Prefers the platform's strong SecureRandom; if getInstanceStrong or its nextBytes throws,
     * the whole array is filled again by a default SecureRandom, so the caller still gets size
     * random bytes.
     */
    public static byte[] randomBytes(int size) {
        byte[] bytes = new byte[size];
        try {
            SecureRandom secureRandom = SecureRandom.getInstanceStrong();
            secureRandom.nextBytes(bytes);
        } catch (Throwable th) {
            new SecureRandom().nextBytes(bytes);
        }
        return bytes;
    }

    /**
     * Puts the base APK path first, then the split APK paths in their ApplicationInfo order; with
     * two splits the result has three entries, and with none it holds only sourceDir.
     */
    public static String[] getApkPaths(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String[] splitSourceDirs = applicationInfo.splitSourceDirs;
        if (splitSourceDirs != null && splitSourceDirs.length != 0) {
            int length = splitSourceDirs.length;
            String[] paths = new String[length + 1];
            paths[0] = applicationInfo.sourceDir;
            System.arraycopy(splitSourceDirs, 0, paths, 1, length);
            return paths;
        }
        return new String[]{applicationInfo.sourceDir};
    }

    /**
     * Checks run in this order and the first failure is thrown: empty name, leading dot,
     * characters rejected by RFlib.IsGoodFileName, then an existing file at the path
     * FileItemFactory builds from parent, name and type; returning normally means every check
     * passed.
     */
    public static void validateNewFileName(String parentPath, String fileName, FileType fileType) {
        try {
            if (fileName.length() == 0) {
                throw new EmptyFileNameException();
            }
            if (StringsKt.startsWith(fileName, ".", false)) {
                throw new NameStartWithWrongSymbolException("Name start with wrong symbol!!!");
            }
            String[] invalidChars = FileNameSanitizer.invalidFileChars;
            if (!RFlib.IsGoodFileName(fileName)) {
                throw new WrongSymbolsInFileNameException();
            }
            Parcelable.Creator<FileItem> creator = FileItem.CREATOR;
            String filePath = FileItemFactory.buildFilePath(parentPath, fileName, fileType);
            HomeDir homeDir = HomeDir.instance;
            if (HomeDir.fileExists(filePath)) {
                throw new FileNameAlreadyExistException("File name already exist!!!");
            }
        } catch (Throwable th) {
            // The file name exceptions, and any failure from the helpers, leave unchecked through
            // sneakyThrow, so callers must catch them by type without a throws clause to guide
            // them.
            throw sneakyThrow(th);
        }
    }

    /**
     * Yields the 32-byte key and 128-byte hash material and creates it on first use. Returns null
     * when the user is locked, when exactly one of the two files exists, or when the files exist
     * but the keystore alias does not; throws ProtectedStorageUnavailableException when the alias
     * holds no secret key.
     */
    public static final CryptoConstants loadProtectedKeys() throws IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException,
            UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        ReadyValue readyState = CryptoConstants.readyState;
        ReadyValue contextProvider = dev.tornelor.common.contextprovider.a.a_2;
        // "user" is the Context.USER_SERVICE name; any result that is not a UserManager is treated
        // as no service, which ends in the locked-user null below.
        Object systemService = dev.tornelor.common.contextprovider.a.b().getSystemService("user");
        UserManager userManager;
        if (systemService instanceof UserManager) {
            userManager = (UserManager) systemService;
        } else {
            userManager = null;
        }
        // Until the user is unlocked, files in credential-protected storage such as the default
        // data directory cannot be read, so nothing is attempted before then.
        if (userManager != null && userManager.isUserUnlocked()) {
            boolean keyFileExists = new File(getDataDirectory(), "bio_key_v2").exists();
            boolean hashFileExists = new File(getDataDirectory(), "bio_hash_v2").exists();
            // Both files must either exist together or be missing together
            if (keyFileExists == hashFileExists) {
                // The AndroidKeyStore must be loaded, here with a null parameter, before any alias
                // lookup; the calls that follow throw KeyStoreException on an unloaded keystore.
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                if (!keyStore.containsAlias("BiometricCompatProtectedPrefs")) {
                    // Existing files cannot be decrypted without their key, so the method returns
                    // null instead of generating a new key that would not match them.
                    if (keyFileExists || hashFileExists) {
                        LogHelper.log("Keystore key for existing data is missing");
                        return null;
                    }
                    KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                    // Purpose 3 is encrypt plus decrypt; GCM with no padding and randomized
                    // encryption makes the keystore choose a fresh IV for each encryption, which
                    // encryptWithGcm stores beside the cipher text.
                    keyGenerator.init(new KeyGenParameterSpec.Builder("BiometricCompatProtectedPrefs", 3)
                            .setBlockModes("GCM").setEncryptionPaddings("NoPadding")
                            .setRandomizedEncryptionRequired(true).build());
                    keyGenerator.generateKey();
                }
                // Read back from the keystore whether the key was just generated or already
                // present; an entry under the alias that is not a secret key leaves secretKey
                // null.
                Key key = keyStore.getKey("BiometricCompatProtectedPrefs", null);
                SecretKey secretKey;
                if (key instanceof SecretKey) {
                    secretKey = (SecretKey) key;
                } else {
                    secretKey = null;
                }
                if (secretKey == null) {
                    throw new ProtectedStorageUnavailableException("Cannot read protected preferences key", null);
                }
                // Neither file exists here, since the equality check ruled out one alone, so fresh
                // random material is made, encrypted and written, and the plain bytes are returned
                // directly without reading the files back.
                if (!keyFileExists) {
                    byte[] keyBytes = randomBytes(32);
                    byte[] hashBytes = randomBytes(128);
                    byte[] encryptedKey = encryptWithGcm(secretKey, keyBytes);
                    byte[] encryptedHash = encryptWithGcm(secretKey, hashBytes);
                    // Each file is written through CameraMode.loadDefault with its expected size,
                    // the plain bytes and a PayloadWriter holding the GCM output.
                    CameraMode.loadDefault(new File(getDataDirectory(), "bio_key_v2"), 32, new BytesSupplier(13, keyBytes), new PayloadWriter(encryptedKey, 0), 8);
                    CameraMode.loadDefault(new File(getDataDirectory(), "bio_hash_v2"), 128, new BytesSupplier(13, hashBytes), new PayloadWriter(encryptedHash, 1), 8);
                    return new CryptoConstants(keyBytes, hashBytes);
                }
                // Both files exist, so each is read back and decrypted with the keystore key, with
                // 32 and 128 as the expected sizes.
                byte[] keyBytes = readEncryptedFile("bio_key_v2", 32, secretKey);
                byte[] hashBytes = readEncryptedFile("bio_hash_v2", 128, secretKey);
                return new CryptoConstants(keyBytes, hashBytes);
            }
            LogHelper.log("Incomplete protected key material");
            return null;
        }
        LogHelper.log("Protected key material requires an unlocked user");
        return null;
    }

    // Stack blur applied in place: a horizontal pass followed by a vertical pass
    public static final void blurBitmap(Bitmap bitmap, int radius) {
        // A radius below 1, including 0 and negative values, falls back to 25.
        if (radius < 1) {
            radius = 25;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The working arrays cover the whole bitmap: pixels holds the ARGB input and final output,
        // and reds, greens and blues hold the horizontal pass result per channel.
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int widthMax = width - 1;
        int heightMax = height - 1;
        int doubleRadius = radius + radius;
        int div = doubleRadius + 1;
        int[] reds = new int[pixelCount];
        int[] greens = new int[pixelCount];
        int[] blues = new int[pixelCount];
        // edgeOffsets serves both passes, so it is sized for the longer side and refilled at the
        // start of each pass.
        int[] edgeOffsets = new int[Math.max(width, height)];
        // divSum equals (radius + 1) squared, the total of the triangular weights. Example: radius
        // 2 gives weights 1, 2, 3, 2, 1, so divSum is 9.
        int divSumRoot = doubleRadius + 2 >> 1;
        int divSum = divSumRoot * divSumRoot;
        // The table turns a weighted sum into its average by lookup instead of division; 256 times
        // divSum covers every sum up to 255 times divSum. Example with radius 2: a sum of 2295
        // maps to 255.
        int divTableSize = divSum * 256;
        int[] divTable = new int[divTableSize];
        for (int index = 0; index < divTableSize; index++) {
            divTable[index] = index / divSum;
        }
        // The stack is a ring of div slots holding the red, green and blue of the pixels now in
        // the window; radius 1 gives three slots.
        int[][] stack = new int[div][];
        for (int index = 0; index < div; index++) {
            stack[index] = new int[3];
        }
        int radiusPlusOne = radius + 1;
        int pixelIndex = 0;
        int rowOffset = 0;
        // Horizontal pass: each row is blurred into reds, greens and blues; the alpha byte is not
        // read here.
        for (int y = 0; y < height; y++) {
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            // Fills the window for the first pixel of the row: negative offsets repeat column 0,
            // and offsets past the row end repeat the last column.
            for (int offset = -radius; offset <= radius; offset++) {
                int column;
                if (offset < 0) {
                    column = 0;
                } else {
                    column = offset;
                }
                if (widthMax <= column) {
                    column = widthMax;
                }
                int pixel = pixels[pixelIndex + column];
                int[] entry = stack[offset + radius];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                // The weight falls off linearly from radius + 1 at the center to 1 at either edge.
                int weight = radiusPlusOne - Math.abs(offset);
                int red = entry[0];
                redSum = red * weight + redSum;
                int green = entry[1];
                greenSum = green * weight + greenSum;
                int blue = entry[2];
                blueSum = weight * blue + blueSum;
                // outSum holds the left half of the window including the center and inSum the
                // right half; sliding moves one pixel from in to out each step.
                if (offset > 0) {
                    redInSum += red;
                    greenInSum += green;
                    blueInSum += blue;
                } else {
                    redOutSum += red;
                    greenOutSum += green;
                    blueOutSum += blue;
                }
            }
            // stackPointer marks the ring slot of the current center pixel.
            int stackPointer = radius;
            for (int x = 0; x < width; x++) {
                reds[pixelIndex] = divTable[redSum];
                greens[pixelIndex] = divTable[greenSum];
                blues[pixelIndex] = divTable[blueSum];
                // Sliding one column: subtract the out half once from the sum, take the oldest
                // slot out of outSum, overwrite it with the pixel entering on the right, add that
                // pixel to inSum and the sum, then move the new center from in to out.
                int nextRedSum = redSum - redOutSum;
                int nextGreenSum = greenSum - greenOutSum;
                int nextBlueSum = blueSum - blueOutSum;
                // Slot stackPointer minus radius, wrapped by div, holds the leftmost and oldest
                // pixel; adding div keeps the index non-negative before the modulo.
                int[] entry = stack[(stackPointer - radius + div) % div];
                int nextRedOutSum = redOutSum - entry[0];
                int nextGreenOutSum = greenOutSum - entry[1];
                int nextBlueOutSum = blueOutSum - entry[2];
                // Entering columns are x + radius + 1 clamped to the last column; they are the
                // same for every row, so they are computed on row 0 and reused.
                if (y == 0) {
                    int edge = x + radius + 1;
                    if (edge > widthMax) {
                        edge = widthMax;
                    }
                    edgeOffsets[x] = edge;
                }
                int pixel = pixels[rowOffset + edgeOffsets[x]];
                int red = entry[0] = (pixel & 0xff0000) >> 16;
                int green = entry[1] = (pixel & 0xff00) >> 8;
                int blue = entry[2] = pixel & 0xff;
                int newRedInSum = redInSum + red;
                int newGreenInSum = greenInSum + green;
                int newBlueInSum = blueInSum + blue;
                redSum = nextRedSum + newRedInSum;
                greenSum = nextGreenSum + newGreenInSum;
                blueSum = nextBlueSum + newBlueInSum;
                stackPointer++;
                stackPointer %= div;
                int[] nextEntry = stack[stackPointer % div];
                int outRed = nextEntry[0];
                redOutSum = nextRedOutSum + outRed;
                int outGreen = nextEntry[1];
                greenOutSum = nextGreenOutSum + outGreen;
                int outBlue = nextEntry[2];
                blueOutSum = nextBlueOutSum + outBlue;
                redInSum = newRedInSum - outRed;
                greenInSum = newGreenInSum - outGreen;
                blueInSum = newBlueInSum - outBlue;
                pixelIndex++;
            }
            // rowOffset keeps the start of the current row, the same value pixelIndex reaches
            // after each row.
            rowOffset += width;
        }
        // Vertical pass: each column of the horizontal result is blurred the same way and written
        // back into pixels.
        for (int x = 0; x < width; x++) {
            int offset = -radius;
            int rowStart = offset * width;
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            for (; offset <= radius; offset++) {
                // rowStart begins radius rows above the top and is read as row 0 while negative,
                // and it stops advancing once offset reaches heightMax, so offsets past the bottom
                // repeat the last row. Example: height 2 and radius 3 read rows 0, 0, 0, 0, 1, 1,
                // 1.
                int index = (rowStart > 0 ? rowStart : 0) + x;
                int[] entry = stack[offset + radius];
                entry[0] = reds[index];
                entry[1] = greens[index];
                entry[2] = blues[index];
                int weight = radiusPlusOne - Math.abs(offset);
                redSum = reds[index] * weight + redSum;
                greenSum = greens[index] * weight + greenSum;
                blueSum = blues[index] * weight + blueSum;
                if (offset > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
                if (offset < heightMax) {
                    rowStart += width;
                }
            }
            int index = x;
            int stackPointer = radius;
            for (int y = 0; y < height; y++) {
                // Keeps the alpha byte of the source pixel and replaces only the red, green and
                // blue bytes with the averaged values.
                pixels[index] = pixels[index] & ~0xffffff | divTable[redSum] << 16 | divTable[greenSum] << 8 | divTable[blueSum];
                int nextRedSum = redSum - redOutSum;
                int nextGreenSum = greenSum - greenOutSum;
                int nextBlueSum = blueSum - blueOutSum;
                int[] entry = stack[(stackPointer - radius + div) % div];
                int nextRedOutSum = redOutSum - entry[0];
                int nextGreenOutSum = greenOutSum - entry[1];
                int nextBlueOutSum = blueOutSum - entry[2];
                // Entering rows are y + radius + 1 clamped to the last row, stored as element
                // offsets (row times width); computed on column 0 and reused, overwriting the
                // horizontal pass's column values.
                if (x == 0) {
                    edgeOffsets[y] = Math.min(y + radiusPlusOne, heightMax) * width;
                }
                int source = x + edgeOffsets[y];
                int red = entry[0] = reds[source];
                int green = entry[1] = greens[source];
                int blue = entry[2] = blues[source];
                int newRedInSum = redInSum + red;
                int newGreenInSum = greenInSum + green;
                int newBlueInSum = blueInSum + blue;
                redSum = nextRedSum + newRedInSum;
                greenSum = nextGreenSum + newGreenInSum;
                blueSum = nextBlueSum + newBlueInSum;
                stackPointer++;
                stackPointer %= div;
                int[] nextEntry = stack[stackPointer];
                int outRed = nextEntry[0];
                redOutSum = nextRedOutSum + outRed;
                int outGreen = nextEntry[1];
                greenOutSum = nextGreenOutSum + outGreen;
                int outBlue = nextEntry[2];
                blueOutSum = nextBlueOutSum + outBlue;
                redInSum = newRedInSum - outRed;
                greenInSum = newGreenInSum - outGreen;
                blueInSum = newBlueInSum - outBlue;
                index += width;
            }
        }
        // The bitmap changes only here, so it must be mutable or setPixels throws; getPixels and
        // setPixels both use width as the stride.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /**
     * Closes the closeable when it is not null and swallows IOException; other exceptions still
     * propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    // Output layout: IV length byte, IV, cipher text
    public static byte[] encryptWithGcm(SecretKey secretKey, byte[] plainText) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Mode 1 is Cipher.ENCRYPT_MODE; no IV is passed, so the cipher generates one, which is
        // read right after init.
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(1, secretKey);
        byte[] iv = cipher.getIV();
        byte[] cipherText = cipher.doFinal(plainText);
        // Example: a 12-byte IV and 32 bytes of plain text give 1 + 12 + 32 + 16 = 61 bytes with
        // the default 128-bit tag; the IV length is cast to a single byte.
        return ArraysKt.plus(ArraysKt.plus(new byte[]{(byte) iv.length}, iv), cipherText);
    }

    /**
     * Resolves the app data directory from the shared context provider, falling back to
     * ApplicationInfo.dataDir when ContextCompat gives null, and creates it when absent; every
     * protected file in this class lives here.
     */
    public static File getDataDirectory() {
        ReadyValue contextProvider = dev.tornelor.common.contextprovider.a.a_2;
        Context context = dev.tornelor.common.contextprovider.a.b();
        File dataDir = androidx.core.content.ContextCompat.getDataDir(context);
        String absolutePath = dataDir != null ? dataDir.getAbsolutePath() : null;
        if (absolutePath == null) {
            absolutePath = context.getApplicationInfo().dataDir;
        }
        File file = new File(absolutePath);
        // The File is returned whether or not mkdirs succeeds.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Returns ANDROID_ID from Settings.Secure when it is non-empty; otherwise the Base64 form of
     * deviceUniqueId from the first DRM scheme in the list that reports a non-empty one, or an
     * empty string when none does.
     */
    public static String getDeviceId(Application application) {
        String string = Settings.Secure.getString(application.getContentResolver(), "android_id");
        if (string != null && string.length() != 0) {
            return string;
        }
        // Fall back to the unique id of the first DRM scheme that provides one
        UUID[] drmSchemes = new UUID[4];
        UUID lastScheme = new UUID(1186680826959645954L, -5988876978535335093L);
        UUID thirdScheme = new UUID(-2129748144642739255L, 8654423357094679310L);
        drmSchemes[0] = new UUID(-1301668207276963122L, -6645017420763422227L);
        drmSchemes[1] = new UUID(-7348484286925749626L, -6083546864340672619L);
        drmSchemes[2] = thirdScheme;
        drmSchemes[3] = lastScheme;
        String str = "";
        // Once str is set, the remaining schemes are skipped by this length check rather than by
        // leaving the loop.
        for (UUID uuid : (List<UUID>) CollectionsKt.listOf(drmSchemes)) {
            if (str.length() == 0) {
                try {
                    // A scheme the device does not support makes the constructor throw; the catch
                    // below swallows that and any other failure, so the next scheme is tried.
                    MediaDrm mediaDrm = new MediaDrm(uuid);
                    byte[] propertyByteArray;
                    try {
                        propertyByteArray = mediaDrm.getPropertyByteArray("deviceUniqueId");
                    } finally {
                        // release sits in finally so the DRM object is freed even when the
                        // property read throws.
                        mediaDrm.release();
                    }
                    // Flag 0 is Base64.DEFAULT, which ends its output with a line break for a
                    // non-empty array; an empty array gives an empty string and the next scheme is
                    // tried.
                    String encoded = Base64.encodeToString(propertyByteArray, 0);
                    if (encoded != null) {
                        if (encoded.length() == 0) {
                            continue;
                        }
                        str = encoded;
                    }
                } catch (Throwable th) {
                }
            }
        }
        return str;
    }

    /**
     * Returns the value held by CryptoConstants.instanceLazy, cast to CryptoConstants.
     */
    public static CryptoConstants getProtectedKeys() {
        return (CryptoConstants) CryptoConstants.instanceLazy.getValue();
    }

    /**
     * Looks for lib/<abi>/<mappedLibName> in each APK from getApkPaths, trying abis in array order
     * so earlier ones win. On a match the open ZipFile and its entry are returned inside an
     * EngineLock, and closing that zip becomes the caller's job; an APK without a match is closed,
     * and null means no APK held the library.
     */
    public static EngineLock findNativeLibrary(Context context, String[] abis, String mappedLibName, FlashState flashState) {
        for (String apkPath : getApkPaths(context)) {
            ZipFile zipFile = null;
            int attempt = 0;
            // Opening is tried up to 5 times per APK with IOExceptions swallowed; if every attempt
            // fails, zipFile stays null and the APK is skipped.
            while (attempt < 5) {
                attempt++;
                try {
                    // Mode 1 is ZipFile.OPEN_READ.
                    zipFile = new ZipFile(new File(apkPath), 1);
                    break;
                } catch (IOException e) {
                }
            }
            if (zipFile != null) {
                for (int pass = 0; pass < 5; pass++) {
                    int length = abis.length;
                    for (int abiIndex = 0; abiIndex < length; abiIndex++) {
                        String abi = abis[abiIndex];
                        Object[] args = new Object[2];
                        StringBuilder sb = new StringBuilder("lib");
                        // File.separatorChar is '/' on Android, the same separator zip entry names
                        // use.
                        char separator = File.separatorChar;
                        sb.append(separator);
                        sb.append(abi);
                        sb.append(separator);
                        sb.append(mappedLibName);
                        args[0] = sb.toString();
                        args[1] = apkPath;
                        // Every lookup is logged through flashState with the entry name and the
                        // APK path.
                        flashState.log("Looking for %s in APK %s...", args);
                        ZipEntry entry = zipFile.getEntry(sb.toString());
                        if (entry != null) {
                            EngineLock lock = new EngineLock(7, false);
                            lock.zipFile = zipFile;
                            lock.entry = entry;
                            return lock;
                        }
                    }
                }
                try {
                    zipFile.close();
                } catch (IOException e2) {
                }
            }
        }
        return null;
    }

    /**
     * Collects each ABI directory name under which mappedLibName appears across all APKs; the
     * HashSet merges duplicates, so the array order is unspecified, and APKs that fail to open are
     * skipped.
     */
    public static String[] listNativeLibAbis(Context context, String mappedLibName) {
        char separator = File.separatorChar;
        // Group 1 captures the single directory between lib and the library name, since the class
        // excludes the separator. Example: lib/arm64-v8a/libx.so yields arm64-v8a for
        // mappedLibName libx.so.
        Pattern pattern = Pattern.compile("lib" + separator + "([^\\" + separator + "]*)" + separator + mappedLibName);
        HashSet<String> abis = new HashSet<>();
        for (String apkPath : getApkPaths(context)) {
            ZipFile zipFile;
            try {
                zipFile = new ZipFile(new File(apkPath), 1);
            } catch (IOException e) {
                continue;
            }
            try {
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    Matcher matcher = pattern.matcher(entries.nextElement().getName());
                    if (matcher.matches()) {
                        abis.add(matcher.group(1));
                    }
                }
            } finally {
                // Closing in finally releases each zip even when reading its entries throws.
                closeQuietly(zipFile);
            }
        }
        return abis.toArray(new String[abis.size()]);
    }

    /**
     * Reads the whole stream, decodes it with TextCharsets.defaultCharset and parses the JSON into
     * SessionConfigs. Any Exception from reading or parsing becomes a CorruptionException, the
     * DataStore signal for unreadable data, and it leaves unchecked through sneakyThrow.
     */
    @Override
    public Object readSessionConfig(FileInputStream fileInputStream) {
        try {
            try {
                JsonCodec jsonCodec = JsonCodec.DEFAULT;
                byte[] bytes = StreamUtils.readBytes(fileInputStream);
                String str = new String(bytes, TextCharsets.defaultCharset);
                return (SessionConfigs) jsonCodec.decode((ValueDecoder) SessionConfigs.Companion.serializer(), str);
            } catch (Exception e) {
                throw new CorruptionException("Cannot parse session configs", e);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Encodes obj, which must be a SessionConfigs, to JSON bytes and writes them in one call to
     * the stream in outputHolder, which must be a FileOutputStream or the cast throws; failures
     * leave unchecked through sneakyThrow.
     */
    @Override
    public void writeSessionConfig(Object obj, OutputHolder outputHolder) {
        try {
            SessionConfigs sessionConfigs = (SessionConfigs) obj;
            byte[] bytes = StringUtils.encodeToBytes(JsonCodec.DEFAULT.encode((KSerializer) SessionConfigs.Companion.serializer(), sessionConfigs));
            ((FileOutputStream) outputHolder.stream).write(bytes);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Gives the single shared instance made in the static block, not a new copy per call.
     */
    @Override
    public Object getDefaultConfig() {
        return defaultSessionConfig;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, so no throws clause is demanded; the
        // cast is erased at run time, so the throwable is thrown unchanged. The return type lets
        // callers write throw sneakyThrow(th) so the compiler sees that path end.
        throw (T) thrown;
    }
}
