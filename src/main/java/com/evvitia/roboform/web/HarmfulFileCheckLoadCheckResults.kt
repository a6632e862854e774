/*
 * Exposes HarmfulFileCheck.loadCheckResults as a top-level suspend function and returns its result
 * unchanged.
 */
package com.evvitia.roboform.web

suspend fun runLoadCheckResults() = HarmfulFileCheck.loadCheckResults()
