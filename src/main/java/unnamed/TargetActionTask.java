package unnamed;

public final class TargetActionTask extends BaseCallback {
    public final int mode;
    public final ActionTarget target;

    public TargetActionTask(ActionTarget target, int i) {
        super(0);
        this.mode = i;
        this.target = target;
    }

    @Override // unnamed.BaseCallback
    public final void execute() {
        int i = this.mode;
        ActionTarget target = this.target;
        switch (i) {
            case 0:
                target.perform();
                break;
            default:
                target.perform();
                break;
        }
    }
}
