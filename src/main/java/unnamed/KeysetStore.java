/*
 * Saves a keyset to SharedPreferences in encrypted form and loads it back. writeKeyset encrypts
 * the keyset with an AeadCipher and associated data, builds an a82 that also carries a
 * KeysetInfoProto, and commits it as a hex string under the key in serializedKeyset. readKeyset
 * works the other way from an already-open byte stream: it builds an a82 from the stream and
 * decrypts with the cipher and aad. It wraps the result only after checking that it is not empty.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

public abstract class KeysetStore {

    public static SelectIdentityCallback readKeyset(PendingRef inputPendingRef, AeadCipher aead, byte[] aad) throws IOException, GeneralSecurityException {
        ByteArrayInputStream inputStream = (ByteArrayInputStream) inputPendingRef.stream;
        a82 encryptedKeyset;
        try {
            encryptedKeyset = a82.D(inputStream, mc2.a());
        } finally {
            inputStream.close();
        }
        // Empty stored bytes fail with "empty keyset" before any decryption is attempted.
        if (encryptedKeyset.B().size() != 0) {
            vu3 keyset;
            try {
                // keeps the catch below legal when the parser declares no checked exception
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                keyset = vu3.H(aead.decrypt(encryptedKeyset.B().m(), aad), mc2.a());
                // A decrypted keyset that is null, or whose C() is not positive, also fails as
                // "empty keyset". That is a GeneralSecurityException, which the catch below does
                // not intercept.
                if (keyset == null || keyset.C() <= 0) {
                    throw new GeneralSecurityException("empty keyset");
                }
            } catch (InvalidProtocolBufferException e) {
                KmsKeyProtoSerializer.throwGeneralSecurityException("invalid keyset, corrupted key material");
                return null;
            }
            return SelectIdentityCallback.of(keyset);
        }
        KmsKeyProtoSerializer.throwGeneralSecurityException("empty keyset");
        return null;
    }


    public static void writeKeyset(SelectIdentityCallback keysetHandle, PointerInputEvent serializedKeyset, AeadCipher aead, byte[] associatedData) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        vu3 keyset = keysetHandle.getKeyset();
        byte[] encrypted = aead.encrypt(keyset.e(), associatedData);
        AbstractProtoBuilder encryptedKeysetBuilder = a82.C();
        ByteString byteString = ByteString.j(0, encrypted.length, encrypted);
        encryptedKeysetBuilder.ensureMutable();
        a82.z((a82) encryptedKeysetBuilder.instance, byteString);
        KeysetInfoProto keysetInfo = KeysetProtoConverter.toKeysetProto(keyset);
        encryptedKeysetBuilder.ensureMutable();
        a82.A((a82) encryptedKeysetBuilder.instance, keysetInfo);
        com.google.crypto.tink.shaded.protobuf.a encryptedKeyset = (a82) encryptedKeysetBuilder.build();
        SharedPreferences.Editor editor = (SharedPreferences.Editor) serializedKeyset.target;
        String hex = HexCodec.bytesToHex(encryptedKeyset.e());
        // commit writes synchronously and returns false on failure. Here that failure is reported
        // through MultiTypeAdapter2 rather than ignored.
        if (!editor.putString((String) serializedKeyset.prefKey, hex).commit()) {
            MultiTypeAdapter2.throwIoExceptionWithMessage("Failed to write to SharedPreferences");
        }
    }
}
