/*
 * View contract for getting and setting the MenuItemImpl it displays.
 */
package unnamed;

public interface MenuItemView
{
    MenuItemImpl getItemData();

    void setItemData(MenuItemImpl itemData);
}
