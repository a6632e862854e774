package unnamed;

public final class WrappedHolder extends BaseHolder2 {
   public WrappedHolder(ProviderCallback provider) {
      super(provider);
   }
}
