package unnamed;

/**
 * Keeps only the given source reference, with no other state.
 */
public final class PasswordTransitionStore {
   public final DataHolder3 source;

   public PasswordTransitionStore(DataHolder3 source) {
      this.source = source;
   }
}
