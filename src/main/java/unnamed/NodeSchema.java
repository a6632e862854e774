package unnamed;

public interface NodeSchema {
    void makeImmutable(Object message);

    void mergeFrom(Object message, Object other);

    void parseBytes(Object message, byte[] data, int offset, int length, DecoderRegisters registers);

    void parseInto(Object message, com.google.crypto.tink.shaded.protobuf.d reader, ExtensionLookup extensionRegistry);

    boolean isInitialized(Object message);

    Object newInstance();

    int hashUnknown(com.google.crypto.tink.shaded.protobuf.f unknown);

    boolean equalsUnknown(com.google.crypto.tink.shaded.protobuf.f unknown1, com.google.crypto.tink.shaded.protobuf.f unknown2);

    void writeTo(Object message, VariantHolder writer);

    int sizeUnknown(com.google.crypto.tink.shaded.protobuf.f unknown);
}
