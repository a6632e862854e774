package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.evvitia.roboform.rffs.identity.model.IdentityInstance;

public final class IdentityEventViewModel extends AndroidViewModel {
    public final ObservableLiveData primaryChannel = new ObservableLiveData();
    public final ObservableLiveData primaryLiveData = primaryChannel;
    public final ObjectWrapper2 secondaryChannel = new ObjectWrapper2();
    public final ObjectWrapper2 secondaryLiveData = secondaryChannel;
    public final ObjectWrapper2 tertiaryChannel = new ObjectWrapper2();
    public final ObjectWrapper2 tertiaryLiveData = tertiaryChannel;
    public final RequestCounter requestCounter = new RequestCounter();
    public final Object lock = new Object();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ObservableLiveData stateChannel = new ObservableLiveData();
    public final ObservableLiveData stateLiveData = stateChannel;
    /** The instance a list picked for its detail pane. */
    public final MutableLiveData<IdentityInstance> openedInstance = new MutableLiveData<>();
    /** A path whose detail must be closed by the host that shows it. */
    public final MutableLiveData<String> closedPath = new MutableLiveData<>();
    /** The list install a host has pending for its view. */
    public final MutableLiveData<PendingIdentityListInstall> pendingSelection = new MutableLiveData<>();
    /** The last path whose detail a host closed, for the lists that show it selected. */
    public final MutableLiveData<String> lastClosedPath = new MutableLiveData<>();
    /** Identity instances to show (ShowIdentityInstanceKey), for the host that shows their detail. */
    public final MutableLiveData<Object> events = new MutableLiveData<>();
    /** Path of a file item to open, for the screen that shows it. */
    public final androidx.lifecycle.MutableLiveData<String> openFileEvent = new androidx.lifecycle.MutableLiveData<>();

    public IdentityEventViewModel(Application application) {
        // A null application throws NullPointerException before super runs.
        super(java.util.Objects.requireNonNull(application));
    }

    /**
     * Gives each query a new request number. The query is marked as a match when it equals the
     * text that updateState stored.
     */
    public final void postSearchQuery(String query) {
        query.getClass();
        Number token;
        boolean isMatch;

        synchronized (lock) {
            RequestCounter counter = this.requestCounter;
            counter.count += 1L;
            String cached = (String) counter.value;
            isMatch = kotlin.jvm.internal.Intrinsics.areEqual(cached, query);
            // A match consumes the stored text, so only the first equal query after updateState is
            // flagged.
            if (isMatch) {
                counter.value = null;
            }
            // The count is read under the same lock, so two calls in a row get n+1 and n+2.
            token = this.requestCounter.count;
        }

        long requestId = token.longValue();
        boolean clearSelection = isMatch;
        // Only the latest request may act: a matching query clears the pending selection, and the
        // queried path is handed on to be opened.
        kotlin.jvm.functions.Function0<kotlin.Unit> task = () -> {
            boolean isCurrent;
            synchronized (lock) {
                isCurrent = this.requestCounter.count == requestId;
            }
            if (isCurrent) {
                if (clearSelection) {
                    this.pendingSelection.setValue(null);
                }
                this.openFileEvent.setValue(query);
            }
            return kotlin.Unit.INSTANCE;
        };
        // The task runs inline on the main thread and is posted there otherwise, so it always runs
        // on the main looper.
        if (kotlin.jvm.internal.Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            task.invoke();
        } else {
            mainHandler.post(task::invoke);
        }
    }

    public final void updateState(IdentityNavigationEvent event) {
        long requestId;
        synchronized (lock) {
            RequestCounter counter = this.requestCounter;
            String targetQuery = event.query;
            targetQuery.getClass();
            // The query is kept so that the next postSearchQuery with the same text is matched.
            counter.value = targetQuery;
            counter.count += 1L;
            requestId = this.requestCounter.count;
        }

        long currentRequest = requestId;
        // Only the latest request posts: the navigation event goes out and the pending selection
        // is cleared.
        kotlin.jvm.functions.Function0<kotlin.Unit> task = () -> {
            boolean isCurrent;
            synchronized (lock) {
                isCurrent = this.requestCounter.count == currentRequest;
            }
            if (isCurrent) {
                this.primaryChannel.setValue(event);
                this.pendingSelection.setValue(null);
            }
            return kotlin.Unit.INSTANCE;
        };
        if (kotlin.jvm.internal.Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            task.invoke();
        } else {
            mainHandler.post(task::invoke);
        }
    }

    /** A list picked an instance: the navigation is recorded and the host shows the instance. */
    public final void sendNavigationEvent(IdentityNavigationEvent event) {
        updateState(event);
        this.openedInstance.setValue(event.instance);
    }

    public final void openInstance(IdentityInstance instance) {
        this.openedInstance.setValue(instance);
    }

    public final void requestClose(String path) {
        this.closedPath.setValue(path);
    }

    public final void setPendingSelection(PendingIdentityListInstall install) {
        this.pendingSelection.setValue(install);
    }

    /** A host closed the detail of this path. */
    public final void sendClosed(String path) {
        this.lastClosedPath.setValue(path);
    }
}
