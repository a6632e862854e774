/*
 * Single-method contract for passing an Intent to whatever carries out file-list navigation.
 */
package com.evvitia.roboform;

import android.content.Intent;

public interface FileListNavigatorInterface
{
	void navigateTo(Intent intent);
}
