/*
 * Tracks user activity and signals a logout once the app has sat idle too long. Touch, text-change
 * and one-second interval sources all call triggerUpdate, which feeds one static subject shared by
 * every instance. Its throttled subscriber records the last activity time and resets a native
 * inactivity timer. Separately, start() posts a check to a dedicated handler thread. The check
 * runs five seconds later and compares idle time with the smaller of two preference limits,
 * rescheduling itself while under that limit and otherwise notifying the listener and stopping.
 */
package com.evvitia.roboform.secure;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.dataprovider.BaseDataProvider;
import com.evvitia.lib_util.dataprovider.CommonRequest;
import com.evvitia.roboform.App;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.util.rx.RxUtils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

public class LockTimer {
    static {
        System.loadLibrary("rflib");
    }

    /**
     * Stays 0 until the first throttled event arrives; until then the check treats the whole epoch
     * time as idle time.
     */
    private static long lastActivityTime;
    /**
     * Static, so each constructed LockTimer adds another subscriber. toSerialized lets onNext be
     * called from any thread.
     */
    private static final SerializedSubject<Void, Void> activitySubject = PublishSubject.<Void>create().toSerialized();

    private Handler timerHandler;
    private Context appContext;
    private BaseDataProvider dataProvider;
    private HandlerThread timerThread;


    private long timeoutMillis = 0;
    private long savedTimeoutMillis = 0;

    private long inactivityStart;
    private boolean inactivityActive = false;

    private LogoutTimerListener logoutListener;

    private boolean running = false;

    private TimerIterationRunnable iterationRunnable;

    public LockTimer() {
        timerThread = new HandlerThread("logout_timer_thread");
        timerThread.start();
        timerHandler = new Handler(timerThread.getLooper());
        appContext = App.getContext();
        dataProvider = new BaseDataProvider();

        // throttleFirst passes only the first event of each one-second window, so ten touches
        // within 300 ms give one timestamp update and one native reset.
        activitySubject.onBackpressureDrop().throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                Tracer.logVerbose("logout_debug", "update lock timer");
                lastActivityTime = System.currentTimeMillis();
                resetNativeTimer();
            }
        }, Crashlytics::logException);
    }

    /**
     * The caller owns the returned Subscription and must unsubscribe it to stop the per-second
     * refresh.
     */
    public static Subscription observeInterval() {
        return RxUtils
                .applySchedulers(Observable.interval(1, TimeUnit.SECONDS))
                .subscribe(tick -> {
                    Tracer.logVerbose("logout_debug", "Update lock timer subscription called by interval");
                    triggerUpdate();
                }, Crashlytics::logException);
    }

    public static void triggerUpdate() {
        activitySubject.onNext(null);
    }

    /**
     * Only flags the runnable; it stays queued and returns early when run. This shares the
     * instance monitor with run(), so a cancel cannot interleave with a check in progress.
     */
    private synchronized void cancelIteration() {
        if (iterationRunnable != null) {
            iterationRunnable.cancel();
        }
    }

    private synchronized void scheduleIteration() {
        if (timerHandler != null) {
            iterationRunnable = new TimerIterationRunnable();
            timerHandler.postDelayed(iterationRunnable, 5000);
        }
    }

    /**
     * Called from inside run() while it holds the monitor; Java locks are reentrant, so the
     * synchronized helpers do not block here.
     */
    private void restartIteration() {
        Tracer.logVerbose("logout_debug", "repeat  "+System.currentTimeMillis() / 1000);
        cancelIteration();
        scheduleIteration();
    }

    private void resetNativeTimer() {
        // The native reset runs as a data-provider request under the logger lock, off the caller's
        // thread.
        dataProvider.fetch(new CommonRequest<Boolean>() {
            @Override
            protected Boolean computeResult() {
                Tracer.logVerbose("logout_debug", "Reset native timer");
                HomeDir.logger.lock();
                ResetInactivityTimer();
                HomeDir.logger.unlock();
                return true;
            }
        });
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Any earlier check is cancelled before a new one is scheduled, so repeated starts leave one
     * live check; the first comparison happens five seconds after start.
     */
    public void start() {
        Tracer.logVerbose("logout_debug", "start "+" "+System.currentTimeMillis()/1000);

        running = true;
        startInactivity(appContext);
        cancelIteration();
        scheduleIteration();
    }

    public void stop() {
        Tracer.logVerbose("logout_debug", "stop "+" "+System.currentTimeMillis()/1000);
        running = false;
        if (timerHandler != null) {
            cancelIteration();
        }
    }

    public static RecyclerView.OnItemTouchListener createTouchListener() {
        return new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                triggerUpdate();
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        };
    }

    /**
     * Each change to the text counts as activity; the caller must unsubscribe the result.
     */
    public static Subscription watchTextView(TextView textView) {
        return RxTextView.afterTextChangeEvents(textView).subscribe(void_ -> {
                Tracer.logVerbose("logout_debug", "Update lock timer subscription called by edittext");
                triggerUpdate();
        }, Crashlytics::logException);
    }

    public void setLogoutListener(LogoutTimerListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    private void startInactivity(Context context) {
        inactivityActive = true;
        timeoutMillis = Long.MAX_VALUE;
        savedTimeoutMillis = timeoutMillis;
        inactivityStart = System.currentTimeMillis();
    }

    private static native void ResetInactivityTimer();

    private class TimerIterationRunnable implements Runnable {
        /**
         * Set under the instance monitor and read again under it in run().
         */
        volatile boolean cancelled = false;

        @Override
        public void run() {
            synchronized (LockTimer.this) {
                if (cancelled) {
                    return;
                }

                final long mcurrentTS = new Date().getTime();
                long inactiveTime = mcurrentTS - lastActivityTime;

                // intValue keeps only the low 32 bits of the timeout. Example: timeout 300000 and
                // limit 120000 give 120000; idle 90000 reschedules, and idle 130000 logs out.
                long logoutTimeMlls = SecurePreferences.getLogoutTimeout(appContext).intValue();
                long inactive = SecurePreferences.getInactivityLimit(appContext);

                if (logoutTimeMlls > inactive) {
                    logoutTimeMlls = inactive;
                }

                Tracer.logVerbose("logout_debug", inactiveTime+"   vs   "+logoutTimeMlls);

                if (inactiveTime < logoutTimeMlls) {
                    restartIteration();
                }
                else {
                    // The listener runs on the timer thread while holding the LockTimer monitor,
                    // before stop() cancels further checks.
                    if(logoutListener != null){
                        logoutListener.onLogout();
                    }
                    stop();
                    Tracer.logVerbose("logout_debug", "Stop timer");
                }
            }
        }

        private void cancel() {
            cancelled = true;
        }
    }


    public interface LogoutTimerListener {
        void onLogout();
    }
}
