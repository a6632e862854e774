/*
 * Callback that marks a shared ActivityState as inactive each time it is invoked.
 */
package unnamed;

/**
 * Clears ActivityState.isActive. Both kind values do the same thing and return
 * kotlin.Unit.INSTANCE.
 */
public final class ClearFlagAction implements Invokable {
    /**
     * Selects a branch in invoke, though both branches run the same code.
     */
    public final int kind;
    /**
     * The same state instance may be shared with other holders, so they see the cleared flag.
     */
    public final ActivityState state;

    public ClearFlagAction(ActivityState activityState, int kind) {
        this.kind = kind;
        this.state = activityState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ActivityState activityState = this.state;
        switch (i) {
            case 0:
                activityState.isActive = false;
                return unit;
            default:
                activityState.isActive = false;
                return unit;
        }
    }
}
