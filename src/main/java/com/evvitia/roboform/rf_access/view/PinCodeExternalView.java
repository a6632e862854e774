/*
 * Shows an overlay panel where the user types a PIN on a number keyboard, with a button that
 * switches to the master password view. onCreateView inflates the layout, creates a PinCodeModel
 * and attaches its adapter to the cell row. It then registers an observer whose state switch
 * drives the loading spinner, the wrong-PIN message, the switch to the password view and success
 * delivery. The panel is created invisible, and onShown later positions it below its anchor after
 * a post to the container. On success the panel hides itself and hands the password to the
 * listener set through setResultListener.
 */
package com.evvitia.roboform.rf_access.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.lib_util.ui.VectorDrawableCompatHelper;
import com.evvitia.lib_util.util.OnResultListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dialog.secure.pincode.adapter.PinCodeAdapter;
import com.evvitia.roboform.dialog.secure.pincode.model.IPinCodeModel;
import com.evvitia.roboform.dialog.secure.pincode.model.PinCodeModel;
import com.evvitia.roboform.dialog.secure.pincode.ui.PinCodeCellsLayout;
import com.evvitia.roboform.rf_access.RFAccessService;
import com.evvitia.roboform.secure.PinCodeProtection;
import com.evvitia.roboform.uielements.NumberKeyboard;
import com.evvitia.roboform.uielements.canvas.observer.AnimationDataSetListener;
import com.evvitia.roboform.uielements.canvas.observer.AnimationDataSetObserver;

public class PinCodeExternalView extends ExternalView
        implements View.OnClickListener {
    TextView mInfoText;
    Button masterPasswordButton;
    ConstraintLayout keyboardLayout;
    ImageView triangleImageView;

    View mProgressView;
    PinCodeCellsLayout cellContainer;
    /**
     * Optional receiver of the password on success; it stays null until setResultListener is
     * called.
     */
    private OnResultListener<String> resultListener;
    private IPinCodeModel pinCodeModel;
    /**
     * Created inside a post in onCreateView, so it is still null right after that method returns.
     */
    private NumberKeyboard numberKeyboard;

    public PinCodeExternalView(Context context) {
        super(context);
    }

    /**
     * Used both by the button and by the model's FAIL state. The context must be an
     * RFAccessService, otherwise the cast throws ClassCastException.
     */
    private void onUsePasswordClicked() {
        hide();
        ((RFAccessService) getContext()).showMasterPasswordView(0, null);
    }

    /**
     * Centres horizontally on the anchor's pivot and moves down by half of the anchor's
     * half-height plus this container's height. For example, pivot (200, 500), halfSize.y 100 and
     * container height 300 give y = 500 + (100 + 300) / 2 = 700, using integer division.
     */
    private void positionRelativeTo(ExternalView anchor) {
        Point pivotPoint = anchor.getPivotPoint();
        Point halfSize = anchor.getHalfSize();

        int containerHeight = getContainerView().getHeight();

        setPosition(pivotPoint.x, pivotPoint.y + (halfSize.y + containerHeight) / 2);
    }

    /**
     * Every keyboard key is forwarded to the model by its view id.
     */
    @Override
    public void onClick(View view) {
        pinCodeModel.onKeyClicked(view.getId());

        // In landscape the cells start hidden behind the info text, and the first key press brings
        // them back.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setCellsVisible(true);
        }
    }

    @Override
    public void onShown() {
        super.onShown();

        // Positioning is posted to the container, so getContainerView().getHeight() is read in a
        // later UI message rather than during onShown.
        getContainerView().post(() -> {
            onAnchorChanged(getAnchorView());
            setViewVisibility(0);
        });
    }

    private void setCellsVisible(boolean visible) {
        cellContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        mInfoText.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Each view is null-checked, so the method tolerates views that were not bound. In landscape,
     * ending loading leaves the cells' visibility unchanged, because showWrongPin has already
     * hidden them.
     */
    private void setLoading(boolean isLoading) {
        if (mProgressView != null) {
            mProgressView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
        if (mInfoText != null) {
            mInfoText.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        }
        if (cellContainer != null && (getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE || isLoading)) {
            cellContainer.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        }
        if (keyboardLayout != null) {
            keyboardLayout.setEnabled(!isLoading);
        }
    }

    @Override
    protected View onCreateView(Context context, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.d_external_pin_code, null);
        bindViews(view);

        setInfoText(context.getResources().getString(R.string.use_pin));
        masterPasswordButton.setOnClickListener((View v) -> onUsePasswordClicked());

        pinCodeModel = new PinCodeModel(context);

        // Drops observers already on the model's adapter before cellContainer gets it and this
        // view registers its own.
        pinCodeModel.getAdapter().clearObservers();
        cellContainer.setAdapter((PinCodeAdapter) pinCodeModel.getAdapter());

        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setCellsVisible(false);
        }

        // onChanged only acknowledges the animation. onInvalidated decides what happens next from
        // the model's state.
        pinCodeModel.getAdapter().registerObserver(new AnimationDataSetObserver() {
            @Override
            public void onChanged(AnimationDataSetListener animationListener) {
                if (animationListener != null) {
                    animationListener.setDone();
                }
            }

            @Override
            public void onInvalidated(AnimationDataSetListener animationListener) {
                switch (pinCodeModel.getState()) {
                    case SUCCESS:
                        notifySuccess(pinCodeModel.getResult().getPassword());
                        break;
                    // A FAIL state hides this panel and opens the master password view, as the
                    // button does.
                    case FAIL:
                        onUsePasswordClicked();
                        break;
                    case START_CHECK:
                        setLoading(true);
                        if (animationListener != null) {
                            animationListener.setDone();
                        }
                        break;
                    // The animation is marked done before the message is shown, so the model is
                    // not left waiting on it.
                    case ERROR:
                        if (animationListener != null) {
                            animationListener.setDone();
                        }
                        showWrongPin(context);
                        break;
                    default:
                        if (animationListener != null) {
                            animationListener.setDone();
                        }
                }
            }
        });

        // Fires an initial change with no animation listener. The null check in onChanged covers
        // this call.
        pinCodeModel.getAdapter().notifyChanged(null);

        // The keyboard is set up in a post with the first button hidden, and key clicks route to
        // onClick.
        keyboardLayout.post(() -> {
            numberKeyboard = new NumberKeyboard();
            numberKeyboard.setFirstButtonVisible(false);
            numberKeyboard.setKeyboardLayout(keyboardLayout);
            numberKeyboard.setKeyClickListener(this);
        });

        // Kept invisible until onShown has positioned the panel, so it never appears at a wrong
        // spot.
        view.setVisibility(View.INVISIBLE);

        // The width is 300 dp converted to pixels for this device, and the height wraps its
        // content.
        applyLayoutParams(createLayoutParams(MetricsConverter.dpToPx(getContext(), 300), ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 8));

        // The triangle drawable is loaded through the compat helper and tinted white from
        // resources.
        VectorDrawableCompatHelper.setVectorDrawable(triangleImageView, R.drawable.bg_round_triangle);
        DrawableCompat.setTint(triangleImageView.getDrawable(),
                ContextCompat.getColor(context, R.color.white));

        return view;
    }

    /**
     * Recomputes the position from the anchor and pushes it to the window layout; onShown calls
     * this too.
     */
    @Override
    public void onAnchorChanged(ExternalView anchor) {
        positionRelativeTo(anchor);
        updateViewLayout();
    }

    @Override
    public String getViewTag() {
        return "com.evvitia.roboform.rf_access.view.pin_code_external_view_tag";
    }

    /**
     * Hides before delivering, so the listener sees the panel already dismissed. Without a
     * listener the password is dropped.
     */
    private void notifySuccess(String password) {
        hide();

        if (resultListener != null) {
            resultListener.onResult(password);
        }
    }

    private void showWrongPin(Context context) {
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setCellsVisible(false);
        }

        // The remaining-attempts count minus one selects the plural form and also fills the
        // message. For example, 3 remaining attempts give quantity 2 and the number 2.
        String infoString = context.getResources().getQuantityString(R.plurals.d_pin_code_secure_wrong_pin_message,
                PinCodeProtection.getInstance().getRemainingAttempts() - 1,
                PinCodeProtection.getInstance().getRemainingAttempts() - 1);

        setInfoText(infoString);
        setLoading(false);
    }

    private void setInfoText(String text) {
        mInfoText.setText(text);
    }

    /**
     * Replaces any earlier listener; passing null stops delivery of results.
     */
    public void setResultListener(OnResultListener<String> resultListener) {
        this.resultListener = resultListener;
    }
}
