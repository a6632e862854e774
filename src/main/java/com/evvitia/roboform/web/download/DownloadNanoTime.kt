/*
 * Holds a module-wide, reassignable clock that defaults to System.nanoTime.
 */
package com.evvitia.roboform.web.download

internal var nanoTime: () -> Long = System::nanoTime
