/*
 * Draws and animates the circles that show entered PIN digits, colouring each by whether its
 * position in the PinCodeValue is free and by the model's mode. getView sets a circle's colour at
 * once, while animateView moves it towards a target colour and shakes it on error, and both report
 * to the AnimationDataSetListener.
 */
package com.evvitia.roboform.dialog.secure.pincode.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.roboform.R;
import com.evvitia.roboform.dialog.secure.pincode.model.IPinCodeModel;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.uielements.canvas.AnimationView;
import com.evvitia.roboform.uielements.canvas.CircleAnimationView;
import com.evvitia.roboform.uielements.canvas.ColorAnimator;
import com.evvitia.roboform.uielements.canvas.observer.AnimationDataSetListener;

public class PinCodeAdapter extends PinCodeAdapterBase{
    /**
     * Used only to read the theme preference in getColorForMode.
     */
    private Context context;

    public PinCodeAdapter(IPinCodeModel model, Context context) {
        super(model);
        this.context = context;
    }

    public View getView(int position, View convertView, ViewGroup parent, final AnimationDataSetListener listener) {
        CircleAnimationView circle;
        // A recycled view is reused only if its class is exactly CircleAnimationView; anything
        // else, including a subclass, is replaced by a fresh circle.
        if (convertView != null && convertView.getClass().equals(CircleAnimationView.class)) {
            circle = (CircleAnimationView) convertView;
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            circle = (CircleAnimationView) inflater.inflate(R.layout.v_pin_code_circle, null);
        }
        // Requires setValue to have been called, since the value is read here; a free position
        // shows the OFF colour, a filled one ON.
        if (getValue().isFree(position)) {
            circle.setColor(getColorForMode(IPinCodeModel.Mode.OFF));
        } else {
            circle.setColor(getColorForMode(IPinCodeModel.Mode.ON));
        }

        // No animation runs here, so the listener is told right away.
        AnimationDataSetListener.complete(listener);

        return circle;
    }

    public void animateView(int position, View view, final AnimationDataSetListener listener) {
        if (view instanceof AnimationView) {
            final int animationDuration;

            if (getModel().getMode() == IPinCodeModel.Mode.ERROR) {
                animationDuration = 100;
            } else {
                animationDuration = 350;
            }

            final int endColor;
            // On ERROR or SUCCESS every circle ends in that mode's colour whether filled or not,
            // so on SUCCESS all circles turn the SUCCESS colour, while in any other mode a filled
            // position goes to ON and a free one to OFF.
            if (getModel().getMode() == IPinCodeModel.Mode.ERROR || getModel().getMode() == IPinCodeModel.Mode.SUCCESS) {
                endColor = getColorForMode(getModel().getMode());
            } else {
                endColor = getColorForMode(getValue().isFree(position) ? IPinCodeModel.Mode.OFF : IPinCodeModel.Mode.ON);
            }


            // Shake the circle horizontally on error
            if (getModel().getMode() == IPinCodeModel.Mode.ERROR) {
                // Offsets are in pixels and end at 0, so the circle returns to where it started
                // within the 100 ms error duration.
                ObjectAnimator animation = ObjectAnimator.ofFloat(view, "translationX",
                        0, -10, 10, 0);
                animation.setDuration(animationDuration);
                animation.start();
            }
            // The colour animation starts from the view's current value and notifies the listener
            // only when it finishes.
            new ColorAnimator((AnimationView) view) {
                @Override
                public void onAnimationFinished() {
                    AnimationDataSetListener.complete(listener);
                }
            }.animateTo(((AnimationView) view).getValue(), endColor, animationDuration);
        }
    }

    public int getColorForMode(IPinCodeModel.Mode mode) {
        // The light theme takes the mode's background colour, any other theme its text colour.
        if (Preferences.isColorThemeLight(context)) {
            return mode.getBackgroundColor();
        } else {
            return mode.getTextColor();
        }
    }
}
