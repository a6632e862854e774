/*
 * Abstract data binding that holds references to a list screen's views: an included row binding,
 * two buttons, a content layout, an item list and a search list, both BaseRecyclerViews, and a
 * progress bar. The constructor passes 1, the root view and the component to the ViewDataBinding2
 * constructor, then stores each view it is given.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;

public abstract class BaseListFragmentBinding extends ViewDataBinding2 {
    public static final int DEFAULT_STATE = 0;
    public final LinearRowBinding root;
    public final Button actionButton;
    public final ConstraintLayout contentLayout;
    public final Button secondaryButton;
    public final BaseRecyclerView itemList;
    public final BaseRecyclerView searchList;
    public final ProgressBar progressBar;

    public BaseListFragmentBinding(DataBindingComponent componentOwner, View view, LinearRowBinding linearRowBinding, Button actionButton, ConstraintLayout constraintLayout, Button secondaryButton, BaseRecyclerView baseRecyclerView, BaseRecyclerView searchList, ProgressBar progressBar) {
        super(1, view, componentOwner);
        this.root = linearRowBinding;
        this.actionButton = actionButton;
        this.contentLayout = constraintLayout;
        this.secondaryButton = secondaryButton;
        this.itemList = baseRecyclerView;
        this.searchList = searchList;
        this.progressBar = progressBar;
    }
}
