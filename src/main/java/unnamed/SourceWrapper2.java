/*
 * View holder that keeps the item binding and gives its root view to the base holder.
 */
package unnamed;

public final class SourceWrapper2 extends BaseViewHolder {
    public final SourceItemBinding binding;

    public SourceWrapper2(SourceItemBinding sourceItemBinding) {
        super(sourceItemBinding.root);
        this.binding = sourceItemBinding;
    }
}
