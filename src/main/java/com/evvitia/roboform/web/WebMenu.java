/*
 * Shows an options Menu as a popup list whose rows forward clicks to the hosting
 * ProtectedFragmentsActivity. populateMenu stores the Menu and builds one 48dp row per item, using
 * the item id as the row's view id. showAt lets the activity prepare the menu, copies each item's
 * visibility and checked state onto its row, and places the popup at a cached vertical offset.
 * showAt reads the Menu that populateMenu stored, so populateMenu has to run first.
 */
package com.evvitia.roboform.web;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.evvitia.lib_util.AttributeResolver;
import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.util.ArrayList;
import java.util.List;

public class WebMenu extends PopupWindow {

    /**
     * Pairs a MenuItem with the row built for it, so the item's state can later be pushed to that
     * row.
     */
    public class WebMenuItem {
        private MenuItem menuItem;
        private View view;

        public WebMenuItem(MenuItem menuItem, View view) {
            this.menuItem = menuItem;
            this.view = view;
        }

        public MenuItem getMenuItem() {
            return menuItem;
        }

        public boolean isCheckable() {
            return menuItem.isCheckable();
        }
    }

    private boolean touchIntercepted = false;
    private Activity activity;
    private ProtectedFragmentsActivity fragmentsActivity;
    private LinearLayout itemContainer;
    private View rootView;
    /**
     * Zero means the offset is not yet computed; showAt fills it once and reuses it afterwards.
     */
    private int yOffset = 0;
    private Menu menu;
    private List<WebMenuItem> menuItems;

    private ImageButton dismissButton;
    private ImageButton secondaryButton;
    private ImageButton primaryButton;

    public WebMenu(Activity activity) {

        super(activity);
        this.activity = activity;
        // The activity must be a ProtectedFragmentsActivity, otherwise this cast throws
        // ClassCastException.
        this.fragmentsActivity = (ProtectedFragmentsActivity) activity;

        menuItems = new ArrayList<WebMenuItem>();

        rootView = LayoutInflater.from(activity).inflate(R.layout.web_menu, null);
        this.setContentView(rootView);

        itemContainer = (LinearLayout) this.getContentView().findViewById(R.id.containerLayout);

        // Outside touchable plus focusable, with the background drawable set below, lets a tap
        // outside or the Back key dismiss the popup.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        Drawable d = AttributeResolver.resolveDrawable(activity, R.attr.bgPopupWindow);
        this.setBackgroundDrawable(d);

        // Flag touches for a short time so callers can tell a just-dismissing menu apart
        this.setTouchInterceptor((v, event) -> {

            touchIntercepted = true;
            // The Handler is bound to the looper of the thread delivering the touch and clears the
            // flag 300 ms later.
            new Handler().postDelayed(() -> touchIntercepted = false, 300);

            return false;
        });

        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public boolean isTouchIntercepted() {
        return touchIntercepted;
    }

    public void showAt(View view) {

        // PopupWindow.showAtLocation does nothing while the popup is already showing, so it is
        // dismissed first to be shown again at the new anchor.
        dismiss();

        updateMenuState(menu);

        int gap = MetricsConverter.dpToPx(activity, 16);
        int toolBarHeight = AttributeResolver.getDimensionPixelSize2(activity, R.attr.actionBarSize, MetricsConverter.dpToPx(activity, 64));

        // Computed on the first call only, since any nonzero result is kept. Below API 24 it is
        // minus the toolbar height plus gap, e.g. toolbar 168px and gap 48px give -216; from API
        // 24 it is the root view's current height plus the gap, e.g. 0 + 48 = 48 if the content
        // has not been laid out yet.
        if (yOffset == 0) {
            yOffset = (toolBarHeight + gap) * -1;

            if (Build.VERSION.SDK_INT >= 24) {
                yOffset = rootView.getHeight() + gap;
            }
        }

        showAtLocation(view, 0, view.getMeasuredWidth(), yOffset);
    }

    public void populateMenu(Menu menu, View customView) {

        dismiss();

        this.menu = menu;
        // Only the row views are removed here; menuItems keeps its entries until clearMenuItems is
        // called.
        itemContainer.removeAllViewsInLayout();

        if (customView != null) {
            setupButtonListeners();
            itemContainer.addView(customView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, MetricsConverter.dpToPx(fragmentsActivity, 48)));
        }

        for (int j = 0; j < menu.size(); j++) {
            final MenuItem item = menu.getItem(j);

            LayoutInflater inflater = LayoutInflater.from(fragmentsActivity);
            View view;

            // Checkable items get a layout holding the menuSwitch that updateMenuState sets; other
            // items get a plain text row.
            if (item.isCheckable()) {
                view = inflater.inflate(R.layout.v_menu_checkable_item, null);
            }
            else {
                view = inflater.inflate(R.layout.web_menu_item, null);
            }

            TextView tv = (TextView) view.findViewById(R.id.text);

            // The row id equals the item id, which is how updateMenuState finds the row again.
            view.setId(item.getItemId());
            tv.setText(item.getTitle());

            view.setOnClickListener(v -> {
                fragmentsActivity.onOptionsItemSelected(item);
                dismiss();
            });

            itemContainer.addView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, MetricsConverter.dpToPx(fragmentsActivity, 48)));

            menuItems.add(new WebMenuItem(item, view));
        }
    }

    private void setupButtonListeners() {

        primaryButton.setOnClickListener(marker -> {
            fragmentsActivity.onWebMenuPrimaryButtonClick();
            dismiss();
        });

        secondaryButton.setOnClickListener(marker -> {
            fragmentsActivity.onWebMenuSecondaryButtonClick();
            dismiss();
        });

        dismissButton.setOnClickListener(marker -> {
            dismiss();
        });
    }

    public void updateMenuState(Menu menu) {

        // The activity prepares both the Menu and this popup first, so the visibility and checked
        // states copied below are current.
        fragmentsActivity.onPrepareOptionsMenu(menu);
        fragmentsActivity.onPrepareWebMenu(this);

        TypedValue typedValue = new TypedValue();

        fragmentsActivity.getTheme();

        for (WebMenuItem webMenuItem : menuItems) {

            MenuItem menuItem = webMenuItem.getMenuItem();
            if (menuItem.isVisible()) {

                View v = itemContainer.findViewById(menuItem.getItemId());
                v.setVisibility(View.VISIBLE);
            }
            else {
                View v = itemContainer.findViewById(menuItem.getItemId());
                v.setVisibility(View.GONE);
            }

            if (webMenuItem.isCheckable()) {

                // The switch is looked up inside the item's own row, so each checkable row shows
                // its own item's state.
                SwitchCompat sw = itemContainer.findViewById(menuItem.getItemId()).findViewById(R.id.menuSwitch);
                sw.setChecked(menuItem.isChecked());
            }
        }
    }

    public MenuItem findMenuItem(int id) {

        for (WebMenuItem item : menuItems) {
            if (item.getMenuItem().getItemId() == id)
                return item.getMenuItem();
        }

        return null;
    }

    public void clearMenuItems() {

        if (menuItems != null) {
            menuItems.clear();
        }
    }
}
