/*
 * Full-screen, non-cancellable PIN entry dialog: a NumberKeyboard sends key view ids to an
 * IPinCodeModel, whose adapter drives both the row of cells in PinCodeCellularView and this
 * dialog's header and background color animations. The UI is built in buildLayout, first posted
 * from onCreateView and rebuilt when the view size changes after the first layout. Adapter
 * notifications reach one AnimationDataSetObserver that picks colors, durations and message fades
 * from the model's mode, passing an AnimationDataSetListener along so each step continues the
 * chain when it ends. SUCCESS dismisses the dialog and reports the PIN; FAIL hands the activity a
 * master-password-required status.
 */
package com.evvitia.roboform.dialog.secure.pincode;

import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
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
import com.evvitia.roboform.dialog.secure.pincode.model.PinCodeModel;
import com.evvitia.roboform.secure.LockTimer;
import com.evvitia.roboform.secure.SecureController;
import com.evvitia.roboform.uielements.NumberKeyboard;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.uielements.canvas.AnimationView;
import com.evvitia.roboform.uielements.canvas.AnimationViewWrapper;
import com.evvitia.roboform.uielements.canvas.ColorAnimator;
import com.evvitia.roboform.uielements.canvas.observer.AnimationDataSetListener;
import com.evvitia.roboform.uielements.canvas.observer.AnimationDataSetObserver;
import com.evvitia.roboform.uielements.canvas.observer.AnimatorEndListener;

/**
 * Also acts as the click listener for the keyboard keys, registered in buildLayout.
 */
public class PinCodeCellularDialog extends com.evvitia.lib_util.BaseDialog implements View.OnClickListener
{
    // Static data
    public static final String logTag = PinCodeCellularDialog.class.getName();

    // Data
    private IPinCodeModel pinCodeModel; // business logic
    /**
     * Wrappers around the header view and the content container, recreated on every buildLayout,
     * through which ColorAnimator animates their background colors.
     */
    private AnimationView headerAnimationView;
    private AnimationView rootAnimationView;
    /**
     * Non-null once an observer is registered with the model's adapter, which stops later
     * buildLayout calls from adding another.
     */
    private AnimationDataSetObserver animationObserver;

    // Views
    private NumberKeyboard numberKeyboard;
    /**
     * These stay null until buildLayout first runs, so code that can run earlier has to check
     * them.
     */
    private LinearLayout keyboardContainer;
    private PinCodeCellularView cellContainer;
    private TextView infoMessage;

    // Listeners
    private OnCorrectPinCodeEnteredListener correctPinCodeListener;

    /**
     * Takes no arguments; the PIN listener has to be set with setOnCorrectPinCodeEnteredListener
     * or a success is never reported.
     */
    public static PinCodeCellularDialog newInstance()
    {
        PinCodeCellularDialog fragment = new PinCodeCellularDialog();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setFullScreenMode(true);
        setSecureMode(true);

        // Created once per fragment instance and kept across layout rebuilds; buildLayout only
        // resets its adapter.
        pinCodeModel = new PinCodeModel(getActivity());

        numberKeyboard = new NumberKeyboard();
        // Keys keep a fixed order instead of being shuffled.
        numberKeyboard.setShuffled(false);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Deferring buildLayout to a later turn of the message loop gives the decor view time to
        // be measured, and computeKeyboardHeight and computeKeyboardWidth read its size.
        view.post(() -> buildLayout(inflater));

        // Standard cancel is off; the back key is handled in onKeyEventReceived instead.
        setCancelable(false);

        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // The views hidden below become visible again at the end of buildLayout, which
        // onViewSizeChanged runs once the new size arrives.
        super.onConfigurationChanged(newConfig);

        // Hide views on configuration change
        setViewsVisibility(View.INVISIBLE, infoMessage, cellContainer, keyboardContainer);
    }

    @Override
    public void onViewSizeChanged(View view, int dh, int dw, int oldh, int oldw)
    {
        // A zero old width and height marks the first layout, already handled by the post in
        // onCreateView; any later size change rebuilds the whole layout, skipped if the fragment
        // is detached by the time the post runs.
        if ((oldw != 0 || oldh != 0) && getView() != null)
        {
            // Rebuild layout
            view.post(() ->
            {
                if (getActivity() != null)
                {
                    buildLayout(LayoutInflater.from(getActivity()));
                }
            });
        }
    }

    @Override
    protected void onKeyEventReceived(KeyEvent event)
    {
        super.onKeyEventReceived(event);

        switch (event.getKeyCode())
        {
            case KeyEvent.KEYCODE_BACK:
                // Back closes the hosting activity rather than only the dialog.
                getActivity().finish();
        }
    }

    /**
     * Runs after creation and again on each size change, so every view field and wrapper is
     * replaced each time while the model, keyboard and observer field persist; the decor view
     * needs a size by then because the keyboard dimensions come from it.
     */
    private void buildLayout(LayoutInflater inflater)
    {
        // Inflate content
        View view = inflater.inflate(2131427416, null, false);
        setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((TextView)view.findViewById(R.id.header_title)).setText(2131689726);

        // Initialize views
        infoMessage = (TextView) view.findViewById(R.id.info_message);
        keyboardContainer = (LinearLayout) view.findViewById(R.id.pin_code_keyboard);
        cellContainer = (PinCodeCellularView) view.findViewById(R.id.cell_container);

        // Each wrapper applies an animated int as its view's background color and redraws the view
        // on invalidateView.
        headerAnimationView = new AnimationViewWrapper<View>(view.findViewById(R.id.header))
        {
            @Override
            public void applyValue(View targetView, int value)
            {
                targetView.setBackgroundColor(value);
            }

            @Override
            public void invalidateView(View targetView)
            {
                targetView.invalidate();
            }
        };
        rootAnimationView = new AnimationViewWrapper<View>(getContentContainer())
        {
            @Override
            public void applyValue(View targetView, int value)
            {
                targetView.setBackgroundColor(value);
            }

            @Override
            public void invalidateView(View targetView)
            {
                targetView.invalidate();
            }
        };

        // Set adapters
        pinCodeModel.getAdapter().reset();
        // The adapter is reset before the cell view attaches to it; setAdapter also registers the
        // cell view's own observer on it.
        cellContainer.setAdapter((PinCodeAdapter) pinCodeModel.getAdapter());

        // Set Animation listeners. Only the first observer is registered, as it reads the current view fields.
        AnimationDataSetObserver observer = new AnimationDataSetObserver()
        {
            // A structural change needs no color work here; the chain is only continued, and the
            // listener is null on the initial notify.
            @Override
            public void onDataSetChanged(final AnimationDataSetListener listener)
            {
                // Continue the animation chain
                if (listener != null)
                {
                    listener.proceed();
                }

            }

            @Override
            public void onDataSetUpdated(final AnimationDataSetListener listener)
            {
                // Set default color
                if (headerAnimationView.getValue() == 0)
                {
                    headerAnimationView.setValue(0xFF5BB254);
                }
                if (rootAnimationView.getValue() == 0)
                {
                    rootAnimationView.setValue(0xFF479540);
                }

                // Update UI according current mode
                if (pinCodeModel.getMode() == IPinCodeModel.Mode.SUCCESS)
                {
                    // Dismissing and reporting need both a listener and a visible dialog; either
                    // way the method returns before any color animation starts.
                    if (correctPinCodeListener != null && PinCodeCellularDialog.this.isDialogVisible())
                    {
                        // Hide dialog
                        PinCodeCellularDialog.this.dismiss();

                        // Notify listeners about success PinCode input
                        correctPinCodeListener.onCorrectPinCodeEntered(pinCodeModel.getPinCodeData().getText());
                    }

                    // Do nothing
                    return;

                } else if (pinCodeModel.getMode() == IPinCodeModel.Mode.FAIL)
                {
                    ((ProtectedFragmentsActivity) getActivity()).onSecureStatusChanged(SecureController.SecureStatus.MASTER_PASSWORD_REQUIRED);
                    // FAIL leaves PIN entry to the activity with MASTER_PASSWORD_REQUIRED; the
                    // cast requires the host to be a ProtectedFragmentsActivity.
                    return;
                }

                // Start info message animation according PinCode status
                int duration = 500;
                // Defaults used by modes not named below: 500 ms back to the normal header and
                // body colors.
                int headerColor = 0xFF5BB254;
                int bodyColor = 0xFF479540;

                // Both check modes slow the color change to 700 ms.
                if (pinCodeModel.getMode() == IPinCodeModel.Mode.START_CHECK || pinCodeModel.getMode() == IPinCodeModel.Mode.FINISH_CHECK)
                {
                    duration = 700;
                } else if (pinCodeModel.getMode() == IPinCodeModel.Mode.ERROR)
                {
                    // ERROR switches to the error colors over 700 ms and fades the message in;
                    // that fade takes listener.next() and proceeds it when it ends, apart from the
                    // header animator, which proceeds listener itself.
                    headerColor = 0xFFF34235;
                    bodyColor = 0xFFDD2C00;
                    if (listener != null)
                    {
                        // Show error message
                        final AnimationDataSetListener nextListener = listener.next();

                        showTextAnimated(infoMessage, 2131689725, 700, new AnimatorEndListener()
                        {

                            @Override
                            public void onAnimationEnd()
                            {
                                nextListener.proceed();
                            }
                        });
                    }
                    duration = 700;
                } else if (pinCodeModel.getMode() == IPinCodeModel.Mode.AFTER_ERROR)
                {
                    // AFTER_ERROR keeps the normal colors and the 500 ms duration and fades the
                    // message out with the same next-listener hand-off.
                    if (listener != null)
                    {
                        // Hide error message
                        final AnimationDataSetListener nextListener = listener.next();

                        hideTextAnimated(infoMessage, duration, new AnimatorEndListener()
                        {
                            @Override
                            public void onAnimationEnd()
                            {
                                nextListener.proceed();
                            }
                        });
                    }
                }

                // Only the header animator continues the chain; the body animator runs alongside
                // with the same duration and signals nothing. Example: ERROR from the default
                // state animates both views from their default colors to the error colors over 700
                // ms.
                ColorAnimator headerColorAnimator = new ColorAnimator(headerAnimationView)
                {

                    @Override
                    public void onFinished()
                    {

                        if (listener != null)
                        {
                            // Continue the animation chain
                            listener.proceed();
                        }
                    }
                };

                ColorAnimator bodyColorAnimator = new ColorAnimator(rootAnimationView)
                {
                    @Override
                    public void onFinished()
                    {
                        // Do nothing
                    }
                };

                headerColorAnimator.animate(headerAnimationView.getValue(), headerColor, duration);
                bodyColorAnimator.animate(rootAnimationView.getValue(), bodyColor, duration);
            }
        };
        if (animationObserver == null)
        {
            animationObserver = observer;
            pinCodeModel.getAdapter().registerObserver(animationObserver);
        }

        // Set up keyboard
        numberKeyboard.setContainer(keyboardContainer);

        if (App.getTypeface() != null)
        {
            numberKeyboard.setTypeface(App.getTypeface());
        }

        setActionCallback(() ->
        {
        });

        // A null listener triggers the adapter's observers with no animation chain; both observers
        // shown here skip their listener calls when it is null.
        pinCodeModel.getAdapter().notifyDataSetChanged((AnimationDataSetListener) null);
        numberKeyboard.setOnKeyClickListener(this);

        // Set height and width
        numberKeyboard.setSize(computeKeyboardHeight(), computeKeyboardWidth());

        // Set visibility of the views
        setViewsVisibility(View.VISIBLE, infoMessage, cellContainer, keyboardContainer);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        ((ProtectedFragmentsActivity) getActivity()).onProtectedDialogPaused();
    }

    @Override
    public void onClick(View target)
    {
        // The model gets the id of the clicked key view; every press also restarts LockTimer.
        pinCodeModel.onKeyClicked(target.getId());
        LockTimer.restart();
    }

    /**
     * Sets the text, then fades alpha up to 1 and calls listener when the animator ends; before
     * Honeycomb it shows the view at once and calls listener after duration ms through a Handler
     * on the calling thread's looper.
     */
    private void showTextAnimated(final TextView textView, final int stringRes, final long duration, final AnimatorEndListener listener)
    {
        textView.setText(stringRes);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            ObjectAnimator animator = ObjectAnimator.ofFloat(textView, "alpha", 1.0f).setDuration(duration);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addListener(listener.asAnimatorListener());
            animator.start();

        } else
        {
            // Show message
            textView.setVisibility(View.VISIBLE);

            // Set for next animation after delay
            Handler handler = new Handler();
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    listener.onAnimationEnd();
                }
            }, duration);
        }
    }

    /**
     * Counterpart of showTextAnimated: alpha goes to 0 with an accelerating curve, or the view
     * becomes INVISIBLE with a delayed callback; the text is left unchanged.
     */
    private void hideTextAnimated(final TextView textView, final long duration, final AnimatorEndListener listener)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(textView, "alpha", 0.0f).setDuration(duration);
            hideAnimator.setInterpolator(new AccelerateInterpolator());
            hideAnimator.addListener(listener.asAnimatorListener());
            hideAnimator.start();

        } else
        {
            // Hide message
            textView.setVisibility(View.INVISIBLE);

            // Set for next animation after delay
            Handler handler = new Handler();
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    listener.onAnimationEnd();
                }
            }, duration);
        }
    }

    /**
     * Null entries are skipped because the view fields stay null until buildLayout first runs, for
     * example when the configuration changes before that.
     */
    private void setViewsVisibility(int visibility, View... views)
    {
        for (View view : views)
        {
            if (view != null)
            {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * Keyboard height in dp is the decor view height minus fixed dp amounts, fewer on short
     * screens: 360 gives 360 - 24 - 64 - 32 = 240, and 640 gives 640 - 24 - 64 - 40 - 64 - 32 =
     * 416. It returns 0 when detached.
     */
    private int computeKeyboardHeight()
    {
        // Compute default keyboard height in dp
        if (getActivity() == null)
        {
            return 0;
        }
        int screenHeight = MetricsConverter.pxToDp(getActivity(), getActivity().getWindow().getDecorView().getHeight());

        Tracer.debug(logTag, "Screen height dp: " + screenHeight);

        if (screenHeight <= 360)
        {
            return screenHeight - 24 - 64 - 32;

        } else
        {
            return screenHeight - 24 - 64 - 40 - 64 - 32;
        }
    }

    /**
     * On screens at most 360 dp tall the keyboard takes half the width, so 640 wide gives 640 / 2
     * - 32 = 288; otherwise it takes the full width less 32, so 360 gives 328. The height test
     * matches computeKeyboardHeight so both pick the same case.
     */
    private int computeKeyboardWidth()
    {
        // Compute default keyboard width in dp
        if (getActivity() == null)
        {
            return 0;
        }
        int screenHeight = MetricsConverter.pxToDp(getActivity(), getActivity().getWindow().getDecorView().getHeight());
        int screenWidth = MetricsConverter.pxToDp(getActivity(), getActivity().getWindow().getDecorView().getWidth());

        Tracer.debug(logTag, "Screen width dp: " + screenWidth);

        if (screenHeight <= 360)
        {
            return screenWidth / 2 - 32;

        } else
        {
            return screenWidth - 32;
        }
    }

    /**
     * Without a listener, SUCCESS neither dismisses the dialog nor reports the PIN.
     */
    public void setOnCorrectPinCodeEnteredListener(OnCorrectPinCodeEnteredListener listener)
    {
        this.correctPinCodeListener = listener;
    }

    @Override
    public String getDialogTag()
    {
        return logTag;
    }

    /**
     * Called with the model's PIN text right after the dialog has been dismissed.
     */
    public interface OnCorrectPinCodeEnteredListener
    {
        void onCorrectPinCodeEntered(String pin);
    }
}
