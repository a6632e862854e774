/*
 * Supplies the context menu for one browser history entry and acts on the chosen item. buildMenu
 * inflates the history menu resource into the supplied menu. onContextItemClicked maps the
 * selected item id to a command object, built from the title and URL captured at construction, and
 * passes it to the adapter's handler. Delete is routed differently: it calls the HistoryViewModel
 * held in the dialog field with the entry id, and does nothing while that field is null.
 */
package unnamed;

import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.evvitia.roboform.web.dialog.HistoryViewModel;

import kotlin.coroutines.Continuation;

public final class BrowserHistoryMenuHandler extends ContextMenuBinder {
    public final String title;
    public final String url;
    public final long entryId;
    /**
     * Assigned after construction; while it stays null, the delete item has no effect.
     */
    public HistoryViewModel dialog;

    public BrowserHistoryMenuHandler(String str, String str2, long j) {
        this.title = str;
        this.url = str2;
        this.entryId = j;
    }

    @Override
    public final void onContextItemClicked(ExceptionHandlerAdapter bindingAdapter, MenuItem menuItem) {
        // getClass() acts only as a null check, so a null menu item fails at once with
        // NullPointerException.
        menuItem.getClass();
        Callback4 eventHandler = bindingAdapter.handler;
        int itemId = menuItem.getItemId();
        int i = ViewIds2.menu_open_in_new_tab;
        String str = this.url;
        if (itemId == i) {
            eventHandler.invoke(new OpenInNewTabCommand(str));
        } else if (itemId == ViewIds2.menu_share_link) {
            eventHandler.invoke(new ShareLinkCommand(this.title, str));
        } else if (itemId == ViewIds2.menu_copy_link) {
            eventHandler.invoke(new CopyUrlCommand(str));
        } else if (itemId == ViewIds2.menu_delete) {
            HistoryViewModel historyViewModel = this.dialog;
            if (historyViewModel != null) {
                historyViewModel.onEntryClick(this.entryId);
            }
        }
    }

    @Override
    public final Object buildMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo, Continuation continuation) {
        // Returning Unit directly completes the coroutine-style call without suspending, so the
        // menu is filled before the caller continues.
        new MenuInflater(view.getContext()).inflate(MenuResourceIds2.browser_history_ctx_menu, contextMenu);
        return kotlin.Unit.INSTANCE;
    }
}
