package com.evvitia.lib_util.async;

/**
 * Work run off the main thread by TaskRunner. doInBackground's value becomes the result, and the
 * completion listener is called on the main thread afterwards.
 */
public abstract class BackgroundTask implements Task {

    private volatile Object result;
    private OnCompleteListener onCompleteListener;

    protected abstract Object doInBackground();

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.onCompleteListener = listener;
    }

    @Override
    public Object getResult() {
        return result;
    }

    void run() {
        result = doInBackground();
    }

    void complete() {
        if (onCompleteListener != null) {
            onCompleteListener.onComplete(this);
        }
    }
}
