/*
 * Singleton Acceptor. Its static setup registers ModelOptions with TypeRegistry6 by nesting three
 * TypeBuilder levels, indexed 2 and 3, around a CallbackFactory(1).
 */
package unnamed;

public final class TypeCheckConsumer implements Acceptor {
	public static final TypeCheckConsumer INSTANCE;
	
	static {
		{
			INSTANCE = new TypeCheckConsumer();
			TypeRegistry6.register(TypeBuilder.of(ModelOptions.class, TypeRegistry6.indexed(TypeBuilder.of(ModelOptions.class, TypeRegistry6.indexed(TypeBuilder.of(ModelOptions.class, new CallbackFactory(1)), 2)), 3)));
		}
	}
	
	@Override
	public final void accept(Object value, Object context) {
		if (value == null) {
			FieldValueUnionWriter fieldValueUnionWriter = (FieldValueUnionWriter) context;
			throw null;
		}
		throw new ClassCastException();
	}
}
