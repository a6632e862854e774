package unnamed;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public final class MenuVisibilityListener implements View.OnAttachStateChangeListener {

    public final int over;
    public final Menu then;

    @Override
    public final void onViewAttachedToWindow(View list) {
        switch (this.over) {
            case 0:
                MenuItem findItem = this.then.findItem(ViewIds2.add);
                if (findItem != null) {
                    findItem.setVisible(false);
                    return;
                }
                return;
            default:
                MenuItem findItem2 = this.then.findItem(ViewIds2.add);
                if (findItem2 != null) {
                    findItem2.setVisible(false);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View it) {
        switch (this.over) {
            case 0:
                MenuItem findItem = this.then.findItem(ViewIds2.add);
                if (findItem != null) {
                    findItem.setVisible(true);
                    return;
                }
                return;
            default:
                MenuItem findItem2 = this.then.findItem(ViewIds2.add);
                if (findItem2 != null) {
                    findItem2.setVisible(true);
                    return;
                }
                return;
        }
    }

    public MenuVisibilityListener(final int over, final Menu then) {
        this.over = over;
        this.then = then;
    }
}
