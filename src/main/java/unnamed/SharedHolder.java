package unnamed;

public final class SharedHolder {
    /**
     * One AppHelperRoles is created when this class is initialized and shared by all callers.
     */
    public static final AppHelperRoles SHARED = new AppHelperRoles(13);
}
