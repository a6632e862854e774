/*
 * Reacts only to scroll-state changes of a list shown in a popup and ignores the per-frame scroll
 * callbacks.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class ScrollStateListener implements AbsListView.OnScrollListener
{
    public final ListPopupHost host;

    public ScrollStateListener(ListPopupHost host)
    {
        this.host = host;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
            totalItemCount)
    {
        // no-op
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        ListPopupHost host = this.host;
         PopupUpdateRunnable updateRunnable = host.updateRunnable;
        PopupWindow popupWindow = host.popupWindow;
        // State 1 is SCROLL_STATE_TOUCH_SCROLL. When the user starts dragging, the pending popup
        // update is removed from the handler and run at once instead. Nothing happens when the
        // input method mode is 2 (INPUT_METHOD_NOT_NEEDED) or when the popup has no content view.
        if (scrollState == 1)
        {
            if (popupWindow.getInputMethodMode() == 2)
            {
                return;
            }

            if (popupWindow.getContentView() != null)
            {
                host.handler.removeCallbacks(updateRunnable);
                updateRunnable.run();
            }
        }
    }

}
