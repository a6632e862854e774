/*
 * Base for kotlinx.serialization decoders that can read only the four integer types. Subclasses
 * supply decodeByte, decodeShort, decodeInt and decodeLong. Float, double, boolean, char, enum and
 * string reads throw a SerializationException naming the class. beginStructure and decodeInline
 * return this decoder and endStructure does nothing, so nested structures and inline values are
 * read from the same object. Element methods ignore the descriptor and index and call the matching
 * plain read, so elements are taken purely in call order.
 */
package unnamed;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public abstract class SsoAuthDecoder implements Decoder, ElementDecoder {
    @Override
    public Decoder decodeInline(SerialDescriptor serialDescriptor) {
        return this;
    }

    public void decodeUntypedError() {
        // The message names the runtime class as given by Reflections.classOf, so the error tells
        // which subclass was asked for the untyped value.
        throw new SerializationException(Reflections.classOf(getClass()) + " can't retrieve untyped values");
    }

    @Override
    public float decodeFloat() {
        decodeUntypedError();
        // Never reached, because decodeUntypedError always throws; it lets the method end without
        // a value. The same pattern repeats in the other unsupported reads.
        throw null;
    }

    @Override
    public double decodeDouble() {
        decodeUntypedError();
        throw null;
    }

    @Override
    public void endStructure(SerialDescriptor serialDescriptor) {
    }

    @Override
    public ElementDecoder beginStructure(SerialDescriptor serialDescriptor) {
        // Returns the same decoder instead of a child, so fields of a nested structure are read
        // from the same input in order.
        return this;
    }

    @Override
    public Decoder decodeInlineElement(ElementDescriptor elementDescriptor, int i) {
        // Looks up the descriptor of element i and passes it to decodeInline, which ignores it and
        // returns this decoder.
        return decodeInline(elementDescriptor.getElementDescriptor(i));
    }

    @Override
    public boolean decodeBoolean() {
        decodeUntypedError();
        throw null;
    }

    @Override
    public char decodeChar() {
        decodeUntypedError();
        throw null;
    }

    @Override
    public int decodeEnum(SerialDescriptor serialDescriptor) {
        decodeUntypedError();
        throw null;
    }

    @Override
    public long decodeLongElement(SerialDescriptor serialDescriptor, int i) {
        return decodeLong();
    }

    @Override
    public double decodeDoubleElement(ElementDescriptor elementDescriptor, int i) {
        return decodeDouble();
    }

    @Override
    public char decodeCharElement(ElementDescriptor elementDescriptor, int i) {
        return decodeChar();
    }

    @Override
    public Object decodeSerializableElement(SerialDescriptor serialDescriptor, int i, ValueDeserializer deserializer, Object obj) {
        // The descriptor, the index and the previous value obj play no part; the value is read
        // fresh through the deserializer.
        return decodeSerializableValue(deserializer);
    }

    @Override
    public float decodeFloatElement(ElementDescriptor elementDescriptor, int i) {
        return decodeFloat();
    }

    @Override
    public Object decodeNullableSerializableElement(SerialDescriptor serialDescriptor, int i, ValueDeserializer deserializer, Object obj) {
        // Returns null only when the value's type is not nullable and decodeNotNullMark returns
        // false. In this base decodeNotNullMark is always true, so the value is decoded unless a
        // subclass overrides that mark.
        if (!deserializer.getDescriptor().isNullable() && !decodeNotNullMark()) {
            return null;
        }
        return decodeSerializableValue(deserializer);
    }

    @Override
    public byte decodeByteElement(ElementDescriptor elementDescriptor, int i) {
        return decodeByte();
    }

    @Override
    public short decodeShortElement(ElementDescriptor elementDescriptor, int i) {
        return decodeShort();
    }

    @Override
    public int decodeIntElement(SerialDescriptor serialDescriptor, int i) {
        return decodeInt();
    }

    @Override
    public String decodeString() {
        decodeUntypedError();
        throw null;
    }

    @Override
    public boolean decodeBooleanElement(SerialDescriptor serialDescriptor, int i) {
        return decodeBoolean();
    }

    @Override
    public String decodeStringElement(SerialDescriptor serialDescriptor, int i) {
        return decodeString();
    }

    @Override
    public boolean decodeNotNullMark() {
        // Reports every value as present, so nullable reads never return null unless a subclass
        // changes this.
        return true;
    }

    /**
     * Each byte, short, int and long element method routes to one of these four abstract reads.
     */
    @Override
    public abstract byte decodeByte();

    @Override
    public abstract short decodeShort();

    @Override
    public abstract int decodeInt();

    @Override
    public abstract long decodeLong();
}
