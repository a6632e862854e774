/*
 * Shared base for autosave prompt states that stores the three click listeners, leaving the button
 * texts and visibilities to each subclass. Callers set listeners through the setters, and the
 * interface getters hand back exactly what was stored.
 */
package com.evvitia.roboform.web.autosave.adapter;

import android.view.View.OnClickListener;

public abstract class AutosaveStateAdapter implements AutosaveAdapter {

    /**
     * Each listener stays null until its setter is called, so a getter may return null.
     */
    private OnClickListener primaryClickListener;
    private OnClickListener secondaryClickListener;
    private OnClickListener tertiaryClickListener;

    @Override
    public OnClickListener getPrimaryClickListener() {
        return primaryClickListener;
    }

    @Override
    public OnClickListener getSecondaryClickListener() {
        return secondaryClickListener;
    }

    public void setPrimaryClickListener(OnClickListener primaryClickListener) {
        this.primaryClickListener = primaryClickListener;
    }

    @Override
    public OnClickListener getTertiaryClickListener() {
        return tertiaryClickListener;
    }

    public void setSecondaryClickListener(OnClickListener secondaryClickListener) {
        this.secondaryClickListener = secondaryClickListener;
    }

    public void setTertiaryClickListener(OnClickListener tertiaryClickListener) {
        this.tertiaryClickListener = tertiaryClickListener;
    }
}
