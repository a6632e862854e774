package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.web.Tab;

/**
 * One tab preview of the tab selector grid (TabPreviewAdapter): its binding, the tab it shows and
 * the screenshot subscription it holds while bound.
 */
public final class WebTabController extends RecyclerView.ViewHolder {
    public final TabPreviewBinding owner;
    public final Subscription throttle = new Subscription();
    public Tab webPage;

    public WebTabController(@NonNull TabPreviewBinding binding) {
        super(binding.getRoot());
        this.owner = binding;
    }

    /** The observer a preview has on its tab's screenshot; clear() takes it off again. */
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
