/*
 * Holder pairing a ResultSource with a ValueHolder; the constructor stores both as given, without
 * checks.
 */
package unnamed;

public final class ResultPair {
    public final ResultSource first;
    public final ValueHolder second;

    public ResultPair(ResultSource resultSource, ValueHolder valueHolder) {
        this.first = resultSource;
        this.second = valueHolder;
    }
}
