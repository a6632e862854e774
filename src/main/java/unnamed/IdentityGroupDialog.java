/*
 * Builds a bottom sheet that shows identity groups in a three-column grid. The "is_contact_bundle"
 * argument picks contact groups or identity groups, and each kind is read from its own static
 * cache in IdentityHelper. On a cache miss the groups are loaded once and stored. Groups of type
 * CUSTOM, DEFAULT_PASSWORD and UNKNOWN are removed, the rest are sorted and wrapped as adapter
 * items. Once the content view is attached, a layout listener is added if the sheet's parent uses
 * a BottomSheetBehavior.
 */
package unnamed;

import android.app.Dialog;
import android.os.BaseBundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.data.GroupType;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.rffs.identity.model.IdentityGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class IdentityGroupDialog extends AdaptiveBottomSheetFragment {
    public static final int $stable = 0;

    public final MaxWidthPolicy sheetWidthConfig =
            new MaxWidthPolicy(DimenRes.adaptive_bottom_sheet_max_width);

    @Override
    public final void setupDialog(Dialog dialog, int i) {
        boolean collectedInstances;
        super.setupDialog(dialog, i);

        final View contentView = View.inflate(requireContext(), LayoutIds.v_identity_create_instance_dialog, null);

        androidx.fragment.app.FragmentActivity activity = getActivity();
        // Without an activity the dialog keeps no content view, since the adapter needs the
        // activity.
        if (activity == null) return;

        final BaseRecyclerAdapter adapter = new UniversalRecyclerAdapter(activity,
                new DispatchLambda(15, this),
                1);

        ArrayList<IdentityGroup> defaultGroups = IdentityHelper.cachedGroups;
        BaseBundle arguments = this.mArguments;
        // Missing arguments mean identity groups rather than contact groups.
        if (arguments != null) {
            collectedInstances = arguments.getBoolean("is_contact_bundle");
        } else {
            collectedInstances = false;
        }
        List<GroupType> filterGroups = CollectionsKt.listOf(Arrays.copyOf(new GroupType[]{GroupType.CUSTOM,
                GroupType.DEFAULT_PASSWORD,
                GroupType.UNKNOWN}, 3));
        ArrayList<IdentityGroup> lastIdentityInstances = new ArrayList<>();

        ArrayList<IdentityGroup> identityInstances;
        if (collectedInstances) {
            identityInstances = IdentityHelper.cachedContactGroups;
        } else {
            identityInstances = IdentityHelper.cachedGroups;
        }
        // Load the groups once and cache them separately for contacts and identities
        if (identityInstances == null) {
            Identity identity = new Identity();
            identity.isContact = collectedInstances;
            try {
                // On a load error an empty list is cached. Later openings in the same process then
                // show an empty grid instead of retrying.
                identity.load("");
                identityInstances = identity.content.groups;
            } catch (SibErrorInfo info) {
                ErrorLogger.log("IdentityHelper", info);
                identityInstances = new ArrayList<>();
            }
            if (collectedInstances) {
                IdentityHelper.cachedContactGroups = identityInstances;
            } else {
                IdentityHelper.cachedGroups = identityInstances;
            }
        }

        for (IdentityGroup identityGroup : identityInstances) {
            // Groups are kept only when their type is not in the excluded list. For example, a mix
            // of one CUSTOM group and two other groups leaves two items.
            if (!filterGroups.contains(identityGroup.getGroupType())) {
                lastIdentityInstances.add(identityGroup);
            }
        }
        GroupSortKeyLambda dispatch = new GroupSortKeyLambda(18);
        // The comparator builds a new sorted list, so the cached list keeps its order.
        List<IdentityGroup> sortedGroups = CollectionsKt.sortedWith(
                lastIdentityInstances,
                new SortComparator(2, dispatch)
        );

        ArrayList<IdentityGroupItem> adapterList = new ArrayList<>();
        for (IdentityGroup identityGroup : sortedGroups) {
            adapterList.add(new IdentityGroupItem(identityGroup));
        }
        adapter.setItems(adapterList);

        View view = contentView;
        View findViewById = view.findViewById(ViewIds.recycler_view);
        RecyclerView recyclerView = (RecyclerView) findViewById;
        // The grid has three columns, whatever the screen width.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        RecyclerView recyclerView2 = recyclerView;
        recyclerView2.setAdapter(adapter);

        // The content view must be attached first, because getParent is null until then.
        dialog.setContentView(contentView);
        ViewParent parent = contentView.getParent();
        view = (View) parent;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The parent's layout params must be CoordinatorParams or this cast throws.
        CoordinatorBehavior behavior = ((CoordinatorParams) layoutParams).behavior;
        if (behavior instanceof BottomSheetBehavior) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new GlobalLayoutLambda(0, contentView, (BottomSheetBehavior) behavior));
        }
    }

    @Override
    public final MaxWidthPolicy getMaxWidthPolicy() {
        return sheetWidthConfig;
    }

    public boolean isLoaded;
}
