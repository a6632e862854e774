package unnamed;

public abstract class TabContentBase extends ConfigSource {
    public abstract TabContent createTabContent();
}
