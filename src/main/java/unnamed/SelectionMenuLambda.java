/*
 * A Callback4 whose mode picks the action on the owner: 0 runs a Function0 on the owner's view
 * thread, 1 and 2 invalidate the current ActionMode or its content rect when one exists, and any
 * other mode calls owner.e.d() and returns a new DisposeHandle for the owner.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;

public final class SelectionMenuLambda implements Callback4 {
    public final int mode;

    public SelectionMenuLambda(androidx.compose.foundation.text.contextmenu.internal.a owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    public final androidx.compose.foundation.text.contextmenu.internal.a owner;

    @Override // unnamed.Callback4
    public final Object invoke(Object obj) {
        int i = this.mode;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        androidx.compose.foundation.text.contextmenu.internal.a owner = this.owner;
        switch (i) {
            case 0:
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) obj;
                View view = owner.a;
                // With no handler the looper is null, so the action runs inline only if the
                // current thread has no Looper either; otherwise the null check on the second
                // handler drops it.
                Handler handler = view.getHandler();
                // Run directly when already on the view's thread, otherwise post to it.
                if ((handler != null ? handler.getLooper() : null) == Looper.myLooper()) {
                    action.invoke();
                } else {
                    Handler handler2 = view.getHandler();
                    if (handler2 != null) {
                        handler2.post(new SwitchRunnable3(2, action));
                    }
                }
                return unit;
            case 1:
                ActionMode actionMode = owner.h;
                if (actionMode != null) {
                    actionMode.invalidate();
                }
                return unit;
            case 2:
                ActionMode actionMode2 = owner.h;
                if (actionMode2 != null) {
                    actionMode2.invalidateContentRect();
                }
                return unit;
            default:
                EffectScope scope = (EffectScope) obj;
                owner.e.d();
                return new DisposeHandle(1, owner);
        }
    }
}
