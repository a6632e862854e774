package com.evvitia.lib_util.util.logs

import android.util.Log

/**
 * The app's logger. Callers pass a tag, then message parts and at most one Throwable, in any of the
 * shapes the call sites use (a leading Int is a flag set, a [Type] says where the line goes).
 * Lines go to logcat; the last lines are also kept in memory for the log screens and reports.
 */
object RfLogger {

    enum class Type { LOCAL_ONLY, DUPLICATE_TO_CLOUD }

    private const val DEFAULT_TAG = "RoboForm"
    private const val KEPT_LINES = 500

    @JvmStatic
    var debugEnabled = true

    private val kept = ArrayDeque<String>()

    @JvmStatic
    fun lines(): List<String> = synchronized(kept) { kept.toList() }

    @JvmStatic
    fun write(priority: Int, args: Array<out Any?>) {
        if (priority < Log.INFO && !debugEnabled) return
        var tag: String? = null
        var error: Throwable? = null
        val message = StringBuilder()
        for (arg in args) {
            when (arg) {
                is Throwable -> error = arg
                is Type, is Int, null -> Unit
                else -> if (tag == null && args.size > 1) tag = arg.toString() else {
                    if (message.isNotEmpty()) message.append(' ')
                    message.append(arg)
                }
            }
        }
        if (error != null) {
            if (message.isNotEmpty()) message.append('\n')
            message.append(Log.getStackTraceString(error))
        }
        val line = message.toString()
        val finalTag = tag ?: DEFAULT_TAG
        Log.println(priority, finalTag, line)
        synchronized(kept) {
            kept.addLast("$finalTag: $line")
            if (kept.size > KEPT_LINES) kept.removeFirst()
        }
    }

    @JvmStatic fun v(vararg args: Any?) = write(Log.VERBOSE, args)
    @JvmStatic fun d(vararg args: Any?) = write(Log.DEBUG, args)
    @JvmStatic fun i(vararg args: Any?) = write(Log.INFO, args)
    @JvmStatic fun w(vararg args: Any?) = write(Log.WARN, args)
    @JvmStatic fun e(vararg args: Any?) = write(Log.ERROR, args)
    @JvmStatic fun b(vararg args: Any?) = write(Log.DEBUG, args)
    @JvmStatic fun f(vararg args: Any?) = write(Log.INFO, args)
    @JvmStatic fun g(vararg args: Any?) = write(Log.ERROR, args)
    @JvmStatic fun n(vararg args: Any?) = write(Log.WARN, args)
    @JvmStatic fun err(vararg args: Any?) = write(Log.ERROR, args)
    @JvmStatic fun log(vararg args: Any?) = write(Log.DEBUG, args)
    @JvmStatic fun logd(vararg args: Any?) = write(Log.DEBUG, args)
    @JvmStatic fun logD(vararg args: Any?) = write(Log.DEBUG, args)
    @JvmStatic fun debug(vararg args: Any?) = write(Log.DEBUG, args)
    @JvmStatic fun logDebug(vararg args: Any?) = write(Log.DEBUG, args)
    @JvmStatic fun logVerbose(vararg args: Any?) = write(Log.VERBOSE, args)
    @JvmStatic fun logVerboseLocal(vararg args: Any?) = write(Log.VERBOSE, args)
    @JvmStatic fun logLocalOnly(vararg args: Any?) = write(Log.DEBUG, args)
    @JvmStatic fun info(vararg args: Any?) = write(Log.INFO, args)
    @JvmStatic fun logInfo(vararg args: Any?) = write(Log.INFO, args)
    @JvmStatic fun logMessage(vararg args: Any?) = write(Log.INFO, args)
    @JvmStatic fun logEvent(vararg args: Any?) = write(Log.INFO, args)
    @JvmStatic fun warn(vararg args: Any?) = write(Log.WARN, args)
    @JvmStatic fun warning(vararg args: Any?) = write(Log.WARN, args)
    @JvmStatic fun logWarning(vararg args: Any?) = write(Log.WARN, args)
    @JvmStatic fun error(vararg args: Any?) = write(Log.ERROR, args)
    @JvmStatic fun logError(vararg args: Any?) = write(Log.ERROR, args)
    @JvmStatic fun logErrorInfo(vararg args: Any?) = write(Log.ERROR, args)
    @JvmStatic fun logErrorDetail(vararg args: Any?) = write(Log.ERROR, args)
    @JvmStatic fun exception(vararg args: Any?) = write(Log.ERROR, args)
    @JvmStatic fun logException(vararg args: Any?) = write(Log.ERROR, args)
    @JvmStatic fun logThrowable(vararg args: Any?) = write(Log.ERROR, args)
    @JvmStatic fun ReportException(vararg args: Any?) = write(Log.ERROR, args)

    /** Method tracing: one line on entering and one on leaving a named method or section. */
    @JvmStatic fun enter(name: String?) = write(Log.VERBOSE, arrayOf("enter", name))
    @JvmStatic fun exit(name: String?) = write(Log.VERBOSE, arrayOf("exit", name))
    @JvmStatic fun logStart(name: String?) = write(Log.VERBOSE, arrayOf("start", name))
    @JvmStatic fun logEnd(name: String?) = write(Log.VERBOSE, arrayOf("end", name))
    @JvmStatic fun beginSection(name: String?) = write(Log.VERBOSE, arrayOf("begin", name))
    @JvmStatic fun endSection(name: String?) = write(Log.VERBOSE, arrayOf("end", name))
}
