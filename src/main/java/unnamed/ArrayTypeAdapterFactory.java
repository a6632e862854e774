/*
 * Supplies value adapters for array types. It takes the component type from either a generic array
 * type or an array class, fetches that component's adapter from the given context, and wraps it in
 * an ArrayValueAdapter.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public class ArrayTypeAdapterFactory implements AdapterFactory {
    @Override // unnamed.AdapterFactory
    public final ValueAdapter create(JsonContext gson, TypeToken typeToken) {
        Type type;
        Type type2 = typeToken.getType();
        // Both forms are accepted: a GenericArrayType such as List<String>[] and a plain array
        // class such as int[].
        if ((type2 instanceof GenericArrayType) || ((type2 instanceof Class) && ((Class) type2).isArray())) {
            if (type2 instanceof GenericArrayType) {
                type = ((GenericArrayType) type2).getGenericComponentType();
            } else {
                type = ((Class) type2).getComponentType();
            }
            return new ArrayValueAdapter(gson, gson.getAdapter(TypeToken.get(type)), com.google.gson.internal.a.f(type));
        }
        // Any other type is declined with null.
        return null;
    }
}
