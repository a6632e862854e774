package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A help screen row: shows the item's icon and text and hands a tap to the click callback with
 * the position captured at bind time. The last row (lastIndex) shows no divider.
 */
public final class HelpItemViewHolder extends BaseViewHolder {
    private final HelpItemBinding binding;
    private final int lastIndex;

    public HelpItemViewHolder(HelpItemBinding binding, int lastIndex) {
        super(binding.getRoot());
        this.binding = binding;
        this.lastIndex = lastIndex;
    }

    @Override
    public void bind(Object item, Function2<Object, Object, Unit> itemClickListener, int position) {
        // Only HelpItem is accepted; any other item type throws ClassCastException.
        HelpItem helpItem = (HelpItem) item;
        super.bind(helpItem, itemClickListener, position);
        binding.iconView.setImageResource(helpItem.iconId);
        binding.textView.setText(helpItem.textId);
        binding.getRoot().setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.invoke(helpItem, position);
            }
        });
        if (position == lastIndex) {
            binding.dividerView.setVisibility(View.GONE);
        } else {
            binding.dividerView.setVisibility(View.VISIBLE);
        }
    }
}
