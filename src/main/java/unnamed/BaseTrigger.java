package unnamed;

/**
 * What an ObservableAdapter update runs once its animations have completed (see AnimationStep).
 */
public abstract class BaseTrigger {
    public abstract void check();
}
