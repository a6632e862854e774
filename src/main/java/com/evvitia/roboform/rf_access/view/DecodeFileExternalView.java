/*
 * An overlay that asks for a master password to decode the passcard file whose path is restored
 * from its bundle. createView wires the keyboard action and the unlock button to
 * decodeWithPassword, and typing hides the error text. The view starts invisible; onShown places
 * it relative to the parent overlay and only then shows it. After a successful decode, a
 * background coroutine logs in with the same password, then on the main thread detaches the view
 * and runs onUnlockCallback. job2 holds that coroutine, so cancelJobs or a later success can
 * cancel it.
 */
package com.evvitia.roboform.rf_access.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.rf_access.RFAccessService;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.uielements.RFTextInputEditText;

import android.text.Editable;
import android.text.TextWatcher;

import unnamed.BundleValues;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.LayoutIds;
import unnamed.OverlayView;
import unnamed.ViewIds2;

public final class DecodeFileExternalView extends OverlayView {
    /**
     * Background login job started after a successful decode; replaced on each success and
     * cancelled by cancelJobs.
     */
    public kotlinx.coroutines.Job job2;
    public TextView errorText;
    public RFTextInputEditText passwordEdit;
    /**
     * Stays null if onRestoreState gets no bundle, and decodeWithPassword then does nothing at
     * all.
     */
    public String bundlePath;
    public Button unlockButton;
    /**
     * Run on the main thread right after detachView on a successful unlock; when null, the overlay
     * just closes.
     */
    public kotlin.jvm.functions.Function0<?> onUnlockCallback;

    @Override
    public final String getViewName() {
        return "com.evvitia.roboform.rf_access.view.decode_file_external_view_tag";
    }

    @Override
    public final void onRestoreState(Bundle bundle) {
        if (bundle != null) {
            // If the bundle has no path key, the path becomes an empty string instead of null.
            this.bundlePath = BundleValues.get(bundle, "com.evvitia.roboform.rf_access.view.bundle_path", "");
        }
    }

    @Override
    public final View createView(Context context, LayoutInflater inflater) {
        View view = inflater.inflate(LayoutIds.d_external_master_password, null);
        this.passwordEdit = (RFTextInputEditText) view.findViewById(ViewIds2.password_edit_text);
        this.errorText = (TextView) view.findViewById(ViewIds2.error_text);
        this.unlockButton = (Button) view.findViewById(ViewIds2.unlock_button);

        RFTextInputEditText passwordField = this.passwordEdit;
        if (passwordField != null) {
            // Fires on any editor action, such as Done or Enter, and returns true to consume it,
            // so the keyboard's default handling is skipped.
            passwordField.setOnEditorActionListener((v, actionId, event) -> {
                decodeWithPassword(String.valueOf(v.getText()));
                return true;
            });
        }
        RFTextInputEditText passwordField2 = this.passwordEdit;
        if (passwordField2 != null) {
            // Typing hides the wrong-password error of the last try.
            passwordField2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (errorText != null) {
                        com.evvitia.roboform.util.ViewHelperKt.setVisible(errorText, false);
                    }
                }
            });
        }
        Button button = this.unlockButton;
        if (button != null) {
            // If the field was not found in the layout, an empty password is tried.
            button.setOnClickListener(v -> decodeWithPassword(passwordEdit != null ? String.valueOf(passwordEdit.getText()) : ""));
        }
        
        // 300dp wide, wrap_content high
        layoutParams = OverlayView.createLayoutParams((int) (context.getResources().getDisplayMetrics().densityDpi / 160.0F * 300.0F), -2, 0, 0, 32);
        
        // The width set above is densityDpi / 160 * 300 px, for example 480 / 160 * 300 = 900 px.
        // The view starts invisible so it is never seen at its default position before onShown
        // moves it.
        view.setVisibility(View.INVISIBLE);
        return view;
    }

    @Override
    public final void onChildUpdated(OverlayView childView) {
        Point newChildPos = childView.getPosition();
        Point childSize = childView.getSize();
        View myView = this.overlayView;
        // Before the first layout pass the height is 0, so the offset below then comes only from
        // the child's height.
        int myHeight = myView != null ? myView.getHeight() : 0;

        int newX = newChildPos.x;
        int newChildPosY = newChildPos.y;
        // x is copied from the child, and y is offset by half the two heights combined. For
        // example, a child at y 100 with height 200 and this view 300 high gives y = 100 + 250 =
        // 350.
        int newY = newChildPosY + (myHeight + childSize.y) / 2;

        WindowManager.LayoutParams myLayoutParams = this.layoutParams;
        myLayoutParams.x = newX;
        myLayoutParams.y = newY;
        // Applies the changed x and y to the window.
        this.updateLayout();
    }

    @Override
    public final void onShown() {
        super.onShown();
        View myView = this.overlayView;
        OverlayView parent = this.parentOverlay;
        if (myView != null) {
            // Posted so it runs on the UI thread after the current layout pass. Nothing is posted
            // if the view was never created.
            // Placed next to the parent once laid out, then shown.
            myView.post(() -> {
                if (parent != null) {
                    onChildUpdated(parent);
                }
                myView.setVisibility(View.VISIBLE);
            });
        }
    }

    @Override
    public final void cancelJobs() {
        super.cancelJobs();
        kotlinx.coroutines.Job myJob = this.job2;
        if (myJob != null) {
            myJob.cancel(null);
        }
    }

    /**
     * Does nothing unless bundlePath loads as a PasscardData. Any result other than SUCCESS shows
     * the error text.
     */
    public final void decodeWithPassword(String password) {
        PasscardData passcardData = null;
        String currentPath = this.bundlePath;

        // A null path, a load that returns null, or a result that is not a PasscardData all leave
        // passcardData null, so no error is shown.
        PasscardDataCommon decodedPasscard = currentPath != null
                ? PasscardDataCommon.createFromFileName(currentPath)
                : null;
        if (decodedPasscard instanceof PasscardData) {
            passcardData = (PasscardData) decodedPasscard;
        }

        if (passcardData != null) {
            // A fresh SibErrorInfo is passed and then dropped, so only the returned result code
            // decides what happens next.
            PasscardDataCommon.DecodeResult resultCode = passcardData.decodeJsonWithOptions(
                    this.bundlePath,
                    password,
                    new SibErrorInfo()
            );

            if (resultCode == PasscardDataCommon.DecodeResult.SUCCESS) {
                // Cancels a login still running from an earlier success, so one unlock does not
                // start two logins and two callbacks.
                kotlinx.coroutines.Job myJob = this.job2;
                if (myJob != null) {
                    myJob.cancel(null);
                }
                // The typed password logs in (a failed login is only logged); then, on the main
                // thread, the view is dismissed and the owner's callback takes over.
                kotlin.jvm.functions.Function2<Object, Object, Object> block = (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, continuation) -> {
                    // toBlocking().first() holds the background thread until the login emits; any
                    // value other than TRUE counts as failure. The failure is only logged, and the
                    // view still closes.
                    if (!Boolean.TRUE.equals(LoginHolder.getInstance().loginWithPassword(password).toBlocking().first())) {
                        RfLogger.error(getViewName(), "DecodeFileExternalView::onOkPressed login failed");
                    }
                    // Posted to the main looper because detaching the view and running the
                    // callback touch UI, while this block runs on the background context.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        detachView();
                        kotlin.jvm.functions.Function0<?> callback = this.onUnlockCallback;
                        if (callback != null) {
                            callback.invoke();
                        }
                    });
                    return kotlin.Unit.INSTANCE;
                };
                this.job2 = CoroutineLauncher.launch(lazyScope, CoroutineContexts.background, null, block, 2);
            } else if (resultCode == PasscardDataCommon.DecodeResult.NEED_PASSWORD) {
                // A wrong or missing password clears the field for another try, then shows the
                // error text (the field's watcher hides it on each change).
                RFTextInputEditText localEditText = this.passwordEdit;
                if (localEditText != null) {
                    localEditText.setText("");
                }
                TextView currentView = this.errorText;
                if (currentView != null) {
                    com.evvitia.roboform.util.ViewHelperKt.setVisible(currentView, true);
                }
            } else {
                // Any other failure shows the same error but keeps the typed text in the field.
                TextView currentView = this.errorText;
                if (currentView != null) {
                    com.evvitia.roboform.util.ViewHelperKt.setVisible(currentView, true);
                }
            }
        }
    }

    public DecodeFileExternalView(RFAccessService service, Bundle bundle) {
        super(service, bundle);
    }
}
