/*
 * Enumerates the three outcome states a loaded result can be in.
 */
package com.evvitia.lib_util.model

enum class Status {
    SUCCESS,
    LOADING,
    ERROR
}
