package com.evvitia.roboform.jsruntime.androidxjs

import androidx.javascriptengine.IsolateTerminatedException
import androidx.javascriptengine.JavaScriptException
import androidx.javascriptengine.MemoryLimitExceededException
import androidx.javascriptengine.SandboxDeadException

fun Throwable.isJsError() = this is JavaScriptException
fun Throwable.isSandboxDead() = this is SandboxDeadException
fun Throwable.isIsolateTerminated() = this is IsolateTerminatedException
fun Throwable.isMemoryExceeded() = this is MemoryLimitExceededException

fun Throwable.mapJsEngineError(): EngineError = when (this) {
    is MemoryLimitExceededException -> EngineError("", "JavaScript memory limit exceeded", this)
    is SandboxDeadException -> EngineError("JS_SANDBOX_DEAD", "JavaScript sandbox process died", this)
    is IsolateTerminatedException -> EngineError("JS_ISOLATE_TERM", "JavaScript isolate terminated", this)
    is JavaScriptException -> EngineError("JS_RUNTIME", this.message ?: "JavaScript runtime error", this)
    else -> EngineError("JS_UNKNOWN", this.message ?: "Unknown JS error", this)
}
