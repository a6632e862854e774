/*
 * Single-method interface reporting through isReady whether something is ready.
 */
package unnamed;

public interface Readiness {
    boolean isReady();
}
