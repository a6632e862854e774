/*
 * Serializable base type shared by the empty, progress and chosen-item states.
 */
package com.evvitia.roboform.filefragments.identity;

import java.io.Serializable;

public abstract class TabState implements Serializable {
}
