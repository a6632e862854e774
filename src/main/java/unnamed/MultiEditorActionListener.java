/*
 * Editor-action listener whose kind, fixed at construction, picks both the type the target is cast
 * to and what a keyboard action does to it. Most kinds react to the IME "done" action (6) by
 * calling a submit method and reporting the action consumed. Other kinds accept "next", "search"
 * or a pressed Enter key. Returning true tells the text view the action was handled, and false
 * lets default processing continue.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.evvitia.roboform.dialog.savefile.SaveFileDialog;
import com.evvitia.roboform.recryptdata.fragment.AddPasswordToDecryptFragment;
import com.evvitia.roboform.recryptdata.fragment.onefile.SetAccountPasswordFragment;
import com.evvitia.roboform.rf_access.view.DecodeFileExternalView;

public final class MultiEditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public MultiEditorActionListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Any kind outside 0 to 5 falls to the default branch, so the target must match its kind
        // or the cast fails with ClassCastException.
        switch (this.kind) {
            case 0:
                AddPasswordToDecryptFragment decryptFragment = (AddPasswordToDecryptFragment) this.target;
                if (actionId == 6) {
                    decryptFragment.submitPassword();
                    handled = true;
                }
                return handled;
            case 1:
                DecodeFileExternalView externalView = (DecodeFileExternalView) this.target;
                if (actionId == 6) {
                    PointerEventSource pointerEventSource = externalView.passwordEdit;
                    // With no password field the action is still consumed, but nothing is decoded.
                    if (pointerEventSource != null) {
                        externalView.decodeWithPassword(String.valueOf(pointerEventSource.getText()));
                    }
                    handled = true;
                }
                return handled;
            case 2:
                Function0 callback = (Function0) this.target;
                if (actionId == 6) {
                    callback.invoke();
                    handled = true;
                }
                return handled;
            case 3:
                MessengerIpcClient ipcClient = (MessengerIpcClient) this.target;
                ClickGuardState clickGuardState = (ClickGuardState) ipcClient.primary;
                // Ignores repeated actions within one second.
                if (System.currentTimeMillis() - clickGuardState.lastClickTime > 1000L) {
                    // Without a key event only done, next (5) or search (3) count. With one, only
                    // Enter (66) pressed down (action 0) counts.
                    if (event == null) {
                        if (actionId == 6 || actionId == 5 || actionId == 3) {
                            handled = true;
                        }
                    } else {
                        handled = event.getAction() == 0 && event.getKeyCode() == 66;
                    }
                    if (handled) {
                        // The time stamp is refreshed only on an accepted action, so ignored ones
                        // do not extend the one-second quiet period.
                        clickGuardState.lastClickTime = System.currentTimeMillis();
                    }
                }
                if (handled) {
                    ipcClient.navigateMatch(true);
                }
                // Always consumes the action, even when it was ignored. With the last accept at
                // 5000 ms and a new action at 5800 ms, the gap of 800 is not over 1000, so nothing
                // navigates, yet true is returned.
                return true;
            case 4:
                SaveFileDialog dialog = (SaveFileDialog) this.target;
                // Here "next" (5), not "done", acts as accept: the dialog's accept listener runs
                // as if the positive button had been clicked.
                if (actionId == 5) {
                    DialogClickListener2 acceptListener = dialog.acceptButtonOnClickListener;
                    if (acceptListener == null) {
                        // The Kotlin helper throws UninitializedPropertyAccessException itself, so
                        // the throw below it is never reached.
                        kotlin.jvm.internal.Intrinsics
                                .throwUninitializedPropertyAccessException("acceptButtonOnClickListener");
                        throw null;
                    }
                    Button positiveButton = dialog.positiveButton;
                    if (positiveButton == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("positiveButton");
                        throw null;
                    }
                    acceptListener.onClick(positiveButton);
                    handled = true;
                }
                return handled;
            case 5:
                SetAccountPasswordFragment accountFragment = (SetAccountPasswordFragment) this.target;
                // Accepts done, or an Enter key-down event when one is supplied.
                if (actionId == 6 || event != null && event.getKeyCode() == 66 && event.getAction() == 0) {
                    SetPasswordBinding binding = accountFragment.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Save is clicked only while the button is enabled, yet the action is reported
                    // consumed either way.
                    if (binding.saveButton.isEnabled()) {
                        SetPasswordBinding binding2 = accountFragment.binding;
                        if (binding2 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding2.saveButton.callOnClick();
                    }
                    handled = true;
                }
                return handled;
            default:
                SetPasswordForRecryptFragment recryptFragment = (SetPasswordForRecryptFragment) this.target;
                if (actionId == 6) {
                    recryptFragment.submitNewPassword();
                    handled = true;
                }
                return handled;
        }
    }
}
