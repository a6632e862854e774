/*
 * Exposes a zero NONE constant; class initialization also constructs and discards a qm4(0).
 */
package unnamed;

public abstract class DefaultValues3 {
    public static final int NONE;

    static {
        NONE = 0;
        new qm4(0);
    }
}
