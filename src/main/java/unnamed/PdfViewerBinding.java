/*
 * Data binding for a PDF viewer screen: the constructor resolves the layout's views once into
 * final fields, and because the binding has no variables, rebinding only clears a dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.barteksc.pdfviewer.PDFView;

public final class PdfViewerBinding extends ViewDataBinding2 {
    public final AppCompatImageButton backButton;

    public final AppCompatImageButton openButton;

    public final AppCompatTextView pagesTextView;

    public final PDFView pdfView;

    public final AppCompatTextView titleView;

    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is not listed,
     * and the constructor reads it as the root ConstraintLayout.
     */
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.back, 2);
        sparseIntArray.put(R.id.title, 3);
        sparseIntArray.put(R.id.open, 4);
        sparseIntArray.put(R.id.rootView, 5);
        sparseIntArray.put(R.id.pdfView, 6);
        sparseIntArray.put(R.id.pagesTextView, 7);
    }

    public long dirtyFlags;

    public PdfViewerBinding(View root) {
        super(0, root, null);
        // 8 is the array length: slot 0 plus the seven ids in VIEW_ID_MAP.
        Object[] viewIdMap = ViewDataBinding2.mapBindings(root, 8, null, VIEW_ID_MAP);

        backButton = (AppCompatImageButton) viewIdMap[2];
        openButton = (AppCompatImageButton) viewIdMap[4];
        pagesTextView = (AppCompatTextView) viewIdMap[7];
        pdfView = (PDFView) viewIdMap[6];
        FrameLayout rootLayout = (FrameLayout) viewIdMap[5];
        titleView = (AppCompatTextView) viewIdMap[3];
        Toolbar toolbar = (Toolbar) viewIdMap[1];

        // Starts with every bit set until invalidateAll, below, narrows it to 1 and requests a
        // rebind.
        dirtyFlags = -1L;

        ((ConstraintLayout) viewIdMap[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding step, and it makes hasPendingBindings false
            // until the next invalidateAll.
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, int viewDataBinding, Object jToBind) {
        // No observable fields are bound, so no field change triggers a rebind.
        return false;
    }
}
