/*
 * Dialog that sends one item, whose path comes from its arguments, through a coroutine started by
 * send. View creation picks a type label from the path's extension for the title, adds cancel and
 * OK buttons and keeps the keyboard up for the input field. Once the view exists, the activity
 * view model's result and error events are observed by a listener. send clears the error, shows
 * the activity progress and launches the send coroutine; setErrorMessage shows or hides the error
 * text.
 */
package com.evvitia.roboform.dialog;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.uielements.FloatingHintEditText;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.text.DecimalFormat;
import java.util.Locale;

import unnamed.BaseDialogFragment;
import unnamed.DSendRfapiBinding;
import unnamed.DialogActions;
import unnamed.DialogResultListener;
import unnamed.ErrorReporter;
import unnamed.FileNameFormats;
import unnamed.FileTypeCompanion;
import unnamed.LayoutIds;
import unnamed.ObserverAdapter;
import unnamed.StringIds;
import unnamed.ViewUtil;
import androidx.lifecycle.MutableLiveData;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.ViewDataBinding;
import kotlinx.coroutines.BuildersKt;

public final class SendViaRFAPIDialog extends BaseDialogFragment {
    /**
     * Set in onCreate; if the argument is missing it stays null, and view creation then throws an
     * uninitialized-property exception.
     */
    public String fileItemPath;
    public DSendRfapiBinding binding;

    /**
     * Hides the keyboard and clears any old error before launching, so a new attempt starts
     * without stale text; the boolean is passed to the coroutine unchanged.
     */
    public final void send(boolean z) {
        com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboardFromActivity(getActivity());
        setErrorMessage(null);
        ProtectedFragmentsActivity protectedActivity = getProtectedActivity();
        if (protectedActivity != null) {
            protectedActivity.progressVisible.j(Boolean.TRUE);
        }
        CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(this.Y0);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Launched on the main dispatcher in a lifecycle scope, so the coroutine can touch views
        // directly.
        BuildersKt.launch(scope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SendViaRFAPIDialog$send$1(this, z, null));
    }

    /**
     * The error text is visible only for a non-empty message, while the input field is always made
     * visible: null or "" hides the error, and "Timeout" shows it.
     */
    public final void setErrorMessage(String str) {
        DSendRfapiBinding dSendRfapiBinding = this.binding;
        if (dSendRfapiBinding != null) {
            TextView textView = dSendRfapiBinding.errorTextView;
            textView.getClass();
            ViewUtil.setVisible(textView, !(str == null || str.length() == 0));
            DSendRfapiBinding dSendRfapiBinding2 = this.binding;
            if (dSendRfapiBinding2 != null) {
                dSendRfapiBinding2.errorTextView.setText(str);
                DSendRfapiBinding dSendRfapiBinding3 = this.binding;
                if (dSendRfapiBinding3 != null) {
                    FloatingHintEditText floatingHintEditText = dSendRfapiBinding3.inputEditText;
                    floatingHintEditText.getClass();
                    ViewUtil.setVisible(floatingHintEditText, true);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle baseBundle = this.m0;
        String string = baseBundle != null ? baseBundle.getString("file_item_bundle") : null;
        if (string == null) {
            // A missing path is reported rather than thrown, so onCreate completes and the failure
            // appears later in view creation.
            ErrorReporter.report("File Item should not be null");
        } else {
            this.fileItemPath = string;
        }
    }

    @Override
    public final String getDialogName() {
        return "send_via_rf_api_dialog";
    }

    @Override
    public final View l0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        View onCreateView = super.l0(layoutInflater, viewGroup, bundle);
        ViewDataBinding inflated = DataBindingUtil.inflate(layoutInflater, LayoutIds.d_send_rfapi, null, false);
        inflated.getClass();
        this.binding = (DSendRfapiBinding) inflated;
        String str = this.fileItemPath;
        if (str != null) {
            DecimalFormat decimalFormat = unnamed.PathUtils.decimalFormat;
            String extension = FileNameFormats.getExtension(str, Locale.ROOT);
            FileType.Companion.getClass();
            FileType detectedType = FileTypeCompanion.fromExtension(extension);
            // An unknown non-empty extension that is shorter than the path is treated as a folder.
            FileType fileType = detectedType == FileType.UNKNOWN && extension.length() > 0 && extension.length() + 1 < str.length() ? FileType.FOLDER : detectedType;
            int i;
            // IDENTITY and CONTACT share one label; folders, unknown types and every other type
            // use the file label.
            switch (fileType) {
                case PASSCARD:
                    i = StringIds.login;
                    break;
                case BOOKMARK:
                    i = StringIds.item_type_add_bookmark;
                    break;
                case SAFENOTE:
                    i = StringIds.cm_RoboformType_Safenote;
                    break;
                case IDENTITY:
                case CONTACT:
                    i = StringIds.cm_RoboformType_Identity;
                    break;
                default:
                    i = StringIds.cm_RoboformType_File;
                    break;
            }
            // The title string takes the type label chosen above.
            setTitle(T(StringIds.send_rfapi_title, S(i)));
            DSendRfapiBinding dSendRfapiBinding2 = this.binding;
            if (dSendRfapiBinding2 != null) {
                setContent(dSendRfapiBinding2.getRoot());
                buttonClickAction = new DialogActions(13);
                setNegativeButton(StringIds.cancel);
                setPositiveButton(StringIds.ok);
                O0();
                // Back press and outside touches do not dismiss the dialog.
                setCancelable(false);
                Dialog dialog = this.s1;
                if (dialog != null) {
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // 5 is SOFT_INPUT_STATE_ALWAYS_VISIBLE, so the keyboard shows when the
                        // window gets focus.
                        window.setSoftInputMode(5);
                        // The window may not exist yet, and the same view is returned whether or
                        // not the input mode was set.
                        return onCreateView;
                    }
                    return onCreateView;
                }
                return onCreateView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fileItemPath");
        throw null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        // Clearing the error here hides the error text when the dialog first appears.
        setErrorMessage(null);
        DSendRfapiBinding dSendRfapiBinding = this.binding;
        if (dSendRfapiBinding != null) {
            // Puts focus and the keyboard on the input field as soon as the view exists.
            com.evvitia.roboform.util.KeyboardExtensionsKt.showKeyboard(dSendRfapiBinding.inputEditText, false);
            // Both observers are bound to getViewLifecycleOwner() as lifecycle owner, so they stop with it. Results
            // use listener branch 0 and errors use branch 1.
            MutableLiveData resultEvent = getActivityViewModel().resultEvent;
            LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
            DialogResultListener dialogResultListener = new DialogResultListener(this, 0);
            resultEvent.observe(lifecycleOwner, new ObserverAdapter(14, dialogResultListener));
            MutableLiveData errorEvent = getActivityViewModel().errorEvent;
            LifecycleOwner lifecycleOwner2 = getViewLifecycleOwner();
            DialogResultListener dialogResultListener2 = new DialogResultListener(this, 1);
            errorEvent.observe(lifecycleOwner2, new ObserverAdapter(14, dialogResultListener2));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
