package unnamed;

import com.nimbusds.jose.shaded.gson.ToNumberPolicy;
import com.nimbusds.jose.shaded.gson.internal.LinkedTreeMap;
import com.nimbusds.jose.shaded.gson.stream.JsonToken;
import com.nimbusds.jose.shaded.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ObjectTypeAdapter2 extends TypeAdapter2 {

    public static final TypeAdapterFactory2 OBJECT_FACTORY = new TypeAdapterFactory2(1, ToNumberPolicy.DOUBLE);
    public final Gson gson;
    public final NumberAdapter numberAdapter;

    public ObjectTypeAdapter2(Gson gson, NumberAdapter numberAdapter) {
        this.gson = gson;
        this.numberAdapter = numberAdapter;
    }

    // nested arrays and objects are read iteratively, with the open containers kept on a stack
    @Override
    public final Object read(JsonReader2 in) throws MalformedJsonException {
        JsonToken token = in.peek();
        Object current = null;
        switch (token) {
            case BEGIN_ARRAY:
                in.beginArray();
                current = new ArrayList<>();
                break;

            case BEGIN_OBJECT:
                in.beginObject();
                current = new LinkedTreeMap<>(true);
                break;
        }

        if (current == null) {
            return readTerminal(in, token);
        }

        ArrayDeque stack = new ArrayDeque();

        while (true) {
            if (in.hasNext()) {
                String name = null;
                if (current instanceof Map) {
                    name = in.nextName();
                }

                token = in.peek();
                int x = 0;
                Object newInstance = null;
                switch (token) {
                    case BEGIN_ARRAY:
                        in.beginArray();
                        newInstance = new ArrayList<>();
                        x = 1;
                        break;
                    case BEGIN_OBJECT:
                        in.beginObject();
                        newInstance = new LinkedTreeMap<>(true);
                        x = 1;
                        break;

                    default:
                        x = 0;
                }

                if (newInstance == null) {
                    newInstance = readTerminal(in, token);
                }
                if (current instanceof List) {
                    ((List) current).add(newInstance);
                } else {
                    ((Map) current).put(name, newInstance);
                }
                if (x != 0) {
                    stack.addLast(current);
                    current = newInstance;
                }
            } else {
                if (current instanceof List) {
                    in.endArray();
                } else {
                    in.endObject();
                }

                if (!stack.isEmpty()) {
                    current = stack.removeLast();
                    continue;
                }
                return current;
            }
        }
    }

    @Override
    public final void write(JsonWriter2 out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            TypeAdapter2 typeAdapter = gson.getAdapter(new TypeToken(value.getClass()));
            if (typeAdapter instanceof ObjectTypeAdapter2) {
                out.beginObject();
                out.endObject();
            } else {
                typeAdapter.write(out, value);
            }
        }
    }

    public final Serializable readTerminal(JsonReader2 in, JsonToken token) throws MalformedJsonException {
        switch (token) {
            case BEGIN_ARRAY:
                break;
            case BEGIN_OBJECT:
                break;
            case NAME:
                break;
            case STRING:
                return in.nextString();
            case NUMBER:
                return numberAdapter.read(in);
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            case END_DOCUMENT:
                break;
        }
        ErrorUtils.reportUnexpected(token, "Unexpected token: ");
        return null;
    }

}
