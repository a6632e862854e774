package unnamed;

public final class SerializerRegistrationTwo implements Acceptor {
    public static final SerializerRegistrationTwo INSTANCE;

    static {
        SerializerRegistrationTwo acceptor = new SerializerRegistrationTwo();
        INSTANCE = acceptor;
        Class<ModelOptions> describeProvider1 = ModelOptions.class;
        Class<ModelOptions> describeProvider2 = ModelOptions.class;
        DescriptorRegistry.register(StringUtils.describeParam(
            describeProvider1, DescriptorRegistry.grow(
                StringUtils.describeParam(describeProvider2, new ParamHolder(1)),
                2
            )
        ));
    }

    @Override
    public final void accept(Object acceptor, Object factory) {
        if (acceptor == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) factory;
            throw new NullPointerException();
        }
        throw new ClassCastException();
    }
}
