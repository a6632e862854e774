/*
 * Shows one log as scrollable text with a seek bar that moves with the scroll position. After the
 * screen is unlocked, a background Task reads either the system log or a local and a remote copy
 * of a file whose paths come from the launching Intent. Its result goes to appendTextInChunks,
 * which adds the text to the view a piece per handler post and reveals the views at the end.
 * Scrolling and the seek bar drive each other, and syncingSeekBar stops an update from one from
 * echoing back through the other.
 */
package com.evvitia.roboform.settings.logs;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.ExceptionsCatcher;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dialog.ProgressIdDialog;
import com.evvitia.roboform.uielements.ObservableScrollView;
import com.evvitia.roboform.uielements.ObservableScrollViewListener;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class LogActivity extends ProtectedFragmentsActivity implements ObservableScrollViewListener {
    private String remotePath = null;
    private String localPath = null;
    private String fileName = null;
    /**
     * A compile-time constant, so it can serve as a case label in findDialogById.
     */
    final int progressDialogId = 876;

    private TextView logView = null;
    private SeekBar seekBar = null;
    private ObservableScrollView scrollView = null;
    /**
     * Counts the pieces already appended; it is never reset, which relies on the text being
     * appended only once per activity instance.
     */
    private int chunkIndex = 0;
    /**
     * Lines scrolled in the current direction since the seek bar was last updated.
     */
    private double scrollAccumulator = 0;
    /**
     * Set only while onScrollChanged moves the seek bar, so onProgressChanged does not scroll the
     * view back in response.
     */
    private boolean syncingSeekBar = false;
    /**
     * Set when appending starts, so a later unlock does not start a second read.
     */
    private boolean contentLoaded = false;
    /**
     * Kept so that onBackPressed can cancel a read still in progress.
     */
    private Task loadTask;

    /**
     * Reads the log text off the main thread; setSources must be called before execute, because
     * doInBackground reads the three fields it sets.
     */
    class Task extends AsyncTask<Void, String, String> {
        private String result = "";
        private String fileName;
        private String remotePath;
        private String localPath;

        public void setSources(String fileName, String remotePath, String localPath) {
            this.fileName = fileName;
            this.remotePath = remotePath;
            this.localPath = localPath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialogById(progressDialogId);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            appendTextInChunks(result);
        }

        /**
         * Reads the whole file in one call sized by available() and decodes it with the platform
         * default charset. Carriage returns become spaces, so a CRLF line ends as a space followed
         * by a newline. On any IOException the method returns an empty string.
         */
        private String readFileText(File file) {
            String result = "";
            FileInputStream in = null;
            try {
                in = new FileInputStream(file);
                byte[] b = new byte[in.available()];
                in.read(b);
                result += new String(b).replace('\r', ' ');
            } catch (FileNotFoundException e) {
                Crashlytics.getInstance().core.logException(e);
            } catch (IOException e) {
                Crashlytics.getInstance().core.logException(e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        Crashlytics.getInstance().core.logException(e);
                    }
                }
            }
            return result;
        }
        @Override
        protected String doInBackground(Void... params) {
            publishProgress("");
            if (isCancelled()) return "";
            String result = "";
            // Any source whose name contains "LogCat" ignores both paths.
            if (fileName.contains("LogCat")) {
                result = ExceptionsCatcher.readLogCat(null);
            } else {
                File local = new File(localPath);
                File remote = new File(remotePath);
                if (local.exists()) {
                    try {
                        // An OutOfMemoryError during the read is logged and leaves result as it
                        // was, so a file too large to load is skipped and not fatal.
                        result = readFileText(local);
                    } catch (OutOfMemoryError e) {
                        Crashlytics.getInstance().core.logException(e);
                    }
                    publishProgress("File: " + local + " processed");
                }
                if (remote.exists()) {
                    try {
                        // Always starts with the separator, so when only the remote file exists
                        // the text opens with it.
                        result = result + "\n\n -------- \n\n" + readFileText(remote);
                    } catch (OutOfMemoryError e) {
                        Crashlytics.getInstance().core.logException(e);
                    }
                    publishProgress("File: " + remote + " processed");
                }
            }
            this.result = result;
            publishProgress("All done");
            return result;
        }
    }

    // Appends the text in about 100 parts, one per handler post, then shows the views and closes the progress dialog.
    private void appendTextInChunks(String text) {
        contentLoaded = true;
        final CharSequence chars = text;
        // Aims for 100 pieces but falls back to one piece for text shorter than 100 characters:
        // 10050 characters give a size of 100 and 101 pieces, the last of 50, while 50 characters
        // give one piece of 50. Empty text gives size 0 and goes straight to the else branch.
        final int chunkSize = text.length() / 100 == 0 ? text.length() : text.length() / 100;
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (chunkIndex * chunkSize < chars.length()) {
                    logView.append(chars.subSequence(chunkIndex * chunkSize, Math.min((chunkIndex * chunkSize) + chunkSize, chars.length())));
                    chunkIndex++;
                    // Re-posting after each piece lets the UI thread handle other events between
                    // appends.
                    handler.post(this);
                } else {
                    logView.setVisibility(View.VISIBLE);
                    seekBar.setVisibility(View.VISIBLE);
                    ProgressIdDialog dialog;
                    try {
                        dialog = ProgressIdDialog.newInstance();
                        BaseDialog progressDialog = (BaseDialog) Ta().a(dialog.getDialogTag());
                        if (progressDialog != null) {
                            if (!isFullscreen())
                                progressDialog.Db();
                        }
                    } catch (IllegalArgumentException e) {
                        Crashlytics.getInstance().core.logException(e);
                    }
                }
            }
        });
    }

    @Override
    public void onSecureUnlocked() {
        super.onSecureUnlocked();
        // The first unlock starts the read. Later unlocks only deal with the progress dialog that
        // the read left behind.
        if (!contentLoaded) {
            loadTask = new LogActivity.Task();
            loadTask.setSources(fileName, remotePath, localPath);
            loadTask.execute();
        } else {
            ProgressIdDialog dialog = ProgressIdDialog.newInstance();
            BaseDialog progressDialog = (BaseDialog) Ta().a(dialog.getDialogTag());
            if (progressDialog != null) {
                if (!isFullscreen())
                    progressDialog.Db();
            }
        }
    }
    @Override
    public void onBackPressed() {
        // Interrupts the read if it may still be running; a cancelled AsyncTask does not call
        // onPostExecute, so nothing is appended.
        if (loadTask != null) loadTask.cancel(true);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read_log);
        Intent intent = getIntent();
        fileName = intent.getStringExtra("com.evvitia.roboform.readlogactivity.file_name_extra");
        remotePath = intent.getStringExtra("com.evvitia.roboform.readlogactivity.remote_file_path");
        localPath = intent.getStringExtra("com.evvitia.roboform.readlogactivity.local_file_path");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolbar(toolbar);
        Ya().d(true);
        Ya().a(fileName);
        scrollView = (ObservableScrollView) findViewById(R.id.scrollView);
        logView = (TextView) findViewById(R.id.logTextView);
        // Both views stay hidden until the last piece of text has been appended.
        logView.setVisibility(View.INVISIBLE);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setVisibility(View.INVISIBLE);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!syncingSeekBar) {
                    // Only changes not made by onScrollChanged scroll the text.
                    scrollToLine(logView, scrollView, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        scrollView.setScrollViewListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public String getLogTag() {
        return "LogActivity";
    }

    @Override
    public BaseDialog findDialogById(int id) {
        BaseDialog dialog = null;
        switch (id) {
            case progressDialogId:
                dialog = ProgressIdDialog.newInstance();
                break;
        }
        return dialog;
    }

    public static void scrollToLine(final TextView textView, final ScrollView scrollView, int offset) {
        final double line = textView.getLineCount() * offset / 1000.0;
        final double y = (int)(textView.getLineHeight() * line);
        Tracer.logVerbose("SCROLLING!!", "bringPointIntoView: lines = "+ textView.getLineCount() + " offset = " + offset + " line = " + line + " y = " + y);
        scrollView.smoothScrollTo(0, (int) y);
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Positive when scrolling down, negative when scrolling up.
        final int diff = y - oldy;
        if (diff > 0 && scrollAccumulator < 0) scrollAccumulator = 0;
        if (diff < 0 && scrollAccumulator > 0) scrollAccumulator = 0;
        // diff / lineHeight is floating-point division, so a move shorter than one line height
        // adds a fraction of a line.
        scrollAccumulator += diff / (double) (logView.getLineHeight());
        // The seek bar moves only after the scroll covers 1/500 of the line count, for example 4
        // lines in a 2000-line log.
        if (Math.abs(scrollAccumulator) >= (logView.getLineCount()/500.0)) {
            scrollAccumulator = 0;
            // Both operands are ints, so this is whole lines scrolled, rounded down.
            final double line = y / (logView.getLineHeight());
            // Lines that can scroll past the top: total lines minus the lines that fit on screen.
            // Example: 2000 lines, height 800 and line height 40 give 2000 - 20 = 1980.
            final double scrollSize = logView.getLineCount() - this.scrollView.getHeight()/(logView.getLineHeight());
            final int progress = (int)(line*1000/scrollSize);
            syncingSeekBar = true;
            seekBar.setProgress(progress);
            syncingSeekBar = false;
        }
    }
}
