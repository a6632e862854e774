/*
 * Handles a tap on a blocked-URL row: when the row was built as disabled it shows a short toast
 * with the disabled_by_policy text, otherwise it passes the item and its position to the callback
 * if one was given.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.evvitia.roboform.settings.adapter.viewholder.BlockedListUrlViewHolder;

public final class SettingsClickListener implements View.OnClickListener {
   public final boolean disabled;
   public final BlockedListUrlViewHolder viewHolder;
   public final Function2 callback;
   public final BlockedItem item;
   /**
    * Fixed when the listener is built, so the callback receives the position from that moment.
    */
   public final int position;

   public SettingsClickListener(boolean disabled, BlockedListUrlViewHolder viewHolder, Function2 callback, BlockedItem item, int position) {
       this.disabled = disabled;
       this.viewHolder = viewHolder;
       this.callback = callback;
       this.item = item;
       this.position = position;
   }

   @Override
    public final void onClick(View view) {
       if (this.disabled) {
           Context context = this.viewHolder.context;
           // Duration 0 is Toast.LENGTH_SHORT; the string comes from the view holder's context.
           Toast.makeText(context, context.getString(StringResourceIds2.disabled_by_policy), 0).show();
       } else {
           Function2 callback = this.callback;
           // A null callback makes enabled taps do nothing.
           if (callback != null) {
               callback.invoke(this.item, this.position);
           }
       }

   }
}
