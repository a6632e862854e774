package unnamed;

import android.content.Context;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import kotlin.coroutines.Continuation;

public abstract class ContextMenuBinder {
    public StateRestorable presenter;

    // No action by default; none of the rows binds a handler here.
    public void bind(ExceptionHandlerAdapter adapter) {
    }

    /**
     * This is the Kotlin suspend form: it may return COROUTINE_SUSPENDED and deliver its result
     * through cont.
     */
    public abstract Object buildMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info, Continuation cont);

    // No action by default.
    public void onContextItemClicked(ExceptionHandlerAdapter adapter, MenuItem item) {
    }

    /**
     * Returns null by default, meaning no holder is provided.
     */
    public BaseViewHolder createViewHolder(Context context, ViewGroup parent) {
        return null;
    }
}
