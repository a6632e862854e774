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

/**
 * One row per identity group that has instances, plus an optional last row for the default entry.
 */
public class IdentityRecyclerAdapter extends BaseRecyclerAdapter<IdentityGroupInstancesItem> {

    private ValueCallback<IdentityInstanceItem> instanceCallback;

    private int singleViewType = 0;
    private int multiplyViewType = 1;

    /**
     * Created once per adapter and handed to every multi-instance holder it builds.
     */
    private RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    public IdentityRecyclerAdapter(Context context, ValueCallback<IdentityInstanceItem> instanceCallback) {
        super(context);
        this.instanceCallback = instanceCallback;
    }

    /**
     * Groups with no instances get no row. The default entry, when present, is always appended
     * after all groups.
     */
    public void loadIdentity(Identity identity) {
        List<IdentityGroupInstancesItem> filters = new ArrayList<>();
        List<IdentityGroup> identityGroups = IdentityHelper.getGroups(identity);
        for (IdentityGroup identityGroup : identityGroups) {
            List<IdentityInstanceItem> filterInstances = new ArrayList<>();
            List<IdentityInstance> identityInstances = identityGroup.getInstances();
            for (IdentityInstance identityInstance : identityInstances) {
                String instanceGroupName;
                // With instance names, a default-named instance shows the group name and others
                // their own name; otherwise both are joined, e.g. "Address" and "Home" give
                // "Address - Home".
                if (identityGroup.usesInstanceNames()) {
                    instanceGroupName = identityInstance.hasDefaultName() ? identityGroup.getName() : identityInstance.getName();
                } else {
                    instanceGroupName = identityGroup.getName() + " - " + identityInstance.getName();
                }
                filterInstances.add(new IdentityInstanceItem(identityInstance, instanceGroupName));
            }

            if (!filterInstances.isEmpty()) {
                filters.add(new IdentityGroupInstancesItem(filterInstances));
            }
        }

        // Added only when a default entry exists and its instance is not empty.
        if (identity.getDefaultEntry() != null && !identity.getDefaultEntry().getInstance().isEmpty()) {
            filters.add(createDefaultGroup(identity));
        }

        setItemsAndRefresh(filters);
    }

    /**
     * Single-instance rows report type 0, all others type 1.
     */
    @Override
    public int c(int position) {
        if (getItems().get(position).isSingle()) {
            return singleViewType;
        } else {
            return multiplyViewType;
        }
    }

    private IdentityGroupInstancesItem createDefaultGroup(Identity identity) {
        IdentityInstanceItem identityInstanceItem = new IdentityInstanceItem(identity.getDefaultEntry().getInstance(), identity.getDefaultEntry().getLabel());
        return new IdentityGroupInstancesItem(Collections.singletonList(identityInstanceItem));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // On tablets even single-instance rows use the multi-instance layout.
        boolean isTablet = parent.getResources().getBoolean(R.bool.is_tablet);
        if (viewType == singleViewType && !isTablet) {
            return new IdentitySingleInstanceViewHolder(
                    createItemView(parent, R.layout.v_identity_single_instance_item), instanceCallback);
        } else {
            return new IdentityMultiplyInstanceViewHolder(
                    createItemView(parent, R.layout.v_identity_multiply_instance_item),
                    viewPool,
                    (instance) -> {
                        instanceCallback.onReceiveValue(instance);
                        return null;
                    });
        }
    }
}
