/*
 * Converts values to and from JSON either through a given serializer and deserializer, working on
 * a parsed element tree, or through a delegate adapter fetched from gson when that side is
 * missing. Read uses the deserializer if set and write uses the serializer if set, so each side
 * falls back on its own. The delegate is fetched on first need and cached, and unwrap hands it out
 * except when a serializer is present. With nullSafe set, JSON null reads as Java null and a null
 * value is written as JSON null without reaching the serializer.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class JsonTreeAdapter extends WrappedTask {
    /**
     * Filled lazily by read, write or unwrap; volatile so other threads see a stored adapter,
     * though two threads on a first call can each fetch one and the last store wins.
     */
    public volatile TypeAdapter delegate;
    public final boolean nullSafe;
    /**
     * Passed as the context argument to both the serializer and the deserializer.
     */
    public final CallbackContext context = new CallbackContext(19, this);
    public final JsonSerializer serializer;
    public final JsonDeserializer deserializer;
    public final Gson gson;
    public final TypeToken typeToken;
    public final TypeAdapterFactory factory;

    public JsonTreeAdapter(JsonSerializer jsonSerializer, JsonDeserializer jsonDeserializer, Gson gson, TypeToken typeToken, TypeAdapterFactory typeAdapterFactory, boolean nullSafe) {
        this.serializer = jsonSerializer;
        this.deserializer = jsonDeserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.factory = typeAdapterFactory;
        this.nullSafe = nullSafe;
    }

    @Override // unnamed.TypeAdapter
    public final Object read(JsonReader3 jsonReader3) {
        JsonDeserializer jsonDeserializer = this.deserializer;
        // With no deserializer, reading goes wholly to the delegate, and the nullSafe flag has no
        // effect here.
        if (jsonDeserializer == null) {
            TypeAdapter adapter = this.delegate;
            if (adapter == null) {
                adapter = this.gson.getDelegateAdapter(this.factory, this.typeToken);
                this.delegate = adapter;
            }
            return adapter.read(jsonReader3);
        }
        // The whole value is parsed into an element tree first, because the deserializer works on
        // trees and not on the stream.
        JsonElement tree = com.google.gson.JsonParser.parseReader(jsonReader3);
        if (this.nullSafe) {
            // The getClass call throws NullPointerException if parsing returned null.
            tree.getClass();
            if (tree instanceof JsonNull) {
                return null;
            }
        }
        // If nullSafe is off, a JSON null element reaches the deserializer like any other element.
        return jsonDeserializer.deserialize(tree, this.typeToken.getType(), this.context);
    }

    @Override // unnamed.TypeAdapter
    public final void write(JsonWriter jsonWriter, Object obj) {
        JsonSerializer jsonSerializer = this.serializer;
        if (jsonSerializer == null) {
            TypeAdapter adapter = this.delegate;
            if (adapter == null) {
                adapter = this.gson.getDelegateAdapter(this.factory, this.typeToken);
                this.delegate = adapter;
            }
            adapter.write(jsonWriter, obj);
            return;
        }
        if (this.nullSafe && obj == null) {
            jsonWriter.nullValue();
        } else {
            // The serializer's element tree is written out through JsonElementAdapter; with
            // nullSafe off, a null value goes to the serializer.
            JsonElementAdapter.write(jsonWriter, jsonSerializer.serialize(obj, this.typeToken.getType(), this.context));
        }
    }

    @Override // unnamed.WrappedTask
    public final TypeAdapter unwrap() {
        // Only the serializer decides; an adapter with a deserializer but no serializer still
        // unwraps to the delegate.
        if (this.serializer != null) {
            return this;
        }
        TypeAdapter typeAdapter = this.delegate;
        if (typeAdapter != null) {
            return typeAdapter;
        }
        TypeAdapter adapter = this.gson.getDelegateAdapter(this.factory, this.typeToken);
        this.delegate = adapter;
        return adapter;
    }
}
