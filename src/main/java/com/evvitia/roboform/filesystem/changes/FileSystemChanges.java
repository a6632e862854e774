/*
 * Holds a list of changes and a flag asking for a full update.
 */
package com.evvitia.roboform.filesystem.changes;

import java.util.ArrayList;

public class FileSystemChanges {
    private boolean mNeedFullUpdate = false;

    private ArrayList mChanges = new ArrayList();
}
