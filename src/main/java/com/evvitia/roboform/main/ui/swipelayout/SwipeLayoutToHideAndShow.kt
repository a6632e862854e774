package com.evvitia.roboform.main.ui.swipelayout

/** The directions a swipe over a layout is told apart by. */
class SwipeLayoutToHideAndShow {
    enum class SwipeDirection { LEFT, RIGHT, UP, DOWN }
}
