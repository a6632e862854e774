package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.R;

/**
 * Binding of layout v_blocked_section: one titled list of the blocked-list screen (its root is
 * the section's container), with an add button that only the user's own list shows.
 */
public class BlockedSectionBinding extends ViewDataBinding2 {
    public final View container;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final View addButton;

    public BlockedSectionBinding(View root) {
        super(0, root, null);
        this.container = root;
        this.titleText = root.findViewById(R.id.title);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.addButton = root.findViewById(R.id.addBtn);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
