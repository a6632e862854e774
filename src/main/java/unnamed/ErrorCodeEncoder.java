/*
 * Encodes a FaceDetectorOptionsHolder as a single field named errorCode, marked with ProtoField
 * tag 1, by writing its options value to the ConsumerFallback given as context. The field
 * descriptor is built once and shared through INSTANCE, and any other object type fails with
 * ClassCastException.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class ErrorCodeEncoder implements Consumer2 {
    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();
    public static final EncodedField errorCodeField;

    static {
        HashMap properties = StringUtils.singleEntryMap(ProtoField.class, new ProtoFieldTag(1));
        errorCodeField = new EncodedField("errorCode", MapUtils.unmodifiable(properties));
    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        FaceDetectorOptionsHolder errorCode = (FaceDetectorOptionsHolder) object;
        ((ConsumerFallback) context).write(errorCodeField, errorCode.options);
    }
}
