package com.evvitia.roboform.uielements;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.evvitia.roboform.settings.logs.LogActivity;

public final class ObservableScrollView extends ScrollView {

    public ObservableScrollViewListener scrollListener;

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    public final void setScrollViewListener(ObservableScrollViewListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    @Override
    public final void onScrollChanged(int x, int newY, int l, int oldY ) {
        super.onScrollChanged(x, newY, l, oldY);
        int scrollValue = newY - oldY;
        if(scrollListener != null) {
            LogActivity activity = (LogActivity)scrollListener;

            // A change of direction resets the accumulated progress, so lines count from zero in
            // the new direction.
            if(scrollValue > 0 && activity.progressValue < 0) {
                activity.progressValue = 0.0;
            }
            if(scrollValue < 0 && activity.progressValue > 0) {
                activity.progressValue = 0.0;
            }
            // Scroll offsets are converted to whole lines
            double progressValue = activity.progressValue + scrollValue / activity.mLogText.getLineHeight();
            // Both operands are int. With a line height of 40, a 30 px step adds 0 and a 90 px
            // step adds 2.
            activity.progressValue = progressValue;

            if (Math.abs(progressValue) >= activity.mLogText.getLineCount()) {
                activity.progressValue = 0.0;
                // Maps the position to 0..1000. For example, newY 400, line height 20, 100 lines
                // and view height 400 give 20 * 1000 / 80 = 250.
                double value = newY / activity.mLogText.getLineHeight() * 1000.0 / (activity.mLogText.getLineCount()-activity.mScroll.getHeight()/activity.mLogText.getLineHeight());
                // clickableSeekBar is true only while setProgress runs.
                activity.clickableSeekBar = true;
                activity.mSeekBar.setProgress((int)value);
                activity.clickableSeekBar = false;
            }
        }
    }
}
