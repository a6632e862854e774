/*
 * State for overwriting an existing file: the positive button reads the override string, the
 * negative reads the platform cancel string.
 */
package com.evvitia.roboform.web.autosave.adapter;

import android.content.Context;
import android.view.View;

import com.evvitia.roboform.R;

public class OverwriteFileStateAdapter extends AutosaveStateAdapter {

    private Context context;

    public OverwriteFileStateAdapter(Context context) {
        this.context = context;
    }

    @Override
    public String getPositiveText() {
        return context.getString(R.string.dialog_autosave_override);
    }

    @Override
    public String getNegativeText() {
        return context.getString(android.R.string.cancel);
    }

    /**
     * Opposite of the save state: here primary shows and secondary is GONE.
     */
    @Override
    public int getPrimaryVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getSecondaryVisibility() {
        return View.GONE;
    }
}
