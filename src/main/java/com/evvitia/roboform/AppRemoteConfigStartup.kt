/*
 * Triggers the remote config's setup, then suspends while Firebase Remote Config is fetched.
 */
package com.evvitia.roboform

import com.evvitia.roboform.util.fetchFirebaseRemoteConfig
import com.evvitia.roboform.util.getRemoteConfig

suspend fun fetchRemoteConfigAtStartup() {
    getRemoteConfig()
    fetchFirebaseRemoteConfig()
}
