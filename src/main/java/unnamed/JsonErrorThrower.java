/*
 * Implements both factory interfaces with a create method that never returns normally: each call
 * raises the stored message as a JsonIOException.
 */
package unnamed;

import com.nimbusds.jose.shaded.gson.JsonIOException;

// Always throws; the kind selects which JsonIOException type is raised.
public final class JsonErrorThrower implements InstanceFactory, ObjectFactory {
    public final int kind;
    public final String message;

    public JsonErrorThrower(String str, int i) {
        this.kind = i;
        this.message = str;
    }

    @Override
    public final Object create() {
        // Kinds 0, 1, 3 and 5 throw the Nimbus-shaded Gson JsonIOException; kinds 2, 4 and 6, and
        // any other value including negatives, throw the com.google.gson one.
        switch (this.kind) {
            case 0:
                throw new JsonIOException(this.message);
            case 1:
                throw new JsonIOException(this.message);
            case 2:
                throw new com.google.gson.JsonIOException(this.message);
            case 3:
                throw new JsonIOException(this.message);
            case 4:
                throw new com.google.gson.JsonIOException(this.message);
            case 5:
                throw new JsonIOException(this.message);
            case 6:
                throw new com.google.gson.JsonIOException(this.message);
            default:
                throw new com.google.gson.JsonIOException(this.message);
        }
    }
}
