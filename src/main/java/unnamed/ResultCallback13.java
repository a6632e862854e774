package unnamed;

/**
 * Receives one untyped result; implementers cast it to the type they expect.
 */
public interface ResultCallback13 {
    void onResult(Object obj);
}
