package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evvitia.lib_util.data.GroupType;

public final class IdentityItemsAdapter extends BaseRecyclerAdapter {

    public final AutofillCallback listener;

    public final boolean showAsGroups;

    public final long fadeDurationMs;

    public final long slideDurationMs;

    public final TaggedHolder2 itemCallback;

    public IdentityItemsAdapter(androidx.fragment.app.FragmentActivity hostActivity, AutofillCallback autofillCallback, boolean z) {
        super(hostActivity);
        this.listener = autofillCallback;
        this.showAsGroups = z;
        this.fadeDurationMs = 500L;
        this.slideDurationMs = 200L;
        this.itemCallback = new TaggedHolder2(23, this);
    }

    @Override
    public int getItemViewType(int position) {
        Object objB = this.items.get(position);
        if (this.showAsGroups) {
            if (objB instanceof IdentityGroupInstancesItem) {
                return 2;
            }
            if (!(objB instanceof InstanceItem)) {
                ThrowHelpers2.throwNoBranchMatched();
                return 0;
            }
        } else {
            if (objB instanceof IdentityGroupInstancesItem) {
                return ((InstanceItem) ((IdentityGroupInstancesItem) objB).items.get(0)).instance.getGroupType() == GroupType.CREDIT_CARD ? 4 : 0;
            }
            if (!(objB instanceof InstanceItem)) {
                ThrowHelpers2.throwNoBranchMatched();
                return 0;
            }
        }
        return 3;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            Context context = parent.getContext();
            LayoutInflater layoutInflaterFrom = LayoutInflater.from(context);
            DataBindingBase binding = androidx.databinding.DataBindingUtil.inflate(layoutInflaterFrom, LayoutIds.v_identity_single_instance_item, parent, false);
            return new SingleInstanceViewHolder((ItemCardBinding) binding, this.listener, 1);
        }
        if (viewType == 2) {
            Context context2 = parent.getContext();
            LayoutInflater layoutInflaterFrom2 = LayoutInflater.from(context2);
            DataBindingBase binding2 = androidx.databinding.DataBindingUtil.inflate(layoutInflaterFrom2, LayoutIds.v_identity_group_item_tablet, parent, false);
            return new IdentityItemViewHolder((ItemBinding) binding2, this.itemCallback);
        }
        if (viewType == 3) {
            Context context3 = parent.getContext();
            LayoutInflater layoutInflaterFrom3 = LayoutInflater.from(context3);
            DataBindingBase binding3 = androidx.databinding.DataBindingUtil.inflate(layoutInflaterFrom3, LayoutIds.v_identity_single_instance_item_tablet, parent, false);
            return new IdentityItemViewHolder((IdentityInstanceBinding) binding3, this.itemCallback);
        }
        if (viewType != 4) {
            if (viewType != 5) {
                MultiTypeHandler.throwIllegalState();
                return null;
            }
            Context context4 = parent.getContext();
            LayoutInflater layoutInflaterFrom4 = LayoutInflater.from(context4);
            DataBindingBase binding4 = androidx.databinding.DataBindingUtil.inflate(layoutInflaterFrom4, LayoutIds.v_identity_credit_card_item_with_view, parent, false);
            return new CreditCardViewHolder((CardItemBinding) binding4, this.listener);
        }
        Context context5 = parent.getContext();
        LayoutInflater layoutInflaterFrom5 = LayoutInflater.from(context5);
        DataBindingBase binding5 = androidx.databinding.DataBindingUtil.inflate(layoutInflaterFrom5, LayoutIds.v_identity_single_instance_item, parent, false);
        return new SingleInstanceViewHolder((ItemCardBinding) binding5, this.listener, 0);
    }
}
