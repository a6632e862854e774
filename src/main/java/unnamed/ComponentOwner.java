package unnamed;

import androidx.databinding.DataBindingComponent;

/**
 * The data-binding component a hand-mapped binding is created with (null when the layout binds
 * no adapters).
 */
public interface ComponentOwner extends DataBindingComponent {
}
