/*
 * Turns an Identity into list rows, one row for each group that has instances, each row holding
 * that group's labelled instances. loadIdentity walks the sorted groups and labels every instance.
 * It then appends an extra one-item row for the current group's default instance when that
 * instance is not blank. getItemViewType sorts rows into single or multiply, and
 * onCreateViewHolder picks the holder from that type and whether the device is a tablet.
 * Selections from either holder go to the instanceCallback given in the constructor.
 */
package com.evvitia.roboform.filefragments.identity.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.roboform.R;
import com.evvitia.roboform.filefragments.identity.data.IdentityGroupInstancesItem;
import com.evvitia.roboform.filefragments.identity.data.IdentityInstanceItem;
import com.evvitia.roboform.filefragments.identity.viewholders.IdentityMultiplyInstanceViewHolder;
import com.evvitia.roboform.filefragments.identity.viewholders.IdentitySingleInstanceViewHolder;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.rffs.identity.IdentityHelper;
import com.evvitia.roboform.rffs.identity.model.IdentityGroup;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IdentityRecyclerAdapter extends BaseRecyclerAdapter<IdentityGroupInstancesItem> {

    private ValueCallback<IdentityInstanceItem> instanceCallback;

    /**
     * Type codes returned by getItemViewType and compared in onCreateViewHolder; they must differ
     * or recycled views of the two holder kinds would be mixed up.
     */
    private int singleViewType = 0;
    private int multiplyViewType = 1;

    /**
     * One pool shared by every multiply holder, so the nested lists inside those rows can reuse
     * each other's item views.
     */
    private RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    public IdentityRecyclerAdapter(Context context, ValueCallback<IdentityInstanceItem> instanceCallback) {
        super(context);
        this.instanceCallback = instanceCallback;
    }

    public void loadIdentity(Identity identity) {
        List<IdentityGroupInstancesItem> filters = new ArrayList<>();
        // Groups are visited in the order getSortedGroups returns, and that becomes the row order.
        List<IdentityGroup> identityGroups = IdentityHelper.Companion.getSortedGroups(identity);
        for (IdentityGroup identityGroup : identityGroups) {
            List<IdentityInstanceItem> filterInstances = new ArrayList<>();
            List<IdentityInstance> identityInstances = identityGroup.getInstances();
            for (IdentityInstance identityInstance : identityInstances) {
                String instanceGroupName;
                // In the standard groups the default instance shows the group name and others their
                // own name; in a custom group both are joined, e.g. "Address" and "Home" give
                // "Address - Home".
                if (identityGroup.getGroupType() != com.evvitia.lib_util.data.GroupType.CUSTOM) {
                    instanceGroupName = identityInstance.hasEmptyName ? identityGroup.getCaption() : identityInstance.getName();
                } else {
                    instanceGroupName = identityGroup.getCaption() + " - " + identityInstance.getName();
                }
                filterInstances.add(new IdentityInstanceItem(identityInstance, instanceGroupName));
            }

            // A group with no instances adds no row, so the list never holds an empty entry.
            if (!filterInstances.isEmpty()) {
                filters.add(new IdentityGroupInstancesItem(filterInstances));
            }
        }

        // Added only when the current group has a default instance that is not blank.
        IdentityGroup currentGroup = identity.fieldSet.currentGroup;
        // The null check lets an identity with no current group load without an extra row.
        IdentityInstance defaultInstance = currentGroup != null ? currentGroup.getDefaultInstance() : null;
        if (defaultInstance != null && !defaultInstance.isBlank()) {
            // Appended after the loop, so this row always comes last.
            filters.add(createDefaultGroup(currentGroup, defaultInstance));
        }

        setItemsAndRefresh(filters);
    }

    @Override
    public int getItemViewType(int position) {
        // The type is read from the item at each position, so it follows whatever list
        // setItemsAndRefresh last stored.
        if (getItems().get(position).isSingle()) {
            return singleViewType;
        } else {
            return multiplyViewType;
        }
    }

    /**
     * Labels the instance with the group caption alone, unlike the joined labels built for custom
     * groups, and wraps it in an immutable one-element list.
     */
    private IdentityGroupInstancesItem createDefaultGroup(IdentityGroup group, IdentityInstance instance) {
        IdentityInstanceItem identityInstanceItem = new IdentityInstanceItem(instance, group.getCaption());
        return new IdentityGroupInstancesItem(Collections.singletonList(identityInstanceItem));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        boolean isTablet = parent.getResources().getBoolean(R.bool.is_tablet);
        // On a tablet every row uses the multiply holder, whatever its type; only phones use the
        // single-instance layout for single rows.
        if (viewType == singleViewType && !isTablet) {
            return new IdentitySingleInstanceViewHolder(
                    createItemView(parent, unnamed.LayoutIds.v_identity_single_instance_item), instanceCallback);
        } else {
            return new IdentityMultiplyInstanceViewHolder(
                    createItemView(parent, unnamed.LayoutIds.v_identity_multiply_instance_item),
                    viewPool,
                    (instance) -> {
                        // Forwards the holder's selection to the ValueCallback; the null return
                        // only satisfies the lambda's return type.
                        instanceCallback.onReceiveValue(instance);
                        return null;
                    });
        }
    }
}
