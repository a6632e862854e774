/*
 * Declares an empty class with no constructor parameters, members or behavior.
 */
package com.evvitia.roboform.dagger

class RoboFormModule
