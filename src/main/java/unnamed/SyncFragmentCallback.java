package unnamed;

import android.view.View;

import com.evvitia.roboform.sync.fragments.SyncFragment;

public final class SyncFragmentCallback implements Callback4 {
    public final int kind;
    public final SyncFragment fragment;

    public SyncFragmentCallback(SyncFragment syncFragment, int i) {
        this.kind = i;
        this.fragment = syncFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        SyncFragment syncFragment = this.fragment;
        switch (i) {
            case 0:
                SyncStatusInfo status = (SyncStatusInfo) obj;
                status.getClass();
                View view = syncFragment.rootView;
                if (view != null) {
                    view.post(new RunnableTask2(1, syncFragment, status));
                }
                return unit;
            default:
                int intValue = ((Integer) obj).intValue();
                if (syncFragment.rootView != null) {
                    int clamp = kotlin.ranges.RangesKt.coerceIn(intValue, 0, 100);
                    ItemViewHolder itemViewHolder = syncFragment.binding;
                    if (itemViewHolder == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    itemViewHolder.valueText.setText(syncFragment.getString(StringResourceIds2.percent_value, String.valueOf(clamp)));
                    ItemViewHolder itemViewHolder2 = syncFragment.binding;
                    if (itemViewHolder2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    itemViewHolder2.progressBar.setProgress(clamp);
                }
                return unit;
        }
    }
}
