package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The common base of the app's list scroll listeners (RecyclerScrollListener,
 * RecyclerScrollListener2, DispatchingScrollListener): a RecyclerView scroll listener.
 */
public abstract class RecyclerScrollListenerBase extends RecyclerView.OnScrollListener {
}
