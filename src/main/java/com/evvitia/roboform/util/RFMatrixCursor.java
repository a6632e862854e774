package com.evvitia.roboform.util;

import android.database.MatrixCursor;

/**
 * The in-memory cursor the app's content providers and Database hand back: rows are filled with
 * newRow().add(...), one value a column in the order the columns were given.
 */
public class RFMatrixCursor extends MatrixCursor {

    public RFMatrixCursor(String[] columnNames) {
        super(columnNames);
    }
}
