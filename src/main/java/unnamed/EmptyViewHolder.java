package unnamed;

import android.view.View;

/**
 * Holder for rows whose view shows no item data.
 */
public final class EmptyViewHolder extends BaseViewHolder {
   public EmptyViewHolder(View view) {
      super(view);
   }

   @Override
   public final void bind(ViewItem item, int position, PairFunction action) {
      // An empty row has nothing to bind.
   }
}
