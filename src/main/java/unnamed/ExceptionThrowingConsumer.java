/*
 * Acceptor singleton whose accept never returns normally. A null value reaches throw null, which
 * raises NullPointerException, and any other value raises ClassCastException. The static block
 * builds a field description from three nested TagKey entries numbered 1, 2 and 3.
 */
package unnamed;

public final class ExceptionThrowingConsumer implements Acceptor {
    public static final ExceptionThrowingConsumer INSTANCE = new ExceptionThrowingConsumer();

    static {
        FieldUtils.build(CommonUtils.withType(TagKey.class, FieldUtils.withIndex(CommonUtils.withType(TagKey.class, FieldUtils.withIndex(CommonUtils.withType(TagKey.class, new TagEntry(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object value, Object builder) {
        if (value == null) {
            GeneratedWriteOpBuilder obj = (GeneratedWriteOpBuilder) builder;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
