/*
 * Mutable holder for a single startup gate phase, with no synchronization.
 */
package com.evvitia.roboform.web;

public final class StartupGateState {
    public WebViewRestoreStartupGate$Phase phase;
}
