/*
 * Builds and refreshes the start page's options menu from a fresh UI state snapshot on every call.
 * onCreateMenu clears the menu, inflates the sort menu, adds a reorder item and wires the
 * select-all button; onPrepareMenu then reads fragment.buildUiState() and sets each item's
 * visibility, check icon and title. onMenuItemSelected forwards clicks to the injected handler.
 * All three are gated by isBusyOrLoading, so nothing is rebuilt, refreshed or dispatched while
 * work is in progress, except the home button. Every lookup is null-checked, so items the inflated
 * menu lacks are skipped.
 */
package com.evvitia.roboform.main.startpage;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filenavigator.NavigatorPageSortType;
import com.evvitia.roboform.filenavigator.NavigatorPageViewType;
import com.evvitia.roboform.filenavigator.TabType;
import com.evvitia.roboform.jscore.models.StartPageSelectableViewId;
import com.evvitia.roboform.web.bridge.BrowserBridgeMode;

import unnamed.BiometricAvailability;
import unnamed.DrawableResources;
import unnamed.MenuCallbacks;
import unnamed.MenuDecorator;
import unnamed.MenuResourceIds2;
import unnamed.NewStartPageCallback;
import unnamed.StartPageEditorMenuState;
import unnamed.StartPageFragmentAction;
import unnamed.StartPageMenuState;
import unnamed.StartPageSupplier2;
import unnamed.StartPageViewModel;
import unnamed.StringResourceIds2;
import unnamed.ViewIds2;
import kotlin.jvm.functions.Function0;
import androidx.appcompat.view.menu.MenuBuilder;

public final class StartPageMenuCallback
        implements MenuCallbacks {

    /**
     * Source of all menu state: buildUiState() for the snapshot, isAllSelected() for the
     * select-all label and startPageController for the group-creation check.
     */
    public final StartPageViewModel fragment;

    /**
     * Receives every accepted click; its Boolean result becomes onMenuItemSelected's return value,
     * telling the menu framework whether the click was consumed.
     */
    public final DialogObserver itemSelectedHandler;
    public final StartPageFragmentAction isMenuEnabled;
    public final StartPageFragmentAction isStartPageReady;
    public final StartPageFragmentAction isBusy;
    public final StartPageFragmentAction isLoading;
    /**
     * Returns the active tab, compared against TabType.IDENTITIES and TabType.CONTACTS to widen
     * when the create-new entry shows.
     */
    public final Function0 currentTabProvider;
    public final StartPageFragmentAction isWearSupported;
    public final StartPageFragmentAction deleteTitleProvider;
    public final NewStartPageCallback selectAllTextProvider;
    /**
     * Used here only for its preferences.browserBridgeMode, which decides which bridge-mode item
     * gets the check icon.
     */
    public final StartPageSupplier2 iconProvider;
    /**
     * Returns a Number used as the drawable resource id of the checked marker; unchecked items get
     * ic_check_view_empty, so each radio-like group shows one check.
     */
    public final StartPageSupplier2 checkIconProvider;
    /**
     * Returns the colour applied to the delete item's icon on every prepare pass.
     */
    public final StartPageFragmentAction tintColorProvider;

    public StartPageMenuCallback(
            @NonNull StartPageViewModel start_page, @NonNull DialogObserver item_selected,
            @NonNull StartPageFragmentAction is_menu_action_enabled, @NonNull StartPageFragmentAction is_start_page_ready,
            @NonNull StartPageFragmentAction is_busy, @NonNull StartPageFragmentAction is_loading,
            @NonNull Function0 current_tab, @NonNull StartPageFragmentAction is_wear_supported,
            @NonNull StartPageFragmentAction delete_title, @NonNull NewStartPageCallback select_all_text,
            @NonNull StartPageSupplier2 icon, @NonNull StartPageSupplier2 check_icon,
            @NonNull StartPageFragmentAction tint_color
    ) {
        fragment = start_page;
        itemSelectedHandler = item_selected;
        isMenuEnabled = is_menu_action_enabled;
        isStartPageReady = is_start_page_ready;
        isBusy = is_busy;
        isLoading = is_loading;
        currentTabProvider = current_tab;
        isWearSupported = is_wear_supported;
        deleteTitleProvider = delete_title;
        selectAllTextProvider = select_all_text;
        iconProvider = icon;
        checkIconProvider = check_icon;
        tintColorProvider = tint_color;
    }

    @Override
    public final boolean onMenuItemSelected(@NonNull MenuItem menu_item) {
        // Clicks are dropped while busy or loading, except android.R.id.home, so up navigation
        // still works during long operations; a dropped click returns false, meaning not handled.
        if (!isBusyOrLoading() || menu_item.getItemId() == android.R.id.home) {
            return (Boolean) itemSelectedHandler.invoke(menu_item);
        }
        return false;
    }

    @Override
    public final void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menu_inflater) {
        // The menu is rebuilt only when BiometricAvailability reports available and nothing is
        // busy or loading; otherwise the existing items are left as they are.
        if (BiometricAvailability.getInstance().isAvailable() && !isBusyOrLoading()) {
            if (menu instanceof MenuBuilder) {
                ((MenuBuilder) menu).setOptionalIconsVisible(true);
            }

            // Clearing first keeps a repeated create call from inflating duplicate items on top of
            // the previous set.
            menu.clear();

            menu_inflater.inflate(MenuResourceIds2.sort_menu, menu);
            // The reorder item is added in code with group 0 and order 0; onPrepareMenu hides it
            // unless reorder mode is on, when it becomes the only visible item.
            menu.add(0, ViewIds2.menu_reorder, 0, StringResourceIds2.pref_reorder_items_2);

            // Snapshot taken here only to set the select-all item's initial visibility;
            // onPrepareMenu takes its own snapshot later.
            StartPageMenuState menuState = fragment.buildUiState();

            MenuItem selectAll = menu.findItem(ViewIds2.select_all);
            if (selectAll != null) {
                View v = selectAll.getActionView();
                // The action view is used only if it really is a Button; any other view type
                // leaves the item without a click listener.
                Button button = v instanceof Button ? (Button) v : null;

                if (button != null) {
                    button.setOnClickListener(new StartPageSelectAllClickListener(this));
                }

                // Equivalent to selectMode && isFilesExist: with select mode on and files present
                // the item shows, and in every other combination it is hidden.
                selectAll.setVisible(!menuState.selectMode || !menuState.isFilesExist ? false : true);
            }

            // Decoration runs last so it applies to the fully inflated menu, including the
            // code-added reorder item.
            MenuDecorator.decorate(menu);
        }
    }

    @Override
    public final void onPrepareMenu(@NonNull Menu menu) {
        // All three conditions must hold; if the page is not ready, the menu is disabled or work
        // is in progress, the items keep whatever state the last pass left.
        if ((Boolean) isStartPageReady.invoke()
            && (Boolean) isMenuEnabled.invoke()
            && !isBusyOrLoading()) {

            StartPageMenuState menuState = fragment.buildUiState();

            MenuItem menuItem;

            boolean isCreateNewAllowed = menuState.isCreateNewAllowed;
            boolean isFilesExist = menuState.isFilesExist;
            NavigatorPageSortType sort = menuState.sortType;
            NavigatorPageViewType view = menuState.viewType;
            boolean isSortableTab = menuState.isSortableTab;
            StartPageSelectableViewId selectableViewId = menuState.selectableViewId;
            StartPageEditorMenuState editorState = menuState.editorState;
            boolean selectMode = menuState.selectMode;

            boolean isEmptyViewDisplayed = menuState.isEmptyViewDisplayed;
            // The create-item family depends on this: an item shows only when the empty view is on
            // screen and selection mode is off.
            boolean isDisplayed = isEmptyViewDisplayed && !selectMode;

            // Hidden before the reorder check so that outside reorder mode the item never shows,
            // whatever the inflated menu declared.
            menuItem = menu.findItem(ViewIds2.menu_reorder);
            if (menuItem != null) {
                menuItem.setVisible(false);
            }

            // In reorder mode only the reorder item stays visible.
            if (menuState.isReorderMode) {
                // size is read once before the loop; the loop only changes visibility, so the menu
                // size does not change while it runs.
                for (int i = 0, size = menu.size(); i < size; i++) {
                    menu.getItem(i).setVisible(menu.getItem(i).getItemId() == ViewIds2.menu_reorder);
                }
                return;
            }

            // For example, with the empty view displayed, select mode off and creation allowed,
            // all six create items below become visible; if any of the three is false they all
            // hide.
            boolean createNewItemVisible = isDisplayed && isCreateNewAllowed;

            boolean identitiesModeOn = currentTabProvider.invoke() == TabType.IDENTITIES;
            boolean contactsModeOn = currentTabProvider.invoke() == TabType.CONTACTS;
            // Add-key items show only for the Authenticator view outside select mode; with any
            // other selectable view they stay hidden.
            boolean add_key_visible = !selectMode && selectableViewId == StartPageSelectableViewId.Authenticator;

            menuItem = menu.findItem(ViewIds2.create_login);
            if (menuItem != null) {
                menuItem.setVisible(createNewItemVisible);
            }

            menuItem = menu.findItem(ViewIds2.create_bookmark);
            if (menuItem != null) {
                menuItem.setVisible(createNewItemVisible);
            }

            menuItem = menu.findItem(ViewIds2.create_identity);
            if (menuItem != null) {
                menuItem.setVisible(createNewItemVisible);
            }

            menuItem = menu.findItem(ViewIds2.create_contact);
            if (menuItem != null) {
                menuItem.setVisible(createNewItemVisible);
            }

            menuItem = menu.findItem(ViewIds2.create_safenote);
            if (menuItem != null) {
                menuItem.setVisible(createNewItemVisible);
            }

            menuItem = menu.findItem(ViewIds2.create_folder);
            if (menuItem != null) {
                menuItem.setVisible(createNewItemVisible);
            }

            menuItem = menu.findItem(ViewIds2.create_group);
            if (menuItem != null) {
                // Starts false, so the group item hides unless every step passes: create items
                // visible, group creation allowed, a non-null controller, and canAddGroup
                // returning true.
                boolean groupCanBeAdded = false;
                if (createNewItemVisible && menuState.isGroupCreationAllowed) {
                    StartPageSelectionController selectionController = fragment.startPageController;
                    if (selectionController != null) {
                            groupCanBeAdded |= (Boolean) selectionController.canAddGroup.invoke();
                    }
                }
                menuItem.setVisible(groupCanBeAdded);
            }

            menuItem = menu.findItem(ViewIds2.scan_qr_code);
            if (menuItem != null) {
                menuItem.setVisible(add_key_visible);
            }

            menuItem = menu.findItem(ViewIds2.add_auth_key);
            if (menuItem != null) {
                menuItem.setVisible(add_key_visible);
            }

            menuItem = menu.findItem(ViewIds2.password_generator);
            if (menuItem != null) {
                // Each tool shortcut hides while its own screen is the selected view, so the menu
                // does not offer the page already shown; select mode hides them all.
                menuItem.setVisible(!selectMode && selectableViewId != StartPageSelectableViewId.PasswordGenerator);
            }

            menuItem = menu.findItem(ViewIds2.sharing_center);
            if (menuItem != null) {
                menuItem.setVisible(!selectMode && selectableViewId != StartPageSelectableViewId.SharingCenter);
            }

            menuItem = menu.findItem(ViewIds2.security_center);
            if (menuItem != null) {
                menuItem.setVisible(!selectMode && selectableViewId != StartPageSelectableViewId.SecurityCenter);
            }

            menuItem = menu.findItem(ViewIds2.breach_monitoring);
            if (menuItem != null) {
                menuItem.setVisible(!selectMode && selectableViewId != StartPageSelectableViewId.SecurityCenter);
            }

            menuItem = menu.findItem(ViewIds2.emergency_access);
            if (menuItem != null) {
                menuItem.setVisible(!selectMode && selectableViewId != StartPageSelectableViewId.EmergencyAccess);
            }

            menuItem = menu.findItem(ViewIds2.tools_menu);
            if (menuItem != null) {
                menuItem.setVisible(!selectMode);
            }

            // Grid, list and compact view items all share this flag, so they appear or disappear
            // together.
            boolean isSortAndViewChangingAllowed = !selectMode && isSortableTab;

            MenuItem v = menu.findItem(ViewIds2.gridView);
            if (v != null) {
                StartPageSupplier2 icon = checkIconProvider;
                // Only the item matching the current view type gets the check icon; for example,
                // with GRID the grid item is checked and list and compact show the empty marker.
                v.setIcon(view == NavigatorPageViewType.GRID ?
                        ((Number) icon.invoke()).intValue() : DrawableResources.ic_check_view_empty);
                v.setVisible(isSortAndViewChangingAllowed);
            }

            v = menu.findItem(ViewIds2.listView);
            if (v != null) {
                StartPageSupplier2 icon2 = checkIconProvider;
                // Both LIST and GRID_COMPACT check the list item, so with GRID_COMPACT the list
                // entry shows the check and the grid entry does not.
                boolean isListOrCompacGridType =
                    (view == NavigatorPageViewType.LIST
                            || view == NavigatorPageViewType.GRID_COMPACT);

                v.setIcon(isListOrCompacGridType ?
                       ((Number) icon2.invoke()).intValue() : DrawableResources.ic_check_view_empty);
                v.setVisible(isSortAndViewChangingAllowed);
            }

            v = menu.findItem(ViewIds2.compactView);
            if (v != null) {
                StartPageSupplier2 icon2 = checkIconProvider;
                v.setIcon(view == NavigatorPageViewType.CONDENSED_LIST ?
                        ((Number) icon2.invoke()).intValue() : DrawableResources.ic_check_view_empty);
                v.setVisible(isSortAndViewChangingAllowed);
            }

            v = menu.findItem(ViewIds2.popular);
            if (v != null) {
                StartPageSupplier2 icon2 = checkIconProvider;
                // Sort items follow the same pattern as the view items: only the entry matching
                // menuState.sortType is checked, for example RECENT checks only the recent item.
                v.setIcon(sort == NavigatorPageSortType.POPULAR ?
                        ((Number) icon2.invoke()).intValue() : DrawableResources.ic_check_view_empty);
                v.setVisible(!selectMode && isSortableTab);
            }

            v = menu.findItem(ViewIds2.recent);
            if (v != null) {
                StartPageSupplier2 icon2 = checkIconProvider;

                v.setIcon(sort == NavigatorPageSortType.RECENT ?
                        ((Number) icon2.invoke()).intValue() : DrawableResources.ic_check_view_empty);
                v.setVisible(!selectMode && isSortableTab);
            }

            v = menu.findItem(ViewIds2.aZ);
            if (v != null) {
                StartPageSupplier2 icon2 = checkIconProvider;

                v.setIcon(sort == NavigatorPageSortType.ALPHABETIC ?
                        ((Number) icon2.invoke()).intValue() : DrawableResources.ic_check_view_empty);

                v.setVisible(!selectMode && isSortableTab);
            }

            menuItem = menu.findItem(ViewIds2.action_send);
            if (menuItem != null) {
                // Editor actions take their visibility straight from editorState; no other flag,
                // select mode included, is combined with them here.
                menuItem.setVisible(editorState.sendVisible);
            }

            menuItem = menu.findItem(ViewIds2.menu_sharing);
            if (menuItem != null) {
                menuItem.setVisible(editorState.sharingVisible);
            }

            menuItem = menu.findItem(ViewIds2.action_edit);
            if (menuItem != null) {
                menuItem.setVisible(editorState.editVisible);
            }

            menuItem = menu.findItem(ViewIds2.action_delete_instance);
            if (menuItem != null) {
                menuItem.setVisible(editorState.deleteInstanceVisible);
            }

            menuItem = menu.findItem(ViewIds2.action_rename);
            if (menuItem != null) {
                menuItem.setVisible(editorState.renameVisible);
            }

            menuItem = menu.findItem(ViewIds2.menu_create_shortcut);
            if (menuItem != null) {
                menuItem.setVisible(editorState.createShortcutVisible);
            }

            menuItem = menu.findItem(ViewIds2.action_change_country);
            if (menuItem != null) {
                menuItem.setVisible(editorState.changeCountryVisible);
            }

            menuItem = menu.findItem(ViewIds2.action_move);
            if (menuItem != null) {
                menuItem.setVisible(editorState.moveVisible);
            }

            menuItem = menu.findItem(ViewIds2.action_clone);
            if (menuItem != null) {
                menuItem.setVisible(editorState.cloneVisible);
            }

            MenuItem a_delete = menu.findItem(ViewIds2.action_delete);
            if (a_delete != null) {
                a_delete.setVisible(editorState.deleteVisible);
                Drawable delIcon = a_delete.getIcon();
                if (delIcon != null) {
                    // The tint is applied to the drawable the item currently holds, on every
                    // prepare pass, using the provider's current colour.
                    delIcon.setTint(
                        ((Number) tintColorProvider.invoke()).intValue());
                }
                // The delete title is fetched again on each pass, so it follows whatever the
                // provider returns for the current state.
                a_delete.setTitle((CharSequence) deleteTitleProvider.invoke());
            }

            menuItem = menu.findItem(ViewIds2.select_all);
            if (menuItem != null) {
                // Mirrors the onCreateMenu rule, so the item keeps the same visibility when the
                // state changes without the menu being recreated.
                menuItem.setVisible(selectMode && isFilesExist);
                View actionView = menuItem.getActionView();
                Button v4 = actionView instanceof Button ? (Button) actionView : null;
                if (v4 != null) {
                    // The button label depends on this flag: true only when files exist and the
                    // fragment reports everything selected; with no files it is false even if
                    // isAllSelected would return true.
                    Boolean arg = isFilesExist && fragment.isAllSelected();
                    v4.setText((CharSequence)
                        selectAllTextProvider.invoke(arg));
                }
            }

            menuItem = menu.findItem(ViewIds2.select);
            if (menuItem != null) {
                menuItem.setVisible(!selectMode && isFilesExist);
            }

            menuItem = menu.findItem(ViewIds2.changeView);
            if (menuItem != null) {
                menuItem.setVisible(!selectMode && isSortableTab);
            }

            menuItem = menu.findItem(ViewIds2.changeSort);
            if (menuItem != null) {
                menuItem.setVisible(!selectMode && isSortableTab);
            }

            AppCompanion companion = App.companion;
            // Bridge-mode switching appears only in test builds, outside select mode, and only
            // when the state allows a bridge-mode change; the parent and its three options share
            // this flag.
            boolean isChangeBridgeModeVisible = companion.isTestBuild()
                            && !selectMode
                            && menuState.isBridgeModeChangeAllowed;
            // The mode read here decides which of the three bridge-mode items below gets the check
            // icon.
            BrowserBridgeMode browserBridgeMode = iconProvider.preferences.browserBridgeMode;

            MenuItem changeBridgeModeItem = menu.findItem(ViewIds2.changeBridgeMode);
            if (changeBridgeModeItem != null) {
                changeBridgeModeItem.setVisible(isChangeBridgeModeVisible);
            }

            MenuItem isolatedWordItem = menu.findItem(ViewIds2.bridgeModeIsolatedWorld);
            if (isolatedWordItem != null) {
                // Exactly one of the three bridge items is checked, the one equal to the stored
                // mode; the other two show the empty marker.
                isolatedWordItem.setIcon(
                        (browserBridgeMode == BrowserBridgeMode.ISOLATED_WORLD)
                            ? ((Number) checkIconProvider.invoke()).intValue()
                            : DrawableResources.ic_check_view_empty
                    );
                isolatedWordItem.setVisible(isChangeBridgeModeVisible);
            }

            MenuItem webMessageItem = menu.findItem(ViewIds2.bridgeModeWebMessageListener);
            if (webMessageItem != null) {
                webMessageItem.setIcon((browserBridgeMode == BrowserBridgeMode.WEB_MESSAGE_LISTENER)
                    ? ((Number) checkIconProvider.invoke()).intValue()
                    : DrawableResources.ic_check_view_empty
                );
                webMessageItem.setVisible(isChangeBridgeModeVisible);
            }

            MenuItem legacyJsItem = menu.findItem(ViewIds2.bridgeModeLegacyJsInterface);
            if (legacyJsItem != null) {
                legacyJsItem.setIcon(
                        (browserBridgeMode == BrowserBridgeMode.LEGACY_JS_INTERFACE)
                            ? ((Number) checkIconProvider.invoke()).intValue()
                            : DrawableResources.ic_check_view_empty
                    );
                legacyJsItem.setVisible(isChangeBridgeModeVisible);
            }

            menuItem = menu.findItem(ViewIds2.action_create_new);
            if (menuItem != null) {
                // Two routes make create-new visible: the add-key case alone, for example the
                // Authenticator view outside select mode even with the empty view hidden, or the
                // empty view displayed outside select mode with any creation option or the
                // Identities or Contacts tab active.
                menuItem.setVisible(add_key_visible
                    || (isDisplayed && (isCreateNewAllowed
                                    || menuState.canCreateInFolder
                                    || menuState.canCreateFromTemplate
                                    || menuState.canCreateShared
                                    || identitiesModeOn
                                    || contactsModeOn)));
            }

            menuItem = menu.findItem(ViewIds2.action_sync);
            if (menuItem != null) {
                menuItem.setVisible(!selectMode);
            }

            menuItem = menu.findItem(ViewIds2.action_settings);
            if (menuItem != null) {
                menuItem.setVisible(!selectMode);
            }

            menuItem = menu.findItem(ViewIds2.action_wear);
            if (menuItem != null) {
                // Both conditions are needed: the wear provider must report support and select
                // mode must be off.
                menuItem.setVisible((Boolean) isWearSupported.invoke()
                    && !selectMode);
            }

            menuItem = menu.findItem(ViewIds2.action_change_sp);
            if (menuItem != null) {
                // This is shown only when RFlib.INSTANCE.isEvvitiaAccount() is true and not in
                // select mode.
                menuItem.setVisible(!selectMode
                        && RFlib.INSTANCE.isEvvitiaAccount());
            }

            menuItem = menu.findItem(ViewIds2.action_help);
            if (menuItem != null) {
                menuItem.setVisible(!selectMode);
            }

            menuItem = menu.findItem(ViewIds2.action_logout);
            if (menuItem != null) {
                menuItem.setVisible(!selectMode);
            }

        }
    }

    /**
     * Shared gate for onMenuItemSelected, onCreateMenu and onPrepareMenu; it returns true if
     * either provider reports true.
     */
    public final boolean isBusyOrLoading() {
        // Both providers are always queried.
        boolean busy = (Boolean) isBusy.invoke();
        boolean loading = (Boolean) isLoading.invoke();
        return busy || loading;
    }
}
