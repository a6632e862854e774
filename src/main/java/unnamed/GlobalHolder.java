/*
 * Shares one instance through a static mutable field that starts out null.
 */
package unnamed;

public abstract class GlobalHolder {
    public static HihonorFaceV1Impl instance;
}
