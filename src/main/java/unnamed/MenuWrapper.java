/*
 * Adapts a WrappedMenu to Android's Menu interface. Item calls go to the wrapped menu, and each
 * returned MenuItem is passed through wrapMenuItem from Toggler. Sub-menus are returned as the
 * wrapped menu gives them. Toggler's menuItems field is a ConstructorCache of wrapped items.
 * clear, removeGroup and removeItem remove entries from that cache before calling the wrapped
 * menu, so stale wrappers are not left behind.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

public class MenuWrapper extends Toggler implements Menu {
    /**
     * The menu every call is forwarded to. It is set once and never null.
     */
    public final WrappedMenu wrappedMenu;

    public MenuWrapper(Context context, WrappedMenu m) {
        super(context);
        // A null menu makes construction fail before any field is set.
        if (m == null) {
            Logger5.fail("Wrapped Object can not be null.");
            throw null;
        }
        this.wrappedMenu = m;
    }

    @Override // android.view.Menu
    public final MenuItem add(CharSequence charSequence) {
        // The CharSequence add goes through addItem with group, id and order all 0.
        return wrapMenuItem(this.wrappedMenu.addItem(0, 0, 0, charSequence));
    }

    @Override // android.view.Menu
    public final int addIntentOptions(int i, int i2, int i3, ComponentName componentName, Intent[] intentArr, Intent intent,
                                      int i4, MenuItem[] menuItemArr) {
        // The wrapped menu fills a parallel array of its own items. Each of those is then wrapped
        // into the caller's array at the same index. A null caller array is passed on as null.
        MenuItem[] menuItemArr2 = menuItemArr != null ? new MenuItem[menuItemArr.length] : null;
        int addIntentOptions =
                this.wrappedMenu.addIntentOptions(i, i2, i3, componentName, intentArr, intent, i4, menuItemArr2);
        if (menuItemArr2 != null) {
            for (int i5 = 0; i5 < menuItemArr2.length; i5++) {
                menuItemArr[i5] = wrapMenuItem(menuItemArr2[i5]);
            }
        }
        return addIntentOptions;
    }

    @Override // android.view.Menu
    public final SubMenu addSubMenu(CharSequence charSequence) {
        // The sub-menu is returned as is, without wrapping.
        return this.wrappedMenu.addSubMenu(charSequence);
    }

    @Override // android.view.Menu
    public final void clear() {
        // The cache is cleared first so it holds no wrappers for items the wrapped menu is about
        // to drop.
        ConstructorCache constructorCache = (ConstructorCache) this.menuItems;
        if (constructorCache != null) {
            constructorCache.clear();
        }
        this.wrappedMenu.clear();
    }

    @Override // android.view.Menu
    public final void close() {
        this.wrappedMenu.close();
    }

    @Override // android.view.Menu
    public final MenuItem findItem(int i) {
        return wrapMenuItem(this.wrappedMenu.findItem(i));
    }

    @Override // android.view.Menu
    public final MenuItem getItem(int i) {
        return wrapMenuItem(this.wrappedMenu.getItem(i));
    }

    @Override // android.view.Menu
    public final boolean hasVisibleItems() {
        return this.wrappedMenu.hasVisibleItems();
    }

    @Override // android.view.Menu
    public final boolean isShortcutKey(int i, KeyEvent keyEvent) {
        return this.wrappedMenu.isShortcutKey(i, keyEvent);
    }

    @Override // android.view.Menu
    public final boolean performIdentifierAction(int i, int i2) {
        return this.wrappedMenu.performIdentifierAction(i, i2);
    }

    @Override // android.view.Menu
    public final boolean performShortcut(int i, KeyEvent keyEvent, int i2) {
        return this.wrappedMenu.performShortcut(i, keyEvent, i2);
    }

    @Override // android.view.Menu
    public final void removeGroup(int i) {
        // The loop removes every cached wrapper in the group. Decrementing after removeAt rechecks
        // the index that the next entry shifted into; for example, with the group's items at
        // indexes 1 and 2, both are removed.
        if (((ConstructorCache) this.menuItems) != null) {
            int i2 = 0;
            while (true) {
                ConstructorCache constructorCache = (ConstructorCache) this.menuItems;
                if (i2 >= constructorCache.size) {
                    break;
                }
                if (((WrappedMenuItem) constructorCache.valueAt(i2)).getGroupId() == i) {
                    ((ConstructorCache) this.menuItems).removeAt(i2);
                    i2--;
                }
                i2++;
            }
        }
        this.wrappedMenu.removeGroup(i);
    }

    @Override // android.view.Menu
    public final void removeItem(int i) {
        if (((ConstructorCache) this.menuItems) != null) {
            int i2 = 0;
            while (true) {
                ConstructorCache constructorCache = (ConstructorCache) this.menuItems;
                if (i2 >= constructorCache.size) {
                    break;
                }
                // Only the first cached wrapper with a matching id is removed before the wrapped
                // menu removes the item.
                if (((WrappedMenuItem) constructorCache.valueAt(i2)).getItemId() == i) {
                    ((ConstructorCache) this.menuItems).removeAt(i2);
                    break;
                }
                i2++;
            }
        }
        this.wrappedMenu.removeItem(i);
    }

    @Override // android.view.Menu
    public final void setGroupCheckable(int i, boolean z, boolean z2) {
        this.wrappedMenu.setGroupCheckable(i, z, z2);
    }

    @Override // android.view.Menu
    public final void setGroupEnabled(int i, boolean z) {
        this.wrappedMenu.setGroupEnabled(i, z);
    }

    @Override // android.view.Menu
    public final void setGroupVisible(int i, boolean z) {
        this.wrappedMenu.setGroupVisible(i, z);
    }

    @Override // android.view.Menu
    public final void setQwertyMode(boolean z) {
        this.wrappedMenu.setQwertyMode(z);
    }

    @Override // android.view.Menu
    public final int size() {
        return this.wrappedMenu.size();
    }

    @Override // android.view.Menu
    public final SubMenu addSubMenu(int i) {
        return this.wrappedMenu.addSubMenu(i);
    }

    @Override // android.view.Menu
    public final MenuItem add(int i) {
        return wrapMenuItem(this.wrappedMenu.add(i));
    }

    @Override // android.view.Menu
    public final SubMenu addSubMenu(int i, int i2, int i3, CharSequence charSequence) {
        return this.wrappedMenu.addSubMenu(i, i2, i3, charSequence);
    }

    @Override // android.view.Menu
    public final SubMenu addSubMenu(int i, int i2, int i3, int i4) {
        return this.wrappedMenu.addSubMenu(i, i2, i3, i4);
    }

    @Override // android.view.Menu
    public final MenuItem add(int i, int i2, int i3, int i4) {
        return wrapMenuItem(this.wrappedMenu.add(i, i2, i3, i4));
    }

    @Override // android.view.Menu
    public final MenuItem add(int i, int i2, int i3, CharSequence charSequence) {
        // The four-argument CharSequence add also goes through addItem and wraps the result.
        return wrapMenuItem(this.wrappedMenu.addItem(i, i2, i3, charSequence));
    }
}
