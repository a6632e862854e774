package unnamed;

public final class ConfigAdapter implements ConfigProvider, kh3, qd7
{
    public final iz4 config;

    public ConfigAdapter(iz4 config) {
        this.config = config;
    }

    @Override
    public final Config2 getConfig() {
        return this.config;
    }

    @Override
    public final int k() {
        return ((Integer) d(gh3.n)).intValue();
    }
}
