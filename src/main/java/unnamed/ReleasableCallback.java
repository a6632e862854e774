package unnamed;

public interface ReleasableCallback extends NodeListener {

    public abstract void onRelease();
}
