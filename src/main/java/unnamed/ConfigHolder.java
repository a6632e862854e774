package unnamed;

public final class ConfigHolder {
    public final StartPageFragmentAction config;
    public ReceiverRegistry deliveryQueue;

    public ConfigHolder(final StartPageFragmentAction config) {
        super();
        this.config = config;
    }
}
