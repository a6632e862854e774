/*
 * Immutable set of ten flags that say which start-page editor menu actions are available. The
 * no-argument constructor turns all of them off. equals compares every flag, hashCode folds them
 * together in constructor order, and toString lists them in that same order.
 */
package unnamed;

public final class StartPageEditorMenuState {
   public final boolean canChangeCountry;
   public final boolean canClone;
   public final boolean canCreateShortcut;
   public final boolean canDelete;
   public final boolean canDeleteInstance;
   public final boolean canEdit;
   public final boolean canMove;
   public final boolean canRename;
   public final boolean canSend;
   public final boolean canShare;

   public StartPageEditorMenuState() {
      // All ten flags are false, giving a state in which no action is offered.
      this(false, false, false, false, false, false, false, false, false, false);
   }

   /**
    * Every parameter is a boolean, so swapping two arguments compiles but silently changes which
    * action is enabled.
    */
   public StartPageEditorMenuState(boolean canSend, boolean canShare, boolean canEdit, boolean canDeleteInstance, boolean canRename, boolean canCreateShortcut, boolean canChangeCountry, boolean canMove, boolean canClone, boolean canDelete) {
      this.canSend = canSend;
      this.canShare = canShare;
      this.canEdit = canEdit;
      this.canDeleteInstance = canDeleteInstance;
      this.canRename = canRename;
      this.canCreateShortcut = canCreateShortcut;
      this.canChangeCountry = canChangeCountry;
      this.canMove = canMove;
      this.canClone = canClone;
      this.canDelete = canDelete;
   }

   /**
    * Returns false at the first flag that differs, checking in constructor order rather than field
    * declaration order.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StartPageEditorMenuState)) {
         return false;
      } else {
         StartPageEditorMenuState state = (StartPageEditorMenuState)other;
         if (this.canSend != state.canSend) {
            return false;
         } else if (this.canShare != state.canShare) {
            return false;
         } else if (this.canEdit != state.canEdit) {
            return false;
         } else if (this.canDeleteInstance != state.canDeleteInstance) {
            return false;
         } else if (this.canRename != state.canRename) {
            return false;
         } else if (this.canCreateShortcut != state.canCreateShortcut) {
            return false;
         } else if (this.canChangeCountry != state.canChangeCountry) {
            return false;
         } else if (this.canMove != state.canMove) {
            return false;
         } else if (this.canClone != state.canClone) {
            return false;
         } else {
            return this.canDelete == state.canDelete;
         }
      }
   }

   public int hashCode() {
      // Starts from canSend's hash times 31, combines each following flag with a multiplier of 31
      // up to canClone, and adds canDelete last. Every flag is read, so states that are equal
      // always hash the same.
      return Boolean.hashCode(this.canDelete) + HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(Boolean.hashCode(this.canSend) * 31, 31, this.canShare), 31, this.canEdit), 31, this.canDeleteInstance), 31, this.canRename), 31, this.canCreateShortcut), 31, this.canChangeCountry), 31, this.canMove), 31, this.canClone);
   }

   public String toString() {
      // The labels come before the values they precede; the default state prints as
      // StartPageEditorMenuState(canSend=false, canShare=false, ..., canDelete=false).
      StringBuilder builder = StringFormatter.start("StartPageEditorMenuState(canSend=", ", canShare=", ", canEdit=", this.canSend, this.canShare);
      StringFormatter.appendPair(builder, this.canEdit, ", canDeleteInstance=", this.canDeleteInstance, ", canRename=");
      StringFormatter.appendPair(builder, this.canRename, ", canCreateShortcut=", this.canCreateShortcut, ", canChangeCountry=");
      StringFormatter.appendPair(builder, this.canChangeCountry, ", canMove=", this.canMove, ", canClone=");
      return StringFormatter.finish(builder, this.canClone, ", canDelete=", this.canDelete, ")");
   }
}
