/*
 * Declares a single callback, refresh, with no arguments and no result.
 */
package com.evvitia.roboform.web.Interfaces;

public interface IRefreshContent {
    void refresh();
}
