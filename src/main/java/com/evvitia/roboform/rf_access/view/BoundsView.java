/*
 * Contract for a view that can be handed a Rect of bounds through setBounds.
 */
package com.evvitia.roboform.rf_access.view;

import android.graphics.Rect;

public interface BoundsView {
    void setBounds(Rect bounds);
}
