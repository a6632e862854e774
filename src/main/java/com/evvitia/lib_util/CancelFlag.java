package com.evvitia.lib_util;

/**
 * Marker type with no methods. Implementations decide how cancellation is signalled.
 */
public interface CancelFlag {
}
