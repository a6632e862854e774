package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import com.evvitia.roboform.R;

/** Binding of layout log_files (the log list screen): the list of log files and its send button. */
public class LogFilesBinding extends ViewDataBinding {
    public final Button closeButton;
    public final ListView list;

    public LogFilesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.closeButton = root.findViewById(R.id.close_button);
        this.list = root.findViewById(R.id.list);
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
