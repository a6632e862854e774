package unnamed;

public interface FunctionModifiers extends CallableMember, LiveDataSource {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
