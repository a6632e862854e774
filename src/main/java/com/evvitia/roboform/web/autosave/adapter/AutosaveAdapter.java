/*
 * Contract for the labels, click listeners and primary/secondary visibility flags of one state of
 * the autosave prompt.
 */
package com.evvitia.roboform.web.autosave.adapter;

import android.view.View.OnClickListener;

public interface AutosaveAdapter {

    OnClickListener getPrimaryClickListener();
    OnClickListener getSecondaryClickListener();
    String getPositiveText();
    String getNegativeText();
    OnClickListener getTertiaryClickListener();
    int getPrimaryVisibility();
    int getSecondaryVisibility();
}
