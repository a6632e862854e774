package unnamed;

import java.lang.reflect.Field;

/**
 * Maps a reflected field to a name.
 */
public interface FieldNameResolver {
    /**
     * Returns the name to use for the given reflected field.
     */
    public String fieldName(Field field);
}
