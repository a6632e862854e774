/*
 * Routes the Back key to a registered listener instead of the normal view dispatch. Once
 * setBackButtonListener has stored a listener, dispatchKeyEvent swallows both the down and up Back
 * events and calls handleBack on that listener. With no listener, or for any other key, events go
 * to LinearLayout unchanged.
 */
package com.evvitia.roboform.uielements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import unnamed.AllFilesExternalFragment;
import unnamed.BackButtonListener;

public final class BackButtonAwareLinearLayout extends LinearLayout {

    public BackButtonListener backButtonListener;

    public BackButtonAwareLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BackButtonAwareLinearLayout(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public BackButtonAwareLinearLayout(Context context) {
        super(context);
    }

    public final void setBackButtonListener(BackButtonListener newListener) {
        backButtonListener = newListener;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Back key events are consumed only while a listener is set. handleBack then runs once
        // per press, on the key-up event.
        if (event != null) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (backButtonListener != null) {
                    // The stored listener is expected to be an AllFilesExternalFragment; a
                    // listener of any other type makes this cast throw.
                    AllFilesExternalFragment fragment = (AllFilesExternalFragment)backButtonListener;
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        fragment.handleBack();
                    }
                    return true;
                }
            }
        }

        // Other keys, and Back while no listener is set, fall through to the normal LinearLayout
        // dispatch.
        return super.dispatchKeyEvent(event);
    }
}
