package unnamed;

public final class DataHolder2 extends BaseContentWrapper {
    public final EmptyComponentFactory store;

    public DataHolder2() {
        super();
        this.store = new EmptyComponent();
    }
}
