/*
 * No-op base for observers; each callback receives the child listener created for it, or null.
 */
package com.evvitia.roboform.uielements.canvas.observer;

import androidx.annotation.Nullable;

public class AnimationDataSetObserver
{
    public void onChanged(@Nullable AnimationDataSetListener listener)
    {
    }

    public void onInvalidated(@Nullable AnimationDataSetListener listener)
    {
    }
}
