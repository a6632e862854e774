package unnamed;

public final class ClassRegistrarA implements Acceptor {
    public static final ClassRegistrarA INSTANCE = new ClassRegistrarA();

    static {
        TypeBuilderVisitor.addHandler(SharedUtils.create(ModelOptions.class, new EncoderLambda(1)));
    }

    @Override
    public final void accept(Object object, Object object2) {
        if (object == null) {
            FieldValueWriter writer = (FieldValueWriter) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}
