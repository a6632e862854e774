package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.evvitia.roboform.R;
import com.github.barteksc.pdfviewer.PDFView;

/** Binding of layout d_show_pdf: the file name, the close, back and animation buttons, and the PDF view. */
public final class ShowPdfBinding extends ViewDataBinding2 {
    /** Maps view ids to binding slots; slot 0 is the root layout. */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ViewIds2.fileName, 1);
        viewIdMap.put(ViewIds2.closeButton, 2);
        viewIdMap.put(R.id.backButton, 3);
        viewIdMap.put(R.id.animationButton, 4);
        viewIdMap.put(ViewIds2.pdfView, 5);
    }

    public final TextView fileName;
    public final View closeButton;
    public final View backButton;
    public final View animationButton;
    public final PDFView pdfView;
    public long pendingFlags;

    public ShowPdfBinding(View view) {
        super(0, view, null);
        Object[] bindings = ViewDataBinding2.mapBindings(view, 6, null, viewIdMap);
        this.fileName = (TextView) bindings[1];
        this.closeButton = (View) bindings[2];
        this.backButton = (View) bindings[3];
        this.animationButton = (View) bindings[4];
        this.pdfView = (PDFView) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1;
        }
        requestRebind();
    }
}
