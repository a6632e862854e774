/*
 * The sealed, Java-serializable base type of all tab states.
 */
package com.evvitia.roboform.filefragments.identity

import java.io.Serializable

sealed class TabState : Serializable
