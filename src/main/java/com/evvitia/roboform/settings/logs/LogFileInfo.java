/*
 * Holds one log file's name, path and a fixed flag, plus a selected mark that can be toggled.
 * Because it is Serializable, it can travel in a Bundle or Intent.
 */
package com.evvitia.roboform.settings.logs;

import java.io.Serializable;

import unnamed.AuthLog;

public final class LogFileInfo implements Serializable
{
    /**
     * A fixed id keeps serialized instances readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = -4054325186868479577L;

    public final String name;

    public final String path;

    public final boolean archived;

    /**
     * Starts false and is the only field that can change after construction.
     */
    public boolean selected;


    public LogFileInfo(String name, String path, boolean archived)
    {
        AuthLog.logMethodEnter();
        this.name = name;
        this.path = path;
        this.archived = archived;
    }

    public String getName()
    {
        return name;
    }

    public String getPath()
    {
        return path;
    }

    /** True for a log of the local mirror folder (the third constructor argument). */
    public boolean isLocal()
    {
        return archived;
    }

    public boolean isChecked()
    {
        return selected;
    }

    public void setChecked(boolean checked)
    {
        selected = checked;
    }
}
