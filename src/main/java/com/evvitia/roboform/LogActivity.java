/*
 * Shows one log file in a scrolling text view, with a seek bar that tracks the scroll position in
 * thousandths of the log. The file name and its local and remote paths arrive as intent extras in
 * onCreate. Until showContent marks the log as shown, onPostResume starts a LogLoadTask for those
 * paths; after that, resuming only dismisses a leftover LogDialog. Scroll events from the
 * ObservableScrollView reach onScrollChanged, which moves the seek bar, while scrollToLine turns a
 * thousandths value back into a pixel offset.
 */
package com.evvitia.roboform;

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
import com.evvitia.roboform.dialog.LogDialog;
import com.evvitia.roboform.uielements.ObservableScrollView;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.uielements.ScrollListener;

public class LogActivity extends ProtectedFragmentsActivity implements ScrollListener
{
    private String remotePath = null;
    private String localPath = null;
    private String fileName = null;

    TextView logView = null;
    SeekBar seekBar = null;
    ObservableScrollView scrollView = null;

    int scrollOffset = 0;

    private LogLoadTask logTask;
    /**
     * Lines scrolled in the current direction since the seek bar was last moved.
     */
    private double pendingScroll = 0;
    /**
     * True only while onScrollChanged sets the seek bar progress, so code that reads it can tell
     * that update from a user drag.
     */
    boolean programmaticScroll = false;

    private boolean showingLog = false;

    /**
     * The dialog id that createDialog handles; a final int with a constant value can serve as a
     * case label.
     */
    final int requestCode = 876;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.read_log);

        Intent intent = getIntent();
        fileName = intent.getStringExtra("com.evvitia.roboform.readlogactivity.file_name_extra");
        remotePath = intent.getStringExtra("com.evvitia.roboform.readlogactivity.remote_file_path");
        localPath = intent.getStringExtra("com.evvitia.roboform.readlogactivity.local_file_path");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextAppearance(this, R.style.TitleTextStyle);
        toolbar.setNavigationIcon(R.drawable.main_icon_nav);
        getSupportActionBar().setTitle(fileName);

        scrollView = (ObservableScrollView) findViewById(R.id.scroll);
        logView = (TextView)findViewById(R.id.txt_flog);
        logView.setVisibility(View.INVISIBLE);
        seekBar = (SeekBar) findViewById(R.id.sb_log_progress);
        seekBar.setVisibility(View.INVISIBLE);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(LogActivity.this));
        scrollView.setScrollViewListener(this);
    }

    // offset is a position in thousandths of the log
    public static void scrollToLine(TextView view, ScrollView scroll, int offset)
    {
        double line = view.getLineCount() * offset / 1000.0;
        double y = (int) (view.getLineHeight() * line);

        Logger.debug("SCROLLING!!",
                "bringPointIntoView: lines = " + view.getLineCount() + " offset = " + offset + " line = " + line + " y = " + y);

        scroll.smoothScrollTo(0, (int) y);
    }

    protected void onPostResume()
    {
        super.onPostResume();
        if (!showingLog)
        {
            logTask = new LogLoadTask(this);

            logTask.setFiles(fileName, remotePath, localPath);
            logTask.execute();
        }
        else
        {
            BaseDialog dialog = LogDialog.newInstance();
            // The new LogDialog instance only supplies the tag. The dialog actually on screen is
            // found by that tag, and it is dismissed only while the activity is not paused.
            dialog = (BaseDialog) getSupportFragmentManager().findFragmentByTag(dialog.getDialogTag());
            if (dialog != null &&  !isActivityPaused())
            {
                dialog.dismissDialog();
            }
        }
    }

    @Override
    public BaseDialog createDialog(int id)
    {
        LogDialog dialog = null;

        switch (id)
        {
            case requestCode:
            {
                dialog = LogDialog.newInstance();
            }
            break;
        }

        return dialog;
    }

    @Override
    public void onBackPressed()
    {
        if (logTask!= null)
        {
            // Cancels the load before leaving; true allows it to be interrupted if it is still
            // running.
            logTask.cancel(true);
        }
        super.onBackPressed();
    };

    private void showContent(String txt)
    {
        showingLog = true;
        // About one step per 100 characters: 2500 characters give 25, and text under 100
        // characters gives its own length, such as 40, so the count is never zero for non-empty
        // text.
        int lines = txt.length() / 100;
        if (lines == 0)
            lines = txt.length();
        Handler h = new Handler();

        // Posting through a Handler made here queues the runnable on this thread's looper rather
        // than running it inside this call.
        h.post(new ScrollRunnable(LogActivity.this, lines, txt, h));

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
    public void onScrollChanged(ObservableScrollView view, int x, int y, int oldx, int oldy)
    {
        // A change of scroll direction discards the distance gathered in the other direction.
        if ((y-oldy)>0 && pendingScroll<0)
            pendingScroll = 0;
        if ((y-oldy)<0 && pendingScroll>0)
            pendingScroll = 0;

        pendingScroll += (y-oldy)/logView.getLineHeight();
        // the seek bar follows the scroll position only after about 1/500 of the log was scrolled
        if (java.lang.Math.abs(pendingScroll)>=logView.getLineCount()/500.0)
        {
            pendingScroll = 0;

            double value = y / logView.getLineHeight();
            value *= 1000;
            value = value / (logView.getLineCount() - scrollView.getHeight() / logView.getLineHeight());
            programmaticScroll = true;
            seekBar.setProgress((int)value);
            programmaticScroll = false;
        }
    }
}
