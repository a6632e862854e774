/*
 * Unpacks a TripleBuilder's three slots into typed fields; a slot of the wrong type throws
 * ClassCastException during construction.
 */
package unnamed;

public final class ResultTriple {

    public final Token token;
    public final Integer retryCount;
    public final TokenConfig config;

    public ResultTriple(TripleBuilder lv8) {
        this.token = (Token) lv8.first;
        this.retryCount = (Integer) lv8.second;
        this.config = (TokenConfig) lv8.third;
    }
}
