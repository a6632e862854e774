package unnamed;

public abstract class BaseHolder implements AeadCipher {
    public static final Limiter DEFAULT_LIMITER = new Limiter(3);
}
