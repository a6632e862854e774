/*
 * Owns the browser's WebMenu popup and the TabBar it inserts into the AppBarLayout, and wires menu
 * buttons to open or close that one menu. On tablets the menu anchors to the tab bar; on other
 * devices it anchors to the browser's web title, both on first show and when refreshMenuPosition
 * re-shows it. install must run before the tab bar is used as an anchor or returned by getTabBar,
 * since tabBar stays null until then.
 */
package com.evvitia.roboform.web;

import com.google.android.material.appbar.AppBarLayout;
import androidx.appcompat.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageButton;

import com.evvitia.lib_util.Compatibility;
import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.lang.reflect.Field;

public class TabsActionBar {
    private WebBrowser         browser     = null;

    private TabBar   tabBar = null;
    private WebMenu webMenu;

    public TabsActionBar(WebBrowser browser, ActionBar ab ) {
        this.browser = browser;
        webMenu = new WebMenu(browser);
    }

    public void install(WebBrowser browser, AppBarLayout abl) {
        tabBar = new TabBar(browser);
        // Index 0 places the tab bar before the app bar's other children.
        abl.addView(tabBar, 0);
        bindMenuButton(webMenu, (ImageButton) tabBar.findViewById(R.id.web_menu_btn));
        disablePermanentMenuKey(browser);
    }

    public void bindTitleMenu(WebTitle webTitle) {
        ImageButton ibMenu = (ImageButton) webTitle.findViewById(R.id.web_menu_btn);
        // The title's button toggles the same WebMenu instance as the tab bar's button, so both
        // reflect one open state.
        bindMenuButton(webMenu, ibMenu);
    }

    public TabBar getTabBar() {
        return tabBar;
    }

    public void bindMenuButton(final WebMenu menu, ImageButton button)
    {
        // Each click shows the app bar first, then toggles the menu. The anchor is picked per
        // click, so device type is checked each time.
        button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        browser.showAppBar();
                        if (menu.isOpened()) {
                            menu.dismiss();
                        } else {
                            if (Compatibility.DEVICE_TYPES.TABLET == Compatibility.getDeviceType(browser))
                                menu.show(tabBar);
                            else
                                menu.show(browser.getWebTitle());
                        }
                    }
                });
    }

    /**
     * Dismissing and re-showing moves an open menu onto the current anchor; a closed menu is left
     * closed.
     */
    public void refreshMenuPosition() {
        if (webMenu != null && webMenu.isShowing()) {
            webMenu.dismiss();

            if (Compatibility.DEVICE_TYPES.TABLET == Compatibility.getDeviceType(browser))
                webMenu.show(tabBar);
            else
                webMenu.show(browser.getWebTitle());
        }
    }

    public void resetMenu() {
        if (webMenu != null)
            webMenu.reset();
    }

    public void prepareOptionsMenu(Menu menu) {
        LayoutInflater inflater = LayoutInflater.from(browser);
        View menuButtonView = inflater.inflate(R.layout.web_menu_button, null);

        // Provide menu button view for phones. Tablet has button in the tab bar instead.
        if (Compatibility.DEVICE_TYPES.TABLET == Compatibility.getDeviceType(browser))
            menuButtonView = null;

        webMenu.setMenu(menu, menuButtonView);
    }

    /**
     * Returns true only when it actually closed the menu, so the caller can tell whether the key
     * was consumed.
     */
    public boolean dismissMenuIfShowing() {
        if (webMenu.isShowing()) {
            webMenu.dismiss();
            return true;
        }

        return false;
    }

    // Makes the framework treat the device as having no permanent menu key

    private void disablePermanentMenuKey(ProtectedFragmentsActivity protectedFragmentsActivity) {
        // Writes the private static ViewConfiguration field by reflection. A missing field is
        // silently ignored; any other failure is only logged to Crashlytics.
        try {
            ViewConfiguration config = ViewConfiguration.get(protectedFragmentsActivity);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        }
        catch (NoSuchFieldException ignore) {}
        catch (Exception e) {
            com.crashlytics.android.Crashlytics.getInstance().core.logException(e);
        }
    }
}
