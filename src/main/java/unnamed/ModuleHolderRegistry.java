/*
 * Provides a shared Consumer2 instance for ModuleHolder. When the class loads, it builds a nested
 * chain of type bindings and tags and hands the chain to TagBuilder.build. The innermost binding
 * carries TagValue(1), and each outer layer wraps the previous one with the next tag, up to 5.
 */
package unnamed;

public final class ModuleHolderRegistry implements Consumer2 {

	public static final ModuleHolderRegistry INSTANCE = new ModuleHolderRegistry();

	// Builds the nested tag chain (tags 1 to 5) for ModuleHolder
	static {
		Class<ModuleHolder> firstType = ModuleHolder.class;
		Class<ModuleHolder> secondType = ModuleHolder.class;
		Class<ModuleHolder> thirdType = ModuleHolder.class;
		Class<ModuleHolder> fourthType = ModuleHolder.class;
		TagBuilder.build(TypeBinder.bind(ModuleHolder.class,
				TagBuilder.withTag(TypeBinder.bind(fourthType,
						TagBuilder.withTag(TypeBinder.bind(thirdType,
								TagBuilder.withTag(TypeBinder.bind(secondType,
										TagBuilder.withTag(TypeBinder.bind(firstType, new TagValue(1)), 2)), 3)), 4)), 5)));
	}

	@Override
	public final void accept(Object obj, Object obj2) {

		// accept always ends by throwing. With a null first argument, the second is cast to
		// FieldValueWriter (a failed cast raises ClassCastException) and throw null raises
		// NullPointerException. Any other first argument raises ClassCastException.
		if (obj == null) {
			FieldValueWriter writer = (FieldValueWriter) obj2;
			throw null;
		}
		throw new ClassCastException();
	}
}
