/*
 * Registers this app with the lock object held by DataHolder.
 */
package com.evvitia.roboform

import unnamed.DataHolder

private fun App.ensureFullInitializationStep12() {
    DataHolder.lock.register(this)
}
