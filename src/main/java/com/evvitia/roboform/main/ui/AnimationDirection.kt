package com.evvitia.roboform.main.ui

/** The way LockPasswordFragment's shake animation moves the view. */
enum class AnimationDirection {
    Up, Down, Left, Right
}
