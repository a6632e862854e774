/*
 * Drives the look of each PIN cell. It picks a cell colour from the current mode and the theme,
 * shakes the cell sideways in the error mode, and hands colour, value and a mode-dependent delay
 * to a CellAnimation. The mode is read from the model provider on every bind, while pinState, set
 * from outside, tells which digit slots are empty. All timing is built from stepDuration, so
 * changing it rescales the shake and the delays together.
 */
package com.evvitia.roboform.dialog.secure.pincode.adapter;

import unnamed.ThrowHelpers2;

import android.animation.ObjectAnimator;
import android.view.View;

import com.evvitia.roboform.dialog.secure.pincode.model.IPinCodeModel;
import com.evvitia.roboform.main.ui.AnimationDirection;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.uielements.canvas.AnimationView;

import unnamed.CellAnimation;
import unnamed.AnimationStep;
import unnamed.ObservableAdapter;
import unnamed.PinCodeModeProvider;
import unnamed.PinCodeState;

public final class PinCodeCellsAdapter extends ObservableAdapter {
    public final PinCodeModeProvider model;
    public final int stepDuration;
    public PinCodeState pinState;

    public PinCodeCellsAdapter(PinCodeModeProvider model) {
        super();
        this.model = model;
        // Base step of 100 ms; the shake uses half a step, and some modes wait four or five steps
        // before animating.
        stepDuration = 100;
    }

    public static int getModeColor(IPinCodeModel.Mode mode) {
        mode.getClass();
        // A light theme uses the mode's background colour, and any other theme uses its text
        // colour.
        return Preferences.INSTANCE.isLightTheme() ? mode.getBackgroundColor() : mode.getTextColor();
    }

    public final ObjectAnimator createShakeAnimator(AnimationDirection direction, View target, long startDelay) {
        ObjectAnimator animator;
        if (direction == AnimationDirection.Left) {
            // Moves 20 px left and back within half a step, which is 50 ms with the default step.
            animator = ObjectAnimator.ofFloat(target, "translationX", 0.0f, -20.0f, 0.0f);
        } else if (direction == AnimationDirection.Right) {
            animator = ObjectAnimator.ofFloat(target, "translationX", 0.0f, 20.0f, 0.0f);
        } else {
            // Any direction other than Left or Right is rejected through the throw helper.
            ThrowHelpers2.throwNoBranchMatched();
            return null;
        }
        animator.setStartDelay(startDelay);
        animator.setDuration(stepDuration / 2);
        return animator;
    }

    public final void bindCell(int index, View view, AnimationStep viewHolder) {
        view.getClass();
        // Views that are not an AnimationView are left unchanged.
        if (view instanceof AnimationView) {
            int color;
            // Outside ERROR and SUCCESS, a slot holding -1 gets the OFF colour and any other digit
            // gets ON. If pinState is null, every cell gets ON.
            if (model.getMode() != IPinCodeModel.Mode.ERROR && model.getMode() != IPinCodeModel.Mode.SUCCESS) {
                PinCodeState state = pinState;
                color = getModeColor(state != null && state.digits[index] == -1
                        ? IPinCodeModel.Mode.OFF
                        : IPinCodeModel.Mode.ON);
            } else {
                color = getModeColor(model.getMode());
            }
            if (model.getMode() == IPinCodeModel.Mode.ERROR) {
                // The right shake is delayed by the left one's 50 ms length, so the two play back
                // to back as a 100 ms left-then-right wobble.
                createShakeAnimator(AnimationDirection.Left, view, 0L).start();
                createShakeAnimator(AnimationDirection.Right, view, (long) (stepDuration / 2)).start();
            }
            long delay = 0L;
            CellAnimation animation = new CellAnimation(view, viewHolder);
            int value = ((AnimationView) view).getValue();
            // The start delay depends on the mode's position in the enum.
            int ordinal = model.getMode().ordinal();
            // With the default step, ordinals 2 and 5 wait 400 ms, ordinal 6 waits 500 ms, and
            // every other mode starts at once.
            if (ordinal == 2 || ordinal == 5) {
                delay = stepDuration * 4;
            } else if (ordinal == 6) {
                delay = stepDuration * 5;
            }
            animation.animate(stepDuration, delay, value, color);
        }
    }
}
