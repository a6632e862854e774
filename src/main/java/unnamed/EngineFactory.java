/*
 * Creates an engine object for an algorithm name from a given security Provider.
 */
package unnamed;

import java.security.Provider;

public interface EngineFactory {
    Object newEngine(String algorithm, Provider provider);
}
