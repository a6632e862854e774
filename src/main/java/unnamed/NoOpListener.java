package unnamed;

public abstract class NoOpListener implements LifecycleHooks {
    @Override
    public void onStarted(LifecycleEvent event) {
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onPaused(LifecycleEvent event) {
    }

    @Override
    public void onDestroyed() {
    }

    @Override
    public void onResumed(LifecycleEvent event) {
    }
}
