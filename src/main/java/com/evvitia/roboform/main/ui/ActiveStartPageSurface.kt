package com.evvitia.roboform.main.ui

/**
 * Which start page is on top of the current tab: the native one (StartPageHostFragment), the web
 * one (NewStartPageFragment) or none.
 */
enum class ActiveStartPageSurface {
    LEGACY, NEW, NONE
}
