package unnamed;

import androidx.databinding.DataBindingComponent;
import android.view.View;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;

public abstract class BaseRecyclerHolder extends ViewDataBinding2 {
    public static final int DEFAULT_TYPE = 0;
    public final BaseRecyclerView recyclerView;

    public BaseRecyclerHolder(DataBindingComponent bindingComponent, View root, BaseRecyclerView baseRecyclerView) {
        super(0, root, bindingComponent);
        this.recyclerView = baseRecyclerView;
    }
}
