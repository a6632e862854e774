/*
 * Routes hardware menu key presses to an AppCompatActivity's onKeyDown and onKeyUp by swapping the
 * window callback for a wrapper. The constructor reflects into private fields to reach the Window
 * and then wraps its current callback. The wrapper passes every other event, and any menu event
 * the activity does not consume, on to the original callback.
 */
package com.evvitia.roboform.util;

import android.view.KeyEvent;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.WindowCallbackWrapper;

import com.crashlytics.android.Crashlytics;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class AppCompatActivityMenuKeyInterceptor {

    private class AppCompatWindowCallbackCustom extends WindowCallbackWrapper {

        /**
         * Held weakly so the window callback does not keep the activity alive; once the activity
         * is collected, every event goes straight to the wrapped callback.
         */
        private WeakReference<AppCompatActivity> activityRef;

        public AppCompatWindowCallbackCustom(final Window.Callback wrapped, AppCompatActivity activity) {
            super(wrapped);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public boolean dispatchKeyEvent(final KeyEvent event) {
            int _keyCode = event.getKeyCode();
            int _keyAction = event.getAction();
            if (activityRef.get() != null)
            {
                // Menu down and up events go to the activity first; if it returns true the event
                // counts as handled and the original callback is skipped.
                if (_keyCode == KeyEvent.KEYCODE_MENU && _keyAction == KeyEvent.ACTION_DOWN) {
                    if (activityRef.get().onKeyDown(event.getKeyCode(), event))
                        return true;

                } else if (_keyCode == KeyEvent.KEYCODE_MENU && _keyAction == KeyEvent.ACTION_UP) {
                    if (activityRef.get().onKeyUp(event.getKeyCode(), event))
                        return true;
                }
            }
            return super.dispatchKeyEvent(event);
        }
    }

    private AppCompatActivityMenuKeyInterceptor(AppCompatActivity activity) {
        try {
            Field mBase = AppCompatActivity.class.getDeclaredField("n");
            mBase.setAccessible(true);
            // wrap the window callback held by the activity's delegate so menu keys reach the activity
            Object obBase = mBase.get(activity);
            // mWindow is looked up two superclasses above the runtime class of the object read
            // from the activity, so the lookup depends on that exact class hierarchy.
            Field mWindow = obBase.getClass().getSuperclass().getSuperclass().getDeclaredField("mWindow");
            mWindow.setAccessible(true);
            Window win = (Window)mWindow.get(obBase);
            Window.Callback origCallback = win.getCallback();
            win.setCallback(new AppCompatWindowCallbackCustom(origCallback, activity));
        } catch (NoSuchFieldException | IllegalAccessException ignored) {

        } catch (Exception e) {
            // A missing field or denied access is ignored and leaves the window untouched, because
            // setCallback is the last step; any other exception is logged to Crashlytics.
            Crashlytics.getInstance().core.logException(e);
        }
    }

    public static void install(AppCompatActivity activity) {
        new AppCompatActivityMenuKeyInterceptor(activity);
    }
}
