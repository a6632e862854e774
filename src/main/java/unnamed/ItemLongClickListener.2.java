/*
 * Handles a long press on a row by passing passkeyId and position to action. Every id branch
 * applies the same test: the press is consumed only when action is non-null and prohibitedChecked
 * is null. Otherwise onLongClick returns false, and the press is left unconsumed.
 */
package unnamed;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final kotlin.jvm.functions.Function2 action;
    public final int id;
    /**
     * Any non-null value, true or false, blocks the action.
     */
    public final Boolean prohibitedChecked;
    public final String passkeyId;
    public final int position;

    /**
     * Argument order differs from field order: id comes last.
     */
    public ItemLongClickListener(kotlin.jvm.functions.Function2 action, Boolean prohibitedChecked,
            String passkeyId, int position, int id) {
        this.id = id;
        this.action = action;
        this.prohibitedChecked = prohibitedChecked;
        this.passkeyId = passkeyId;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        int id = this.id;
        boolean handled = false;
        int position = this.position;
        String passkeyId = this.passkeyId;
        Boolean prohibitedChecked = this.prohibitedChecked;
        kotlin.jvm.functions.Function2 action = this.action;
        switch (id) {
            case 0: {
                // Example: action set, prohibitedChecked null, passkeyId p, position 3 runs
                // action(p, 3) and returns true. With prohibitedChecked false, it returns false
                // without calling anything.
                if (action != null && prohibitedChecked == null) {
                    action.invoke(passkeyId, position);
                    handled = true;
                }
                return handled;
            }
            case 1: {
                if (action != null && prohibitedChecked == null) {
                    action.invoke(passkeyId, position);
                    handled = true;
                }
                return handled;
            }
            case 2: {
                if (action != null && prohibitedChecked == null) {
                    action.invoke(passkeyId, position);
                    handled = true;
                }
                return handled;
            }
            default: {
                if (action != null && prohibitedChecked == null) {
                    action.invoke(passkeyId, position);
                    handled = true;
                }
                return handled;
            }
        }
    }
}
