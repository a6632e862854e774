/*
 * Per-class lookups: a boolean check and a getter that returns RawMessageInfo2.
 */
package unnamed;

public interface TypeRegistry {
    boolean hasService(Class cls);

    RawMessageInfo2 getService(Class cls);
}
