package com.evvitia.roboform;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire's run listener (pom.xml): a test still running after ten minutes has every thread's stack printed,
 * Robolectric's main thread last, so that a run stopped by CI's time limit shows where it hung.
 */
public class HungTestDump extends RunListener {
    private final Timer timer = new Timer("hung-test-dump", true);
    private TimerTask pending;

    @Override
    public void testStarted(Description description) {
        pending = new TimerTask() {
            @Override
            public void run() {
                StringBuilder out = new StringBuilder(description.getDisplayName() + " still running after 10 min\n");
                StringBuilder main = new StringBuilder();
                for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                    StringBuilder to = thread.getKey().getName().contains("Main Thread") ? main : out;
                    to.append('"').append(thread.getKey().getName()).append("\" ").append(thread.getKey().getState())
                            .append('\n');
                    for (StackTraceElement frame : thread.getValue()) to.append("\tat ").append(frame).append('\n');
                }
                System.err.print(out.append(main));
                System.err.flush();
            }
        };
        timer.schedule(pending, 600_000);
    }

    @Override
    public void testFinished(Description description) {
        pending.cancel();
    }
}
