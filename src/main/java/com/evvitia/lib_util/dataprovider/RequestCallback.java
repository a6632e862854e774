/*
 * Called by notifyCallbacks with the finished request; the value comes from its getResult.
 */
package com.evvitia.lib_util.dataprovider;

public interface RequestCallback<T> {
    void onComplete(Request<T> request);
}
