package com.evvitia.roboform.dialog.secure.setup;

import android.animation.ObjectAnimator;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvitia.lib_util.AttrHelperKt;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dialog.secure.pincode.adapter.PinCodeAdapter;
import com.evvitia.roboform.dialog.secure.pincode.model.IPinCodeModel;
import com.evvitia.roboform.dialog.secure.pincode.model.SetPinCodeModel;
import com.evvitia.roboform.dialog.secure.pincode.ui.PinCodeCellsLayout;
import com.evvitia.roboform.uielements.NumberKeyboard;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.uielements.RoboFormDialog;
import com.evvitia.roboform.uielements.canvas.AnimationView;
import com.evvitia.roboform.uielements.canvas.AnimationViewWrapper;
import com.evvitia.roboform.uielements.canvas.ColorAnimator;
import com.evvitia.roboform.uielements.canvas.observer.AnimationDataSetListener;
import com.evvitia.roboform.uielements.canvas.observer.AnimationDataSetObserver;
import com.evvitia.roboform.uielements.canvas.observer.AnimatorEndListener;

/**
 * Dialog to ask user to create a new pin code.
 */

public class SetPinCodeDialog extends RoboFormDialog implements View.OnClickListener {

    private SetPinCodeModel model;
    private NumberKeyboard keyboard;
    private PinCodeCellsLayout cellsLayout;
    private ConstraintLayout constraintRoot;
    private TextView messageView2;
    private boolean fromSettings;

    public interface OnPinCodeConfirmedListener {
        void onPinCodeConfirmed(String pinContent);
    }

    private OnPinCodeConfirmedListener confirmedListener;

    private AnimationView cellAnimationView;
    private AnimationView buttonAnimationView;

    /**
     * This observer is attached to both the model (in c()) and the adapter (in b()). onChanged
     * sets the message at once. onInvalidated drives the colour animations.
     */
    private AnimationDataSetObserver animationObserver = new AnimationDataSetObserver() {

        @Override
        public void onChanged(AnimationDataSetListener listener) {
            // onChanged adds no children, so the listener is completed right away.
            if (listener != null) {
                listener.markDone();
            }
            // CONFIRM, SUCCESS and any other mode not listed leave messageView2 as it is.
            switch (model.getMode()) {
                case ERROR:
                    messageView2.setVisibility(View.VISIBLE);
                    messageView2.setText(R.string.pin_confirm_error_do_not_match);
                    break;
                case SHOW_CONFIRM:
                    messageView2.setVisibility(View.VISIBLE);
                    messageView2.setText(R.string.d_set_pin_code_confirm_message);
                    break;
                case AFTER_CONFIRM:
                    messageView2.setVisibility(View.VISIBLE);
                    messageView2.setText(R.string.d_set_pin_code_confirm_message);
                    break;
                case AFTER_ERROR:
                    messageView2.setVisibility(View.VISIBLE);
                    messageView2.setText(R.string.pin_confirm_error_do_not_match);
                    break;
            }
        }

        @Override
        public void onInvalidated(AnimationDataSetListener listener) {
            Tracer.traceStart();
            int defaultColor = AttrHelperKt.getAttrColor(Ea(), R.attr.colorPrimary);
            // A value of 0 counts as unset. The cells start at colorPrimary and the status bar
            // starts at 0x4d000000, black at 77/255 (about 30%) alpha.
            if (cellAnimationView.getValue() == 0) {
                cellAnimationView.setValue(defaultColor);
            }
            if (buttonAnimationView.getValue() == 0) {
                buttonAnimationView.setValue(0x4d000000);
            }
            // On success, the pin text goes to the listener and the dialog ends without any colour
            // animation.
            if (model.getMode() == IPinCodeModel.Mode.SUCCESS) {
                if (confirmedListener != null) {
                    confirmedListener.onPinCodeConfirmed(model.getPinCodeValue().getText());
                }
                Eb();
                return;
            } else {
                long duration;
                int color;

                // Error turns the status bar opaque 0xffdd2c00. The child listener keeps the
                // parent open until the 700 ms message fade ends.
                if (model.getMode() == IPinCodeModel.Mode.ERROR) {
                    color = 0xffdd2c00;
                    if (listener != null) {
                        final AnimationDataSetListener childListener = listener.addChild();
                        fadeInMessage(
                                messageView2,
                                R.string.pin_confirm_error_do_not_match,
                                700,
                                new AnimatorEndListener() {
                                    @Override
                                    public void onAnimationEnd() {
                                        childListener.markDone();
                                    }
                                }
                        );
                    }
                    // Error, CONFIRM and SHOW_CONFIRM run for 700 ms, and every other mode runs
                    // for 500 ms.
                    duration = 700;
                } else {
                    color = 0x4d000000;
                    if (model.getMode() == IPinCodeModel.Mode.CONFIRM) {
                        duration = 700;
                    } else if (model.getMode() == IPinCodeModel.Mode.SHOW_CONFIRM) {
                        if (listener != null) {
                            final AnimationDataSetListener childListener = listener.addChild();
                            fadeInMessage(
                                    messageView2,
                                    R.string.d_set_pin_code_confirm_message,
                                    700,
                                    new AnimatorEndListener() {
                                        @Override
                                        public void onAnimationEnd() {
                                            childListener.markDone();
                                        }
                                    }
                            );
                        }
                        duration = 700;
                    } else {
                        duration = 500;
                    }
                }

                // This animates from the current colour to that same colour, so the cells look
                // unchanged. Its end is what marks the listener done.
                ColorAnimator cellColorAnimator = new ColorAnimator(cellAnimationView) {
                    @Override
                    public void onAnimationFinished() {
                        if (listener != null) {
                            listener.markDone();
                        }
                    }

                };
                // The status bar animator's end does nothing, so only the cell animator signals
                // completion.
                ColorAnimator buttonColorAnimator = new ColorAnimator(buttonAnimationView) {
                    @Override
                    public void onAnimationFinished() {}
                };

                cellColorAnimator.animateColor(cellAnimationView.getValue(), cellAnimationView.getValue(), duration);
                buttonColorAnimator.animateColor(buttonAnimationView.getValue(), color, duration);
            }
            Tracer.traceEnd();
        }
    };

    /**
     * Passing null means no pin code was set. confirmedListener must be set before this click.
     */
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            confirmedListener.onPinCodeConfirmed(null); //no pin code
            Eb();
        }
    };

    public static SetPinCodeDialog newInstance(boolean fromSettings) {
        SetPinCodeDialog fragment = new SetPinCodeDialog();
        Bundle b = new Bundle();
        // c() reads fromSettings back with this same key, so the two strings must match.
        b.putBoolean("com.evvitia.roboform.securewizard.securewizardactivity.FROM_SETTINGS", fromSettings);
        fragment.m(b);
        return fragment;
    }

    @Override
    public void nb() {
        super.nb();
        ((ProtectedFragmentsActivity)xa()).hideKeyboard();
        // Orientation is only changed on screens with a diagonal under 7 inches
        DisplayMetrics metrics = new DisplayMetrics();

        Display display = xa().getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        float widthInches = metrics.widthPixels / metrics.xdpi;
        float heightInches = metrics.heightPixels / metrics.ydpi;
        double diagonalInches = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));
        if (diagonalInches < 7) {
            xa().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    }

    @Override
    public void ob() {
        super.ob();
        // Orientation is only changed on screens with a diagonal under 7 inches
        DisplayMetrics metrics = new DisplayMetrics();

        Display display = xa().getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        float widthInches = metrics.widthPixels / metrics.xdpi;
        float heightInches = metrics.heightPixels / metrics.ydpi;
        double diagonalInches = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));
        if (diagonalInches < 7) {
            xa().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The status bar view is also the target of buttonAnimationView.
        getStatusBar().setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        model.onKeyPress(v.getId());
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        constraintRoot = (ConstraintLayout) Ya().findViewById(R.id.root_container);
        cellsLayout = Ya().findViewById(R.id.cells_layout);
        messageView2 = (TextView) Ya().findViewById(R.id.message_view2);
        Button btnCancel = (Button) Ya().findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(cancelListener);
        if (fromSettings) {
            btnCancel.setText(R.string.cancel);
        }

        Tracer.debug("set_pin_code_cellular_debug", "init animation views");
        cellAnimationView = new AnimationViewWrapper<View>(Ya().findViewById(R.id.view_bottom_depth)) {
            @Override
            public void applyValue(View view, int value) {
                Tracer.traceStart();
                view.setBackgroundColor(value);
                Tracer.traceEnd();
            }

            @Override
            public void onInvalidate(View animationView) {
                Tracer.traceStart();
                animationView.invalidate();
                Tracer.traceEnd();
            }
        };
        buttonAnimationView = new AnimationViewWrapper<View>(getStatusBar()) {
            @Override
            public void applyValue(View view, int value) {
                Tracer.traceStart();
                view.setBackgroundColor(value);
                Tracer.traceEnd();
            }

            @Override
            public void onInvalidate(View animationView) {
                Tracer.traceStart();
                animationView.invalidate();
                Tracer.traceEnd();
            }
        };
        Tracer.debug("set_pin_code_cellular_debug", "finish init animation views");

        // Every adapter observer is cleared first, so each call registers the cells layout and
        // animationObserver exactly once.
        model.getAdapter().unregisterAll();
        cellsLayout.setAdapter(((PinCodeAdapter) model.getAdapter()));

        model.getAdapter().registerObserver(animationObserver);
        Tracer.debug("set_pin_code_cellular_debug", "adapter prepared");

        keyboard.attachTo(constraintRoot);
        Tracer.debug("set_pin_code_cellular_debug", "set font");

        Tracer.debug("set_pin_code_cellular_debug", "font set");

        Tracer.debug("set_pin_code_cellular_debug", "metrics");

        Tracer.debug("set_pin_code_cellular_debug", "notify adapter");
        // A null listener means the cells are built without child listeners, and nothing waits for
        // completion.
        model.getAdapter().dispatchChanged(null); //validity check and callback dispatching
        Tracer.debug("set_pin_code_cellular_debug", "keyboard");

        keyboard.setOnKeyClickListener(this);
        Tracer.debug("set_pin_code_cellular_debug", "set visibility");
        Tracer.traceEnd();
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        Tracer.traceStart();
        setFullscreen(true);
        setTransparentBackground(true);
        if (Ca() != null) {
            fromSettings = Ca().getBoolean("com.evvitia.roboform.securewizard.securewizardactivity.FROM_SETTINGS");
        }
        // The model is created here and b() reads it, so c() must run before b().
        model = new SetPinCodeModel(Ea());
        model.addObserver(animationObserver);

        keyboard = new NumberKeyboard();
        keyboard.setExtendedMode(false);
        Tracer.traceEnd();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        View view = super.onCreateView(inflater, container, args);
        // The custom layout fills the dialog in both directions.
        setCustomView(inflater.inflate(R.layout.d_set_pin_code_cellular, container, false), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        H(false);
        return view;
    }

    /**
     * Sets the text, resets alpha to 0, and fades to 1 with deceleration. listener must not be
     * null, and it fires when the fade ends.
     */
    private void fadeInMessage(TextView messageView, int resId, long duration, AnimatorEndListener listener) {
        messageView.setText(resId);
        messageView.setAlpha(0);
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(messageView, "alpha", 1).setDuration(duration);
        fadeAnimator.setInterpolator(new DecelerateInterpolator());
        fadeAnimator.addListener(listener.asAnimatorListener());
        fadeAnimator.start();
    }

    public void setConfirmedListener(OnPinCodeConfirmedListener confirmedListener) {
        this.confirmedListener = confirmedListener;
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.dialog.secure.set_pin_code_cellular_dialog_tag";
    }
}
