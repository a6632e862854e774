package unnamed;

public final class StateHolder extends ItemViewHolder {

    public final TitleItemBinding binding;

    /**
     * The item view is the binding's root, so holder and binding share one view.
     */
    public StateHolder(TitleItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
