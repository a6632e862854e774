package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.doodle.android.chips.ChipsView;
import com.evvitia.roboform.R;

/**
 * Binding of layout f_sharing_file: the sharing screens' recipient field and list, shared by the file
 * and the folder sharing fragments.
 */
public class SharingFileBinding extends ViewDataBinding2 {
    public final RecyclerView recyclerView;
    public final ChipsView chipsView;

    public SharingFileBinding(View root) {
        super(0, root, null);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.chipsView = root.findViewById(R.id.chips_view);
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
