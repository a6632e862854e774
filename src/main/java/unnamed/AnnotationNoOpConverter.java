/*
 * Holds a single shared Acceptor whose accept call never returns normally. Loading the class once
 * builds a nested FieldDescriptors chain tagged with FieldOrder. Calls to accept end in a
 * NullPointerException when the first argument is null and in a ClassCastException otherwise.
 */
package unnamed;

public final class AnnotationNoOpConverter implements Acceptor {
    public static final AnnotationNoOpConverter instance = new AnnotationNoOpConverter();

    static {
        Class<FieldOrder> orderClass = FieldOrder.class;
        Class<FieldOrder> orderClass1 = FieldOrder.class;
        Class<FieldOrder> orderClass2 = FieldOrder.class;
        Class<FieldOrder> orderClass3 = FieldOrder.class;
        // Runs once at class load. It starts from FieldOrderValue(1) and wraps it four times, each
        // time with the FieldOrder property and then positions 2, 3, 4 and 5. One more FieldOrder
        // property goes on the outside before build.
        FieldDescriptors.build(DescriptorProperties.withProperty(FieldOrder.class,
                FieldDescriptors.withPosition(DescriptorProperties.withProperty(orderClass3,
                        FieldDescriptors.withPosition(DescriptorProperties.withProperty(orderClass2,
                                FieldDescriptors.withPosition(DescriptorProperties.withProperty(orderClass1,
                                        FieldDescriptors.withPosition(DescriptorProperties.withProperty(orderClass,
                                                new FieldOrderValue(1)), 2)), 3)), 4)), 5)));
    }

    /**
     * A null first argument still casts the second to FieldValueWriter, so a wrong type fails with
     * ClassCastException before the null is thrown.
     */
    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
