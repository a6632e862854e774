/*
 * A click listener that passes its stored text and position to a two-argument callback when the
 * view is tapped. The kind value selects a switch branch, but every branch makes the same call,
 * and a null listener makes the click do nothing.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.functions.Function2;

public final class ItemClickListener implements View.OnClickListener {
    public final Function2 listener;
    public final int position;
    public final String text;
    public final int kind;

    /**
     * The arguments come in the order text, position, which differs from the field order, so
     * callers must not swap the two int arguments.
     */
    public ItemClickListener(Function2 listener, String text, int position, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.text = text;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        String text = this.text;
        Function2 listener = this.listener;

        // There are nine paths: kinds 1 to 7, any unlisted value, and kind 0. All of them invoke
        // the listener in the same way, so changing kind has no effect on the outcome today.
        switch (kind) {
            default:
                if (listener != null) {
                    // position is boxed to an Integer because Function2 takes objects, and text
                    // may be null if the constructor was given null.
                    listener.invoke(text, position);
                }
                return;
            case 7:
                if (listener != null) {
                    listener.invoke(text, position);
                }
                return;
            case 6:
                if (listener != null) {
                    listener.invoke(text, position);
                }
                return;
            case 5:
                if (listener != null) {
                    listener.invoke(text, position);
                }
                return;
            case 4:
                if (listener != null) {
                    listener.invoke(text, position);
                }
                return;
            case 3:
                if (listener != null) {
                    listener.invoke(text, position);
                }
                return;
            case 2:
                if (listener != null) {
                    listener.invoke(text, position);
                }
                return;
            case 1:
                if (listener != null) {
                    listener.invoke(text, position);
                }
                return;
            case 0:
                // Kind 0 leaves the switch without returning, so it reaches the identical call
                // after the switch.
                break;
        }
        if (listener != null) {
            listener.invoke(text, position);
        }
    }
}
