package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.R;

/**
 * ItemBinding2 of layout f_download_testator_data (EmergencyDownloadTestatorDataFragment): its
 * views looked up by id. The layout binds no variables.
 */
public class ItemBinding2Impl extends ItemBinding2 {

    public ItemBinding2Impl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (Button) root.findViewById(R.id.actionButton),
                (TextView) root.findViewById(R.id.titleText),
                (FrameLayout) root.findViewById(R.id.containerLayout),
                (RecyclerView) root.findViewById(R.id.recyclerView));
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
