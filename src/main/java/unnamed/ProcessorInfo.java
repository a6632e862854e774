/*
 * Reads the processor count once, when the class initializes, so later changes to the count are
 * not seen.
 */
package unnamed;

public abstract class ProcessorInfo {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
}
