package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.web.Tab;

public final class WebTabController extends RecyclerView.ViewHolder {
    public Tab webPage;
    public final TabPreviewBinding owner;
    public final Subscription throttle;

    /**
     * The root view of the binding backs this holder; webPage starts null until assigned.
     */
    public WebTabController(TabPreviewBinding tabPreviewBinding) {
        super(tabPreviewBinding.getRoot());
        this.owner = tabPreviewBinding;
        this.throttle = new Subscription();
    }

    /**
     * The observer a preview has on its tab's screenshot (the SelectIdentityCallback catch-all's
     * kind 26 role): clear() takes it off its source again.
     */
    public static final class Subscription {
        public LiveData source;
        public Observer observer;

        @SuppressWarnings("unchecked")
        public void clear() {
            if (source != null && observer != null) {
                source.removeObserver(observer);
            }
            source = null;
            observer = null;
        }
    }
}
