/*
 * Builds Gson type adapters for types whose raw class carries JsonAdapterAnnotation. create
 * returns null for unannotated types, so Gson moves on to its other factories. Otherwise
 * createAdapter constructs the annotation's value class and adapts it by kind. A TypeAdapter is
 * used directly, a TypeAdapterFactory is asked for the adapter, and a JsonSerializer and/or
 * JsonDeserializer is wrapped in a JsonTreeAdapter.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.ConcurrentHashMap;

public final class JsonAdapterFactory implements TypeAdapterFactory {

    public final ConstructorConstructor constructorConstructor;
    /**
     * Maps a raw class to the first factory instance created for it, so repeated class-annotation
     * lookups for that class share one factory.
     */
    public final ConcurrentHashMap adapterCache = new ConcurrentHashMap();
    /**
     * NULL_SAFE_FACTORY goes to JsonTreeAdapter for class annotations and DEFAULT_FACTORY
     * otherwise; both are built the same way.
     */
    public static final UnusableTypeAdapterFactory NULL_SAFE_FACTORY = new UnusableTypeAdapterFactory(0);
    public static final UnusableTypeAdapterFactory DEFAULT_FACTORY = new UnusableTypeAdapterFactory(0);

    public JsonAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        JsonAdapterAnnotation jsonAdapterAnnotation = (JsonAdapterAnnotation) typeToken.getRawType().getAnnotation(JsonAdapterAnnotation.class);
        if (jsonAdapterAnnotation == null) {
            return null;
        }
        return createAdapter(this.constructorConstructor, gson, typeToken, jsonAdapterAnnotation, true);
    }

    public final TypeAdapter createAdapter(ConstructorConstructor constructorConstructor, Gson gson, TypeToken typeToken, JsonAdapterAnnotation jsonAdapterAnnotation, boolean isClassAnnotation) {
        TypeAdapter adapter;
        Object instance = constructorConstructor.get(TypeToken.get(jsonAdapterAnnotation.value()), true).construct();
        boolean nullSafe = jsonAdapterAnnotation.nullSafe();
        if (instance instanceof TypeAdapter) {
            adapter = (TypeAdapter) instance;
        } else if (instance instanceof TypeAdapterFactory) {
            TypeAdapterFactory typeAdapterFactory = (TypeAdapterFactory) instance;
            if (isClassAnnotation) {
                // Reuse the factory already registered for this raw type
                typeAdapterFactory = (TypeAdapterFactory) this.adapterCache.putIfAbsent(typeToken.getRawType(), typeAdapterFactory);
                // putIfAbsent returns null when this call stored the new instance, so the fresh
                // factory is used; otherwise the cached one replaces it.
                if (typeAdapterFactory == null) {
                    typeAdapterFactory = (TypeAdapterFactory) instance;
                }
            }
            adapter = typeAdapterFactory.create(gson, typeToken);
        } else {
            boolean isSerializer = instance instanceof JsonSerializer;
            if (!isSerializer && !(instance instanceof JsonDeserializer)) {
                throw new IllegalArgumentException("Invalid attempt to bind an instance of " + instance.getClass().getName() + " as a @JsonAdapter for " + typeToken.toString() + ". @JsonAdapter value must be a TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer.");
            }
            JsonSerializer jsonSerializer = isSerializer ? (JsonSerializer) instance : null;
            JsonDeserializer jsonDeserializer = instance instanceof JsonDeserializer ? (JsonDeserializer) instance : null;
            // An instance implementing both interfaces fills both slots, while one implementing
            // only one of them leaves the other slot null.
            adapter = new JsonTreeAdapter(jsonSerializer, jsonDeserializer, gson, typeToken, isClassAnnotation ? NULL_SAFE_FACTORY : DEFAULT_FACTORY, nullSafe);
            // JsonTreeAdapter already received the nullSafe flag, so clearing it here keeps the
            // result from being wrapped a second time below.
            nullSafe = false;
        }
        // A factory may return null, and that null is passed through without wrapping.
        return (adapter == null || !nullSafe) ? adapter : adapter.nullSafe();
    }
}
