/*
 * Dispatches one of eleven fragment callbacks chosen by kind; each takes one argument whose type
 * depends on kind and returns Unit unless it throws. The branches cover the password dialog,
 * toasts, search navigation, the toolbar and tab title, dialogs, launcher shortcuts, the options
 * menu and an activity flag. Kinds 9 and 6 are linked by the dialog tag "InputValueDialog", and
 * kind 5 takes a password string.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import com.evvitia.roboform.dialog.InputValueDialog;
import com.evvitia.roboform.filefragments.safenote.SafenoteFileFragment;
import com.evvitia.roboform.util.BaseDialog;

import java.util.Arrays;

import kotlin.Pair;

public final class SafenoteFragmentAction implements Callback4
{
    /**
     * Selects the branch, and any value outside 0 to 9 takes the default branch.
     */
    public final int kind;
    public final SafenoteFileFragment fragment;
    
    public SafenoteFragmentAction(final SafenoteFileFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        final kotlin.Unit a = kotlin.Unit.INSTANCE;
        final SafenoteFileFragment fragment = this.fragment;
        switch (kind) {
            default: {
                // Calls isLockRequired for its effect, and the returned value is not used.
                fragment.isLockRequired();
                return a;
            }
            case 9: {
                final String title = fragment.getString(StringResourceIds2.file_password);
                final String hint = fragment.getString(StringResourceIds2.password);
                // The dialog gets the file password title, the password hint and an empty default.
                // It is shown under the tag that case 6 compares against, so both strings must
                // change together.
                final InputValueDialog dialog = new InputValueDialog();
                final Bundle arguments = new Bundle();
                arguments.putString("title_bundle", title);
                arguments.putString("hint_bundle", hint);
                arguments.putString("default_bundle", "");
                dialog.setArguments(arguments);
                dialog.show(fragment.getChildFragmentManager(), "InputValueDialog");
                return a;
            }
            case 8: {
                final String message = (String)o;
                ToastHelper.showShortToast(fragment.getContext(), message);
                return a;
            }
            case 7: {
                final SearchModel value = (SearchModel)o;
                // getClass on a null argument throws NullPointerException, so a null SearchModel
                // fails here before anything is stored.
                value.getClass();
                fragment.pendingSearch = value;
                // The two state sets are one attribute id and its negation, so a button matching
                // it is tinted white and any other button white_opacity_54.
                final ColorStateList colorStateList = new ColorStateList(new int[][] { { 16842910 }, { -16842910 } }, new int[] { androidx.core.content.ContextCompat.getColor(fragment.requireContext(), ColorResources2.white), androidx.core.content.ContextCompat.getColor(fragment.requireContext(), ColorResources2.white_opacity_54) });
                final int[] matches = value.matches;
                final int currentIndex = value.currentIndex;
                // Previous needs more than one match and a position past the first, and next needs
                // more than one match and a position before the last. With 3 matches at index 0
                // only next is on, and at index 2 only previous is on. With a single match both
                // are off.
                final boolean hasPrevious = matches.length > 1 && currentIndex != 0;
                fragment.getBinding().previousButton.setEnabled(hasPrevious);
                fragment.getBinding().previousButton.setImageTintList(colorStateList);
                final boolean hasNext = matches.length > 1 && currentIndex != matches.length - 1;
                fragment.getBinding().nextButton.setEnabled(hasNext);
                fragment.getBinding().nextButton.setImageTintList(colorStateList);
                // With keepHighlights set, the current highlights stay as they are. Otherwise they
                // are redrawn for a query, or cleared when there is none.
                if (!value.keepHighlights) {
                    if (value.hasQuery) {
                        fragment.applyHighlights(value);
                    }
                    else {
                        fragment.clearHighlights();
                    }
                }
                final TextView resultText = fragment.getBinding().searchResultCount;
                resultText.getClass();
                int visibility;
                // Visibility is 8 when there are no matches and 0 otherwise, and the count text is
                // set either way.
                if (matches.length == 0) {
                    visibility = 8;
                }
                else {
                    visibility = 0;
                }
                resultText.setVisibility(visibility);
                resultText.setText((CharSequence)String.format(LocaleUtils2.getLocale(), "%d", Arrays.copyOf(new Object[] { matches.length }, 1)));
                return a;
            }
            case 6: {
                final String tag = (String)o;
                tag.getClass();
                // Only the password dialog's tag triggers the close and the lock check, and other
                // tags are ignored.
                if (tag.equals("InputValueDialog")) {
                    ((CompromisedDialog)fragment.searchViewModelLazy.getValue()).close();
                    fragment.isLockRequired();
                }
                return a;
            }
            case 5: {
                final String password = (String)o;
                ((CompromisedDialog)fragment.searchViewModelLazy.getValue()).close();
                // The password is stored as currentName before handlePasswordResult runs with
                // false.
                fragment.getViewModel().currentName = password;
                fragment.getViewModel().handlePasswordResult(password, false);
                return a;
            }
            case 4: {
                fragment.getBinding().collapsingToolbar.setTitle((CharSequence)fragment.getViewModel().getFileItem().getName());
                final int color2 = androidx.core.content.ContextCompat.getColor(fragment.requireContext(), ColorResources2.white_opacity_87);
                fragment.getBinding().collapsingToolbar.setExpandedTitleTextColor(ColorStateList.valueOf(color2));
                fragment.getBinding().collapsingToolbar.setCollapsedTitleTextColor(ColorStateList.valueOf(color2));
                final long tabId3 = fragment.getTabId();
                final long n2 = -1;
                // A tab id of -1 skips the browser-tab update, while the toolbar title above is
                // still set.
                if (tabId3 != n2) {
                    final com.evvitia.roboform.web.TabControl tabControl = fragment.tabControl;
                    if (tabControl == null) {
                        // With a valid tab id but no tab control, throw null raises
                        // NullPointerException.
                        throw null;
                    }
                    final com.evvitia.roboform.web.BrowserTab tabById = tabControl.getTabById(fragment.getTabId());
                    tabById.setTitle(fragment.getViewModel().getFileItem().getName());
                    final Resources resources = fragment.getResources();
                    final int ic_safenote_black = DrawableResources.ic_safenote_black;
                    final Context context = fragment.getContext();
                    Resources.Theme theme;
                    // Without a context, the drawable is loaded with a null theme.
                    if (context != null) {
                        theme = context.getTheme();
                    }
                    else {
                        theme = null;
                    }
                    tabById.setTabIcon(resources.getDrawable(ic_safenote_black, theme));
                }
                return a;
            }
            case 3: {
                final BaseDialog baseDialog = (BaseDialog)o;
                baseDialog.getClass();
                fragment.showDialog(baseDialog);
                return a;
            }
            case 2: {
                final Pair pair = (Pair)o;
                // The ShortcutHelper singleton is created with 9 on first use, and the pair's
                // first and second items are passed on as strings.
                if (ShortcutHelper.mInstance == null) {
                    ShortcutHelper.mInstance = new ShortcutHelper(9);
                }
                ShortcutHelper instance;
                if ((instance = ShortcutHelper.mInstance) == null) {
                    throw null;
                }
                instance.replaceShortcuts(fragment.getActivity(), (String)pair.getFirst(), (String)pair.getSecond());
                return a;
            }
            case 1: {
                ((Boolean)o).getClass();
                // The flag is stored first, so it is already set when invalidateOptionsMenu runs.
                // With no activity, only the flag changes.
                fragment.menuEnabled = (Boolean)o;
                final Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.invalidateOptionsMenu();
                }
                return a;
            }
            case 0: {
                ((Boolean)o).getClass();
                fragment.setActivityFlag((Boolean)o);
                return a;
            }
        }
    }
}
