/*
 * Two static helpers. One makes sure the per-user mirror directory exists under the home path; the
 * other strips saved fragment state from a Bundle.
 */
package com.evvitia.roboform.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.rffs.HomeDir;

import java.io.File;
import java.util.Locale;

public class Crunches
{
	private static final String TAG = "Crunches";

	public static boolean ensureMirrorDirectory(Context context, String userName, String userPc)
    {
        String server = "online.sync.example";
        // When a custom server is enabled, its host replaces the default, and a non-empty port is
        // appended after a dash: host h with port 8080 gives h-8080.
        if (EverywhereSpecifiedServer.isCustomServerEnabled(context))
        {
            server = EverywhereSpecifiedServer.getHost(context);
            String port = EverywhereSpecifiedServer.getPort(context);
            if (!TextUtils.isEmpty(port))
            {
                server += "-" + port;
            }
        }

		// The home path is used as a prefix with nothing inserted. User u on PC p with server h
		// gives the home path followed by _mirrors_/u-h-users-p/.
		String mirrorDirectory = String.format(Locale.ENGLISH, "%s_mirrors_/%s-%s-users-%s/", HomeDir.INSTANCE.resolveHomePath(),
                userName, server, userPc);
		File file = new File(mirrorDirectory);
		if (!file.exists())
        {
            try {
                // Returns false when mkdirs fails or throws; a path that already exists returns
                // true.
                return file.mkdirs();
            }catch (Exception e)
            {
                Tracer.logError(TAG, e.getMessage());
                Crashlytics.logException(e);
                return false;
            }
		}
        return true;
	}

    public static Bundle removeSavedFragments(Bundle savedInstanceState)
    {
        // Dropping this key keeps old fragments from being restored; a null bundle is passed
        // through unchanged.
        if (savedInstanceState != null)
            savedInstanceState.remove("android:support:fragments");

        return savedInstanceState;
    }
}
