package unnamed;

import android.view.View;
import android.widget.TextView;

import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.RFEditText;

/**
 * Binding of the find-on-page bar (layout v_find_on_page) that the web page screen's binding
 * (DataBindingLayout) includes; the bar has no bound expressions: its root, the word, the match count and its buttons
 * are held.
 */
public final class FindOnPageBinding extends ViewDataBinding2 {
    public long mDirtyFlags;
    public final RFEditText searchInput;
    /** The page's matches for the word: "i/n", a red "0/0" when none. */
    public final TextView resultCountText;
    public final View previousButton, nextButton, closeButton;

    public FindOnPageBinding(View root) {
        super(0, root, null);
        searchInput = root.findViewById(R.id.searchEditText);
        resultCountText = root.findViewById(R.id.searchCounter);
        previousButton = root.findViewById(R.id.previous);
        nextButton = root.findViewById(R.id.next);
        closeButton = root.findViewById(R.id.closeButton);
        mDirtyFlags = -1L;
        root.setTag(null);
        root.setTag(DataBindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }
}
