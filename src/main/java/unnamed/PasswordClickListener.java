package unnamed;

import android.view.View;

import com.evvitia.roboform.passwordaudit.PasswordItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Clicks on a security center row (SecurityCenterAdapter). The handler is held weakly; once it is
 * collected the click does nothing. kind 0: a tap on the row hands the item to its tab's click
 * handler (which opens the login); kind 1: a tap on the compromised mark hands the item and its
 * position to the tab's compromised handler; kind 2: a long press hands the item's path to the
 * tab's long-click handler, which opens the file context menu.
 */
public final class PasswordClickListener implements View.OnClickListener, View.OnLongClickListener {
    public final WeakReference handler;
    public final PasswordItem item;
    public final int position;
    public final int kind;

    public PasswordClickListener(WeakReference handler, PasswordItem item, int position, int kind) {
        this.handler = handler;
        this.item = item;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Object callback = handler.get();
        if (callback == null) {
            return;
        }
        if (kind == 0) {
            ((Function1) callback).invoke(item);
        } else {
            ((Function2) callback).invoke(item, position);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        Object callback = handler.get();
        if (callback != null) {
            ((Function2) callback).invoke(item.getPath(), new ArrayList<Integer>());
        }
        return true;
    }
}
