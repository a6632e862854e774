/*
 * Serves as a single callback for the duplicates tab fragment, with classId choosing one of four
 * behaviours. Branch 0 applies a tab state by setting the list's bottom padding and passing the
 * state to the adapter. Branch 1 takes the item list and switches between the RecyclerView and the
 * empty view. Branch 2 builds, styles and shows a removal message bar with an undo action. Any
 * other id treats the argument as a query string: it marks matching items as selected, forces the
 * view model's state to VIEW and fires its events.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.evvitia.roboform.passwordaudit.PasswordItem;
import com.evvitia.roboform.tools.securecenter.ui.duplicates.DuplicatesTabStateMapping;
import com.evvitia.roboform.tools.securecenter.ui.duplicates.SecurityCenterDuplicateTabFragment;
import com.evvitia.roboform.tools.securecenter.ui.duplicates.SecurityCenterDuplicateViewModel;
import com.evvitia.roboform.util.ThemeUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DuplicatesTabObserver implements Callback4 {
    /**
     * Fixed at construction. The values 0, 1 and 2 pick their own branches, and every other value
     * falls through to the query branch.
     */
    public final int classId;
    public final SecurityCenterDuplicateTabFragment fragment;

    public DuplicatesTabObserver(SecurityCenterDuplicateTabFragment securityCenterDuplicateTabFragment, int i) {
        this.classId = i;
        this.fragment = securityCenterDuplicateTabFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0: {
                SecurityCenterDuplicateViewModel.DuplicatesTabState duplicatesTabState = (SecurityCenterDuplicateViewModel.DuplicatesTabState) obj;
                SecurityCenterDuplicateTabFragment securityCenterDuplicateTabFragment = this.fragment;
                // A null state maps to -1, which leaves the padding unchanged but still passes
                // null on to the adapter below. Otherwise the enum ordinal is translated through
                // the mapping table into branch number 1 or 2.
                int i = duplicatesTabState == null ? -1 : DuplicatesTabStateMapping.$SwitchMap$com$evvitia$roboform$tools$securecenter$ui$duplicates$SecurityCenterDuplicateViewModel$DuplicatesTabState[duplicatesTabState.ordinal()];
                if (i != -1) {
                    if (i == 1) {
                        // Mapping 1 clears the bottom padding, so the list runs to the bottom
                        // edge.
                        securityCenterDuplicateTabFragment.getBinding().recyclerView.setPadding(0, 0, 0, 0);
                    } else {
                        if (i != 2) {
                            // Any other mapped value calls throwNoBranchMatched. The return of
                            // null is reached only if that call returns, and in that case the
                            // adapter is not updated.
                            MediaNotificationHelper.throwNoBranchMatched();
                            return null;
                        }
                        // Mapping 2 reserves bottom padding equal to the
                        // security_center_delete_layout_height dimension, converted to pixels.
                        securityCenterDuplicateTabFragment.getBinding().recyclerView.setPadding(0, 0, 0,
                                securityCenterDuplicateTabFragment.getResources().getDimensionPixelSize(R.dimen.security_center_delete_layout_height));
                    }
                }
                MutableListHolder tabAdapter = securityCenterDuplicateTabFragment.getTabAdapter();
                // The cast assumes the fragment's adapter is a DuplicateListAdapter. tabState is
                // assigned before e() is called, so e() runs with the new state.
                DuplicateListAdapter duplicateListAdapter = (DuplicateListAdapter) tabAdapter;
                duplicateListAdapter.tabState = duplicatesTabState;
                duplicateListAdapter.e();
                return Unit.INSTANCE;
            }
            case 1: {
                // Every element is expected to be a PasswordItemState, and a different element
                // type fails the cast during the scan.
                List list = (List) obj;
                Iterable iterable = (Iterable) list;
                boolean isCollection = iterable instanceof Collection;
                boolean hasVisibleItem = false;
                // An empty collection skips the scan, so hasVisibleItem stays false and the empty
                // view is shown.
                if (!isCollection || !((Collection) iterable).isEmpty()) {
                    // The scan stops at the first visible item. For [hidden, visible, hidden] it
                    // ends at the second element with hasVisibleItem true.
                    Iterator iterator = iterable.iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            if (((PasswordItemState) iterator.next()).visible) {
                                hasVisibleItem = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                SecurityCenterDuplicateTabFragment tabFragment = this.fragment;
                // The empty view is shown whenever no item has visible set, even if the list is
                // non-empty. The message tells the two cases apart: an empty list gets the empty
                // message, and a non-empty list gets the search-empty message.
                if (!hasVisibleItem) {
                    String message = list.isEmpty() ? tabFragment.getString(R.string.security_center_empty_view_message) : tabFragment.getString(R.string.security_center_search_empty_view_message);
                    tabFragment.getBinding().emptyBinding.messageView.setText(message);
                    RecyclerView recyclerView = tabFragment.getBinding().recyclerView;
                    // Visibility 8 is View.GONE, which takes the list out of the layout entirely
                    // instead of only hiding it.
                    recyclerView.setVisibility(8);
                    View emptyView = tabFragment.getBinding().emptyBinding.root;
                    ViewVisibility.setVisible(emptyView, true);
                } else {
                    // The full list, including items whose visible flag is false, goes to
                    // submitItems.
                    tabFragment.submitItems(list);
                    ArrayList expandedItems = new ArrayList();
                    for (Object item : iterable) {
                        if (((PasswordItemState) item).selected) {
                            expandedItems.add(item);
                        }
                    }
                    expandedItems.size();
                    RecyclerView recyclerView = tabFragment.getBinding().recyclerView;
                    ViewVisibility.setVisible(recyclerView, true);
                    View emptyView = tabFragment.getBinding().emptyBinding.root;
                    // The empty view is set to GONE so it does not take up space next to the list.
                    emptyView.setVisibility(8);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                SecurityCenterDuplicateTabFragment tabFragment = this.fragment;
                // Nothing is shown when the fragment's P0 is null or when the fragment has no
                // context.
                View rootView = tabFragment.P0;
                if (rootView != null) {
                    Context context = tabFragment.getContext();
                    if (context != null) {
                        int removeText = R.string.remove;
                        int[] defaultDurations = MessageBar.DEFAULT_DURATIONS;
                        // The bar shows the remove text with duration argument 0. It is stored on
                        // the fragment so that the styling steps below and the callbacks can reach
                        // it.
                        MessageBar make = MessageBar.make(rootView, rootView.getResources().getText(removeText), 0);
                        tabFragment.tabHelper = make;
                        int undoText = R.string.undo;
                        // The undo action is handled by a ColorRouter built with the fragment.
                        ColorRouter colorRouter = new ColorRouter(28, tabFragment);
                        make.setAction(make.context.getText(undoText), colorRouter);
                        TabHelper tabHelper = tabFragment.tabHelper;
                        if (tabHelper != null) {
                            // A DuplicateDeletionAction for this fragment is registered as a
                            // callback on the bar.
                            tabHelper.addCallback(new DuplicateDeletionAction(0, tabFragment));
                        }
                        TabHelper layoutOwner = tabFragment.tabHelper;
                        MessageBarLayout barLayout = layoutOwner != null ? layoutOwner.view : null;
                        // The message text is found by its snackbar_text id and set to -1, which
                        // is opaque white in ARGB.
                        TextView textView = (TextView) (barLayout != null ? barLayout.findViewById(R.id.snackbar_text) : null);
                        if (textView != null) {
                            textView.setTextColor(-1);
                        }
                        TabHelper colorOwner = tabFragment.tabHelper;
                        if (colorOwner != null) {
                            // The action button is tinted with the theme's colorAccent. This
                            // assumes the bar view's first child is a SnackbarContentLayout.
                            int themeColor = ThemeUtils.getThemeColor(context, R.attr.colorAccent);
                            ((SnackbarContentLayout) colorOwner.view.getChildAt(0)).getActionView().setTextColor(themeColor);
                        }
                        ViewGroup.MarginLayoutParams layoutParams = (LayoutParamsWithGravity) (barLayout != null ? barLayout.getLayoutParams() : null);
                        int actionBarSizeAttr = R.attr.actionBarSize;
                        // Fall back to 64dp when the theme has no action bar size.
                        int bottomMargin = (int) (context.getResources().getDisplayMetrics().densityDpi / 160.0f * 64.0f);
                        TypedValue typedValue = new TypedValue();
                        // If the theme resolves actionBarSize, that dimension replaces the
                        // fallback. Otherwise, at densityDpi 480 for example, the fallback is 480
                        // / 160 * 64 = 192 px.
                        if (context.getTheme().resolveAttribute(actionBarSizeAttr, typedValue, true)) {
                            bottomMargin = context.getResources().getDimensionPixelSize(typedValue.resourceId);
                        }
                        if (layoutParams != null) {
                            // The bottom margin lifts the bar above the bottom of its container by
                            // the computed height.
                            layoutParams.setMargins(0, 0, 0, bottomMargin);
                        }
                        if (barLayout != null) {
                            // The params are assigned back so the changed margin takes effect.
                            barLayout.setLayoutParams(layoutParams);
                        }
                        MessageBar snackbar = tabFragment.tabHelper;
                        if (snackbar != null) {
                            // The bar is shown only after its text, action, colours and margin are
                            // all set.
                            snackbar.show();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // In this branch the argument is the query string.
                String query = (String) obj;
                SecurityCenterDuplicateTabFragment tabFragment = this.fragment;
                SecurityCenterDuplicateViewModel viewModel = tabFragment.getViewModel();
                SingleLiveEvent itemsLiveData = viewModel.itemsLiveData;
                List items = (List) itemsLiveData.getValue();
                if (items != null) {
                    // The current items are copied into viewModel.items before their selection
                    // flags change.
                    viewModel.items = items;
                }
                List currentItems = (List) itemsLiveData.getValue();
                if (currentItems != null) {
                    Iterator iterator = currentItems.iterator();
                    while (iterator.hasNext()) {
                        PasswordItemState passwordItemState = (PasswordItemState) iterator.next();
                        PasswordItem passwordItem = passwordItemState.passwordItem;
                        // An item is selected only when its path equals the query exactly; for
                        // example, query "a/b" selects path "a/b" but not "a/bc". An item with no
                        // passwordItem compares null, so it is selected only when the query is
                        // null.
                        passwordItemState.selected = Intrinsics.areEqual(passwordItem != null ? passwordItem.getPath() : null, query);
                    }
                }
                // The state is refreshed after selection changes, and the resulting list is then
                // saved into items again.
                viewModel.refreshState();
                List refreshedItems = (List) itemsLiveData.getValue();
                if (refreshedItems != null) {
                    viewModel.items = refreshedItems;
                }
                SecurityCenterDuplicateViewModel.DuplicatesTabState viewState = SecurityCenterDuplicateViewModel.DuplicatesTabState.VIEW;
                SingleLiveEvent stateLiveData = viewModel.stateLiveData;
                // The state is written only when it differs from VIEW, so observers do not get a
                // repeated value.
                if (stateLiveData.getValue() != viewState) {
                    stateLiveData.setValue(viewState);
                }
                // The state is refreshed once more after the switch to VIEW, and then the events
                // stream is given Unit.
                viewModel.refreshState();
                viewModel.events.setValue(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
