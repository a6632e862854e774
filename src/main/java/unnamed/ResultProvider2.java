/*
 * Single-method interface whose implementations produce a ProvidedResult on demand.
 */
package unnamed;

public interface ResultProvider2 {
    ProvidedResult provide();
}
