/*
 * Data-binding class for a tab layout that exposes a swipe-refresh container, title, message,
 * count and footer texts, retry and action buttons, an empty-state layout, and progress and
 * content views.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

public abstract class DuplicateTabBinding extends ViewDataBinding2 {
    public static final int BINDING_ID;
    public final TextView countView;
    public final View contentView;
    public final TextView footerView;
    public final LinearLayout emptyLayout;
    public final MaterialButton retryButton;
    public final MaterialButton actionButton;
    public final TextView messageView;
    public final TextView titleView;
    public final View progressView;
    public final SwipeRefreshLayout refreshLayout;

    static {
        BINDING_ID = 0;
    }

    /**
     * Arguments do not arrive in field order. The two buttons come first (retry, then action),
     * followed by title, message, empty layout, count, progress, content, refresh layout and
     * footer. Reordering the arguments would bind the wrong views without any error.
     */
    public DuplicateTabBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, MaterialButton materialButton, MaterialButton materialButton2, TextView textView, TextView textView2, LinearLayout linearLayout, TextView textView3, View view2, View view3, SwipeRefreshLayout swipeRefreshLayout, TextView textView4) {
        super(0, view, bindingComponent);
        this.retryButton = materialButton;
        this.actionButton = materialButton2;
        this.titleView = textView;
        this.messageView = textView2;
        this.emptyLayout = linearLayout;
        this.countView = textView3;
        this.progressView = view2;
        this.contentView = view3;
        this.refreshLayout = swipeRefreshLayout;
        this.footerView = textView4;
    }
}
