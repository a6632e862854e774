/*
 * Builds a keyset-info message from a keyset. It copies the primary key ID and then, for each key
 * in list order, the type URL, status, output prefix type and key ID into a new key-info entry.
 * Only the type URL is read from each key's data, so no key material is copied.
 */
package unnamed;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.nio.charset.Charset;

public abstract class KeysetProtoConverter {
    public static final int defaultFlags = 0;

    static {
        Charset.forName("UTF-8");
    }

    public static KeysetInfoProto toKeysetProto(KeysetProto keyset) {
        AbstractProtoBuilder infoBuilder = KeysetInfoProto.newBuilder();
        int primaryKeyId = keyset.getPrimaryKeyId();
        // Every write to the builder's instance is preceded by ensureMutable, and new fields
        // should keep that pairing.
        infoBuilder.ensureMutable();
        KeysetInfoProto.setPrimaryKeyId((KeysetInfoProto) infoBuilder.instance, primaryKeyId);
        for (KeyProto key : (Iterable<KeyProto>) keyset.getKeyList()) {
            AbstractProtoBuilder keyInfoBuilder = KeyInfoProto.newBuilder();
            String typeUrl = key.getKeyData().getTypeUrl();
            keyInfoBuilder.ensureMutable();
            KeyInfoProto.setTypeUrl((KeyInfoProto) keyInfoBuilder.instance, typeUrl);
            KeyStatusType status = key.getStatus();
            keyInfoBuilder.ensureMutable();
            KeyInfoProto.setStatus((KeyInfoProto) keyInfoBuilder.instance, status);
            OutputPrefixType outputPrefixType = key.getOutputPrefixType();
            keyInfoBuilder.ensureMutable();
            KeyInfoProto.setOutputPrefixType((KeyInfoProto) keyInfoBuilder.instance, outputPrefixType);
            int keyId = key.getKeyId();
            keyInfoBuilder.ensureMutable();
            KeyInfoProto.setKeyId((KeyInfoProto) keyInfoBuilder.instance, keyId);
            // Each entry is built before it is appended, so entries follow the keyset's key order.
            // An empty key list yields info holding only the primary ID.
            KeyInfoProto keyInfo = (KeyInfoProto) keyInfoBuilder.build();
            infoBuilder.ensureMutable();
            KeysetInfoProto.addKeyInfo((KeysetInfoProto) infoBuilder.instance, keyInfo);
        }
        return (KeysetInfoProto) infoBuilder.build();
    }
}
