/*
 * Collects several unrelated callback implementations in one class, where the variant field picks
 * the behaviour in the methods that switch on it. The cryptographic methods convert AES-SIV and
 * AES-GCM-SIV parameters and keys to and from their protobuf records, with createKey and create
 * acting as inverses for SIV parameters, and build cipher primitives from keys. Other methods log
 * ANR watchdog events, supply a camera surface, discard stray images and check activity results.
 * The static helpers each build and throw one exception, and rethrow lets checked exceptions pass
 * undeclared.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.activity.result.ActivityResult;

import com.github.anrwatchdog.ANRError;
import com.google.crypto.tink.proto.KeyData$KeyMaterialType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ConcurrentModificationException;

import javax.crypto.Cipher;

import kotlin.NoWhenBranchMatchedException;

import org.apache.http.ParseException;

public final class Logger5 implements KeyGenerator2, KeyCreator, ResultCallback13, ImageCallback, KeyWriter, KeyReader, PrimitiveFactory, AnrCallback, InterruptCallback, SurfaceRequester, CancelHandle {
   /**
    * Fixed at construction; only serializeKey, createKeyFromFormat, getPrimitive and onInterrupted
    * read it.
    */
   public final int variant;

   public Logger5(BridgeMessageHandler handler) {
      // The handler argument is ignored and the variant fixed at 26, which matches none of the
      // cases below, so every switch in this class takes its default branch.
      this.variant = 26;
   }

   public Logger5(int variant) {
      this.variant = variant;
   }

   public static void throwNoBranchMatched() {
      throw new NoWhenBranchMatchedException(0);
   }

   /**
    * The value follows the message with no separator inserted, e.g. (5, "bad size ") gives "bad
    * size 5".
    */
   public static void throwIoException(int value, String message) throws IOException {
      throw new IOException(new StringBuilder(message).append(value).toString());
   }

   /**
    * The value is appended to the caller's builder before the throw, so that builder is left
    * modified.
    */
   public static void throwIllegalArgumentAppended(int value, StringBuilder builder) {
      builder.append(value);
      throw new IllegalArgumentException(builder.toString());
   }

   public static void throwAssertion(Object detail) {
      throw new AssertionError(detail);
   }

   public static void throwIoExceptionWith(Object value, String message) throws IOException {
      throw new IOException(new StringBuilder(message).append(value).toString());
   }

   public static void throwIllegalState(String message) {
      throw new IllegalStateException(message);
   }

   /**
    * Message, first, separator and second are joined in that order, e.g. ("range ", 2, 5, "..")
    * gives "range 2..5".
    */
   public static void throwIllegalArgumentFormatted(String message, int first, int second, Object separator) {
      throw new IllegalArgumentException(new StringBuilder(message).append(first).append(separator).append(second).toString());
   }

   /**
    * If the format does not fit args, String.format throws its own IllegalFormatException, itself
    * an IllegalArgumentException, before this one is built.
    */
   public static void throwFormattedIllegalArgument(String format, Object[] args) {
      throw new IllegalArgumentException(String.format(format, args));
   }

   public static void throwConcurrentModification() {
      throw new ConcurrentModificationException();
   }

   public static void throwIllegalStateWith(Object value, String message) {
      throw new IllegalStateException(new StringBuilder(message).append(value).toString().toString());
   }

   public static void throwIllegalArgumentMessage(String message) {
      throw new IllegalArgumentException(message);
   }

   public static void throwAssertionError() {
      throw new AssertionError();
   }

   public static void throwParseException(Object value, String message) {
      throw new ParseException(new StringBuilder(message).append(value).toString());
   }

   /**
    * The checked Exception passes through rethrow, so it reaches the caller as is even though this
    * method declares no throws clause.
    */
   public static void throwUnchecked(String message) {
      try {
         throw new Exception(message);
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   public static void throwAssertionWith(Object value, String message) {
      throw new AssertionError(new StringBuilder(message).append(value).toString());
   }

   @Override
   public void onAppNotResponding(ANRError error) {
      // Logs the ANR error with its details under the watchdog tag.
      RfLogger.logErrorDetail("ANRWatchDog.onAppNotResponding", error);
   }

   @Override
   public KeyAlgorithm create(EngineLock serialization) throws GeneralSecurityException {
      // Parses a key template back into SivParameters: only the AesSivKey type URL is handled, the
      // template value must parse as a version 0 SivKeyFormatProto, and a parse failure is wrapped
      // in GeneralSecurityException with the cause kept.
      KeyTemplateProto template = (KeyTemplateProto)serialization.proto;
      if (template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesSivKey")) {
         SivKeyFormatProto format;
         try {
            format = SivKeyFormatProto.parseFrom(template.getValue(), ProtoExtensions.emptyRegistry());
            if (format.getVersion() != 0) {
               throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
         } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing AesSivParameters failed: ", e);
         }

         // Key size and output prefix come from the template, so a template made by createKey with
         // key size 64 yields parameters with 64-byte keys and the same variant.
         DataRepository builder = SivParameters.defaultBuilder();
         builder.setKeySizeBytes(format.getKeySize());
         builder.variant = SivOutputPrefixConverter.fromOutputPrefixType(template.getOutputPrefixType());
         return builder.build();
      } else {
         ArgumentCheck.rejectArgument(template.getTypeUrl(), "Wrong type URL in call to AesSivParameters.parseParameters: ");
         return null;
      }
   }

   @Override
   public FlagKey serializeKey(ValueHolder5 key) throws GeneralSecurityException {
      // Writes the raw key bytes into a key proto and wraps its serialized bytes in a FlagKey with
      // the matching type URL, SYMMETRIC material, the prefix type converted from the parameters'
      // variant and the key's idRequirement. Variant 0 expects a GcmSivKey and every other variant
      // a SivKey; a key of the other type throws ClassCastException.
      switch (this.variant) {
         case 0: {
            GcmSivKey gcmSivKey = (GcmSivKey)key;
            AbstractProtoBuilder builder = GcmSivKeyProto.newBuilder();
            byte[] keyBytes = ((ConfigSource)gcmSivKey.keyBytes.value).toByteArray();
            ByteString keyValue = ByteString.j(0, keyBytes.length, keyBytes);
            // ensureMutable is called before each direct write to builder.instance in this class.
            builder.ensureMutable();
            GcmSivKeyProto.setKeyValue((GcmSivKeyProto)builder.instance, keyValue);
            return FlagKey.create(
               "type.googleapis.com/google.crypto.tink.AesGcmSivKey",
               ((GcmSivKeyProto)builder.build()).toByteString(),
               KeyData$KeyMaterialType.SYMMETRIC,
               OutputPrefixConverter.toOutputPrefixType(gcmSivKey.parameters.variant),
               gcmSivKey.idRequirement
            );
         }
         default: {
            SivKey sivKey = (SivKey)key;
            AbstractProtoBuilder builder = KeyValueMessage.newBuilder();
            byte[] keyBytes = ((ConfigSource)sivKey.keyBytes.value).toByteArray();
            ByteString keyValue = ByteString.j(0, keyBytes.length, keyBytes);
            builder.ensureMutable();
            KeyValueMessage.setKeyValue((KeyValueMessage)builder.instance, keyValue);
            return FlagKey.create(
               "type.googleapis.com/google.crypto.tink.AesSivKey",
               ((KeyValueMessage)builder.build()).toByteString(),
               KeyData$KeyMaterialType.SYMMETRIC,
               SivOutputPrefixConverter.toOutputPrefixType(sivKey.parameters.variant),
               sivKey.idRequirement
            );
         }
      }
   }

   @Override
   public void cancel() {
   }

   @Override
   public void createSurface(Pipeline request) {
      // The texture takes the requested resolution as its default buffer size and is detached from
      // the GL context before its Surface goes to the request, along with a direct executor and a
      // SurfaceReleaser holding both surface and texture.
      SurfaceTexture texture = new SurfaceTexture(0);
      texture.setDefaultBufferSize(request.resolution.getWidth(), request.resolution.getHeight());
      texture.detachFromGLContext();
      Surface surface = new Surface(texture);
      request.provideSurface(surface, ExecutorProvider.directExecutor(), new SurfaceReleaser(0, surface, texture));
   }

   @Override
   public void closeImageProxy(ImageQueue queue) {
      try {
         try {
            // Any image still queued is logged and closed; an IllegalStateException thrown
            // anywhere in this inner block is swallowed, so the method then returns quietly.
            AutoCloseable image = queue.acquireLatestImage();
            if (image != null) {
               MainThreadUtils.checkMainThread();
               CameraLogger.warn("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: " + image);
               image.close();
            }
         } catch (IllegalStateException e) {
         }
      } catch (Throwable e) {
         // close() may throw a checked exception; it is passed on unchecked
         throw rethrow(e);
      }
   }

   /**
    * Only checks the argument: null throws NullPointerException and a non-ActivityResult throws
    * ClassCastException; nothing else happens.
    */
   @Override
   public void checkActivityResult(Object result) {
      ((ActivityResult)result).getClass();
   }

   @Override
   public ValueHolder5 createKeyFromFormat(SerializedForm serialization) throws GeneralSecurityException {
      // key stays null unless parsing succeeds and is returned at the end of each case; a wrong
      // type URL throws IllegalArgumentException first.
      ValueHolder5 key = null;
      FlagKey record = (FlagKey)serialization;
      switch (this.variant) {
         // Variant 1 parses AesGcmSivKey records; every other variant parses AesSivKey records.
         case 1:
            if (record.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
               try {
                  GcmSivKeyProto proto = GcmSivKeyProto.parseFrom(record.value, ProtoExtensions.emptyRegistry());
                  if (proto.getVersion() != 0) {
                     throw new GeneralSecurityException("Only version 0 keys are accepted");
                  }
                  DataHolderRoles parametersBuilder = GcmSivParameters.defaultBuilder();
                  // The key size comes from the length of the stored key bytes, so a 32-byte key
                  // value yields parameters with key size 32 and the two always agree.
                  parametersBuilder.setKeySize(proto.getKeyValue().size());
                  parametersBuilder.extra = OutputPrefixConverter.fromOutputPrefixType(record.outputPrefixType);
                  GcmSivParameters parameters = parametersBuilder.buildKeyConfig();
                  BridgeMessageHandler keyBuilder = new BridgeMessageHandler(8, false);
                  // The builder's key bytes and idRequirement are cleared and parameters set, then
                  // the key bytes are copied from the proto and idRequirement taken from the
                  // record before building.
                  keyBuilder.keyBytes = null;
                  keyBuilder.idRequirement = null;
                  keyBuilder.parameters = parameters;
                  byte[] keyBytes = proto.getKeyValue().m();
                  keyBuilder.keyBytes = new TypedHolder(12, ConfigSource.copyOf(keyBytes));
                  keyBuilder.idRequirement = record.idRequirement;
                  key = keyBuilder.buildGcmSivKey();
               } catch (InvalidProtocolBufferException e) {
                  SecurityFailures.raise("Parsing AesGcmSivKey failed");
               }
            } else {
               throwIllegalArgumentMessage("Wrong type URL in call to AesGcmSivProtoSerialization.parseKey");
            }
            return key;
         default:
            if (record.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesSivKey")) {
               try {
                  KeyValueMessage proto = KeyValueMessage.parseFrom(record.value, ProtoExtensions.emptyRegistry());
                  if (proto.getVersion() != 0) {
                     throw new GeneralSecurityException("Only version 0 keys are accepted");
                  }
                  DataRepository parametersBuilder = SivParameters.defaultBuilder();
                  parametersBuilder.setKeySizeBytes(proto.getKeyValue().size());
                  parametersBuilder.variant = SivOutputPrefixConverter.fromOutputPrefixType(record.outputPrefixType);
                  SivParameters parameters = parametersBuilder.build();
                  BridgeMessageHandler keyBuilder = new BridgeMessageHandler(9, false);
                  keyBuilder.keyBytes = null;
                  keyBuilder.idRequirement = null;
                  keyBuilder.parameters = parameters;
                  byte[] keyBytes = proto.getKeyValue().m();
                  keyBuilder.keyBytes = new TypedHolder(12, ConfigSource.copyOf(keyBytes));
                  keyBuilder.idRequirement = record.idRequirement;
                  key = keyBuilder.buildSivKey();
               } catch (InvalidProtocolBufferException e) {
                  SecurityFailures.raise("Parsing AesSivKey failed");
               }
            } else {
               throwIllegalArgumentMessage("Wrong type URL in call to AesSivParameters.parseParameters");
            }
            return key;
      }
   }

   @Override
   public EngineLock createKey(KeyAlgorithm parameters) throws GeneralSecurityException {
      // Inverse of create: packs key size and output prefix type from the parameters into an
      // AesSivKey template; anything other than SivParameters throws ClassCastException.
      SivParameters sivParameters = (SivParameters)parameters;
      KeyTemplateBuilder templateBuilder = KeyTemplateProto.newBuilder();
      templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesSivKey");
      AbstractProtoBuilder formatBuilder = SivKeyFormatProto.newBuilder();
      int keySize = sivParameters.keySizeBytes;
      formatBuilder.ensureMutable();
      SivKeyFormatProto.setKeySize((SivKeyFormatProto)formatBuilder.instance, keySize);
      templateBuilder.setValue(((SivKeyFormatProto)formatBuilder.build()).toByteString());
      templateBuilder.setOutputPrefixType(SivOutputPrefixConverter.toOutputPrefixType(sivParameters.variant));
      return EngineLock.of((KeyTemplateProto)templateBuilder.build());
   }

   @Override
   public Object getPrimitive(ValueHolder5 key) throws InvalidAlgorithmParameterException {
      // Variant 2 validates the SIV key size and builds a SivCipher from the key bytes and output
      // prefix; every other variant expects a CipherKey.
      switch (this.variant) {
         case 2: {
            SivKey sivKey = (SivKey)key;
            AesSivKeys.validateKeySize(sivKey.parameters);
            return new SivCipher(((ConfigSource)sivKey.keyBytes.value).toByteArray(), sivKey.outputPrefix);
         }
         default: {
            CipherKey cipherKey = (CipherKey)key;
            try {
               // newCipher() can fail with a GeneralSecurityException it does not declare
               if (false) {
                  throw (GeneralSecurityException)null;
               }
               // This call only probes whether a cipher can be obtained: on
               // GeneralSecurityException a FallbackCipher is returned from the key bytes, 1 and
               // the settings value, otherwise a fresh cipher is fetched below and its provider
               // passed to GcmCipher.
               GcmCipher.newCipher();
            } catch (GeneralSecurityException e) {
               return new FallbackCipher(((ConfigSource)cipherKey.keyBytes.value).toByteArray(), 1, cipherKey.settings.intValue());
            }
            Cipher cipher = GcmCipher.newCipher();
            return new GcmCipher(((ConfigSource)cipherKey.keyBytes.value).toByteArray(), cipherKey.settings.intValue(), cipher.getProvider());
         }
      }
   }

   @Override
   public void onInterrupted(InterruptedException error) {
      // Both branches log the interruption the same way under one tag.
      switch (this.variant) {
         case 10:
            RfLogger.logErrorDetail("ANRWatchDog.onInterrupted", error);
            break;
         default:
            RfLogger.logErrorDetail("ANRWatchDog.onInterrupted", error);
      }
   }

   /**
    * The unchecked cast to T lets any Throwable, checked or not, leave without a throws clause;
    * the RuntimeException return type lets callers write throw rethrow(e) so the compiler sees
    * that path end.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
