/*
 * View holder rooted at a TitleItemBinding's root view that keeps the binding for later use.
 */
package unnamed;

public final class StateHolder extends BaseViewHolder2 {

    public final TitleItemBinding binding;

    public StateHolder(TitleItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
