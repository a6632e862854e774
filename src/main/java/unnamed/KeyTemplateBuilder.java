/*
 * Builder for a Tink key template proto. Each of the three setters calls ensureMutable and then
 * writes its field, which is the output prefix type, type URL or value, into the held instance
 * through KeyTemplateProto.
 */
package unnamed;

import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;

public final class KeyTemplateBuilder extends AbstractProtoBuilder implements ByteStringProvider {
    public KeyTemplateBuilder(com.google.crypto.tink.shaded.protobuf.f fVar) {
        super(fVar);
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.f getUnknownFields() {
        // Returns defaultInstance itself rather than anything read from instance.
        return defaultInstance;
    }

    @Override
    public final Object clone() {
        return copyBuilder();
    }

    public final void setOutputPrefixType(OutputPrefixType outputPrefixType) {
        ensureMutable();
        KeyTemplateProto.applyOutputPrefixType((KeyTemplateProto) this.instance, outputPrefixType);
    }

    public final void setTypeUrl(String str) {
        ensureMutable();
        KeyTemplateProto.applyTypeUrl((KeyTemplateProto) this.instance, str);
    }

    public final void setValue(ByteString byteString) {
        ensureMutable();
        KeyTemplateProto.applyValue((KeyTemplateProto) this.instance, byteString);
    }
}
