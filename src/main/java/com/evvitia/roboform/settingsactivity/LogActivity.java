/*
 * Displays one log file. onCreate reads the file name and the remote and local paths from intent
 * extras and hides the text and the seek bar. Each protected resume starts a ReadLogTask for those
 * paths unless reading is already set. showLog hands the text to a LogChunkRunnable through a
 * Handler in chunks, and onScrollChanged keeps the seek bar in step with scrolling on a
 * per-thousand scale, the same scale scrollToLine takes. Back and the home button both cancel the
 * task.
 */
package com.evvitia.roboform.settingsactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.Logger;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dialog.DialogFactory;
import com.evvitia.roboform.uielements.ObservableScrollView;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.uielements.ScrollViewListener;

public class LogActivity extends ProtectedFragmentsActivity implements ScrollViewListener
{
	private String		remoteFilePath	= null;
	private String		localFilePath	= null;
	private String		fileName		= null;
	TextView			logText			= null;
	SeekBar				progressBar		= null;
	ObservableScrollView scrollView		= null;
	int					lastScrollLine	= 0;
	/**
	 * Lines scrolled in the current direction since the last seek bar update; it is reset when the
	 * direction flips or when the threshold is reached.
	 */
	private double		scrollAccumulator	= 0;
	/**
	 * True only while onScrollChanged pushes a position into the seek bar.
	 */
	boolean				syncingProgress	= false;

	private ReadLogTask	logTask;
	/**
	 * Set by showLog; once it is true, a resume no longer restarts the read and instead dismisses
	 * the progress dialog if one is showing.
	 */
	private boolean		reading			= false;
	/**
	 * The dialog id that createDialog answers with a DialogFactory instance; any other id yields
	 * null.
	 */
	final int			unarchieve_progress	= 876;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.read_log);

		Intent intent = getIntent();
		fileName = intent.getStringExtra("com.evvitia.roboform.readlogactivity.file_name_extra");
		remoteFilePath = intent.getStringExtra("com.evvitia.roboform.readlogactivity.remote_file_path");
		localFilePath = intent.getStringExtra("com.evvitia.roboform.readlogactivity.local_file_path");

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(fileName);

		scrollView = (ObservableScrollView) findViewById(R.id.scroll);
		logText = (TextView) findViewById(R.id.txt_flog);
		logText.setVisibility(View.INVISIBLE);
		progressBar = (SeekBar) findViewById(R.id.sb_log_progress);
		progressBar.setVisibility(View.INVISIBLE);
		progressBar.setOnSeekBarChangeListener(new LogSeekBarListener(this));
		scrollView.setScrollViewListener(this);
	}

	public static void scrollToLine(TextView tv, final ScrollView scroll, final int line)
	{
		double textLine = tv.getLineCount() * line / 1000d;
		double y = (int) (textLine * tv.getLineHeight());
		Logger.debug("SCROLLING!!", "bringPointIntoView: lines = " + tv.getLineCount() + " offset = " + line
				+ " line = " + textLine + " y = " + y);
		scroll.smoothScrollTo(0, (int) y);
	}

	@Override
	public void onProtectedResume()
	{
		super.onProtectedResume();
		if (!reading)
		{
			logTask = new ReadLogTask(this);
			logTask.setFiles(fileName, remoteFilePath, localFilePath);
			logTask.execute();
		} else
		{
			BaseDialog dlg = DialogFactory.newInstance();
			// A fresh DialogFactory instance is made only to get the tag under which the shown
			// dialog was registered.
			BaseDialog dlgFragment = (BaseDialog) getSupportFragmentManager().findFragmentByTag(dlg.getDialogTag());

			// Skipped while paused, when a fragment transaction could run after the state has been
			// saved.
			if (dlgFragment != null && !isPaused())
				dlgFragment.dismiss();
		}

	}

	@Override
	public BaseDialog createDialog(int id)
	{
		DialogFactory dialog = null;

		switch (id)
		{
		case unarchieve_progress:
			dialog = DialogFactory.newInstance();
			break;

		default:
			break;
		}

		return dialog;
	}

	@Override
	public void onBackPressed()
	{
		// cancel(true) also interrupts the task if it is running.
		if (logTask != null)
			logTask.cancel(true);
		super.onBackPressed();
	}

	private void showLog(String message)
	{
		reading = true;
		// The chunk size is one hundredth of the text, or the whole text when it is shorter than
		// 100 characters: 25000 characters give chunks of 250, and 80 characters give one chunk of
		// 80.
		int limit = message.length() / 100 == 0 ? message.length() : message.length() / 100;

		// The Handler is bound to the calling thread's looper, and the runnable receives it along
		// with the text and the chunk size.
		Handler handler = new Handler();
		handler.post(new LogChunkRunnable(this, limit, message, handler));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				onBackPressed();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy)
	{
		// A change of direction discards what was gathered the other way, so only steady scrolling
		// moves the seek bar.
		if ((y - oldy) > 0  && scrollAccumulator < 0)
			scrollAccumulator = 0;
		if ((y - oldy) < 0  && scrollAccumulator > 0)
			scrollAccumulator = 0;
		
		// This is floating-point division, so a 30 px move with 40 px lines adds 0.75.
		scrollAccumulator += ((y - oldy) / (double) logText.getLineHeight());
		// The threshold scales with length: with 5000 lines, the seek bar updates after every 10
		// lines of scrolling.
		if(Math.abs(scrollAccumulator) >= (logText.getLineCount() / 500.0))
		{
			scrollAccumulator = 0;
			// y / getLineHeight() is integer division that gives the top line, and the divisor is
			// the number of lines beyond one screen. With y 4000 and 40 px lines the top line is
			// 100; with 1100 lines and a 400 px view (10 visible), the result is 100 * 1000 /
			// 1090, about 91.7, set as 91.
			double Progress = (y / logText.getLineHeight()) *1000.0/ (logText.getLineCount() - (this.scrollView.getHeight() / logText.getLineHeight()));
			syncingProgress = true;
			progressBar.setProgress((int) Progress);
			syncingProgress = false;
		}
	}
}
