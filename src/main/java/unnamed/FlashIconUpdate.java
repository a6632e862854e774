package unnamed;

import android.view.MenuItem;

/** Sets the flash menu item's icon to on or off (was DeferredAction's kind 1). */
public final class FlashIconUpdate implements Runnable {
    public final Object first;
    public final Object second;
    public final boolean flag;

    public FlashIconUpdate(t33 source, MenuItem menuItem, boolean z) {
        this.first = source;
        this.second = menuItem;
        this.flag = z;
    }

    @Override
    public final void run() {
        Object obj = this.second;
        boolean z = this.flag;
        Object obj2 = this.first;
        t33 source = (t33) obj2;
        ((MenuItem) obj).setIcon(androidx.core.content.ContextCompat.getDrawable(((ScanCardFragment2) source.X).N(),
                z ? LensDrawables.lens24_ic_flash_on : LensDrawables.lens24_ic_flash_off));
        return;
    }
}
