/*
 * Singleton acceptor whose static initializer registers ResultMessage with TypeRegistry6 through
 * four nested bind and withTag layers, tagged 1 to 4. accept never returns normally: a null t
 * throws NullPointerException and any other value throws ClassCastException.
 */
package unnamed;

public final class ResultAcceptorImpl implements Acceptor {
  public static final ResultAcceptorImpl INSTANCE = new ResultAcceptorImpl();

  static {
    Class<ResultMessage> clazz = ResultMessage.class;

    TypeRegistry6.register(TypeRegistry6.bind(ResultMessage.class, TypeRegistry6.withTag(TypeRegistry6.bind(clazz,
            TypeRegistry6.withTag(TypeRegistry6.bind(clazz, TypeRegistry6.withTag(TypeRegistry6.bind(
            clazz, new ClassTagB(1)), 2)), 3)), 4)));
  }

  @Override
  public final void accept(Object t, Object acceptor) {
    if (t == null) {
      FieldValueWriter writer = (FieldValueWriter) acceptor;
      throw null;
    } else {
      throw new ClassCastException();
    }
  }
}
