/*
 * Runs a full-screen dialog in which the user sets a PIN code on a number keyboard. Key presses go
 * to SetPinCodeModel, and the model reports changes through one shared AnimationDataSetObserver.
 * That observer updates the info message and fades the header and content backgrounds between
 * colors. When the model reaches SUCCESS, it hands the PIN text to the confirmed listener and
 * dismisses the dialog. onCreate must create the model and keyboard before inflateContent runs,
 * and inflateContent runs again whenever the content size changes, so every view field is replaced
 * on each pass.
 */
package com.evvitia.roboform.dialog.secure.pincode;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dialog.secure.pincode.adapter.PinCodeAdapter;
import com.evvitia.roboform.dialog.secure.pincode.model.IPinCodeModel;
import com.evvitia.roboform.dialog.secure.pincode.model.SetPinCodeModel;
import com.evvitia.roboform.uielements.NumberKeyboard;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.uielements.canvas.AnimationView;
import com.evvitia.roboform.uielements.canvas.AnimationViewWrapper;
import com.evvitia.roboform.uielements.canvas.ColorAnimator;
import com.evvitia.roboform.uielements.canvas.observer.AnimationDataSetListener;
import com.evvitia.roboform.uielements.canvas.observer.AnimationDataSetObserver;
import com.evvitia.roboform.uielements.canvas.observer.AnimatorEndListener;

/**
 * Implements View.OnClickListener so the dialog itself can be handed to the keyboard as its key
 * handler.
 */
public class SetPinCodeCellularDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Receives the confirmed PIN text when the model reaches SUCCESS, just before the dialog
     * dismisses itself.
     */
    public interface OnPinCodeConfirmedListener{
        void onPinCodeConfirmed(String pinCode);
    }

    /**
     * May stay null; the dialog still dismisses on SUCCESS, but the PIN is passed to no one.
     */
    private OnPinCodeConfirmedListener confirmedListener;

    /**
     * Assigned in inflateContent, so these are null until the first deferred inflation and are
     * replaced on every re-inflation.
     */
    private LinearLayout pinCodeKeyboard;
    private PinCodeCellularView cellContainer;
    private TextView infoMessage;


    /**
     * Hold the current background color of the header and of the content container, and apply new
     * colors to them during ColorAnimator runs.
     */
    private AnimationView headerAnimation;
    private AnimationView contentAnimation;

    /**
     * Created in onCreate and kept across re-inflations, so PIN entry progress survives a size
     * change.
     */
    private SetPinCodeModel model;
    private NumberKeyboard keyboard;

    /**
     * The confirmed listener is not passed here and is not stored in arguments, so
     * setConfirmedListener has to be called on the instance.
     */
    public static SetPinCodeCellularDialog newInstance(){
        SetPinCodeCellularDialog fragment = new SetPinCodeCellularDialog();
        return fragment;
    }

    /**
     * Registered with the model in onCreate and with its adapter in inflateContent. onDataChanged
     * sets the message at once, while onAnimatedDataChanged fades both colors and the text.
     */
    private AnimationDataSetObserver dataSetObserver = new AnimationDataSetObserver() {
        @Override
        public void onDataChanged(AnimationDataSetListener listener) {
            // The listener is completed before the text changes, because nothing here is animated.
            // Modes not in the switch leave the message as it was.
            if(listener != null) listener.complete();
            switch (model.getMode()){
                case ERROR:
                    infoMessage.setVisibility(View.VISIBLE);
                    infoMessage.setText(R.string.pin_codes_do_not_match);
                    break;
                case SHOW_CONFIRM:
                    infoMessage.setVisibility(View.VISIBLE);
                    infoMessage.setText(R.string.confirm_your_pin_code);
                    break;
                case AFTER_CONFIRM:
                    infoMessage.setVisibility(View.VISIBLE);
                    infoMessage.setText(R.string.confirm_your_pin_code);
                    break;
                case AFTER_ERROR:
                    infoMessage.setVisibility(View.VISIBLE);
                    infoMessage.setText(R.string.pin_codes_do_not_match);
                    break;
            }
        }

        @Override
        public void onAnimatedDataChanged(AnimationDataSetListener listener) {
            Tracer.enter();
            // A value of 0 is treated as never set, so the first animation starts from the default
            // colors instead of from 0.
            if(headerAnimation.getValue() == 0)
                headerAnimation.setValue(0xFF5BB254);
            if(contentAnimation.getValue() == 0)
                contentAnimation.setValue(0xFF479540);

            int headerColor = 0xFF5BB254;
            int contentColor = 0xFF479540;
            long duration = 500;
            // SUCCESS returns before any animator is built, so the listener passed in is not
            // completed on this path.
            if(model.getMode() == IPinCodeModel.Mode.SUCCESS){
                if(confirmedListener != null) confirmedListener.onPinCodeConfirmed(model.getPinCode().getText());
                dismissAllowingStateLoss();
                return;
            }else if(model.getMode() == IPinCodeModel.Mode.ERROR){
                headerColor = 0xFFF34235;
                contentColor = 0xFFDD2C00;
                duration = 700;
                // The text fade gets its own listener from obtain(), which completes when the fade
                // ends. The original listener is completed by the header animator.
                if(listener != null){
                    final AnimationDataSetListener nextListener = listener.obtain();

                    animateText(infoMessage, R.string.pin_codes_do_not_match, duration, new AnimatorEndListener() {
                        @Override
                        public void onAnimationEnd() {
                            nextListener.complete();
                        }
                    });
                }
            }else if(model.getMode() == IPinCodeModel.Mode.CONFIRM){
                // CONFIRM only slows the color change to 700 ms and keeps the default colors.
                duration = 700;
            }else if(model.getMode() == IPinCodeModel.Mode.SHOW_CONFIRM){
                duration = 700;
                if(listener != null){
                    final AnimationDataSetListener nextListener = listener.obtain();
                    animateText(infoMessage, R.string.confirm_your_pin_code, duration, new AnimatorEndListener() {
                        @Override
                        public void onAnimationEnd() {
                            nextListener.complete();
                        }
                    });
                }
            }

            // Only the header animator completes the listener. The content animator uses the same
            // duration and end time, so its end needs no handling. For ERROR, both run for 700 ms
            // toward the error colors.
            ColorAnimator headerAnimator = new ColorAnimator(headerAnimation) {
                @Override
                public void onAnimationEnd() {
                    if(listener != null) listener.complete();
                }
            };

            ColorAnimator contentAnimator = new ColorAnimator(contentAnimation) {
                @Override
                public void onAnimationEnd() {

                }
            };
            // Each run starts from the wrapper's current value, so a new mode continues from the
            // last applied color.
            headerAnimator.start(headerAnimation.getValue(), headerColor, duration);
            contentAnimator.start(contentAnimation.getValue(), contentColor, duration);
            Tracer.exit();
        }
    };

    /**
     * Sets the text first and then fades it in from alpha 0 to 1 over the duration. On versions
     * before Honeycomb there is no alpha animation: the view is simply shown and the listener
     * fires after the same delay. The listener must not be null on either path.
     */
    private void animateText(final TextView textView, final int stringId, final long duration, AnimatorEndListener listener){
        textView.setText(stringId);
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            textView.setAlpha(0);
            ObjectAnimator errorMessageAnimator = ObjectAnimator.ofFloat(textView, "alpha", 1).setDuration(duration);
            errorMessageAnimator.setInterpolator(new DecelerateInterpolator());
            errorMessageAnimator.addListener(listener.asAnimatorListener());
            errorMessageAnimator.start();
        }else{
            textView.setVisibility(View.INVISIBLE);
            textView.setVisibility(View.VISIBLE);
            // new Handler() uses the calling thread's looper, which is the main thread when this
            // is called from the observer.
            new Handler().postDelayed(() -> {
                listener.onAnimationEnd();
            }, duration);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Tracer.enter();
        // The model and keyboard are created here, and later, when inflateContent runs, it uses
        // them without null checks.
        setFullScreen(true);
        setNoTitle(true);

        model = new SetPinCodeModel(getActivity());
        model.setObserver(dataSetObserver);
        keyboard = new NumberKeyboard();
        keyboard.setExtendedMode(false);
        Tracer.exit();
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            Tracer.enter();
            View view = super.onCreateView(inflater, container, savedInstanceState);
            // Inflation is deferred to a later message on the view's queue. The keyboard size is
            // read from the window's decor view, and this gives that view a chance to be measured.
            view.post(new Runnable() {
                @Override
                public void run() {
                    Tracer.enter();
                    inflateContent(inflater);
                    Tracer.exit();
                }

            });
            // This stops cancellation by the usual means. The back key still closes the dialog
            // through the explicit dismiss in onCreateDialog.
            setCancelable(false);
            return view;
        }finally {
            Tracer.exit();
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // onBackPressed calls dismiss itself after super, so back closes the dialog even though it
        // is not cancelable.
        Dialog dialog = new Dialog(getActivity(), getTheme()){
            @Override
            public void onBackPressed() {
                super.onBackPressed();
                dismiss();
            }
        };
        return dialog;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Tracer.enter();
        super.onConfigurationChanged(newConfig);

        // Hides the views until onContentSizeChanged rebuilds them for the new size. Fields that
        // are still null are skipped.
        setViewsVisibility(View.INVISIBLE, cellContainer, infoMessage, pinCodeKeyboard);
        Tracer.exit();
    }

    @Override
    public void onContentSizeChanged(View view, int top, int bottom, int width, int height) {
        Tracer.enter();
        // Zero-size reports, and reports arriving when the fragment has no view, are ignored. The
        // activity is checked again inside the runnable because the fragment may be detached by
        // the time it runs.
        if((width != 0 || height != 0) && getView() != null){
            view.post(new Runnable() {
                @Override
                public void run() {
                    Tracer.enter();
                    if(getActivity() != null){
                        LayoutInflater inflater = LayoutInflater.from(getActivity());
                        inflateContent(inflater);
                    }
                    Tracer.exit();
                }
            });
        }
        Tracer.exit();
    }

    /**
     * Builds a fresh layout each time, replaces the dialog content, rebinds the fields and color
     * wrappers, and connects the adapter. It then draws the model's current state and shows the
     * views.
     */
    private void inflateContent(final LayoutInflater inflater) {
        Tracer.enter();
        View view = inflater.inflate(R.layout.dialog_set_pin_code_cellular, null, false);
        Tracer.log("set_pin_code_cellular_debug", "view infalted");
        setDialogContent(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ((TextView)view.findViewById(R.id.header_title)).setText(R.string.set_pin_code_to_secure_your_data_on_this_device);
        Tracer.log("set_pin_code_cellular_debug", "set title");

        pinCodeKeyboard = (LinearLayout) view.findViewById(R.id.pin_code_keyboard);
        cellContainer = (PinCodeCellularView) view.findViewById(R.id.cell_container);
        infoMessage = (TextView) view.findViewById(R.id.info_message);
        Tracer.log("set_pin_code_cellular_debug", "init animation views");
        // New wrappers are created on every pass. onAnimatedDataChanged seeds any value of 0 with
        // the default colors.
        headerAnimation = new AnimationViewWrapper<View>(view.findViewById(R.id.header)) {
            @Override
            public void applyValue(View view, int color) {
                Tracer.enter();
                view.setBackgroundColor(color);
                Tracer.exit();
            }

            @Override
            public void redraw(View view) {
                Tracer.enter();
                view.invalidate();
                Tracer.exit();
            }
        };

        contentAnimation = new AnimationViewWrapper<View>(getContentContainer()) {
            @Override
            public void applyValue(View view, int color) {
                Tracer.enter();
                view.setBackgroundColor(color);
                Tracer.exit();
            }

            @Override
            public void redraw(View view) {
                Tracer.enter();
                view.invalidate();
                Tracer.exit();
            }
        };
        Tracer.log("set_pin_code_cellular_debug", "finish init animation views");
        // The adapter is prepared before the cell view receives it, and the observer is registered
        // afterwards, so cell changes reach dataSetObserver.
        model.getAdapter().prepare();
        cellContainer.setAdapter((PinCodeAdapter) model.getAdapter());
        model.getAdapter().registerObserver(dataSetObserver);
        Tracer.log("set_pin_code_cellular_debug", "adapter prepared");

        keyboard.attach(pinCodeKeyboard);
        Tracer.log("set_pin_code_cellular_debug", "set font");
        if (App.getDefaultTypeface() != null) {
            keyboard.setTypeface(App.getDefaultTypeface());
        }
        Tracer.log("set_pin_code_cellular_debug", "font set");

        // Without a header button the title gets a left padding instead
        int titlePadding = headerButtonClickListener != null ? 0 : MetricsConverter.dpToPx(getActivity(), 16F);
        view.findViewById(R.id.header_title).setPadding(titlePadding, 0, 0, 0);

        // The header button is shown only when BaseDialog's headerButtonClickListener is set. The
        // click handler relies on that, because it calls the listener without a null check.
        view.findViewById(R.id.header_btn).setVisibility(headerButtonClickListener != null?View.VISIBLE:View.GONE);
        view.findViewById(R.id.header_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headerButtonClickListener.onClick(view);
            }
        });
        Tracer.log("set_pin_code_cellular_debug", "metrics");


        Tracer.log("set_pin_code_cellular_debug", "notify adapter");
        // A null listener is passed, so observer callbacks triggered by this initial refresh skip
        // their complete calls.
        model.getAdapter().notifyChanged((AnimationDataSetListener) null);

        Tracer.log("set_pin_code_cellular_debug", "keyboard");
        keyboard.setOnKeyClickListener((View.OnClickListener) this);
        // Height comes first and width second. Both are in dp and are computed from the current
        // decor view size.
        keyboard.setAvailableSize(getAvailableHeight(), getAvailableWidth());
        Tracer.log("set_pin_code_cellular_debug", "set visibility");
        // Undoes the hiding done in onConfigurationChanged once the views fit the new size.
        setViewsVisibility(View.VISIBLE, cellContainer, infoMessage, pinCodeKeyboard);
        Tracer.exit();
    }

    @Override
    public void onPause() {
        // Casts the host activity, so the dialog must be shown from a ProtectedFragmentsActivity,
        // or this throws ClassCastException.
        super.onPause();
        ( (ProtectedFragmentsActivity) getActivity()).onSecureDialogPaused();
    }

    @Override
    public void onClick(View view) {
        // The pressed key's view id is all the model receives; mapping ids to digits or actions is
        // left to the model.
        model.onKeyPressed(view.getId());
    }

    @Override
    public String getDialogTag() {
        // Returns a constant tag, so at most one such dialog can be told apart by tag.
        return "com.evvitia.roboform.dialog.secure.set_pin_code_cellular_dialog_tag";
    }

    /**
     * Null entries are skipped, so this can run before the first inflation.
     */
    private void setViewsVisibility(int visibility, View... views){
        for (View view: views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    // Height in dp left for the keyboard after the fixed parts of the layout
    private int getAvailableHeight(){
        try{
            Tracer.enter();
            // With no activity, both sizes come out as 0.
            if(getActivity() == null) return 0;
            int dialogHeight = MetricsConverter.pxToDp(getActivity(), getActivity().getWindow().getDecorView().getHeight());
            // In a window up to 360 dp high, fewer fixed parts are subtracted. For example, 360 dp
            // gives 360 - 24 - 64 - 32 = 240.
            if(dialogHeight <= 360){
                return dialogHeight
                        - 24
                        - 64
                        - 32
                        ;
            }
            // Taller windows subtract 264 dp in all. For example, 640 dp leaves 376.
            return dialogHeight
                    - 24
                    - 64
                    - 40
                    - 40
                    - 32
                    - 64
                    ;
        }finally {
            Tracer.exit();
        }
    }

    // Width in dp left for the keyboard; in a low window it takes half the width
    private int getAvailableWidth(){
        try{
            Tracer.enter();
            if(getActivity() == null) return 0;
            int dialogHeight = MetricsConverter.pxToDp(getActivity(), getActivity().getWindow().getDecorView().getHeight());
            int dialogWidth = MetricsConverter.pxToDp(getActivity(),getActivity().getWindow().getDecorView().getWidth());

            // The same 360 dp threshold as the height is used here. A 720 dp wide window gives 720
            // / 2 - 32 = 328 when low and 720 - 32 = 688 otherwise.
            if(dialogHeight <= 360){
                return (dialogWidth / 2) - 32;
            }else{
                return dialogWidth - 32;
            }
        }
        finally {
            Tracer.exit();
        }
    }

    /**
     * The listener is read only when SUCCESS arrives, so it can be set at any point before that.
     */
    public void setConfirmedListener(OnPinCodeConfirmedListener listener){
        this.confirmedListener = listener;
    }
}
