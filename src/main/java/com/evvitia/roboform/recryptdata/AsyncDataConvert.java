/*
 * Runs DataChecker.convertToOneFile on an AsyncTask worker thread and relays progress values to
 * RecryptDataActivity on the UI thread.
 */
package com.evvitia.roboform.recryptdata;

import android.os.AsyncTask;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Tracer;

public class AsyncDataConvert extends AsyncTask<Integer, Integer, Integer> {
	private DataChecker checker;
	private RecryptDataActivity activity;
	
	public AsyncDataConvert (DataChecker checker, RecryptDataActivity activity) {
		this.checker = checker;
		this.activity = activity;
	}
	
	
	
	@Override
	protected Integer doInBackground(Integer... params)
	{
		
		// A null checker, or a task already cancelled, skips the conversion.
		if (checker != null && !isCancelled())
		{
			SibErrorInfo errinfo = new SibErrorInfo ();
			if (!checker.convertToOneFile (errinfo))
			{
				Tracer.logDebug ("CONVERT", errinfo.toString ());
			}
		}
		
		// The result is 0 whether or not conversion succeeded; a failure shows only in the debug
		// log.
		return 0;
	}
	
	
	@Override
	protected void onProgressUpdate (Integer... progress) {
		activity.updateProgress (progress [0]);
	}
	
	/**
	 * Public because publishProgress is protected; each call sends one value, which
	 * onProgressUpdate reads as progress[0].
	 */
	public void publishProgressValue (int progress) {
		publishProgress (progress);
	}
}
