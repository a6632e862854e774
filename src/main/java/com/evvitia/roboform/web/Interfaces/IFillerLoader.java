/*
 * Declares two ways to ask an implementation to load a filler: with no argument, or for a given
 * page URL.
 */
package com.evvitia.roboform.web.Interfaces;

public interface IFillerLoader {
    void loadFiller();

    void loadFillerFor(String pageUrl);
}
