/*
 * Callback that delivers a pair of result values of types T and K at once.
 */
package com.evvitia.lib_util.util;

public interface TwoArgsResultListener<T, K> {
    void onResult(T arg1, K arg2);
}
