/*
 * Supplies the I/O scheduler that RxUtils.applySchedulers uses, delegating to Schedulers.io().
 */
package com.evvitia.roboform.util.rx;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class SchedulerProvider {

    public static Scheduler getIoScheduler() {
        return Schedulers.io();
    }
}
