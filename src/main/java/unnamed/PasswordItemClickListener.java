/*
 * Click handler for a password audit row that forwards the row's current PasswordItem and the
 * captured position to a two-argument callback.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.passwordaudit.PasswordItem;

public final class PasswordItemClickListener implements View.OnClickListener {
    public final int variant;
    public final PasswordItemState state;
    /**
     * Receives the item and the position; the int is boxed to Integer for the Function2 call.
     */
    public final kotlin.jvm.functions.Function2 onItemClick;
    public final int position;

    public PasswordItemClickListener(PasswordItemState state, kotlin.jvm.functions.Function2 onItemClick,
            int position, int variant) {
        this.variant = variant;
        this.state = state;
        this.onItemClick = onItemClick;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Both branches do the same work; variant only picks which branch runs.
        switch (this.variant) {
            case 0: {
                // The item is read at click time, so a click while state.passwordItem is null is ignored.
                // position is the value captured at construction.
                PasswordItem item = this.state.passwordItem;
                if (item != null) {
                    this.onItemClick.invoke(item, this.position);
                }
                return;
            }
            default: {
                PasswordItem item = this.state.passwordItem;
                if (item != null) {
                    this.onItemClick.invoke(item, this.position);
                }
                return;
            }
        }
    }
}
