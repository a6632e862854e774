/*
 * Serializable holder of a single entries list that starts empty and is never replaced.
 */
package com.evvitia.roboform.settings.data;

import java.io.Serializable;
import java.util.ArrayList;

public final class Section implements Serializable {
    public final ArrayList entries = new ArrayList<>();
}
