package unnamed;

/**
 * Holder of a duplicate group's header row (DuplicateListAdapter).
 */
public final class DuplicateHeaderViewHolder extends BaseViewHolder2 {
    public final DuplicateHeaderBinding binding;

    public DuplicateHeaderViewHolder(DuplicateHeaderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
