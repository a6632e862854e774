/*
 * State for saving a new file: positive button reads save, negative reads never, and the
 * visibilities are set for this case.
 */
package com.evvitia.roboform.web.autosave.adapter;

import android.content.Context;
import android.view.View;

import com.evvitia.roboform.R;

public class SaveFileStateAdapter extends AutosaveStateAdapter {

    private Context context;

    public SaveFileStateAdapter(Context context) {
        this.context = context;
    }

    @Override
    public String getPositiveText() {
        return context.getString(R.string.save);
    }

    @Override
    public String getNegativeText() {
        return context.getString(R.string.never);
    }

    /**
     * GONE removes the primary view from layout, while the secondary view is shown.
     */
    @Override
    public int getPrimaryVisibility() {
        return View.GONE;
    }

    @Override
    public int getSecondaryVisibility() {
        return View.VISIBLE;
    }
}
