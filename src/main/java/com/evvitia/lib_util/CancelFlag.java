package com.evvitia.lib_util;

/**
 * Cancellation signal handed to long native calls, which poll isCancelled. Implementations decide
 * how cancellation is signalled.
 */
public interface CancelFlag {
    boolean isCancelled();
}
