package unnamed;

public final class NoOpStrategy extends DefaultSchemas {
    public static final NoOpStrategy INSTANCE = new NoOpStrategy();
}
