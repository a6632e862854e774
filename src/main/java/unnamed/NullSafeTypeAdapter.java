package unnamed;

import com.google.gson.reflect.TypeToken;

public final class NullSafeTypeAdapter extends TypeAdapter {

    public volatile TypeAdapter delegate;
    public final TypeAdapterFactory4 factory;
    public final boolean nullSafeRead;
    public final boolean nullSafeWrite;
    public final Gson gson;
    public final TypeToken typeToken;

    public NullSafeTypeAdapter(TypeAdapterFactory4 typeAdapterFactory, boolean z, boolean z2, Gson gson, TypeToken typeToken) {
        this.factory = typeAdapterFactory;
        this.nullSafeRead = z;
        this.nullSafeWrite = z2;
        this.gson = gson;
        this.typeToken = typeToken;
    }

    @Override
    public final Object read(JsonReader3 jsonReader) {
        if (this.nullSafeRead) {
            jsonReader.j0();
            return null;
        }
        TypeAdapter typeAdapter = this.delegate;
        if (typeAdapter == null) {
            typeAdapter = this.gson.g(this.factory, this.typeToken);
            this.delegate = typeAdapter;
        }
        return typeAdapter.read(jsonReader);
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) {
        if (this.nullSafeWrite) {
            jsonWriter.o();
            return;
        }
        TypeAdapter typeAdapter = this.delegate;
        if (typeAdapter == null) {
            typeAdapter = this.gson.g(this.factory, this.typeToken);
            this.delegate = typeAdapter;
        }
        typeAdapter.write(jsonWriter, obj);
    }
}
