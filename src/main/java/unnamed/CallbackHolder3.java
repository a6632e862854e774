package unnamed;

public class CallbackHolder3 extends InsetsBuilderBase {
    public CallbackHolder3() {}

    @Override
    public void applyInsets(int type, CallbackArgs insets) {
        InsetsApi.setInsets(this.builder, InsetsTypeMapper.map(type), insets.toPlatform());
    }
    public CallbackHolder3(InsetsSnapshot snapshot) {
        super(snapshot);
    }
}
