package unnamed;

public abstract class ConstantsHolder2 {
    public static final LambdaDispatcher DISPATCHER = new LambdaDispatcher(10);

    static {
        // Touching the field forces SharedInstanceHolder to be initialized
        SharedInstanceHolder instance = SharedInstanceHolder.INSTANCE;
    }
}
