/*
 * View holder rooted at the binding's root view that keeps the binding and its DelegatedAdapter
 * presenter.
 */
package unnamed;

public final class BindingViewHolder2 extends BaseViewHolder2 {
    public final DelegatedAdapter presenter;
    public final ItemBinding binding;

    public BindingViewHolder2(DelegatedAdapter presenter, ItemBinding binding) {
        super(binding.getRoot());
        this.presenter = presenter;
        this.binding = binding;
    }
}
