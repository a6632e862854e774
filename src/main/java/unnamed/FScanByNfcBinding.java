package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.evvitia.roboform.R;

/**
 * The binding of f_scan_by_nfc (ScanCardByNfcFragment): the close and switch-camera buttons, the
 * progress ring with its two ripples, and the "hold the card to the back" hint. No variables.
 */
public class FScanByNfcBinding extends ViewDataBinding2 {
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.closePopup, 1);
        VIEW_ID_MAP.put(R.id.switchCamera, 2);
        VIEW_ID_MAP.put(R.id.progress, 3);
        VIEW_ID_MAP.put(R.id.ripple1, 4);
        VIEW_ID_MAP.put(R.id.ripple2, 5);
        VIEW_ID_MAP.put(R.id.cardOnBottom, 6);
    }

    public final ImageView closePopup;
    public final View switchCamera;
    public final ImageView progress;
    public final ImageView ripple1;
    public final ImageView ripple2;
    public final View cardOnBottom;
    private long dirtyFlags = -1L;

    public FScanByNfcBinding(View root) {
        this(root, mapBindings(root, 7, null, VIEW_ID_MAP));
    }

    private FScanByNfcBinding(View root, Object[] bindings) {
        super(0, root, null);
        this.closePopup = (ImageView) bindings[1];
        this.switchCamera = (View) bindings[2];
        this.progress = (ImageView) bindings[3];
        this.ripple1 = (ImageView) bindings[4];
        this.ripple2 = (ImageView) bindings[5];
        this.cardOnBottom = (View) bindings[6];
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
