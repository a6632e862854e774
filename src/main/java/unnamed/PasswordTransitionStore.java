package unnamed;

/**
 * Keeps only the given source reference, with no other state.
 */
public final class PasswordTransitionStore {
   public final DataHolderRoles source;

   public PasswordTransitionStore(DataHolderRoles source) {
      this.source = source;
   }
}
