/*
 * Holds one entry of the log list: its name, a local path and a remote path (either may be empty),
 * and a selection flag. It is Serializable so that LogListActivity can keep the list in its saved
 * instance state.
 */
package com.evvitia.roboform.settingsactivity;

import com.evvitia.lib_util.Logger;

import java.io.Serializable;

public class LogFileInfo implements Serializable
{
	private static final long	serialVersionUID	= -4054325186868479577L;
	String name;
	String localPath;
	String remotePath;
	/**
	 * Boxed but initialised to false and set only from a primitive, so getSelected can unbox it
	 * without a null check.
	 */
	Boolean selected = false;
	
	public LogFileInfo(String fileName, String localPath, String remotePath)
	{
		Logger.trace();
		this.name = fileName;
		this.localPath = localPath;
		this.remotePath = remotePath;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setRemotePath(String remotePath)
	{
		this.remotePath = remotePath; 
	}
	
	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}
	
	public boolean getSelected()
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
