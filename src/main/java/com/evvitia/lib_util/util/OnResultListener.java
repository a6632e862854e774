/*
 * Single-method callback that delivers one result value of type T.
 */
package com.evvitia.lib_util.util;

public interface OnResultListener<T> {
    void onResult(T oneArg);
}
