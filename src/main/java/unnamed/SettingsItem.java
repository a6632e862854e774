/*
 * Holds four values fixed at construction and answers the TabContentBase queries directly from
 * them, returning the stored action, badge count and model unchanged.
 */
package unnamed;

public final class SettingsItem extends TabContentBase {

    public final SettingsModel model;
    public final TypedHolder style;
    public final ConfigSource action;
    /**
     * This may be null, and getCount returns it as it is.
     */
    public final Integer badgeCount;

    public SettingsItem(SettingsModel model,TypedHolder style, ConfigSource action, Integer badgeCount) {
        this.model = model;
        this.style = style;
        this.action = action;
        this.badgeCount = badgeCount;
    }

    @Override
    public final ConfigSource generateTab() {
        return action;
    }

    @Override
    public final Integer getCount() {
        return badgeCount;
    }

    @Override
    public final KeyAlgorithm getResult() {
        return model;
    }
}
