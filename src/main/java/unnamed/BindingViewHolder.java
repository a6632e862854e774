/*
 * View holder that keeps an item binding and uses that binding's root view as the row view.
 */
package unnamed;

public final class BindingViewHolder extends BaseViewHolder2 {
    public final ItemBinding binding;

    public BindingViewHolder(final ItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
