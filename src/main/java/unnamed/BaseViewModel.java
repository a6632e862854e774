package unnamed;

import android.os.Looper;

import java.util.concurrent.Executor;

public class BaseViewModel extends androidx.lifecycle.ViewModel {

    public EventListener2 listener;

    public ItemSettings settings;
    public boolean isActive = true;
    public boolean isEnabled = false;
    public boolean isPaused = false;
    public String searchText;
    public Executor executor;
    public DataRepository dataSource;
    public AccountInfo account;
    public DataRepository repository;
    public UserUnlockCallback navigator;
    public boolean isBusy;
    public boolean isRefreshing;
    public boolean isSyncing;
    public boolean hasError;
    public int mode = 0;
    public ObjectWrapper2 loadingEvent;
    public ObjectWrapper2 errorEvent;
    public ObjectWrapper2 messageEvent;
    public ObjectWrapper2 navigationEvent;
    public ObjectWrapper2 resultEvent;
    public ObjectWrapper2 flagEvent;
    public ObjectWrapper2 dialogEvent;
    public ObjectWrapper2 pendingEvent;


    /**
     * setValue is called only on the main looper thread. Any other thread goes through postValue.
     */
    public static void postOnMainThread(ObjectWrapper2 obj, Object obj2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            obj.setValue(obj2);
        } else {
            obj.postValue(obj2);
        }
    }

    /**
     * Without an account the count is 0, and settings is not consulted.
     */
    public final int getItemCount() {
        AccountInfo accountInfo = this.account;
        if (accountInfo != null) {
            return ItemCounter.count(accountInfo, this.settings);
        }
        return 0;
    }

    public final void postMessage(ResultMessage resultMessage) {
        // Created lazily on the first post, then reused for every later post.
        if (this.messageEvent == null) {
            this.messageEvent = new ObjectWrapper2();
        }
        postOnMainThread(this.messageEvent, resultMessage);
    }

    public final void postFlag(boolean z) {
        if (this.flagEvent == null) {
            this.flagEvent = new ObjectWrapper2();
        }
        postOnMainThread(this.flagEvent, Boolean.valueOf(z));
    }
}
