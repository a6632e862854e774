/*
 * A DialogFragment base that inflates either a framed card layout (d_base) or a fullscreen page
 * (d_fullscreen_base), picked by the fullscreen flag. Subclasses fill in the title, icon, message,
 * custom content and up to three buttons after calling super.onCreateView. Button clicks pass
 * through a wrapper that drops repeat clicks on the same view within 500 ms, then calls the
 * caller's listener, a dismiss hook and an extra listener, in that order. Framed dialogs refit
 * their width in onStart and on every layout of the window. Rx subscriptions registered through
 * the inner subscriber classes are unsubscribed in onDestroyView. The nested Builder stores
 * settings in a BuilderDialog, which applies them when its view is created.
 */
package com.evvitia.lib_util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evvitia.lib_util.ui.DialogButtonPlacer;
import com.evvitia.lib_util.ui.SizeChangedObservableView;

import java.util.HashMap;
import java.util.Map;

import rx.CompletableSubscriber;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseDialog extends DialogFragment implements SizeChangedObservableView.OnViewSizeChangedListener {

    private static final String TAG = "BaseDialog";
    /**
     * Created lazily by addSubscription, then unsubscribed and cleared in onDestroyView. The field
     * is cleared because an unsubscribed CompositeSubscription immediately unsubscribes anything
     * added to it later, so the next add needs a fresh instance.
     */
    protected CompositeSubscription subscriptions;
    private boolean started = false;
    private View rootView;
    /**
     * In the fullscreen layout this is the whole inflated root; in the framed layout it is the
     * R.id.content child. updateDialogWidth resizes it, and showButton searches it for the buttons
     * container.
     */
    private View contentView;
    /**
     * Read in onCreateView to pick the layout and the button set, and again in onStart, onResume
     * and the layout listener. It must therefore be set before the view is created and stay
     * unchanged afterwards.
     */
    private boolean fullscreen = false;
    private TextView titleView;
    private ImageView iconView;
    private TextView messageView;
    /**
     * Attached to the root only in onCreateView, so it has to be set before the view exists.
     */
    private View.OnTouchListener onTouchListener;
    /**
     * These three Button fields are assigned only for the framed layout and stay null in
     * fullscreen mode, so getButton, setNegativeEnabled and setPositiveEnabled need a
     * non-fullscreen dialog.
     */
    private Button negativeButton;
    private Button positiveButton;
    private Button neutralButton;
    /**
     * When true, onStart stretches the window to match its parent on both axes with a transparent
     * background, instead of fitting the width.
     */
    private boolean fullSizeWindow = false;
    private View topPanel;
    private View titlePanel;
    private boolean dismissOnButtonClick = true;
    private LinearLayout contentPanel;
    /**
     * Holds the last accepted click time per view, in SystemClock.elapsedRealtime milliseconds. It
     * is created in onCreate, so buttons can only be set up after that.
     */
    private Map<View, Long> clickTimes;
    private View statusBarView;
    /**
     * These extra listeners run after a button's own listener. Their values are captured when the
     * button is set up, so setPositiveListener or setNegativeListener must come before
     * setPositiveButton or setNegativeButton to take effect.
     */
    private View.OnClickListener positiveListener;
    private View.OnClickListener neutralListener;
    protected View.OnClickListener negativeListener;
    /**
     * The default dismiss hook passed to buttons. It reads dismissOnButtonClick at click time, so
     * that flag can change at any point; replacing the hook itself only affects buttons set up
     * afterwards.
     */
    private OnClickButtonListener buttonClickListener = new OnClickButtonListener() {
        @Override
        public void onButtonClick() {
            if (dismissOnButtonClick) {
                dismiss();
            }
        }
    };
    /**
     * In fullscreen, positive and negative are image buttons that never show their text argument;
     * neutral is a text button.
     */
    private Button fullscreenNeutralButton;
    private ImageButton fullscreenNegativeButton;
    private ImageButton fullscreenPositiveButton;


    /**
     * Keeps the values a Builder sets and applies them in onCreateView, after the base class has
     * inflated the views, because the base setters write to views that are null before then. Any
     * value left null is skipped.
     */
    public static class BuilderDialog extends BaseDialog {

        /**
         * Returned by getDialogTag; defaults to the simple class name unless setTag replaces it.
         */
        private String tag = BuilderDialog.class.getSimpleName();
        private String title = null;
        private String message = null;
        private Drawable icon = null;
        private String positiveText = null;
        private String neutralText = null;
        private String negativeText = null;
        private View customView = null;
        private boolean cancelable = true;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        private View.OnClickListener neutralListener;

        public static BuilderDialog newInstance() {
            return new BuilderDialog();
        }

        public void setMessageText(String message) {
            this.message = message;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTitleText(String title) {
            this.title = title;
        }

        @Override
        public String getDialogTag() {
            return tag;
        }

        public void setDialogCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The base call inflates the layout and finds every view that the setters below write
            // to, so it must run first.
            View view = super.onCreateView(inflater, container, savedInstanceState);
            if (title != null) {
                setTitle(title);
            }
            if (message != null) {
                setMessage(message);
            }
            if (icon != null) {
                setIcon(icon);
            }
            if (customView != null) {
                setContentView(customView);
            }
            if (positiveText != null) {
                setPositiveButton(this.positiveText, positiveListener);
            }
            if (neutralText != null) {
                // The neutral button gets no dismiss hook here, so it closes the dialog only if
                // its own listener does. In the framed layout this call also moves the negative
                // button to the parent's left edge.
                setNeutralButton(this.neutralText, neutralListener, false);
            }
            if (negativeText != null) {
                setNegativeButton(this.negativeText, negativeListener);
            }
            // Applied each time the view is created; defaults to true.
            setCancelable(cancelable);

            return view;
        }

        public void setNegativeButtonData(String msg, View.OnClickListener listener) {
            negativeText = msg;
            negativeListener = listener;
        }

        public void setNeutralButtonData(String msg, View.OnClickListener listener) {
            this.neutralText = msg;
            neutralListener = listener;
        }

        public void setCustomView(View customView) {
            this.customView = customView;
        }

        public void setPositiveButtonData(String msg, View.OnClickListener listener) {
            this.positiveText = msg;
            positiveListener = listener;
        }

    }


    /**
     * Returns 0 without an activity and WRAP_CONTENT below API 17. Otherwise it returns the
     * smaller of 400 dp and the real display width minus the padding on both sides. Example: if
     * 400 dp converts to 800 px, padding is 32 px and the display is 720 px wide, then maxWidth is
     * 720 - 64 = 656 and 656 is returned.
     */
    private int computeDialogWidth() {
        if (getActivity() == null) {
            return 0;
        }
        final int prefWidth = MetricsConverter.dpToPx(getActivity(), 400);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealSize(size);
            int maxWidth = size.x - padding * 2;
            return Math.min(prefWidth, maxWidth);
        }
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }


    /**
     * messageView is null before onCreateView, so this works only once the view exists.
     */
    protected void setMessage(String message) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
    }

    /**
     * Subclasses supply the tag: BuilderDialog returns its settable tag, and CrashDumpsSendDialog
     * returns a constant.
     */
    public abstract String getDialogTag();

    /**
     * Receives every key event, both down and up, from the key listener installed in
     * onCreateDialog. The base does nothing here, and the event still goes on to default handling.
     */
    protected void handleKeyEvent(KeyEvent event) {
    }

    /**
     * Only the default hook reads this flag; once setOnClickButtonListener replaces that hook, the
     * flag has no effect.
     */
    public void setDismissOnButtonClick(boolean dismiss) {
        dismissOnButtonClick = dismiss;
    }

    /**
     * Read in onStart, so set it before the dialog starts.
     */
    protected void setFullSizeWindow(boolean fullSize) {
        this.fullSizeWindow = fullSize;
    }

    protected void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setNegativeEnabled(boolean enabled) {
        negativeButton.setEnabled(enabled);
    }

    public void setPositiveEnabled(boolean enabled) {
        positiveButton.setEnabled(enabled);
    }

    /**
     * Only the fullscreen layout uses and tints the status bar view, so framed dialogs get an
     * exception instead of the view.
     */
    protected View getStatusBarView() {
        if (!fullscreen) {
            throw new UnsupportedOperationException("Non fullscreen dialog havent status bar!!!");
        }
        return statusBarView;
    }

    /**
     * Gets the width from computeDialogWidth and posts the change, so it runs after the current
     * layout pass instead of inside it.
     */
    protected void updateDialogWidth() {
        if (contentView == null || getActivity() == null) {
            return;
        }
        final int width = computeDialogWidth();
        // If the params already hold this width and a wrap-content height, nothing is posted. This
        // keeps repeated layout callbacks from queuing the same change again.
        if (contentView.getLayoutParams().width == width && contentView.getLayoutParams().height == LinearLayout.LayoutParams.WRAP_CONTENT) {
            return;
        }
        contentView.post(new Runnable() {
            @Override
            public void run() {
                // The cast requires contentView to sit inside a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                params.width = width;
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                contentView.setLayoutParams(params);
            }
        });
    }

    /**
     * Registers a layout listener on the window's decor view, so a framed dialog refits its width
     * every time the window is laid out again.
     */
    @Override
    @TargetApi(11)
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        getDialog().getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int newLeft, int newTop, int newRight, int newBottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Tracer.logDebug("base_dialog_debug", String.format("onLayoutChange left: %d %d top: %d %d right: %d %d bottom: %d %d",
                        newLeft, oldLeft, newTop, oldTop, newRight, oldRight, newBottom, oldBottom));

                // All-zero bounds mean the decor has no size yet, so there is nothing to fit.
                if (newLeft == 0 && newTop == 0 && newRight == 0 && newBottom == 0) {
                    return;
                }

                if (!fullscreen) {
                    updateDialogWidth();
                }
            }
        });
    }

    @Override
    public void onViewSizeChanged(View view, int width, int height, int oldWidth, int oldHeight) {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title feature is turned off here because requestFeature must run before the window's
        // content is set.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Do not display title
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                handleKeyEvent(event);
                // Returning false leaves the event unconsumed, so back still cancels the dialog
                // when it is cancelable.
                return false;
            }
        });
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Subscriptions are dropped together with the view, so no Rx callback reaches views that
        // no longer exist.
        super.onDestroyView();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        started = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Button placement is posted so it runs after layout, when the buttons have sizes.
        // contentView must already exist, so onResume relies on onCreateView having run.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                if (!fullscreen) {
                    View view = getView();
                    // The view can be gone by the time the posted task runs.
                    if (view == null) {
                        return;
                    }
                    DialogButtonPlacer placer = new DialogButtonPlacer(view, positiveButton, neutralButton, negativeButton);
                    placer.place();
                }
            }
        });

        started = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Window window = getDialog().getWindow();

        // Full-size windows and framed dialogs both get a transparent background; full-size
        // windows skip width fitting.
        if (fullSizeWindow) {
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            updateDialogWidth();
        }
        if (fullscreen && Build.VERSION.SDK_INT >= 21) {
            // FLAG_FORCE_NOT_FULLSCREEN keeps the status bar shown, and SOFT_INPUT_ADJUST_NOTHING
            // stops the keyboard from resizing or panning the fullscreen window.
            window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        if (!fullscreen) {
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            View dialogLayout = window.getDecorView();
            // Framed dialogs get the 16 dp padding on the left, right and bottom of the decor, but
            // none at the top.
            dialogLayout.setPadding(padding, 0, padding, padding);
        }
    }

    protected void setTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        titlePanel.setVisibility(View.VISIBLE);
    }

    /**
     * 1 means positive, 2 neutral and 3 negative; any other value gives null, and so do all three
     * in fullscreen mode.
     */
    public Button getButton(final int whichButton) {
        switch (whichButton) {
            case 1:
                return positiveButton;
            case 3:
                return negativeButton;
            case 2:
                return neutralButton;
            default:
                return null;
        }
    }

    /**
     * Goes through setIcon, so it throws in fullscreen mode too.
     */
    protected void setIconResource(int resId) {
        setIcon(getResources().getDrawable(resId));
    }

    protected void setMessageResource(int textId) {
        this.messageView.setVisibility(View.VISIBLE);
        this.messageView.setText(textId);
    }

    /** The title's text view; null before onCreateView. */
    protected TextView getTitleView() {
        return titleView;
    }

    protected void setTitleResource(int textId) {
        setTitle(getResources().getString(textId));
    }

    // A click within 500 ms of the previous click on the same view is ignored
    private boolean isDoubleClick(View v) {
        // A view with no entry always passes. showButton seeds framed buttons with 0, while image
        // buttons get their first entry only after their first click.
        if (clickTimes.containsKey(v)) {
            long lastClickTime = clickTimes.get(v);
            // Example: a click at 10300 ms after one at 10000 ms comes 300 ms later and is
            // dropped; a click at 10600 ms passes.
            if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                return true;
            }
        }
        return false;
    }

    /**
     * 16 dp in pixels, set in onCreate. computeDialogWidth subtracts it on each side, and onStart
     * uses it as decor padding.
     */
    private int padding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        padding = MetricsConverter.dpToPx(getActivity(), 16);
        // Rebuilt on each onCreate, so no click timings survive when the fragment is recreated.
        clickTimes = new HashMap<View, Long>();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A null bundle returns without calling super.
        if (outState == null) {
            return;
        }
        // Adds one fixed string entry before the fragment writes its own state, so the bundle
        // always holds at least this entry.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");

        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        int layoutId;
        if (fullscreen) {
            layoutId = R.layout.d_fullscreen_base;
        } else {
            layoutId = R.layout.d_base;
        }

        rootView = inflater.inflate(layoutId, container, false);
        if (fullscreen) {
            // The fullscreen layout has no separate card, so the whole root acts as the content
            // view.
            contentView = rootView;
        } else {
            contentView = rootView.findViewById(R.id.content);
        }

        topPanel = rootView.findViewById(R.id.topPanel);
        statusBarView = rootView.findViewById(R.id.status_bar);

        if (fullscreen) {
            fullscreenNegativeButton = (ImageButton) rootView.findViewById(R.id.negative_button);
            fullscreenPositiveButton = (ImageButton) rootView.findViewById(R.id.positive_button);
            fullscreenNeutralButton = (Button) rootView.findViewById(R.id.neutral_button);
        } else {
            negativeButton = (Button) rootView.findViewById(R.id.negative_button);
            positiveButton = (Button) rootView.findViewById(R.id.positive_button);
            neutralButton = (Button) rootView.findViewById(R.id.neutral_button);
        }

        if (fullscreen) {
            // Below Lollipop the status bar view gets zero height, so it takes no space. On newer
            // versions it keeps its layout height. In both cases it is tinted with the theme's
            // colorPrimaryDark.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            }
            statusBarView.setBackgroundColor(AttributeResolver.getColor(getActivity(), R.attr.colorPrimaryDark));
        }

        // Uses the same id as topPanel, so titlePanel and topPanel are one view.
        titlePanel = rootView.findViewById(R.id.topPanel);
        iconView = (ImageView) rootView.findViewById(R.id.icon);
        titleView = (TextView) rootView.findViewById(R.id.dialog_title);
        contentPanel = (LinearLayout) rootView.findViewById(R.id.content_panel);
        messageView = (TextView) rootView.findViewById(R.id.message);

        // Both layouts must contain this view. Its size changes are reported to onViewSizeChanged,
        // which does nothing here and can be overridden.
        SizeChangedObservableView horizontalObservable = (SizeChangedObservableView) rootView.findViewById(R.id.horizontal_observable);
        horizontalObservable.setListener(this);

        rootView.setOnTouchListener(onTouchListener);
        return rootView;
    }

    /**
     * In fullscreen the text is dropped, because showImageButton never sets it. The current
     * buttonClickListener and positiveListener are captured at this call.
     */
    public void setPositiveButton(String text, View.OnClickListener listener) {
        if (fullscreen) {
            showImageButton(fullscreenPositiveButton, text, listener, buttonClickListener, positiveListener);
        } else {
            showButton(positiveButton, text, listener, buttonClickListener, positiveListener);
        }
    }

    protected void setContentView(View view) {
        // Replaces any earlier content view.
        contentPanel.removeAllViews();
        contentPanel.addView(view);
        contentPanel.setVisibility(View.VISIBLE);
    }

    protected void setPositiveButton(int resId, View.OnClickListener listener) {
        // Resource text is upper-cased here, but the Builder's resource overloads pass text
        // through unchanged.
        String text = getResources().getString(resId).toUpperCase();
        setPositiveButton(text, listener);
    }

    public void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    protected void setIcon(Drawable icon) {
        if (fullscreen) {
            throw new UnsupportedOperationException("Fullscreen dialog doesn't support icon");
        }
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageDrawable(icon);
        titlePanel.setVisibility(View.VISIBLE);
    }

    private void showButton(Button button, String text, final View.OnClickListener clickListener, final OnClickButtonListener buttonListener, final View.OnClickListener extraListener) {
        // A button missing from the layout is skipped silently.
        if (button == null) {
            return;
        }

        // Seeding the time with 0 gives isDoubleClick an entry for this button before its first
        // click.
        clickTimes.put(button, 0L);

        if (!fullscreen) {
            // Framed dialogs reveal the buttons container when any button is shown.
            contentView.findViewById(R.id.buttonsContainer).setVisibility(View.VISIBLE);
        }
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        // The three listeners are final parameters, so every click uses the values passed at
        // setup, not later changes to the fields.
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                wrapClickListener(clickListener, buttonListener, extraListener).onClick(v);
            }
        });
    }

    /**
     * Works like showButton, but sets no text and seeds no click time.
     */
    private void showImageButton(ImageButton button, String text, final View.OnClickListener clickListener, final OnClickButtonListener buttonListener, final View.OnClickListener extraListener) {
        if (button == null) {
            return;
        }

        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wrapClickListener(clickListener, buttonListener, extraListener).onClick(v);
            }
        });
    }

    /**
     * For each accepted click the wrapper checks for a repeat, records the time, then calls the
     * caller's listener, the dismiss hook and the extra listener. The caller's listener therefore
     * runs while the dialog is still showing, and any null listener is skipped.
     */
    private View.OnClickListener wrapClickListener(final View.OnClickListener clickListener, final OnClickButtonListener buttonListener, final View.OnClickListener extraListener) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Tracer.logDebug(TAG, "onClick");
                if (isDoubleClick(view)) {
                    Tracer.logDebug(TAG, "delayThisClick");
                    return;
                }
                // The time is recorded before any listener runs, so a listener that throws still
                // blocks a repeat within 500 ms.
                clickTimes.put(view, SystemClock.elapsedRealtime());
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                if (buttonListener != null) {
                    buttonListener.onButtonClick();
                }

                if (extraListener != null) {
                    extraListener.onClick(view);
                }
            }
        };
    }

    protected void setNeutralButton(String text, View.OnClickListener listener, boolean dismissOnClick) {
        if (fullscreen) {
            // Passing false for dismissOnClick gives the button no hook, so the neutral button
            // never runs buttonClickListener.
            showButton(fullscreenNeutralButton, text, listener, dismissOnClick ? buttonClickListener : null, neutralListener);
        } else {
            showButton(neutralButton, text, listener, dismissOnClick ? buttonClickListener : null, neutralListener);
            // In framed mode the negative button is pinned to the parent's left edge and its
            // LEFT_OF anchor is cleared (anchor 0). This needs negativeButton to be non-null.
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) negativeButton.getLayoutParams();
            rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rlp.addRule(RelativeLayout.LEFT_OF, 0);
            negativeButton.setLayoutParams(rlp);
        }
    }

    protected void setNeutralButton(int resId, View.OnClickListener listener, boolean dismissOnClick) {
        String text = getResources().getString(resId).toUpperCase();
        setNeutralButton(text, listener, dismissOnClick);
    }

    protected void setNegativeButton(String text, View.OnClickListener listener) {
        if (fullscreen) {
            showImageButton(fullscreenNegativeButton, text, listener, buttonClickListener, negativeListener);
        } else {
            showButton(negativeButton, text, listener, buttonClickListener, negativeListener);
        }
    }

    protected void setNegativeButton(int resId, View.OnClickListener listener) {
        String text = getResources().getString(resId).toUpperCase();
        setNegativeButton(text, listener);
    }

    /**
     * Must come before setNegativeButton, for the same reason as setPositiveListener.
     */
    public void setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    /**
     * Same as setContentView(View), but with layout params for the added view.
     */
    protected void setContentView(View view, ViewGroup.LayoutParams params) {
        contentPanel.removeAllViews();
        contentPanel.addView(view, params);
        contentPanel.setVisibility(View.VISIBLE);
    }

    protected void setContentPadding(int left, int top, int right, int bottom) {
        contentPanel.setPadding(left, top, right, bottom);
    }

    /**
     * Replacing the hook removes the default dismissal for buttons set up afterwards; null means
     * no hook at all.
     */
    public void setOnClickButtonListener(OnClickButtonListener listener) {
        buttonClickListener = listener;
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
        this.onTouchListener = listener;
    }

    /**
     * Fluent builder over one BuilderDialog created in its constructor. Each setter only stores
     * values, which the dialog applies when its view is created, and build returns that same
     * instance on every call.
     */
    public static class Builder {

        private BuilderDialog dialog;
        private Resources resources;

        /**
         * resources may be null if only the String overloads are used; the int overloads then
         * throw through resolveString.
         */
        public Builder(Resources resources) {
            dialog = BuilderDialog.newInstance();
            this.resources = resources;
        }

        public BaseDialog build() {
            return dialog;
        }

        public Builder setTitle(String title) {
            dialog.setTitleText(title);
            return this;
        }

        public Builder setTitle(int titleId) {
            String title = resolveString(titleId);
            setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            dialog.setMessageText(message);
            return this;
        }

        public Builder setMessage(int messageId) {
            String message = resolveString(messageId);
            setMessage(message);
            return this;
        }

        public Builder setTag(String tag) {
            dialog.setTag(tag);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setDialogCancelable(cancelable);
            return this;
        }

        public Builder setNegativeButton(String msg, View.OnClickListener listener) {
            dialog.setNegativeButtonData(msg, listener);
            return this;
        }

        public Builder setNegativeButton(int msgId, View.OnClickListener listener) {
            String message = resolveString(msgId);
            setNegativeButton(message, listener);
            return this;
        }

        private String resolveString(int id) {
            if (resources != null) {
                return resources.getString(id);
            }
            throw new IllegalStateException("You must use set resources for dialog builder!!!");
        }

        public Builder setNeutralButton(String msg, View.OnClickListener listener) {
            dialog.setNeutralButtonData(msg, listener);
            return this;
        }

        public Builder setNeutralButton(int msgId, View.OnClickListener listener) {
            String message = resolveString(msgId);
            setNeutralButton(message, listener);
            return this;
        }

        public Builder setPositiveButton(String msg, View.OnClickListener listener) {
            dialog.setPositiveButtonData(msg, listener);
            return this;
        }

        public Builder setPositiveButton(int msgId, View.OnClickListener listener) {
            String message = resolveString(msgId);
            setPositiveButton(message, listener);
            return this;
        }

        public Builder setCustomView(View customView) {
            dialog.setCustomView(customView);
            return this;
        }

    }


    /**
     * Inner non-static classes, so each instance needs an enclosing dialog to register with.
     */
    public abstract class DialogCompletableSubscriber implements CompletableSubscriber {

        protected DialogCompletableSubscriber() {
        }

        @Override
        public void onSubscribe(Subscription d) {
            // Registering with the dialog lets onDestroyView cancel this work.
            addSubscription(d);
        }

        @Override
        public void onCompleted() {
        }

        public Activity getActivity() {
            // Returns the dialog's current activity, which is null when the fragment is not
            // attached.
            return BaseDialog.this.getActivity();
        }
    }


    public abstract class DialogApiSubscriber<T> extends Subscriber<T> {

        public DialogApiSubscriber() {
            // Registers itself in the constructor, before it is subscribed to anything, so the
            // dialog can cancel it in onDestroyView.
            BaseDialog.this.addSubscription(this);
        }


        @Override
        public void onCompleted() {
        }


        public Activity getActivity() {
            return BaseDialog.this.getActivity();
        }
    }


    protected void addSubscription(Subscription subscription) {
        // After onDestroyView has cleared the field, this starts a fresh composite.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

}
