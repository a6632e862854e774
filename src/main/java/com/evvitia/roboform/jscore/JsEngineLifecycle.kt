package com.evvitia.roboform.jscore

/** Names for a tab's JS engine work: the tag its JS calls are released under. */
object JsEngineLifecycle {
    fun jsCallTag(tabId: Long): String = "jsCall:$tabId"
}
