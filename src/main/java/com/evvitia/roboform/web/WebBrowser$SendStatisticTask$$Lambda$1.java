/*
 * Wraps onUpdateRequired of a WebBrowser.SendStatisticTask as a Runnable, so the task's update
 * step can be queued or posted.
 */
package com.evvitia.roboform.web;

import java.lang.invoke.LambdaForm$Hidden;

final /* synthetic */ class WebBrowser$SendStatisticTask$$Lambda$1 implements Runnable {
    private final WebBrowser.SendStatisticTask arg$1;

    private WebBrowser$SendStatisticTask$$Lambda$1(WebBrowser.SendStatisticTask sendStatisticTask) {
        this.arg$1 = sendStatisticTask;
    }

    public static Runnable lambdaFactory$(WebBrowser.SendStatisticTask sendStatisticTask) {
        return new WebBrowser$SendStatisticTask$$Lambda$1(sendStatisticTask);
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        // The call targets the task instance captured at creation, on whichever thread runs this
        // Runnable.
        this.arg$1.onUpdateRequired();
    }
}
