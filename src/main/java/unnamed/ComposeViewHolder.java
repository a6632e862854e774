/*
 * Wraps an ItemViewHost as a view holder, passing its view to the base and keeping the host.
 */
package unnamed;

public final class ComposeViewHolder extends BaseViewHolder {
    public final ItemViewHost owner;

    public ComposeViewHolder(ItemViewHost host) {
        super(host.view);
        this.owner = host;
    }
}
