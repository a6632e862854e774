/*
 * Encoder singleton for DetectionBox objects that writes five named fields, xMin, yMin, xMax, yMax
 * and confidenceScore, through a FieldValueWriter. The static initializer gives each descriptor a
 * ProtoField entry carrying tag numbers 1 to 5 in that order, and encode adds the descriptors in
 * the same order.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class DetectionEncoder implements Acceptor {
    public static final DetectionEncoder INSTANCE = new DetectionEncoder();
    public static final EncoderField confidenceDescriptor;
    public static final EncoderField xMaxDescriptor;
    public static final EncoderField xMinDescriptor;
    public static final EncoderField yMaxDescriptor;
    public static final EncoderField yMinDescriptor;

    static {
        // Each descriptor's map is passed through Logger2.toUnmodifiable before it is stored, and
        // the static descriptors are shared by every encode call.
        HashMap map = TypeRegistry6.newMap(ProtoField.class, new ProtoFieldTag(1));
        xMinDescriptor = new EncoderField("xMin", Logger2.toUnmodifiable(map));
        HashMap map2 = TypeRegistry6.newMap(ProtoField.class, new ProtoFieldTag(2));
        yMinDescriptor = new EncoderField("yMin", Logger2.toUnmodifiable(map2));
        HashMap map3 = TypeRegistry6.newMap(ProtoField.class, new ProtoFieldTag(3));
        xMaxDescriptor = new EncoderField("xMax", Logger2.toUnmodifiable(map3));
        HashMap map4 = TypeRegistry6.newMap(ProtoField.class, new ProtoFieldTag(4));
        yMaxDescriptor = new EncoderField("yMax", Logger2.toUnmodifiable(map4));
        HashMap map5 = TypeRegistry6.newMap(ProtoField.class, new ProtoFieldTag(5));
        confidenceDescriptor = new EncoderField("confidenceScore", Logger2.toUnmodifiable(map5));
    }

    @Override
    public final void accept(Object obj, Object obj2) throws IOException {
        encode(obj, obj2);
    }

    public final void encode(Object obj, Object obj2) throws IOException {
        // Casting first means an object that is not a DetectionBox, or a writer that is not a
        // FieldValueWriter, fails with ClassCastException before any field is added.
        DetectionBox detection = (DetectionBox) obj;
        FieldValueWriter fieldValueWriter = (FieldValueWriter) obj2;
        fieldValueWriter.add(xMinDescriptor, null);
        fieldValueWriter.add(yMinDescriptor, null);
        fieldValueWriter.add(xMaxDescriptor, null);
        fieldValueWriter.add(yMaxDescriptor, null);
        fieldValueWriter.add(confidenceDescriptor, null);
    }
}
