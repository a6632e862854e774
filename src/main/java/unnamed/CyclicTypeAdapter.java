package unnamed;

import com.nimbusds.jose.shaded.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class CyclicTypeAdapter extends JsonTypeAdapter {
    public JsonTypeAdapter delegate;

    @Override
    public final Object read(JsonReader2 jsonReader) throws MalformedJsonException, MalformedURLException, UnknownHostException {
        JsonTypeAdapter adapter = this.delegate;
        if (adapter != null) {
            return adapter.read(jsonReader);
        }
        ThrowHelpers2.throwIllegalState("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        return null;
    }

    @Override
    public final void write(JsonWriter2 jsonWriter, Object obj) throws IOException {
        JsonTypeAdapter adapter = this.delegate;
        if (adapter == null) {
            ThrowHelpers2.throwIllegalState("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        } else {
            adapter.write(jsonWriter, obj);
        }
    }
}
