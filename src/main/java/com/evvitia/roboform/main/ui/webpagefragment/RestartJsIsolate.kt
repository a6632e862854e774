/*
 * Waits 250 ms, then invokes the named call JsIsolateHelper.restart with a.b() as argument.
 */
package com.evvitia.roboform.main.ui.webpagefragment

import dev.tornelor.common.contextprovider.a

import unnamed.CallArgs
import unnamed.NamedCalls

internal suspend fun restartJsIsolate() {
    kotlinx.coroutines.delay(250)
    NamedCalls.call("JsIsolateHelper.restart", CallArgs.of(a.b()))
}
