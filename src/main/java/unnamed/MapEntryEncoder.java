/*
 * Encoder callback whose behaviour is chosen by kind. Kinds 0, 2, 4 and 6 write a Map.Entry as two
 * fields, its key and then its value, and each kind uses its own pair of key and value
 * descriptors. Kinds 1, 3 and 5, and any other value, throw an EncodingException that names the
 * value's canonical class. The four shared instances cover kinds 0 to 3, so kinds 4 to 6 are
 * reached only through a newly constructed instance.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements Acceptor {
    /**
     * There are four shared instances: kinds 0 and 2 write entries, while kinds 1 and 3 reject
     * every value.
     */
    public static final MapEntryEncoder mapEntryEncoderA = new MapEntryEncoder(0);
    public static final MapEntryEncoder unsupportedEncoderA = new MapEntryEncoder(1);
    public static final MapEntryEncoder mapEntryEncoderB = new MapEntryEncoder(2);
    public static final MapEntryEncoder unsupportedEncoderB = new MapEntryEncoder(3);

    public final int kind;

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value, Object context) throws IOException {
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) value;
                FieldValueWriter onEncodingComplete = (FieldValueWriter) context;
                // The key is always written before the value, and both go to the same writer.
                onEncodingComplete.add(EntryFieldDescriptors.keyDescriptor, entry.getKey());
                onEncodingComplete.add(EntryFieldDescriptors.valueDescriptor, entry.getValue());
                return;
            case 1:
                FieldValueWriter fieldValueWriter = (FieldValueWriter) context;
                // The context cast runs first, so a context that is not a FieldValueWriter throws
                // ClassCastException instead of this exception. For example, a java.util.Date
                // value gives the message "Couldn't find encoder for type java.util.Date". For a
                // class with no canonical name, String.valueOf turns the null into "null".
                throw new EncodingException("Couldn't find encoder for type ".concat(String.valueOf(value.getClass().getCanonicalName())));
            case 2:
                Map.Entry entry2 = (Map.Entry) value;
                FieldValueWriter onEncodingComplete2 = (FieldValueWriter) context;
                onEncodingComplete2.add(ProtobufWriter.keyDescriptor, entry2.getKey());
                onEncodingComplete2.add(ProtobufWriter.valueDescriptor, entry2.getValue());
                return;
            case 3:
                FieldValueWriter fieldValueWriter2 = (FieldValueWriter) context;
                throw new EncodingException("Couldn't find encoder for type ".concat(String.valueOf(value.getClass().getCanonicalName())));
            case 4:
                Map.Entry entry3 = (Map.Entry) value;
                FieldValueWriter onEncodingComplete3 = (FieldValueWriter) context;
                onEncodingComplete3.add(PairFieldDescriptors.keyDescriptor, entry3.getKey());
                onEncodingComplete3.add(PairFieldDescriptors.valueDescriptor, entry3.getValue());
                return;
            case 5:
                FieldValueWriter fieldValueWriter3 = (FieldValueWriter) context;
                throw new EncodingException("Couldn't find encoder for type ".concat(String.valueOf(value.getClass().getCanonicalName())));
            case 6:
                Map.Entry entry4 = (Map.Entry) value;
                FieldValueWriter onEncodingComplete4 = (FieldValueWriter) context;
                onEncodingComplete4.add(MapFieldDescriptors.keyDescriptor, entry4.getKey());
                onEncodingComplete4.add(MapFieldDescriptors.valueDescriptor, entry4.getValue());
                return;
            // Any kind outside 0–6, including negative values, ends up here and throws in the same
            // way as kinds 1, 3 and 5.
            default:
                FieldValueWriter fieldValueWriter5 = (FieldValueWriter) context;
                throw new EncodingException("Couldn't find encoder for type ".concat(String.valueOf(value.getClass().getCanonicalName())));
        }
    }
}
