/*
 * Keeps one process-wide list of RecryptDataListener objects, shared through static state. Each
 * on* method fans one event out to every registered listener, in the order they were added.
 * Listeners must be registered with addListener before events arrive to receive them, and should
 * be removed when done.
 */
package com.evvitia.roboform.recryptdata;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.RecryptDataListener;

public final class RecryptDataNativeCallback {

    /**
     * The single instance is built eagerly in the static block; the constructor is private, so no
     * other instance can exist.
     */
    public static final RecryptDataNativeCallback INSTANCE;

    /**
     * A plain ArrayList that allows duplicates: a listener added twice is notified twice per event
     * and needs two removeListener calls.
     */
    private static List<RecryptDataListener> mListeners;

    static {
        RecryptDataNativeCallback recryptDataNativeCallback = new RecryptDataNativeCallback();
        INSTANCE = recryptDataNativeCallback;
        mListeners = new ArrayList<>();
    }

    private RecryptDataNativeCallback() {
    }

    public static final void addListener(RecryptDataListener recryptDataListener) {
        mListeners.add(recryptDataListener);
    }

    /** @noinspection unused*/
    public static final void onCollectingFinished() {
        // A listener must not add or remove listeners from inside a callback, because the
        // ArrayList iterator would then throw ConcurrentModificationException on its next step.
        Iterator iterator = mListeners.iterator();

        while (iterator.hasNext()) {
            RecryptDataListener recryptDataListener = (RecryptDataListener) iterator.next();
            recryptDataListener.collectingFinished();
        }

    }

    /** @noinspection unused*/
    public static final void onConvertingAccountFinished(String logMessage) {
        Iterator iterator = mListeners.iterator();

        while (iterator.hasNext()) {
            RecryptDataListener recryptDataListener = (RecryptDataListener) iterator.next();
            recryptDataListener.convertingAccountFinished(logMessage);
        }

    }

    /** @noinspection unused*/
    public static final void onConvertingDataFinished() {
        Iterator iterator = mListeners.iterator();

        while (iterator.hasNext()) {
            RecryptDataListener recryptDataListener = (RecryptDataListener) iterator.next();
            recryptDataListener.convertingDataFinished();
        }

    }

    /** @noinspection unused*/
    public static final void onPasswordRequired(String plaintextPassword) {
        Iterator iterator = mListeners.iterator();

        while (iterator.hasNext()) {
            RecryptDataListener recryptDataListener = (RecryptDataListener) iterator.next();
            recryptDataListener.passwordRequired(plaintextPassword);
        }

    }

    /** @noinspection unused*/
    public static final void onProgress(int i) {
        // The progress value is passed through as given, with no range check.
        Iterator iterator = mListeners.iterator();

        while (iterator.hasNext()) {
            RecryptDataListener recryptDataListener = (RecryptDataListener) iterator.next();
            recryptDataListener.progress(i);
        }

    }

    /** @noinspection unused*/
    public static final void onReencryptingFinished() {
        Iterator iterator = mListeners.iterator();

        while (iterator.hasNext()) {
            RecryptDataListener recryptDataListener = (RecryptDataListener) iterator.next();
            recryptDataListener.reencryptingFinished();
        }

    }

    /**
     * Removes only the first matching entry, and does nothing if the listener was never added.
     */
    public static final void removeListener(RecryptDataListener recryptDataListener) {
        mListeners.remove(recryptDataListener);
    }

}
