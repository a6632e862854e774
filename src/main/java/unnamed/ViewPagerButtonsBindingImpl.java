package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.evvitia.roboform.R;
import com.google.android.material.button.MaterialButton;

/**
 * The binding of f_onboarding_container (DataBinderMapperImpl builds it for ViewPagerButtonsBinding):
 * finds the pager, the four dots and the three buttons by id. The layout binds no variables.
 */
public class ViewPagerButtonsBindingImpl extends ViewPagerButtonsBinding {
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.pager, 1);
        VIEW_ID_MAP.put(R.id.imageView1, 2);
        VIEW_ID_MAP.put(R.id.imageView2, 3);
        VIEW_ID_MAP.put(R.id.imageView3, 4);
        VIEW_ID_MAP.put(R.id.imageView4, 5);
        VIEW_ID_MAP.put(R.id.firstButton, 6);
        VIEW_ID_MAP.put(R.id.secondButton, 7);
        VIEW_ID_MAP.put(R.id.thirdButton, 8);
    }

    private long dirtyFlags = -1L;

    public ViewPagerButtonsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(root, 9, null, VIEW_ID_MAP));
    }

    private ViewPagerButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialButton) bindings[6], (MaterialButton) bindings[7],
                (AppCompatButton) bindings[8], (ImageView) bindings[2], (ImageView) bindings[3],
                (ImageView) bindings[4], (ImageView) bindings[5], (ViewPager2) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
