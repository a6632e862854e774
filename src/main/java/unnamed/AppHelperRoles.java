package unnamed;

import kotlin.text.StringsKt;

import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.media.CamcorderProfile;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.datastore.core.CorruptionException;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.dialog.settings.RadioButtonDialog;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.web.runtime.bridge.BridgeWorldMode;

import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.CancellationException;

import okhttp3.ResponseBody;

/**
 * The roles of AppHelper that nothing in the start set uses (converters, message info, event encoders,
 * the composer's empty sentinel and other kinds), split off AppHelper, which keeps the logging and
 * lock-on-exit setting members. Behavior depends on kind: convertBody returns toString for kind 0 and
 * treats every other kind as a ResponseBody copier, and toString gives "Empty" only for kind 13.
 */
public final class AppHelperRoles implements ResponseConverter, MessageInfoSource, CamcorderProfileSource,
        DataCorruptionHandler, BridgeWorldLogger, CurrentTimeSource, ValueResolver, FlagLoader {
   public final int kind;

   public AppHelperRoles(int kind) {
      this.kind = kind;
   }

   public static final AppHelperRoles EIGHT = new AppHelperRoles(8);
   public static final AppHelperRoles FIVE = new AppHelperRoles(5);
   public static final AppHelperRoles FOUR = new AppHelperRoles(4);
   public static final AppHelperRoles NINE = new AppHelperRoles(9);
   public static final AppHelperRoles SEVEN = new AppHelperRoles(7);
   public static final AppHelperRoles THREE = new AppHelperRoles(3);
   public static final AppHelperRoles TWENTY_NINE = new AppHelperRoles(29);
   public static final AppHelperRoles TWO = new AppHelperRoles(2);
   public static final AppHelperRoles ONE = new AppHelperRoles(1);
   public static final AppHelperRoles ZERO = new AppHelperRoles(0);

   /**
    * Both arguments are ignored; kind is fixed at 24, which convertBody handles like any non-zero
    * kind.
    */
   public AppHelperRoles(kotlinx.coroutines.Job element, CancellationHandler handler) {
      this.kind = 24;
   }

   /**
    * The function is ignored; kind is fixed at 26.
    */
   public AppHelperRoles(ZeroArgFunction function) {
      this.kind = 26;
   }

   /**
    * Only subclasses of f are supported; any exception while getting the info is reported and
    * turned into a null result, not rethrown.
    */
   @Override
   public MessageDescriptorInfo createMessageInfo(Class type) {
      if (com.google.android.gms.internal.wearable.f.class.isAssignableFrom(type)) {
         try {
            return (MessageDescriptorInfo) com.google.android.gms.internal.wearable.f
                    .h(type.asSubclass(com.google.android.gms.internal.wearable.f.class))
                  .c(3, null);
         } catch (Exception e) {
            AesKeyManager.reportError("Unable to get message info for " + type.getName(), e);
            return null;
         }
      } else {
         ArgumentErrors.throwIllegalArgumentMessage("Unsupported message type: " + type.getName());
         // This null is reached only if the call above returns normally.
         return null;
      }
   }

   @Override
   public boolean isMessageSupported(Class type) {
      return com.google.android.gms.internal.wearable.f.class.isAssignableFrom(type);
   }

   // Registers the encoder used for each logged event type.
   public void registerConverters(TypeRegistry7 registry) {
      registry.register(LogEvent001.class, LogEvent001Encoder.INSTANCE);
      registry.register(LogEvent002.class, LogEvent002Encoder.INSTANCE);
      registry.register(ValueUtils.class, ValueUtilsEncoder.INSTANCE);
      registry.register(LogEvent004.class, LogEvent004Encoder.INSTANCE);
      registry.register(LogEvent005.class, LogEvent005Encoder.INSTANCE);
      registry.register(JsonParser.class, JsonParserEncoder.INSTANCE);
      registry.register(LogEvent007.class, LogEvent007Encoder.INSTANCE);
      registry.register(LogEvent008.class, LogEvent008Encoder.INSTANCE);
      registry.register(LogEvent009.class, LogEvent009Encoder.INSTANCE);
      registry.register(LogEvent010.class, LogEvent010Encoder.INSTANCE);
      registry.register(LogEvent011.class, LogEvent011Encoder.INSTANCE);
      registry.register(LogEvent012.class, LogEvent012Encoder.INSTANCE);
      registry.register(LogEvent013.class, LogEvent013Encoder.INSTANCE);
      registry.register(ObjectsUtil.class, ObjectsUtilEncoder.INSTANCE);
      registry.register(BarcodeKey.class, BarcodeKeyEncoder.INSTANCE);
      registry.register(SurfaceOutputHandler.class, SurfaceOutputHandlerEncoder.INSTANCE);
      registry.register(RoboFormUrls.class, RoboFormUrlsEncoder.INSTANCE);
      registry.register(LazyInstanceProvider.class, LazyInstanceProviderEncoder.INSTANCE);
      registry.register(LogEvent019.class, LogEvent019Encoder.INSTANCE);
      registry.register(Ids.class, IdsEncoder.INSTANCE);
      registry.register(ScanServices.class, ScanServicesEncoder.INSTANCE);
      registry.register(LogEvent022.class, LogEvent022Encoder.INSTANCE);
      registry.register(LogEvent023.class, LogEvent023Encoder.INSTANCE);
      registry.register(TagLogger.class, TagLoggerEncoder.INSTANCE);
      registry.register(LogEvent025.class, LogEvent025Encoder.INSTANCE);
      registry.register(DurationArithmetic.class, DurationArithmeticEncoder.INSTANCE);
      registry.register(BiometricAvailability.class, BiometricAvailabilityEncoder.INSTANCE);
      registry.register(LogEvent028.class, LogEvent028Encoder.INSTANCE);
      registry.register(LogEvent029.class, LogEvent029Encoder.INSTANCE);
      registry.register(LogEvent030.class, LogEvent030Encoder.INSTANCE);
      registry.register(LogEvent031.class, LogEvent031Encoder.INSTANCE);
      registry.register(LogEvent032.class, LogEvent032Encoder.INSTANCE);
      registry.register(LogEvent033.class, LogEvent033Encoder.INSTANCE);
      registry.register(Matrix4Utils.class, Matrix4UtilsEncoder.INSTANCE);
      registry.register(UriContentResolver.class, UriContentResolverEncoder.INSTANCE);
      registry.register(LogEvent036.class, LogEvent036Encoder.INSTANCE);
      registry.register(LogEvent037.class, LogEvent037Encoder.INSTANCE);
      registry.register(LogEvent038.class, LogEvent038Encoder.INSTANCE);
      registry.register(FloatMathUtils.class, FloatMathUtilsEncoder.INSTANCE);
      registry.register(LogEvent040.class, LogEvent040Encoder.INSTANCE);
      registry.register(AttributeResolver.class, AttributeResolverEncoder.INSTANCE);
      registry.register(ColorUtils4.class, ColorUtils4Encoder.INSTANCE);
      registry.register(ElevationUtils.class, ElevationUtilsEncoder.INSTANCE);
      registry.register(LogEvent044.class, LogEvent044Encoder.INSTANCE);
      registry.register(ViewHolderFactory.class, ViewHolderFactoryEncoder.INSTANCE);
      registry.register(LogEvent046.class, LogEvent046Encoder.INSTANCE);
      registry.register(CancellationExceptionHelper.class, CancellationExceptionHelperEncoder.INSTANCE);
      registry.register(LogEvent048.class, LogEvent048Encoder.INSTANCE);
      registry.register(LogEvent049.class, LogEvent049Encoder.INSTANCE);
      registry.register(ListUtils.class, ListUtilsEncoder.INSTANCE);
      registry.register(FileUtils2.class, FileUtils2Encoder.INSTANCE);
      registry.register(FileDeleteUtil.class, FileDeleteUtilEncoder.INSTANCE);
      registry.register(LogEvent053.class, LogEvent053Encoder.INSTANCE);
      registry.register(LogEvent054.class, LogEvent054Encoder.INSTANCE);
      registry.register(LogEvent055.class, LogEvent055Encoder.INSTANCE);
      registry.register(SharingLauncher.class, SharingLauncherEncoder.INSTANCE);
      registry.register(LogEvent057.class, LogEvent057Encoder.INSTANCE);
      registry.register(SsoAuthDecoder.class, SsoAuthDecoderEncoder.INSTANCE);
      registry.register(CheckUtil.class, CheckUtilEncoder.INSTANCE);
      registry.register(LogEvent060.class, LogEvent060Encoder.INSTANCE);
      registry.register(LogEvent061.class, LogEvent061Encoder.INSTANCE);
      registry.register(ThreadContextHelper.class, ThreadContextHelperEncoder.INSTANCE);
      registry.register(SelectionLayoutUtils.class, SelectionLayoutUtilsEncoder.INSTANCE);
      registry.register(LogEvent064.class, LogEvent064Encoder.INSTANCE);
      registry.register(FloatRectConverter.class, FloatRectConverterEncoder.INSTANCE);
      registry.register(LogEvent066.class, LogEvent066Encoder.INSTANCE);
      registry.register(SerializerFactory.class, SerializerFactoryEncoder.INSTANCE);
      registry.register(ViewModelScopes.class, ViewModelScopesEncoder.INSTANCE);
      registry.register(ResultTriple.class, ResultTripleEncoder.INSTANCE);
      registry.register(LogEvent070.class, LogEvent070Encoder.INSTANCE);
      registry.register(LogEvent071.class, LogEvent071Encoder.INSTANCE);
      registry.register(LogEvent072.class, LogEvent072Encoder.INSTANCE);
      registry.register(LogEvent073.class, LogEvent073Encoder.INSTANCE);
      registry.register(ModuleInstallFeatures.class, ModuleInstallFeaturesEncoder.INSTANCE);
      registry.register(BufferUtils.class, BufferUtilsEncoder.INSTANCE);
      registry.register(TextSpanUtils.class, TextSpanUtilsEncoder.INSTANCE);
      registry.register(SnapshotUtils.class, SnapshotUtilsEncoder.INSTANCE);
      registry.register(PlatformAuthenticatorFeatures.class, PlatformAuthenticatorFeaturesEncoder.INSTANCE);
      registry.register(LogEvent079.class, LogEvent079Encoder.INSTANCE);
      registry.register(SerializedTask.class, SerializedTaskEncoder.INSTANCE);
      registry.register(SamsungVersion.class, SamsungVersionEncoder.INSTANCE);
      registry.register(EmulatorDetector.class, EmulatorDetectorEncoder.INSTANCE);
      registry.register(LogEvent083.class, LogEvent083Encoder.INSTANCE);
      registry.register(NodeFinder.class, NodeFinderEncoder.INSTANCE);
      registry.register(LogEvent085.class, LogEvent085Encoder.INSTANCE);
      registry.register(LogEvent086.class, LogEvent086Encoder.INSTANCE);
      registry.register(LogEvent087.class, LogEvent087Encoder.INSTANCE);
      registry.register(VersionUtils.class, VersionUtilsEncoder.INSTANCE);
      registry.register(LogEvent089.class, LogEvent089Encoder.INSTANCE);
      registry.register(NullCheckUtils.class, NullCheckUtilsEncoder.INSTANCE);
      registry.register(LogEvent091.class, LogEvent091Encoder.INSTANCE);
      registry.register(LogEvent092.class, LogEvent092Encoder.INSTANCE);
      registry.register(LogEvent093.class, LogEvent093Encoder.INSTANCE);
      registry.register(IdentityUtils2.class, IdentityUtils2Encoder.INSTANCE);
      registry.register(LogEvent095.class, LogEvent095Encoder.INSTANCE);
      registry.register(LogEvent096.class, LogEvent096Encoder.INSTANCE);
      registry.register(LogEvent097.class, LogEvent097Encoder.INSTANCE);
      registry.register(IncomeUrlValidator.class, IncomeUrlValidatorEncoder.INSTANCE);
      registry.register(GlobalHolder.class, GlobalHolderEncoder.INSTANCE);
      registry.register(LogEvent100.class, LogEvent100Encoder.INSTANCE);
      registry.register(FrequencyCounter.class, FrequencyCounterEncoder.INSTANCE);
      registry.register(LogEvent102.class, LogEvent102Encoder.INSTANCE);
      registry.register(DeviceSpecParser.class, DeviceSpecParserEncoder.INSTANCE);
      registry.register(LogEvent104.class, LogEvent104Encoder.INSTANCE);
      registry.register(LogEvent105.class, LogEvent105Encoder.INSTANCE);
      registry.register(SegmentUtils.class, SegmentUtilsEncoder.INSTANCE);
      registry.register(LogEvent107.class, LogEvent107Encoder.INSTANCE);
      registry.register(LogEvent108.class, LogEvent108Encoder.INSTANCE);
      registry.register(LogEvent109.class, LogEvent109Encoder.INSTANCE);
      registry.register(LogEvent110.class, LogEvent110Encoder.INSTANCE);
      registry.register(PropertyBase.class, PropertyBaseEncoder.INSTANCE);
      registry.register(LogEvent112.class, LogEvent112Encoder.INSTANCE);
      registry.register(LogEvent113.class, LogEvent113Encoder.INSTANCE);
      registry.register(FutureAwaitHelper.class, FutureAwaitHelperEncoder.INSTANCE);
      registry.register(MainFrameNavigationPolicy.class, MainFrameNavigationPolicyEncoder.INSTANCE);
      registry.register(NameSanitizer.class, NameSanitizerEncoder.INSTANCE);
      registry.register(RangePairConstants.class, RangePairConstantsEncoder.INSTANCE);
      registry.register(LogEvent118.class, LogEvent118Encoder.INSTANCE);
      registry.register(LocaleContextUtil.class, LocaleContextUtilEncoder.INSTANCE);
      registry.register(LoginResultComparator.class, LoginResultComparatorEncoder.INSTANCE);
      registry.register(LocaleUtils2.class, LocaleUtils2Encoder.INSTANCE);
      registry.register(LogEvent122.class, LogEvent122Encoder.INSTANCE);
      registry.register(WakefulServiceHelper.class, WakefulServiceHelperEncoder.INSTANCE);
      registry.register(ViewUtils4.class, ViewUtils4Encoder.INSTANCE);
      registry.register(MultiWindowUtils.class, MultiWindowUtilsEncoder.INSTANCE);
      registry.register(LogEvent126.class, LogEvent126Encoder.INSTANCE);
      registry.register(GzipFiles.class, GzipFilesEncoder.INSTANCE);
      registry.register(LogEvent128.class, LogEvent128Encoder.INSTANCE);
      registry.register(LogEvent129.class, LogEvent129Encoder.INSTANCE);
      registry.register(ThemeUtils3.class, ThemeUtils3Encoder.INSTANCE);
      registry.register(JsonMapWriter.class, JsonMapWriterEncoder.INSTANCE);
      registry.register(kotlin.collections.b.class, KotlinCollectionEncoder.INSTANCE);
      registry.register(LogEvent133.class, LogEvent133Encoder.INSTANCE);
      registry.register(ClientTelemetry.class, ClientTelemetryEncoder.INSTANCE);
      registry.register(SqlBindingUtils.class, SqlBindingUtilsEncoder.INSTANCE);
      registry.register(LogEvent136.class, LogEvent136Encoder.INSTANCE);
      registry.register(PackedFloatFlags.class, PackedFloatFlagsEncoder.INSTANCE);
      registry.register(LockOnExitActionCatalog.class, LockOnExitActionCatalogEncoder.INSTANCE);
      registry.register(Logger3.class, Logger3Encoder.INSTANCE);
      registry.register(DebugFlags.class, DebugFlagsEncoder.INSTANCE);
      registry.register(ComposeGeometryUtils.class, ComposeGeometryUtilsEncoder.INSTANCE);
      registry.register(EmptyInsets.class, EmptyInsetsEncoder.INSTANCE);
      registry.register(LogEvent143.class, LogEvent143Encoder.INSTANCE);
      registry.register(LogEvent144.class, LogEvent144Encoder.INSTANCE);
      registry.register(LifecycleComposables.class, LifecycleComposablesEncoder.INSTANCE);
      registry.register(LogEvent146.class, LogEvent146Encoder.INSTANCE);
      registry.register(LogEvent147.class, LogEvent147Encoder.INSTANCE);
      registry.register(ComposableScreen.class, ComposableScreenEncoder.INSTANCE);
      registry.register(BoundsUtil.class, BoundsUtilEncoder.INSTANCE);
      registry.register(KeysetStore.class, KeysetStoreEncoder.INSTANCE);
      registry.register(SemanticsNodeUtils.class, SemanticsNodeUtilsEncoder.INSTANCE);
      registry.register(LogEvent152.class, LogEvent152Encoder.INSTANCE);
      registry.register(LogEvent153.class, LogEvent153Encoder.INSTANCE);
      registry.register(LogEvent154.class, LogEvent154Encoder.INSTANCE);
      registry.register(ArrayUtils.class, ArrayUtilsEncoder.INSTANCE);
      registry.register(LogEvent156.class, LogEvent156Encoder.INSTANCE);
      registry.register(LogEvent157.class, LogEvent157Encoder.INSTANCE);
      registry.register(LogEvent158.class, LogEvent158Encoder.INSTANCE);
      registry.register(LogEvent159.class, LogEvent159Encoder.INSTANCE);
      registry.register(LogEvent160.class, LogEvent160Encoder.INSTANCE);
      registry.register(LogEvent161.class, LogEvent161Encoder.INSTANCE);
      registry.register(LogEvent162.class, LogEvent162Encoder.INSTANCE);
      registry.register(LogEvent163.class, LogEvent163Encoder.INSTANCE);
      registry.register(LogEvent164.class, LogEvent164Encoder.INSTANCE);
      registry.register(LinkRegistryHolder.class, LinkRegistryHolderEncoder.INSTANCE);
      registry.register(LogEvent166.class, LogEvent166Encoder.INSTANCE);
      registry.register(LogEvent167.class, LogEvent167Encoder.INSTANCE);
      registry.register(LogEvent168.class, LogEvent168Encoder.INSTANCE);
      registry.register(LogEvent169.class, LogEvent169Encoder.INSTANCE);
      registry.register(LogEvent170.class, LogEvent170Encoder.INSTANCE);
      registry.register(LogEvent171.class, LogEvent171Encoder.INSTANCE);
      registry.register(ItemKeys.class, ItemKeysEncoder.INSTANCE);
      registry.register(LogEvent173.class, LogEvent173Encoder.INSTANCE);
      registry.register(LogEvent174.class, LogEvent174Encoder.INSTANCE);
      registry.register(LogEvent175.class, LogEvent175Encoder.INSTANCE);
      registry.register(SheetLayout.class, SheetLayoutEncoder.INSTANCE);
      registry.register(LogEvent177.class, LogEvent177Encoder.INSTANCE);
      registry.register(LogEvent178.class, LogEvent178Encoder.INSTANCE);
      registry.register(LogEvent179.class, LogEvent179Encoder.INSTANCE);
      registry.register(LogEvent180.class, LogEvent180Encoder.INSTANCE);
      registry.register(LogEvent181.class, LogEvent181Encoder.INSTANCE);
      registry.register(LogEvent182.class, LogEvent182Encoder.INSTANCE);
      registry.register(LogEvent183.class, LogEvent183Encoder.INSTANCE);
      registry.register(NodeInvalidator.class, NodeInvalidatorEncoder.INSTANCE);
      registry.register(WorkLauncher.class, WorkLauncherEncoder.INSTANCE);
      registry.register(LogEvent186.class, LogEvent186Encoder.INSTANCE);
      registry.register(LogEvent187.class, LogEvent187Encoder.INSTANCE);
      registry.register(LogEvent188.class, LogEvent188Encoder.INSTANCE);
      registry.register(TextLayoutUtils.class, TextLayoutUtilsEncoder.INSTANCE);
      registry.register(Sha1Utils.class, Sha1UtilsEncoder.INSTANCE);
      registry.register(LogEvent191.class, LogEvent191Encoder.INSTANCE);
      registry.register(LogEvent192.class, LogEvent192Encoder.INSTANCE);
      registry.register(LogEvent193.class, LogEvent193Encoder.INSTANCE);
      registry.register(LogEvent194.class, LogEvent194Encoder.INSTANCE);
      registry.register(LogEvent195.class, LogEvent195Encoder.INSTANCE);
      registry.register(LogEvent196.class, LogEvent196Encoder.INSTANCE);
      registry.register(LogEvent197.class, LogEvent197Encoder.INSTANCE);
      registry.register(LogEvent198.class, LogEvent198Encoder.INSTANCE);
      registry.register(LogEvent199.class, LogEvent199Encoder.INSTANCE);
      registry.register(LogEvent200.class, LogEvent200Encoder.INSTANCE);
   }

   /**
    * The supplier result is only cast and null-checked. The value comes from the static flag, and
    * unboxing throws NullPointerException if it holds null. Each call returns a new Boolean
    * object, so compare with equals, not ==.
    */
   @Override
   public final Object currentBooleanValue() {
      ((FeatureFlagSet) FeatureFlagHolder.INSTANCE.supplier.get()).getClass();
      boolean enabled = (Boolean) FeatureFlagSet.flag.value();
      return new Boolean(enabled);
   }

   @Override
   public final long getTimeMillis() {
      return System.currentTimeMillis();
   }

   @Override
   public final boolean hasProfile(int cameraId, int quality) {
      return CamcorderProfile.hasProfile(cameraId, quality);
   }

   @Override
   public final CamcorderProfile getProfile(int cameraId, int quality) {
      return CamcorderProfile.get(cameraId, quality);
   }

   /**
    * This writes a verbose, local-only entry and sends nothing to Crashlytics. mode must not be
    * null. A null source is appended as "null".
    */
   @Override
   public final void logBridgeDebug(String source, BridgeWorldMode mode, String message) {
      mode.getClass();
      String line = StringFormatter.appendAndToString(new StringBuilder("BridgeRuntime[").append(source).append("][")
              .append(mode), "] ", message);
      RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
      AuthLog.logVerbose("RfBridgeLogger", line);

      try {
         RfLogger.Type cloudType = RfLogger.Type.LOCAL_ONLY;
      } catch (Throwable ignored) {
      }
   }

   /**
    * Bridge errors always go to Crashlytics. The direction label in the text is the same whatever
    * the mode.
    */
   @Override
   public void logBridgeError(BridgeWorldMode mode, String message, Throwable error) {
      mode.getClass();
      logErrorToCloud("RfBridgeLogger", "BridgeRuntime[NativeToContent][" + mode + "] " + message, error);
   }

   /**
    * This never returns a value. The CorruptionException is rethrown unchanged, so the caller sees
    * the original failure.
    */
   @Override
   public Object handleCorruption(CorruptionException exception) {
      throw sneakyThrow(exception);
   }

   /**
    * Fast path: style 0 with the default weight and no family name returns the shared
    * Typeface.DEFAULT without building a new face.
    */
   public static Typeface createTypeface(String familyName, FontWeightSpec weight, int style) {
      Typeface typeface;
      if (style == 0 && IntrinsicsHelper.areEqual(weight, FontWeightSpec.DEFAULT) &&
              (familyName == null || familyName.length() == 0)) {
         typeface = Typeface.DEFAULT;
      } else {
         // An empty but non-null family name still goes through Typeface.create by name.
         if (familyName == null) {
            typeface = Typeface.DEFAULT;
         } else {
            typeface = Typeface.create(familyName, 0);
         }

         // The three-argument Typeface.create exists only from API 28. Only style 1 makes the face
         // italic. weight must be non-null on this path.
         typeface = Typeface.create(typeface, weight.weight, style == 1);
      }

      return typeface;
   }

   @Override
   public final Object convertBody(Object value) {
      switch (this.kind) {
         case 0:
            return value.toString();
         default:
            // Every non-zero kind, 24 and 26 included, casts value to ResponseBody. Any other type
            // throws ClassCastException.
            ResponseBody body = (ResponseBody) value;
            try {
               Buffer2 buffer = new Buffer2();
               body.source().u0(buffer);
               // contentType and contentLength are read before the finally closes the original
               // body. The returned body is backed by buffer, not by the closed original.
               return ResponseBody.create(body.contentType(), body.contentLength(), buffer);
            } finally {
               // This runs on success and on failure, so the original body is closed on every
               // path.
               body.close();
            }
      }
   }

   /**
    * openFd works only for assets stored uncompressed in the package. The mapping stays valid
    * after the stream and descriptor are closed, so closing them before returning leaves the
    * buffer usable.
    */
   public static final MappedByteBuffer loadFaceAntiSpoofingModel(AssetManager assets) {
      try {
         AssetFileDescriptor descriptor = assets.openFd("tf_bio/FaceAntiSpoofing.tflite");
         MappedByteBuffer buffer;
         try {
            FileInputStream stream = new FileInputStream(descriptor.getFileDescriptor());
            try {
               FileChannel channel = stream.getChannel();
               // Start offset plus declared length cover just this asset within the file behind
               // the descriptor.
               buffer = channel.map(FileChannel.MapMode.READ_ONLY, descriptor.getStartOffset(),
                       descriptor.getDeclaredLength());
               buffer.getClass();
            } catch (Throwable error) {
               // On failure the stream is closed while the original error is kept, then that error
               // is rethrown. The descriptor is handled the same way below.
               IoUtils.closeFinally(stream, error);
               throw error;
            }

            stream.close();
         } catch (Throwable error) {
            IoUtils.closeFinally(descriptor, error);
            throw error;
         }

         descriptor.close();
         return buffer;
      } catch (Throwable error) {
         // Any throwable, checked IOException included, leaves this method unwrapped and
         // undeclared.
         throw sneakyThrow(error);
      }
   }

   /**
    * titleRes is unboxed, so a null value throws NullPointerException. A null titles array throws
    * earlier. The dialog always closes when a position is picked.
    */
   public static RadioButtonDialog createRadioButtonDialog(Integer titleRes, String[] titles, int selectedIndex,
           String callerTag, int flags) {
      titles.getClass();
      return RadioButtonDialog.create(titleRes.intValue(), titles, selectedIndex, callerTag);
   }

   /**
    * This always returns null, whatever the result.
    */
   @Override
   public final Object resolve(Result2 result) {
      return null;
   }

   @Override
   public String toString() {
      switch (this.kind) {
         case 13:
            return "Empty";
         default:
            return super.toString();
      }
   }

   // Rethrows any throwable, checked or not, without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // This never returns. The return type only lets callers write throw sneakyThrow(e) so the
      // compiler sees that path end. The cast is erased, so no type check happens at run time.
      throw (T) thrown;
   }
}
