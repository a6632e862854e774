/*
 * Keeps a file-private, reassignable clock that defaults to System.nanoTime.
 */
package com.evvitia.roboform.web.download

private var segmentNanoTime: () -> Long = System::nanoTime
