package unnamed;

public final class NullSafeVisitor implements Acceptor {

    public static final NullSafeVisitor INSTANCE;

    static {
        NullSafeVisitor instance = new NullSafeVisitor();
        INSTANCE = instance;
        TypeRegistry6.register(TypeBuilder.create(VisionAnnotation.class, new VisionAnnotationImpl(1)));
    }

    // Any instance that is not null fails the type check; a null one is cast-checked and then rejected.
    @Override
    public final void accept(Object instance, Object visitor) {
        FieldValueWriter writer;
        if (instance == null) {
            writer = (FieldValueWriter)visitor;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
