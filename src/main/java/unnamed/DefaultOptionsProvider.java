package unnamed;

public interface DefaultOptionsProvider extends NodeListener {
    /**
     * Implementers get MiscHelpers.SECOND_INSTANCE unless they override this.
     */
    default MiscHelpers getDefaultOptions() {
        return MiscHelpers.SECOND_INSTANCE;
    }
}
