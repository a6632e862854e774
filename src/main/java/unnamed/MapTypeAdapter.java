/*
 * Adapts values to and from JSON in one of two modes chosen by the constructor. Kind 0 reads and
 * writes a whole map: keys and values are read by the valueAdapter of two other MapTypeAdapter
 * instances, values are written by the value instance itself, and keys are written as strings.
 * Kind 1 reads through its delegate and writes through whichever adapter suits the value's runtime
 * type. A map can be read from either an object of named properties or an array of key/value
 * pairs, and a repeated key raises JsonSyntaxException.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapTypeAdapter extends TypeAdapter {
    /**
     * Either 0 or 1, set by the constructor used; any value but 0 takes the default branches.
     */
    public final int kind;

    // kind 0: map constructor; kind 1: declared type
    public final Object mapFactory;

    // kind 0: value adapter wrapper; kind 1: delegate adapter
    public final TypeAdapter valueAdapter;

    // kind 0: key adapter wrapper; kind 1: Gson instance
    public final Object keyContext;

    /**
     * Map mode: stores the key and value adapters and the constructor that makes each empty map.
     * jsonContext is not kept.
     */
    public MapTypeAdapter(JsonContext jsonContext, MapTypeAdapter mapTypeAdapter, MapTypeAdapter mapTypeAdapter2, ObjectConstructor objectConstructor) {
        this.kind = 0;
        this.keyContext = mapTypeAdapter;
        this.valueAdapter = mapTypeAdapter2;
        this.mapFactory = objectConstructor;
    }

    @Override // unnamed.TypeAdapter
    public final Object b(JsonReader3 jsonReader) {
        JsonToken token;
        switch (this.kind) {
            case 0:
                token = jsonReader.U();
                // A JSON null yields a null map without calling the map constructor.
                if (token == JsonToken.NULL) {
                    jsonReader.N();
                    return null;
                }
                Map map = (Map) ((ObjectConstructor) this.mapFactory).a();
                // Array form: each element is a nested pair read key first, then value.
                if (token == JsonToken.BEGIN_ARRAY) {
                    jsonReader.b();
                    while (jsonReader.s()) {
                        jsonReader.b();
                        Object key = ((MapTypeAdapter) this.keyContext).valueAdapter.b(jsonReader);
                        // put returning a previous non-null value means the key was already
                        // present, which raises the duplicate-key error.
                        if (map.put(key, ((MapTypeAdapter) this.valueAdapter).valueAdapter.b(jsonReader)) != null) {
                            throw new JsonSyntaxException(FormatUtils.i(key, "duplicate key: "));
                        }
                        jsonReader.h();
                    }
                    jsonReader.h();
                    return map;
                }
                jsonReader.d();
                while (jsonReader.s()) {
                    ServiceHub.instance.getClass();
                    // Turn the next property name into a value so it can be read as a key
                    if (jsonReader instanceof JsonTreeReader) {
                        // For a tree reader, the next entry's value and then its name, wrapped in
                        // a JsonPrimitive, are given to E0 in that order.
                        JsonTreeReader treeReader = (JsonTreeReader) jsonReader;
                        treeReader.n0(JsonToken.NAME);
                        Map.Entry entry = (Map.Entry) ((Iterator) treeReader.v0()).next();
                        treeReader.E0(entry.getValue());
                        treeReader.E0(new JsonPrimitive((String) entry.getKey()));
                    } else {
                        // For a stream reader, a zero n0 is first replaced by f(). Each of the
                        // three accepted name states is then switched to its matching value state,
                        // and any other state fails through m0 because a name was expected.
                        int peeked = jsonReader.n0;
                        if (peeked == 0) {
                            peeked = jsonReader.f();
                        }
                        if (peeked == 13) {
                            jsonReader.n0 = 9;
                        } else if (peeked == 12) {
                            jsonReader.n0 = 8;
                        } else if (peeked == 14) {
                            jsonReader.n0 = 10;
                        } else {
                            throw jsonReader.m0("a name");
                        }
                    }
                    // The key adapter reads the name just as it would read a value.
                    Object key2 = ((MapTypeAdapter) this.keyContext).valueAdapter.b(jsonReader);
                    if (map.put(key2, ((MapTypeAdapter) this.valueAdapter).valueAdapter.b(jsonReader)) != null) {
                        throw new JsonSyntaxException(FormatUtils.i(key2, "duplicate key: "));
                    }
                }
                jsonReader.i();
                return map;
            default:
                return this.valueAdapter.b(jsonReader);
        }
    }

    @Override // unnamed.TypeAdapter
    public final void c(JsonWriter jsonWriter, Object obj) {
        switch (this.kind) {
            case 0:
                Map map = (Map) obj;
                // Keys are written with String.valueOf, so key 5 becomes "5" and a null key
                // becomes "null".
                MapTypeAdapter mapTypeAdapter = (MapTypeAdapter) this.valueAdapter;
                if (map == null) {
                    jsonWriter.o();
                } else {
                    jsonWriter.e();
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        jsonWriter.k(String.valueOf(entry.getKey()));
                        mapTypeAdapter.c(jsonWriter, entry.getValue());
                    }
                    jsonWriter.i();
                }
                return;
            default:
                // The runtime class is used only for a non-null value whose declared type is a
                // Class or TypeVariable. For example, a String held in a field declared Object
                // looks up the String adapter.
                Type declaredType = (Type) this.mapFactory;
                Type type = declaredType;
                if (obj != null && ((declaredType instanceof Class) || (declaredType instanceof TypeVariable))) {
                    type = obj.getClass();
                }
                TypeAdapter typeAdapter = this.valueAdapter;
                if (type != declaredType) {
                    // Prefer the runtime type's adapter unless it is reflective and the declared one is not
                    TypeAdapter runtimeAdapter = ((Gson) this.keyContext).f(TypeToken.get(type));
                    if (runtimeAdapter instanceof ReflectiveTypeAdapter) {
                        TypeAdapter delegate = typeAdapter;
                        // The WrappedTask chain is followed until an adapter is not wrapped or
                        // unwrap returns itself, which ends the loop on a self-wrapping adapter.
                        while (true) {
                            if (!(delegate instanceof WrappedTask)) {
                                break;
                            }
                            TypeAdapter unwrap = ((WrappedTask) delegate).unwrap();
                            if (unwrap == delegate) {
                                break;
                            }
                            delegate = unwrap;
                        }
                        // The runtime reflective adapter is taken only when the unwrapped delegate
                        // is reflective too.
                        if (delegate instanceof ReflectiveTypeAdapter) {
                            typeAdapter = runtimeAdapter;
                        }
                    } else {
                        typeAdapter = runtimeAdapter;
                    }
                }
                typeAdapter.c(jsonWriter, obj);
                return;
        }
    }

    /**
     * Runtime-type mode: keeps the Gson instance for lookups, the delegate adapter and the
     * declared type.
     */
    public MapTypeAdapter(Gson gson, TypeAdapter typeAdapter, Type type) {
        this.kind = 1;
        this.keyContext = gson;
        this.valueAdapter = typeAdapter;
        this.mapFactory = type;
    }
}
