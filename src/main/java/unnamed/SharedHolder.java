package unnamed;

public final class SharedHolder {
    /**
     * One AppHelper is created when this class is initialized and shared by all callers.
     */
    public static final AppHelper SHARED = new AppHelper(13);
}
