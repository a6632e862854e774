package unnamed;

public final class ModelWrapper implements Callback3 {
    public final EmptyListener delegate;
   public ModelWrapper(final EmptyListener delegate) {
      super();
      this.delegate = delegate;
   }
}
