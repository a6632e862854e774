/*
 * Contract for reading the elements of one structured value by index, in the manner of
 * kotlinx.serialization decoders. decodeElementIndex gives the next index to read, and the typed
 * methods read the element at that index. endStructure closes the structure. Some element readers
 * take an ElementDescriptor and others take a SerialDescriptor, so implementers must match each
 * signature exactly.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public interface StructuredDecoder {
    void endStructure(SerialDescriptor serialDescriptor);

    boolean decodeBooleanElement(SerialDescriptor serialDescriptor, int index);

    byte decodeByteElement(ElementDescriptor elementDescriptor, int index);

    char decodeCharElement(ElementDescriptor elementDescriptor, int index);

    double decodeDoubleElement(ElementDescriptor elementDescriptor, int index);

    int decodeElementIndex(SerialDescriptor serialDescriptor);

    float decodeFloatElement(ElementDescriptor elementDescriptor, int index);

    Decoder decodeInlineElement(ElementDescriptor elementDescriptor, int index);

    int decodeIntElement(SerialDescriptor serialDescriptor, int index);

    long decodeLongElement(SerialDescriptor serialDescriptor, int index);

    /**
     * previousValue carries a value decoded earlier for the same element so it can be merged. The
     * nullable variant may return null.
     */
    Object decodeNullableSerializableElement(SerialDescriptor serialDescriptor, int index, ValueDeserializer deserializer, Object previousValue);

    Object decodeSerializableElement(SerialDescriptor serialDescriptor, int index, ValueDeserializer deserializer, Object previousValue);

    short decodeShortElement(ElementDescriptor elementDescriptor, int index);

    String decodeStringElement(SerialDescriptor serialDescriptor, int index);

    /**
     * Gives the serializers module available to deserializers while they decode elements.
     */
    TypedHolder2 getSerializersModule();
}
