package com.evvitia.roboform.listview;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Draws the theme's list divider line between the rows of a vertical list.
 */
public class SimpleLineDividerItemDecoration extends DividerItemDecoration {

    public SimpleLineDividerItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
