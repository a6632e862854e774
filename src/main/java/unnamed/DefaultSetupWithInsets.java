package unnamed;

/**
 * The default setup with window insets.
 */

public final class DefaultSetupWithInsets extends DefaultSetup{
    public DefaultSetupWithInsets() {
    }

    /**
     * Passes windowInsets unchanged to the DefaultSetup constructor.
     */
    public DefaultSetupWithInsets(WindowInsetsState windowInsets) {
        super(windowInsets);
    }
}
