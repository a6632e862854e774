package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function2;

/**
 * Row long click of the file holders: outside selection mode (isChecked null) and with a handler
 * it hands (path, position) to the handler and consumes the event; otherwise default handling.
 */
public final class LongClickListener implements View.OnLongClickListener {
    private final Function2 onLongClick;
    private final Boolean isChecked;
    private final String path;
    private final int position;
    private final int kind;

    public LongClickListener(Function2 onLongClick, Boolean isChecked, String path, int position, int kind) {
        this.onLongClick = onLongClick;
        this.isChecked = isChecked;
        this.path = path;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View v) {
        if (onLongClick != null && isChecked == null) {
            onLongClick.invoke(path, position);
            return true;
        }
        return false;
    }
}
