/*
 * Provides static helpers that each build a message and throw a particular exception, plus three
 * conversions between XChaCha20-Poly1305 protocol records and in-memory objects. create turns a
 * key-data record into parameters, serializeParameters turns a key into a KeyEntry, and
 * createKeyFromFormat rebuilds a key from a KeyEntry. The last two share the VersionedKeyValue2
 * layout. Each conversion first checks the XChaCha20Poly1305 key type URL, and both parsing paths
 * accept only version 0.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzmr;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzer;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzve;
import com.google.android.gms.internal.play_billing.zzgc;
import com.google.crypto.tink.proto.KeyData$KeyMaterialType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;

public final class XChaCha20Poly1305ProtoSerialization implements KeyCreator, KeyFormatSerializer, KeyGenerator2 {
  /**
   * In this and the other builder-based helpers, capacity only sizes the StringBuilder.
   */
  public static void throwNegativeSerializedSize(int capacity, int size) {
    String message = new StringBuilder(capacity).append("serialized size must be non-negative, was ").append(size).toString();
    throw new IllegalStateException(message);
  }

  public static void throwRanOffEnd(int capacity, int start, int end) {
    // The message always holds a literal 0 before the start and end values.
    String message = new StringBuilder(capacity).append("Ran off end of other: 0, ").append(start).append(", ").append(end).toString();
    throw new IllegalArgumentException(message);
  }

  public static void throwNullSubfield(int capacity, int index, Object source) {
    // append(Object) writes "null" for a null source, so the IllegalStateException is still
    // thrown.
    String message = new StringBuilder(capacity).append("Source subfield ").append(index).append(" is present but null: ").append(source).toString();
    throw new IllegalStateException(message);
  }

  public static void throwNullSubfieldValue(int index, Object source) {
    // source.toString() is called directly, so a null source throws NullPointerException instead.
    String message = "Source subfield " + index + " is present but null: " + source.toString();
    throw new IllegalStateException(message);
  }

  public static void throwIndexOutOfBounds(int capacity, Object first, int firstIndex, Object second, int secondIndex) {
    // Nothing is added between the four pieces, so callers supply any wording.
    String message = new StringBuilder(capacity).append(first).append(firstIndex).append(second).append(secondIndex).toString();
    throw new IndexOutOfBoundsException(message);
  }

  public static void throwThreadAssertion(Object first, Object second, Object third) {
    String message = "Thread " + first + second + third;
    throw new AssertionError(message);
  }

  public static void throwBarcodeError(String message) throws zzer {
    throw new zzer(message);
  }

  public static void throwLengthTooLarge(int first, int second) {
    String message = "Length too large: " + first + second;
    throw new IllegalArgumentException(message);
  }

  public static void throwBillingError(String message) throws zzgc {
    throw new zzgc(message);
  }

  public static void throwMeasurementError(String message) throws zzmr {
    throw new zzmr(message);
  }

  public static void throwFaceError(String message) {
    try {
      // zzve is thrown and caught at once, then rethrown through sneakyThrow, so it escapes
      // unchanged without a throws clause.
      throw new zzve(message);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public KeyAlgorithm create(EngineLock entityLock) throws GeneralSecurityException{
    KeyDataProto keyData = (KeyDataProto) entityLock.X;

    // On a wrong type URL, the URL and message go to ArgumentCheck.g, and null is returned only if
    // that call comes back.
    if (!keyData.E().equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
      ArgumentCheck.g(keyData.E(), "Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseParameters: ");
      return null;
    }
    VersionMessage format;
    try {
      format = VersionMessage.parseFrom(keyData.F(), ExtensionRegistryHolder.a());
    } catch (InvalidProtocolBufferException e) {
      // A parse failure is wrapped in a GeneralSecurityException that keeps the protobuf exception
      // as its cause.
      throw new GeneralSecurityException("Parsing XChaCha20Poly1305Parameters failed: ", e);
    }
    if (format.A() != 0) {
      KmsKeyProtoSerializer.throwGeneralSecurityException("Only version 0 parameters are accepted");
      return null;
    }
    OutputPrefixType2 variant;
    // The output prefix of the record becomes the variant, and the variant is the only value the
    // parameters hold.
    variant = XChaCha20Poly1305Registration.toVariant(keyData.D());
    return new XChaCha20Poly1305Parameters(variant);
  }

  @Override
  public KeyEntry serializeParameters(ValueHolder5 keyValue) throws GeneralSecurityException {
    XChaCha20Poly1305Key key = (XChaCha20Poly1305Key) keyValue;
    AbstractProtoBuilder builder = VersionedKeyValue2.newBuilder();
    // The raw key bytes, held at key.b.s, are wrapped in a ByteString covering offset 0 to their
    // full length.
    byte[] keyBytes = ((ConfigSource) key.b.s).b();
    ByteString keyString = ByteString.j(0, keyBytes.length, keyBytes);
    // ensureMutable runs before the key value is set on the builder's instance.
    builder.ensureMutable();
    VersionedKeyValue2.setKeyValue((VersionedKeyValue2) builder.instance, keyString);
    VersionedKeyValue2 value = (VersionedKeyValue2) builder.build();
    ByteString serializedKey = value.f();
    OutputPrefixType outputPrefixType = XChaCha20Poly1305Registration.toOutputPrefixType(key.a.a);
    Integer idRequirement = key.d;
    // The entry is marked SYMMETRIC and carries the output prefix from key.a.a and the id
    // requirement from key.d.
    return KeyEntry.a("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key", serializedKey, KeyData$KeyMaterialType.SYMMETRIC, outputPrefixType, idRequirement);
  }

  @Override
  public ValueHolder5 createKeyFromFormat(KeyFormat keyFormat) throws GeneralSecurityException{
    KeyEntry keyEntry = (KeyEntry) keyFormat;

    if(!keyEntry.b.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")){
      ThrowHelpers2.throwIllegalArgument("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseKey");
      return null;
    }

    VersionedKeyValue2 format;
    try{
       // keyEntry.X is parsed as a VersionedKeyValue2, and a protobuf failure is reported with a
       // fixed message only.
       format = VersionedKeyValue2.parseFrom(keyEntry.X, ExtensionRegistryHolder.a());
    }catch (InvalidProtocolBufferException e){
      KmsKeyProtoSerializer.throwGeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
      return null;
    }

    // Only a version field of 0 is accepted.
    if(format.B() != 0){
      throw new GeneralSecurityException("Only version 0 keys are accepted");
    }

    OutputPrefixType2 variant = XChaCha20Poly1305Registration.toVariant(keyEntry.Z);
    byte[] key = format.A().m();

    // The key is rebuilt from the variant given by keyEntry.Z, the parsed key bytes and the id
    // requirement taken from keyEntry.l0.
    return XChaCha20Poly1305Key.d(variant, new TypedHolder(12, ConfigSource.a(key)), keyEntry.l0);

  }

  // Rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
