package unnamed;

public interface DefaultOptionsProvider extends NodeListener {
    /**
     * Implementers get MiscHelpersRoles.SECOND_INSTANCE unless they override this.
     */
    default MiscHelpersRoles getDefaultOptions() {
        return MiscHelpersRoles.SECOND_INSTANCE;
    }
}
