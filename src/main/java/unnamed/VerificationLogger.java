/*
 * Holds one shared OutputPrefix built from a fixed tag and 6.
 */
package unnamed;

public abstract class VerificationLogger {
    public static final OutputPrefix LOGGER = new OutputPrefix("PhoneskyVerificationUtils", 6);
}
