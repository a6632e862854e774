/*
 * Immutable value pairing an import state with an optional error message, compared and hashed by
 * both fields.
 */
package com.evvitia.roboform.rf_import;

import kotlin.jvm.internal.Intrinsics;

public final class Status2 {
   public final ImportFromCvsViewModel.State state;
   public final String errorMsg;

   public Status2(ImportFromCvsViewModel.State state, String errorMsg) {
      this.state = state;
      this.errorMsg = errorMsg;
   }

   /**
    * Used for states that carry no message; errorMsg stays null.
    */
   public Status2(ImportFromCvsViewModel.State state) {
      this.state = state;
      this.errorMsg = null;
   }

   @Override
   public final String toString() {
      return "Status(state=" + this.state + ", errorMsg=" + this.errorMsg + ")";
   }

   @Override
   public final int hashCode() {
      int result = this.state.hashCode();
      // A null message adds 0, so two statuses with the same state and a null message hash alike.
      result = result * 31 + (this.errorMsg == null ? 0 : this.errorMsg.hashCode());
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Status2)) {
         return false;
      } else {
         Status2 status = (Status2) other;
         // States are enum constants, so reference comparison is enough; the message is then
         // compared null-safely.
         if (this.state != status.state) {
            return false;
         } else if (!Intrinsics.areEqual(this.errorMsg, status.errorMsg)) {
            return false;
         } else {
            return true;
         }
      }
   }
}
