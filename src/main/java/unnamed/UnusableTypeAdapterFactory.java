/*
 * Gson factory that fails with AssertionError if Gson ever asks it to create an adapter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class UnusableTypeAdapterFactory implements TypeAdapterFactory {
    
    private UnusableTypeAdapterFactory() {
    }    
    
    @Override
    public final TypeAdapter create(Gson gson, TypeToken type) {
        throw new AssertionError("Factory should not be used");
    }

    /**
     * The int is ignored; this constructor only makes the private one reachable.
     */
    public UnusableTypeAdapterFactory(int i) {
        this();
    }
}
