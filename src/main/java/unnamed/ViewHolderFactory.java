package unnamed;

import androidx.lifecycle.LifecycleCoroutineScope;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.evvitia.roboform.dataproviders.viewholders.GridViewHolder;
import com.evvitia.roboform.dataproviders.viewholders.ListViewHolder;
import com.evvitia.roboform.filenavigator.NavigatorPageViewType;
import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.main.adapter.layoutmanager.RFGridLayoutManager;
import com.evvitia.roboform.main.adapter.viewholders.CondensedListFileViewHolder;
import com.evvitia.roboform.main.adapter.viewholders.TabletViewHolder;
import com.evvitia.roboform.main.adapter.viewholders.TabletViewHolderCompact;

public abstract class ViewHolderFactory {
    public static RFGridLayoutManager createGridLayoutManager(Context context, boolean z, NavigatorPageViewType navigatorPageViewType, BaseListAdapter baseListAdapter, int i, int i2) {
        GridSpanCalculator.Spans gridSpanCountsCalculate;
        if (navigatorPageViewType == NavigatorPageViewType.GRID_COMPACT) {
            gridSpanCountsCalculate = GridSpanCalculator.calculate(i, i2, true);
        } else {
            gridSpanCountsCalculate = GridSpanCalculator.calculate(i, i2, z);
        }
        RFGridLayoutManager rFGridLayoutManager = new RFGridLayoutManager(context, gridSpanCountsCalculate.getColumns(), gridSpanCountsCalculate.getAlternateColumns());
        rFGridLayoutManager.setSpanSizeLookup(new SpanSizeProvider(baseListAdapter, rFGridLayoutManager));
        return rFGridLayoutManager;
    }

    public static BaseViewHolder createViewHolder(Context context, ViewGroup viewGroup, boolean z, int i, LifecycleCoroutineScope lifecycleCoroutineScope, JSRoboFormEngine jSRoboFormEngine) {
        context.getClass();
        lifecycleCoroutineScope.getClass();
        jSRoboFormEngine.getClass();
        if (i != 1) {
            if (i != 2) {
                if (i != 5) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    CheckableItemBinding binding = (CheckableItemBinding) DataBindingUtil.inflate(inflater, LayoutIds.v_start_page_list_item, viewGroup, false);
                    binding.getClass();
                    return new ListViewHolder(context, lifecycleCoroutineScope, binding, jSRoboFormEngine);
                }
                if (z) {
                    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                    SelectableCardViewHolder binding = (SelectableCardViewHolder) DataBindingUtil.inflate(inflater, LayoutIds.v_start_page_tablet_small_item, viewGroup, false);
                    binding.getClass();
                    return new TabletViewHolderCompact(context, lifecycleCoroutineScope, binding, jSRoboFormEngine);
                }
                LayoutInflater inflater = LayoutInflater.from(context);
                ItemRowViewHolder binding = (ItemRowViewHolder) DataBindingUtil.inflate(inflater, LayoutIds.v_start_page_condensed_item, viewGroup, false);
                binding.getClass();
                return new CondensedListFileViewHolder(context, lifecycleCoroutineScope, binding, jSRoboFormEngine);
            }
            LayoutInflater inflater = LayoutInflater.from(context);
            ItemRowViewHolder binding = (ItemRowViewHolder) DataBindingUtil.inflate(inflater, LayoutIds.v_start_page_condensed_item, viewGroup, false);
            binding.getClass();
            return new CondensedListFileViewHolder(context, lifecycleCoroutineScope, binding, jSRoboFormEngine);
        }
        if (z) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            AbstractCardViewHolder binding = (AbstractCardViewHolder) DataBindingUtil.inflate(inflater, LayoutIds.v_start_page_tablet_item, viewGroup, false);
            binding.getClass();
            return new TabletViewHolder(context, lifecycleCoroutineScope, binding, jSRoboFormEngine);
        }
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        CollectingResultBinding binding = (CollectingResultBinding) DataBindingUtil.inflate(inflater, LayoutIds.v_start_page_grid_item, viewGroup, false);
        binding.getClass();
        return new GridViewHolder(context, lifecycleCoroutineScope, binding, jSRoboFormEngine);
    }
}
