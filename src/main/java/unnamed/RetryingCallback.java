package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RetryingCallback extends RetryCallback {
    public final RetryCallback next;
    public final ArgumentMapper onSuccess;
    public final Function1 onAttempt;
    public final Object state;
    public final AtomicBoolean started;
    public final Transform transform;
    public final int index;
    public final List items;
    public final Function0 predicate;

    public RetryingCallback(AtomicBoolean atomicBoolean, Function0 function0, List list, int i, RetryCallback retryCallback, ArgumentMapper argumentMapper, Function1 function1, Object obj, Transform transform) {
        this.started = atomicBoolean;
        this.predicate = function0;
        this.items = list;
        this.index = i;
        this.next = retryCallback;
        this.onSuccess = argumentMapper;
        this.onAttempt = function1;
        this.state = obj;
        this.transform = transform;
    }

    @Override
    public final void onError(int code, String str) {
        int nextIndex;
        if (this.started.compareAndSet(false, true)) {
            Function0 predicate = this.predicate;
            if (((Boolean) predicate.invoke()).booleanValue()) {
                int mod = code < 1000 ? code : code % 1000;
                RetryCallback retryCallback = this.next;
                if (mod != 1 && mod != 12 && mod != 13) {
                    retryCallback.onError(code, str);
                    return;
                }
                Function1 function1 = this.onAttempt;
                Object state = this.state;
                function1.invoke(state);
                if (!((Boolean) predicate.invoke()).booleanValue()) {
                    return;
                }
                Object newItem = transform.invoke(state);
                List items = this.items;
                ArgumentMapper onSuccess = this.onSuccess;
                if (newItem != null) {
                    ArrayList mutableList = new ArrayList((Collection) items);
                    mutableList.set(this.index, newItem);
                    Retrier.retry(predicate, retryCallback, onSuccess, function1, transform, mutableList, this.index);
                } else {
                    nextIndex = index + 1;
                    Retrier.retry(predicate, retryCallback, onSuccess, function1, transform, items, nextIndex);
                }
            }
        }
    }

    @Override
    public final void onRetry() {
        int nextIndex;
        if (this.started.compareAndSet(false, true)) {
            Function0 predicate = this.predicate;
            if (((Boolean) predicate.invoke()).booleanValue()) {
                nextIndex = index + 1;
                Retrier.retry(predicate, this.next, this.onSuccess, this.onAttempt, this.transform, this.items, nextIndex);
            }
        }
    }
}
