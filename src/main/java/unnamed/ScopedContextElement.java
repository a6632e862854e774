/*
 * View holder rooted at the binding's root view that keeps the binding and a scope callback.
 */
package unnamed;

import android.view.View;

public final class ScopedContextElement
extends BaseViewHolder2 {
    public final ItemViewBinding owner;
    public final Callback4 scope;

    public ScopedContextElement(ItemViewBinding binding, ScopeCallback scope) {
        super((View) binding.root);
        this.owner = binding;
        this.scope = scope;
    }
}
