/*
 * Drives the toolbar menu of the folder sharing fragment. onPrepareMenu enables the send item only
 * while the view model's suggestSourceLiveData holds non-empty text, and shows the delete and
 * remove-me items from the fragment's isResumed and isStarted flags. onMenuItemSelected reads the
 * same live data to send it, finishes the host activity on home, or asks the fragment to open a
 * dialog. Both methods read the fragment's view model directly, so the fragment must have one.
 */
package com.evvitia.roboform.sharing;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;


import java.lang.reflect.Field;
import java.util.function.Consumer;

import unnamed.AttrIds2;
import unnamed.DrawableResources;
import unnamed.MenuResourceIds2;
import unnamed.StringResourceIds2;
import unnamed.ToastHelper;
import unnamed.ViewIds2;
import androidx.core.view.MenuProvider;
import androidx.core.content.res.ResourcesCompat;
import kotlin.text.StringsKt;

/**
 * Helps organize the toolbar menu
 */
public final class SharingMenuProvider implements MenuProvider {

    /**
     * Every menu decision and action reads state from, or calls into, this fragment.
     */
    public final SharingFolderFragment fragment;

    public SharingMenuProvider(SharingFolderFragment fragment) {
        this.fragment = fragment;
    }

    // Handles a click on a toolbar menu item
    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home closes the host activity, and the click is consumed even when the fragment is
        // detached and there is no activity.
        if (itemId == android.R.id.home) {
            Activity act = fragment.getActivity();
            if (act != null) {
                act.finish();
            }
            return true;
        }
        if (itemId == ViewIds2.menu_send_share) {
            String currentEmail = (String) fragment.getSharingViewModel().suggestSourceLiveData.getValue();
            Consumer<String> setEditable = fragment.getSharingViewModel()::setChipEditable;
            Consumer<String> sendAction = fragment::sharedManualChanges;

            // Null or empty text sends nothing but still consumes the click.
            if ((currentEmail != null) && (currentEmail.length() != 0)) {
                String formattedEmail;
                if (!StringsKt.endsWith(currentEmail, ',', false)) {
                    formattedEmail = currentEmail.concat(",");
                } else {
                    formattedEmail = currentEmail;
                }
                if (!formattedEmail.equals(currentEmail)) {
                    setEditable.accept(formattedEmail);
                }
                sendAction.accept(formattedEmail);
            }
            return true;
        }
        if (itemId == ViewIds2.menu_delete_share) {
            // Delete and remove-me only open the fragment's dialogs 2 and 3, and any action
            // happens from there.
            fragment.showDialogById(2);

            return true;
        }
        if (itemId == ViewIds2.menu_remove_me_share) {
            fragment.showDialogById(3);

            return true;
        }
        return false;
    }

    // Inflates the toolbar menu
    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(MenuResourceIds2.sharing_toolbar_menu, menu);
    }

    // Updates the state of the toolbar menu items before they are shown
    @Override
    public void onPrepareMenu(Menu menu) {
        // Alpha on the 0 to 255 scale that dims the send icon while sending is disabled.
        int disabledAlpha = 66;
        boolean hasPendingChanges = true;
        MenuItem sendMenuItem = menu.findItem(ViewIds2.menu_send_share);
        CharSequence currentEmail = (CharSequence) fragment.getSharingViewModel().suggestSourceLiveData.getValue();
        if ((currentEmail == null) || (currentEmail.length() == 0)) {
            hasPendingChanges = false;
        }
        sendMenuItem.setEnabled(hasPendingChanges);
        Context context = fragment.getContext();
        if (context != null) {
            Drawable icon = null;
            try {
                // A missing drawable is swallowed, leaving icon null, and setIcon(null) then
                // clears the item's icon.
                icon = ResourcesCompat.getDrawable(context.getResources(), DrawableResources.ic_send_24px,
                        context.getTheme());
            } catch (Resources.NotFoundException ignored) {
            }

            if (icon != null) {
                // Mutating first keeps the alpha change from reaching other users of the same
                // drawable's shared state.
                icon = icon.mutate();
                icon.setAlpha(hasPendingChanges ? 255 : disabledAlpha);
            }
            sendMenuItem.setIcon(icon);
        }

        MenuItem deleteItemMenu = menu.findItem(ViewIds2.menu_delete_share);
        if (deleteItemMenu != null) {
            // The delete item is visible only while the fragment's isResumed flag is set.
            deleteItemMenu.setVisible(fragment.isResumed);
            Drawable deleteIcon = deleteItemMenu.getIcon();
            if (deleteIcon != null) {
                // The icon and, when a context exists, the title text both use the theme's
                // colorError.
                deleteIcon.setTint(ToastHelper.getThemeColor(fragment.getContext(), AttrIds2.colorError));
            }
            SpannableString s = new SpannableString(fragment.getString(StringResourceIds2.delete));
            if (fragment.getContext() != null) {
                s.setSpan(new ForegroundColorSpan(ToastHelper.getThemeColor(fragment.getContext(), AttrIds2.colorError)),
                        0, s.length(), 0);
            }
            deleteItemMenu.setTitle(s);
        }
        MenuItem removeMeMenuItem = menu.findItem(ViewIds2.menu_remove_me_share);
        // The remove-me item is visible only while the fragment's isStarted flag is set.
        removeMeMenuItem.setVisible(fragment.isStarted);

        // Forces the menu to show icons next to overflow items
        try {
            // Sets a private field of the menu implementation by reflection. If the field is
            // missing or can't be set, the exception is ignored and overflow items show without
            // icons.
            Field f = menu.getClass().getDeclaredField("mOptionalIconsVisible");
            f.setAccessible(true);
            f.setBoolean(menu, true);
        } catch (Exception ignored) {
        }
    }
}
