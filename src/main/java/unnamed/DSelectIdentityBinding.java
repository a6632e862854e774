package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/** The identity selector's sheet (d_select_identity): its list and its progress bar. */
public abstract class DSelectIdentityBinding extends DataBindingBase {

    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    public DSelectIdentityBinding(ComponentOwner component, View view, RecyclerView recyclerView, ProgressBar progressBar) {
        super(0, view, component);
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }
}
