/*
 * Click listener bound to a ListItemViewHolder: on each click it reads the holder's extra field as
 * a Function0 and invokes it, so the action can change between clicks.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class InvokeClickListener implements View.OnClickListener {
    public final int variant;
    public final ListItemViewHolder owner;

    public InvokeClickListener(ListItemViewHolder listItemViewHolder, int i) {
        this.variant = i;
        this.owner = listItemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                // extra must hold a Function0 when the click arrives; another type throws
                // ClassCastException and null throws NullPointerException.
                Function0 function0 = (Function0) this.owner.extra;
                function0.invoke();
                return;
            default:
                Function0 function02 = (Function0) this.owner.extra;
                function02.invoke();
                return;
        }
    }
}
