package unnamed;

public final class SerializerRegistrationOne implements Acceptor {
    public static final SerializerRegistrationOne INSTANCE;

    static {
        SerializerRegistrationOne acceptor = new SerializerRegistrationOne();
        INSTANCE = acceptor;
        Class<DescriptorType> describeProvider1 = DescriptorType.class;
        Class<DescriptorType> describeProvider2 = DescriptorType.class;
        Class<DescriptorType> describeProvider3 = DescriptorType.class;
        DescriptorRegistry.register(StringUtils.describe(
            describeProvider1, StringUtils.nest(StringUtils.describe(
                describeProvider2, StringUtils.nest(StringUtils.describe(
                    describeProvider3, new TypeAdapterFactory(1)), 2)),
                3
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
