/*
 * Holds one process-wide login state around the native library. A password check picks the
 * password type, a successful login prepares file storage, and logoff clears the session and
 * storage. The constructor is private, so the holder is only reached through getInstance, which
 * also stores the context those storage steps use. The attempt counter starts at three and is
 * reset to three after a recognized check.
 */
package com.evvitia.roboform.holderservice;

import android.content.Context;

import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filesystem.storage.FileStore;
import com.evvitia.roboform.usersession.UserSession;
import com.evvitia.roboform.util.AppUtils;

public class LoginHolder
{
	private static LoginHolder instance;
    private static Context appContext;

	public enum PasswordType
	{
		ONE_MASTER, MULTIPLE, DOESNT_SET
	}
	
	private boolean loggedIn;
	private int attemptsLeft;
	private PasswordType pwdType;
	
	private LoginHolder()
	{
		loggedIn = false;
		attemptsLeft = 3;
		pwdType = PasswordType.DOESNT_SET;
	}

	public static LoginHolder getInstance(Context context)
	{
		if (instance == null){
			instance = new LoginHolder();
        }
        // Each call replaces the stored context, so later file storage steps use the context from
        // the most recent call.
        appContext = context;
		return instance;
	}
	
	public boolean login(String pwd)
	{
		boolean res = false;
		if (pwd == null)
		{
			return res;
		}

		int checkStatus = RFlib.checkPassword(pwd);
		// Only a check status of 0 or 1 goes on. Any other status returns false and leaves
		// loggedIn, the type and the counter unchanged.
		if (updatePasswordType(checkStatus))
		{
			setAttemptsLeft(3);
            // Storage is prepared only when not already logged in, so a repeat login does not
            // prepare it again.
            if (!loggedIn){
                prepareFileSystem(appContext);
            }
			res = RFlib.login(pwd);
            if (res){
                loggedIn = true;
            }
		}
		return res;
	}
	
	public void logoffIfLoggedIn()
	{
        if (AppUtils.shouldLogoff(appContext) && loggedIn) {
            logoff();
        }
	}

    public void logoff() {
        RFlib.logoff();
        loggedIn = false;
        // Resetting the type means the next login must run the password check again to set it.
        pwdType = PasswordType.DOESNT_SET;
        UserSession.getInstance().clear();
        cleanupFileSystem(appContext);
    }
	
	public boolean isLoggedIn()
	{
		return loggedIn;
	}
	
	public PasswordType getPasswordType()
	{
		return pwdType;
	}
	
	public int getAttemptsLeft()
	{
		return attemptsLeft;
	}
	
	public void decrementAttemptsLeft()
	{
		attemptsLeft--;
	}
	
	public void setAttemptsLeft(int number)
	{
		attemptsLeft = number;
	}
	
	// Returns false if the status does not denote a known password type.
	private boolean updatePasswordType(int status)
	{
		boolean res = true;
		if (status == 0)
		{
			pwdType = PasswordType.ONE_MASTER;
		}
		else if (status == 1)
		{
			pwdType = PasswordType.MULTIPLE;
		}
		else
		{
			res = false;
		}
		return res;
	}

    private void prepareFileSystem(Context context){
        FileStore fileStore = new FileStore(context);
        fileStore.prepare();
    }

    private void cleanupFileSystem(Context context){
        FileStore fileStore = new FileStore(context);
        fileStore.cleanup();
    }
}
