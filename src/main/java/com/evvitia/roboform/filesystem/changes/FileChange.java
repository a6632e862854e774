/*
 * Records one change with its type and its from and to paths, which default to empty.
 */
package com.evvitia.roboform.filesystem.changes;

public class FileChange {
    private int mType;
    private String mFromPath = "";
    private String mToPath = "";
}
