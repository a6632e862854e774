package unnamed;

/**
 * Ignores every event; use it where a TargetEventListener is required but nothing should happen.
 */
public final class EmptyEventListener implements TargetEventListener {
    @Override
    public final void onEvent(TargetView targetView) {
    }
}
