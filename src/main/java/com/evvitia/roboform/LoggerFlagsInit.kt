/*
 * Enables debug and method-trace logging only for test builds.
 */
package com.evvitia.roboform

import unnamed.AppLogger

fun initLoggerFlags() {
    AppLogger.debugEnabled = App.isTestBuild
    AppLogger.methodTraceEnabled = App.isTestBuild
}
