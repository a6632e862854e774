/*
 * Encodes the elements of one structure for kotlinx serialization. Each method writes one element
 * kind at a given descriptor and element index, and endStructure closes the structure. Some
 * methods take a SerialDescriptor and others an ElementDescriptor. encodeIntPair takes its two
 * values before the descriptor and no index.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public interface StructureEncoder {
    void encodeBooleanElement(SerialDescriptor descriptor, int index, boolean value);

    void encodeByteElement(ElementDescriptor descriptor, int index, byte value);

    void encodeCharElement(ElementDescriptor descriptor, int index, char value);

    void encodeDoubleElement(ElementDescriptor descriptor, int index, double value);

    void encodeFloatElement(ElementDescriptor descriptor, int index, float value);

    /**
     * Returns an Encoder that writes the inline element at the given index.
     */
    Encoder encodeInline(ElementDescriptor descriptor, int index);

    void encodeIntPair(int elem0, int elem1, SerialDescriptor descriptor);

    void encodeLongElement(SerialDescriptor descriptor, int index, long value);

    /**
     * Unlike encodeSerializableElement, this accepts a null value.
     */
    void encodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer kSerializer, Object value);

    void encodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer kSerializer, Object obj);

    void encodeShortElement(ElementDescriptor descriptor, int index, short value);

    void encodeStringElement(SerialDescriptor descriptor, int index, String value);

    void endStructure(SerialDescriptor descriptor);

    /**
     * Lets the format decide whether elements equal to their defaults are still written.
     */
    boolean shouldEncodeElementDefault(SerialDescriptor descriptor);
}
