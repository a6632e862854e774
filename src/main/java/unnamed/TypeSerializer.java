/*
 * One class implementing several unrelated interfaces, with kind choosing the behaviour where it
 * matters: getDouble picks one of several curves and create picks a new empty collection type. The
 * ChaCha20Poly1305 methods convert Tink parameters and keys to and from their protobuf forms under
 * a fixed type URL whatever kind is, and getComponents just asks the registrar. The static helpers
 * throw with the message followed by the value.
 */
package unnamed;

import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.components.ComponentRegistrar;
import com.google.gson.internal.LinkedTreeMap;
import com.nimbusds.jose.shaded.gson.JsonIOException;

import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class TypeSerializer implements ParametersDecoder, ParametersEncoder, KeyDecoder, KeyEncoder, DoubleOperator, RegistrarProcessor, Task, ObjectFactory, ShadedObjectFactory {
   public final int kind;

   public TypeSerializer(int kind) {
      this.kind = kind;
   }

   /**
    * Example: value 5 and message "bad: " give the text "bad: 5".
    */
   public static void throwIllegalState(int value, String message) {
      String text = new StringBuilder(message).append(value).toString();
      throw new IllegalStateException(text);
   }

   /**
    * value must be non-null, since toString is called on it; this helper throws the shaded
    * JsonIOException and the next one the plain Gson one.
    */
   public static void throwShadedJsonIOException(Object value, String message) {
      throw new JsonIOException(new StringBuilder(message).append(value.toString()).toString());
   }

   public static void throwJsonIOException(Object value, String message) {
      throw new com.google.gson.JsonIOException(new StringBuilder(message).append(value.toString()).toString());
   }

   private final void doNothing() {
   }

   @Override
   public void execute() {
      int kind = this.kind;
   }

   @Override
   public double getDouble(double value) {
      // Kinds 6 and 7 apply their curve to the magnitude and restore the sign with copySign, so
      // negative inputs mirror positive ones; other kinds delegate to GammaTables, and any kind
      // not listed is treated like the default.
      switch (this.kind) {
         case 6: {
            double magnitude;
            if (value < 0.0D) {
               magnitude = -value;
            } else {
               magnitude = value;
            }

            // Below the threshold the magnitude is divided by a constant, e.g. -0.001 gives -0.001
            // / 0.0774, about -0.0129; at or above it, a power of 0.4167 is taken, then shifted
            // and scaled.
            return Math.copySign(magnitude >= 0.0031308049535603718D
                  ? (Math.pow(magnitude, 0.4166666666666667D) - 0.05213270142180095D) / 0.9478672985781991D
                  : magnitude / 0.07739938080495357D, value);
         }
         case 7: {
            double magnitude;
            if (value < 0.0D) {
               magnitude = -value;
            } else {
               magnitude = value;
            }

            // Here the threshold is 0.04045: smaller magnitudes are multiplied by the constant,
            // e.g. 0.01 gives about 0.000774, while larger ones are scaled, shifted and raised to
            // the power 2.4.
            return Math.copySign(magnitude >= 0.04045D
                  ? Math.pow(0.9478672985781991D * magnitude + 0.05213270142180095D, 2.4D)
                  : magnitude * 0.07739938080495357D, value);
         }
         case 8: {
            float[] baseTable = GammaTables.baseTable;
            return GammaTables.lookupForward(GammaTables.primaryCurve, value);
         }
         case 9: {
            float[] baseTable = GammaTables.baseTable;
            return GammaTables.applyCurve(GammaTables.primaryCurve, value);
         }
         case 10: {
            float[] baseTable = GammaTables.baseTable;
            return GammaTables.applyInverseCurve(GammaTables.secondaryCurve, value);
         }
         default: {
            float[] baseTable = GammaTables.baseTable;
            return GammaTables.lookupInverse(GammaTables.secondaryCurve, value);
         }
      }
   }

   @Override
   public List getComponents(ComponentRegistrar registrar) {
      // Delegates straight to the registrar; kind plays no part.
      return registrar.getComponents();
   }

   @Override
   public Object create() {
      // Kinds 17 to 28 map to fixed collection types, with 27 and 28 repeating the ArrayList and
      // LinkedHashMap of 17 and 21; any other kind gives a LinkedHashSet, and each call returns a
      // new instance.
      switch (this.kind) {
         case 17:
            return new ArrayList();
         case 18:
            return new LinkedHashSet();
         case 19:
            return new LinkedTreeMap(true);
         case 20:
            return new TreeSet();
         case 21:
            return new LinkedHashMap();
         case 22:
            return new ArrayDeque();
         case 23:
            return new TreeMap();
         case 24:
            return new ConcurrentHashMap();
         case 25:
            return new ConcurrentSkipListMap();
         case 26:
            return new com.nimbusds.jose.shaded.gson.internal.LinkedTreeMap(true);
         case 27:
            return new ArrayList();
         case 28:
            return new LinkedHashMap();
         default:
            return new LinkedHashSet();
      }
   }

   @Override
   public KeyParameters parseParameters(ProtoParametersData serialization) throws GeneralSecurityException {
      // serialization.template must hold a KeyTemplateMessage, or the cast throws
      // ClassCastException.
      KeyTemplateMessage template = (KeyTemplateMessage)serialization.template;
      if (template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
         // the key format only has to be parseable; its content is not used
         try {
            KeyFormatMessage.parseFrom(template.getValue(), ExtensionRegistries.empty());
         } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing ChaCha20Poly1305Parameters failed: ", e);
         }

         // Only the output prefix type carries information here; it is mapped to the parameters'
         // variant.
         ChaChaVariant variant = ChaChaProtoConverter.toVariant(template.getOutputPrefixType());
         return new ChaChaParameters(variant);
      }

      // Any other type URL is reported through ErrorUtils.failWithValue together with that URL.
      ErrorUtils.failWithValue(template.getTypeUrl(), "Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseParameters: ");
      return null;
   }

   @Override
   public ProtoKeyData serializeKey(CryptoKey key) throws GeneralSecurityException {
      ChaChaKey chaChaKey = (ChaChaKey)key;
      MessageBuilder builder = KeyMessage.newBuilder();
      // The raw secret bytes of the key material become the value of a new key message, which is
      // serialized and then wrapped with the prefix type and id requirement as symmetric key data.
      byte[] keyBytes = ((SecretBytes)chaChaKey.keyMaterial.value).toByteArray();
      ByteString keyValue = ByteString.j(0, keyBytes.length, keyBytes);
      builder.copyOnWrite();
      KeyMessage.setKeyValue((KeyMessage)builder.instance, keyValue);
      ByteString serialized = ((KeyMessage)builder.build()).toByteString();
      OutputPrefixType prefixType = ChaChaProtoConverter.toOutputPrefixType(chaChaKey.parameters.variant);
      Integer idRequirement = chaChaKey.idRequirement;
      return ProtoKeyData.create("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", serialized,
            KeyData.KeyMaterialType.SYMMETRIC, prefixType, idRequirement);
   }

   @Override
   public CryptoKey parseKey(SerializedForm serialization) throws GeneralSecurityException {
      ProtoKeyData keyData = (ProtoKeyData)serialization;
      if (keyData.typeUrl.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
         try {
            KeyMessage keyMessage = KeyMessage.parseFrom(keyData.value, ExtensionRegistries.empty());
            // Keys whose version is not 0 are rejected before any key bytes are read.
            if (keyMessage.getVersion() != 0) {
               throw new GeneralSecurityException("Only version 0 keys are accepted");
            }

            ChaChaVariant variant = ChaChaProtoConverter.toVariant(keyData.outputPrefixType);
            byte[] keyBytes = keyMessage.getKeyValue().toByteArray();
            // The variant comes from the stored output prefix type, and the key bytes go into
            // SecretBytes inside a TaggedValue built with 12, together with the stored id
            // requirement.
            return ChaChaKey.create(variant, new TaggedValue(12, SecretBytes.copyFrom(keyBytes)), keyData.idRequirement);
         } catch (InvalidProtocolBufferException e) {
            // Malformed key protobufs are reported through KeyErrors.fail.
            KeyErrors.fail("Parsing ChaCha20Poly1305Key failed");
            return null;
         }
      }

      ArgumentErrors.fail("Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseKey");
      return null;
   }

   @Override
   public ProtoParametersData serializeParameters(KeyParameters parameters) throws GeneralSecurityException {
      ChaChaParameters chaChaParameters = (ChaChaParameters)parameters;
      KeyTemplateBuilder builder = KeyTemplateMessage.newBuilder();
      builder.setTypeUrl("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
      // The key format is always the default format message instance, which parseParameters only
      // has to be able to parse.
      builder.setValue(KeyFormatMessage.getDefaultInstance().toByteString());
      builder.setOutputPrefixType(ChaChaProtoConverter.toOutputPrefixType(chaChaParameters.variant));
      return ProtoParametersData.create((KeyTemplateMessage)builder.build());
   }
}
