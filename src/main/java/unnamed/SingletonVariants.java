package unnamed;

public final class SingletonVariants extends RangePairConstants {
    public static final SingletonVariants SINGLETON_K = new SingletonVariants();
    public static final SingletonVariants SINGLETON_L = new SingletonVariants();
    public static final SingletonVariants SINGLETON_M = new SingletonVariants();
    public static final SingletonVariants SINGLETON_N = new SingletonVariants();
    public static final SingletonVariants SINGLETON_O = new SingletonVariants();
    public static final SingletonVariants SINGLETON_P = new SingletonVariants();
    public static final SingletonVariants SINGLETON_Q = new SingletonVariants();
    public static final SingletonVariants SINGLETON_R = new SingletonVariants();
    public static final SingletonVariants SINGLETON_S = new SingletonVariants();
}
