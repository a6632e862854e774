/*
 * Builds the list of log files shown by LogFileAdapter. loadLogFiles scans the .log files in a
 * mirrors directory named after the server URL and, when a user name is set, in a per-user
 * directory. It merges entries of the same name and always ends with a LogCat entry. On a fresh
 * start the list comes from that scan, otherwise from the saved instance state, and onResume hands
 * it to the adapter. prepareSendDir and copyLogFile stage copies of files in a logs_for_send
 * folder under the storage directory, and the result code 1017 is passed on up the activity chain.
 */
package com.evvitia.roboform.settingsactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.DialogBuilder;
import com.evvitia.lib_util.Logger;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dataproviders.LogFileAdapter;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.Settings2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class LogListActivity extends ProtectedFragmentsActivity
{
	private ListView listView;
	private Button sendButton;
	

	LogFileAdapter adapter;

	/**
	 * Stays empty when no user name is stored, which turns off the per-user scan.
	 */
	private String userLogDir = "";
	private String logDirName = "";
	private String mirrorsDir = "";
	String sendDir = null;

	private ArrayList logFiles = null;

	private final int nothingToSend = 0;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.log_files);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.a_logs_title);

		String userName = Settings2.getUserName(this);
		if (!userName.equals(""))
			userLogDir = "https-online.example-users-" + userName;
		
		mirrorsDir = HomeDir.getHomePath(this) + "_mirrors_/";

		logDirName = HomeDir.getServerUrl(this);

		logDirName = logDirName.replace("://", "-");
		logDirName = logDirName.replace(":", "-");
		logDirName = logDirName.replace("/", "-");
		logDirName = logDirName.replace("\\", "-");
		logDirName = logDirName.replace("--", "-");

		adapter = new LogFileAdapter();

		// On recreation the list comes from onRestoreInstanceState, which runs after onCreate and
		// before onResume.
		if (savedInstanceState == null)
			loadLogFiles();

		// sendDir stays null when no storage directory is available; prepareSendDir then returns
		// false.
		sendDir = Compatibility.getStorageDir((Context) this);
		if (sendDir != null)
			sendDir += "/logs_for_send/";
	}

	private void loadLogFiles()
	{
		ArrayList logs = new ArrayList();
		File downloadDir = new File(mirrorsDir + logDirName);
		// Files found here get only a local path.
		if (downloadDir.exists() && downloadDir.isDirectory())
		{
			for (File file : downloadDir.listFiles())
			{
				if (file.getName().endsWith(".log"))
					logs.add(new LogFileInfo(file.getName(), downloadDir + "/" + file.getName(), ""));
			}
		}

		if (!userLogDir.equals(""))
		{
			File userMirrorDir = new File(mirrorsDir + userLogDir);
			if (userMirrorDir.exists() && userMirrorDir.isDirectory())
			{
				for (File file : userMirrorDir.listFiles())
				{
					if (!file.getName().endsWith(".log"))
						continue;
					boolean found = false;
					// Names are compared exactly. A match gains the copy in the user directory as
					// its remote path; otherwise the file is added with only a remote path.
					for (Object item : logs)
					{
						LogFileInfo logItem = (LogFileInfo) item;
						if (logItem.getName().contentEquals(file.getName()))
						{
							logItem.setRemotePath(userMirrorDir + "/" + file.getName());
							found = true;
						}
					}

					if (!found)
					{
						logs.add(new LogFileInfo(file.getName(), "", userMirrorDir + "/" + file.getName()));
					}
				}
			}
		}
		// Added last in every case, with both paths empty.
		logs.add(new LogFileInfo("LogCat", "", ""));
		logFiles = logs;
		logFiles.trimToSize();
	}

	private void setupViews()
	{
		sendButton = (Button) findViewById(R.id.btn_send_log);
		sendButton.setOnClickListener(new SendLogsClickListener(this));
		
		listView = (ListView) findViewById(R.id.list_log_files);
		listView.setAdapter(adapter);
		// logFiles can be null when a saved state lacked the key, because onSaveInstanceState
		// skips empty lists; setItems is then not called.
		if (logFiles != null && logFiles.size() > 0)
			adapter.setItems(logFiles);
	}

	@Override
	public BaseDialog createDialog(int id)
	{
		BaseDialog dialog = null;
		switch (id)
		{
		case nothingToSend:
			dialog = new DialogBuilder(this).setMessage(getString(R.string.log_nothing))
					.setNegativeButton("Cancel", new NothingToSendCancelListener(this)).setTag("nothing_to_send")
					.build();
			break;
		}

		return dialog;
	}

	/**
	 * Deletes the children depth first and the directory last. The first child that fails to
	 * delete stops the walk and returns false, leaving the rest in place.
	 */
	private boolean deleteRecursively(File dir)
	{
		boolean result = false;
		if (dir.isDirectory())
		{
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++)
			{
				boolean success = deleteRecursively(new File(dir, children[i]));
				if (!success)
				{
					return result;
				}
			}
		}
		// The directory is now empty so delete it
		result = dir.delete();
		return result;
	}

	/**
	 * Clears and recreates the send folder. The result reports only whether an exception was
	 * thrown, such as the NullPointerException from new File when sendDir is null, and not what
	 * mkdir returned.
	 */
	final boolean prepareSendDir()
	{
		boolean result = false;
		try
		{
			File outputDir = new File(sendDir);
			if (outputDir.isDirectory() && outputDir.exists())
				deleteRecursively(outputDir);

			outputDir.mkdir();
			result = true;
		} catch (Exception ex)
		{

		}
		return result;
	}

	/**
	 * Copies filePath to sendDir + prefix + its file name and returns the absolute path of the
	 * copy; a null prefix, a missing source or an IOException gives null.
	 */
	private String copyLogFile(String filePath, String prefix)
	{
		String path = null;
		File logFile = new File(filePath);
		if (prefix != null)
		{
			File destFile = new File(sendDir + prefix + logFile.getName());

			if (logFile.exists())
			{
				InputStream in;
				try
				{
					in = new FileInputStream(logFile);
					OutputStream out = new FileOutputStream(destFile);

					// Transfer bytes from in to out
					byte[] buf = new byte[1024];
					int len;
					// read returns -1 at the end of the file, which ends the loop.
					while ((len = in.read(buf)) > 0)
						out.write(buf, 0, len);
					in.close();
					out.close();

					path = destFile.getAbsolutePath();
				} catch (IOException e)
				{

				}
			}
			return path;
		}

		return path;
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		setupViews();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		Logger.trace();
		// An empty or missing list is not saved, so a restore finds no key.
		if (logFiles == null || logFiles.size() == 0)
			return;

		outState.putSerializable("com.evvitia.roboform.loglistactivity.model_bundle", logFiles);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		Logger.trace();
		if (savedInstanceState != null)
		{
			try
			{
				if (savedInstanceState.containsKey("com.evvitia.roboform.loglistactivity.model_bundle"))
				{
					logFiles = (ArrayList) savedInstanceState
							.getSerializable("com.evvitia.roboform.loglistactivity.model_bundle");
				}
			} catch (Exception ex)
			{
				// A state that cannot be read back is replaced by a fresh scan.
				loadLogFiles();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
			finishWithResult();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// A child that ends with 1017 makes this activity end with 1017 too, so the code travels
		// up through every activity that handles it this way.
		switch (resultCode)
		{
		case 1017:
			finishWithResult();
			break;
		default:
			break;
		}
	}

	private void finishWithResult()
	{
		Intent resultIntent = new Intent();
		setResult(1017, resultIntent);
		finish();
	}
}
