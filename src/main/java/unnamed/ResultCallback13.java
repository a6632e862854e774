package unnamed;

/**
 * Takes one result of any type.
 */
public interface ResultCallback13 {
    void onResult(Object obj);
}
