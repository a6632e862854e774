/*
 * Interface for types that can turn themselves into a kotlin.time.Instant.
 */
package unnamed;

import kotlin.time.Instant;

public interface InstantConvertible {
    Instant toInstant();
}
