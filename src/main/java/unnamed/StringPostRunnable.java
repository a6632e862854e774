/*
 * Carries a view holder and a text so that a later run shows the copied toast with the holder's
 * context. Both caseId values lead to the same call, so the value only tells the call sites apart.
 */
package unnamed;

// Shows the "copied" toast for the given text; caseId selects the call site.
public final class StringPostRunnable implements Runnable {
   public final int caseId;
   public final CreditCardViewHolder holder;
   public final String text;

   public StringPostRunnable(CreditCardViewHolder holder, String text, int caseId) {
      this.caseId = caseId;
      this.holder = holder;
      this.text = text;
   }

   @Override
   public final void run() {
      int caseId = this.caseId;
      String text = this.text;
      CreditCardViewHolder holder = this.holder;
      switch(caseId) {
      case 0:
         ToastHelper.showCopied(holder.context, text);
         return;
      default:
         ToastHelper.showCopied(holder.context, text);
         return;
      }
   }
}
