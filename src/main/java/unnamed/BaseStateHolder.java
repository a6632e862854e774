package unnamed;

public abstract class BaseStateHolder extends BaseFill {
    public Bounds listener = null;
}
