package unnamed;

/**
 * Has no members; its only effect comes from the static block.
 */
public final class LibraryInitializer implements p35 {
    // Runs one-time setup when this class is loaded.
    static {
        oc2.a();
    }
}
