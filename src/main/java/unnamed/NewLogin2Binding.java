package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import com.evvitia.roboform.R;

/**
 * The binding of f_new_login2 (NewLoginFragment): the container the log-in page's WebView goes
 * into, the picture shown while no page can be shown, and the loading indicator. The layout binds
 * no variables.
 */
public class NewLogin2Binding extends ViewDataBinding2 {
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.webViewContainer, 1);
        VIEW_ID_MAP.put(R.id.placeholderImage, 2);
        VIEW_ID_MAP.put(R.id.progressBar, 3);
    }

    public final FrameLayout webViewContainer;
    public final ImageView placeholderImage;
    public final ProgressBar progressBar;
    private long dirtyFlags = -1L;

    public NewLogin2Binding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(root, 4, null, VIEW_ID_MAP));
    }

    private NewLogin2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(0, root, bindingComponent);
        this.webViewContainer = (FrameLayout) bindings[1];
        this.placeholderImage = (ImageView) bindings[2];
        this.progressBar = (ProgressBar) bindings[3];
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
