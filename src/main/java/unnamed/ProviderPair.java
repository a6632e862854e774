/*
 * Holds a ResultCallback13 and a ResultContract together in final fields that the constructor sets
 * once.
 */
package unnamed;

public final class ProviderPair {
    public final ResultCallback13 callback;
    public final ResultContract contract;

    public ProviderPair(ResultCallback13 callback, ResultContract contract) {
        this.callback = callback;
        this.contract = contract;
    }
}
