/*
 * Starts one background HandlerThread when the class is first loaded, plus a cached thread pool,
 * and hands out that thread's Looper.
 */
package com.evvitia.roboform.web;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundHandler {

    static HandlerThread handlerThread;
    static ExecutorService executorService;

    static {
        handlerThread = new HandlerThread("BackgroundHandler", 1);
        handlerThread.start();

        executorService = Executors.newCachedThreadPool();
    }

    public static Looper getBackgroundLooper() {
        // The thread was started in the static block, so getLooper waits for its looper to be
        // prepared instead of returning null.
        return handlerThread.getLooper();
    }
}
