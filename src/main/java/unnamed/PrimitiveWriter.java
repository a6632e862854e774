/*
 * FieldWriter that writes obj into the TypedWriter passed as obj2. Type 0 casts obj to String and
 * calls writeString; any other type casts it to Boolean and calls writeBoolean.
 */
package unnamed;

import java.io.IOException;

public final class PrimitiveWriter implements FieldWriter {
    public final int type;

    public PrimitiveWriter(int i) {
        this.type = i;
    }

    @Override
    public final void write(Object obj, Object obj2) throws IOException {
        switch (this.type) {
            case 0:
                ((TypedWriter) obj2).writeString((String) obj);
                return;
            default:
                ((TypedWriter) obj2).writeBoolean((Boolean) obj);
                return;
        }
    }
}
