/*
 * Singleton Acceptor that registers a nested annotated type description with TypeRegistry6 when
 * the class loads. accept never returns normally: a null object throws NullPointerException and
 * any other object throws ClassCastException.
 */
package unnamed;

public final class RegistrationValidator implements Acceptor {
	public static final RegistrationValidator INSTANCE = new RegistrationValidator();

	static {
		// The description wraps ClassTag(1) in four VisionAnnotation layers, passing arguments 2,
		// 3 and 4 from the innermost layer outward.
		TypeRegistry6.register(
			TypeBuilder.annotate(
				VisionAnnotation.class,
				TypeBuilder.withArg(
					TypeBuilder.annotate(
						VisionAnnotation.class,
						TypeBuilder.withArg(
							TypeBuilder.annotate(
								VisionAnnotation.class,
								TypeBuilder.withArg(
									TypeBuilder.annotate(VisionAnnotation.class, new ClassTag(1)),
									2
								)
							),
							3
						)
					),
					4
				)
			)
		);
	}

	@Override
	public final void accept(Object obj, Object writer) {
		if (obj == null) {
			FieldValueWriter fieldWriter = (FieldValueWriter) writer;
			throw null;
		}
		throw new ClassCastException();
	}
}
