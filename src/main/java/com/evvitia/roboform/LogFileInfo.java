/*
 * A serializable record of one log entry: its display name, a local path and a remote path (either
 * may be empty), and a selection flag. Being Serializable lets a list of these go into an
 * activity's saved-state Bundle.
 */
package com.evvitia.roboform;

import com.evvitia.lib_util.Logger;

import java.io.Serializable;

public class LogFileInfo implements Serializable
{
    private static final long serialVersionUID = -4054325186868479577L;
    Boolean selected = false;
    String name;
    String localPath;
    String remotePath;

    public LogFileInfo(String pName, String pLocalPath, String pRemotePath)
    {
        Logger.trace();
        name = pName;
        localPath = pLocalPath;
        remotePath = pRemotePath;
    }

    public String getName()
    {
        return name;
    }

    public void setRemotePath(String path)
    {
        remotePath = path;
    }

    public void setSelected(boolean flag)
    {
        selected = flag;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public String getRemotePath()
    {
        return remotePath;
    }

    public String getLocalPath()
    {
        return localPath;
    }
}
