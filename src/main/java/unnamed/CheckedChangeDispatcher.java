/*
 * One checked-change listener serves several screens: type picks the branch, and target holds the
 * object that branch casts and updates. The branches show or mask a password field, enable or
 * clear fields, record a selection flag, or forward the event. target is cast on every call, so
 * the type given to the constructor must match the target's class, or onCheckedChanged throws
 * ClassCastException.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.evvitia.roboform.recryptdata.fragment.AddPasswordToDecryptFragment;
import com.evvitia.roboform.settings.logs.LogFileInfo;
import com.evvitia.roboform.uielements.RFTextInputEditText;
import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    /**
     * Values 0 to 5 pick specific branches. Any other value falls to the default branch, which
     * expects a SetPasswordForRecryptFragment as target.
     */
    public final int type;
    public final Object target;

    public CheckedChangeDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                AddPasswordToDecryptFragment addPasswordToDecryptFragment = (AddPasswordToDecryptFragment) obj;
                DecryptPasswordBinding decryptPasswordBinding = addPasswordToDecryptFragment.viewBind;
                // Checking the box clears and disables the password field. Unchecking enables it
                // again but keeps whatever text is in it.
                if (z) {
                    if (decryptPasswordBinding == null) {
                        // A null binding means viewBind has not been set yet, so the listener
                        // throws instead of touching views. The same guard is repeated before each
                        // read of the binding.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBind");
                        throw null;
                    }
                    RFTextInputEditText rFTextInputEditText = decryptPasswordBinding.passwordEditText;
                    rFTextInputEditText.setText("");
                    rFTextInputEditText.setEnabled(false);
                } else {
                    if (decryptPasswordBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBind");
                        throw null;
                    }
                    decryptPasswordBinding.passwordEditText.setEnabled(true);
                }
                DecryptPasswordBinding decryptPasswordBinding2 = addPasswordToDecryptFragment.viewBind;
                if (decryptPasswordBinding2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBind");
                    throw null;
                }
                // skipAllCheckBox is enabled only while this box is checked, and it is reset to
                // unchecked on every toggle, so any earlier choice in it is lost.
                CheckBox checkBox = decryptPasswordBinding2.skipAllCheckBox;
                checkBox.setEnabled(z);
                checkBox.setChecked(false);
                return;
            case 1:
                // Passes the same button and state on to the chip's stored listener when one is
                // set; otherwise the event is dropped.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = ((Chip) obj).r0;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                    return;
                }
                return;
            case 2:
                CollectingResultFragment collectingResultFragment = (CollectingResultFragment) obj;
                FCollectingResultBinding fCollectingResultBinding = collectingResultFragment.viewBinding;
                // Checked shows the password as plain single-line text, and unchecked masks it
                // again. A new transformation object is created on each toggle.
                if (z) {
                    if (fCollectingResultBinding != null) {
                        fCollectingResultBinding.passwordText.setTransformationMethod(new SingleLineTransformationMethod());
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                } else if (fCollectingResultBinding != null) {
                    fCollectingResultBinding.passwordText.setTransformationMethod(new PasswordTransformationMethod());
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
            case 3:
                LoginItemBinding loginItemBinding = (LoginItemBinding) obj;
                // Same show/hide toggle as the previous branch, but here target is the binding
                // itself, so there is no uninitialized-binding guard.
                if (z) {
                    loginItemBinding.passwordText.setTransformationMethod(new SingleLineTransformationMethod());
                    return;
                } else {
                    loginItemBinding.passwordText.setTransformationMethod(new PasswordTransformationMethod());
                    return;
                }
            case 4:
                LogFileInfo logFileInfo = ((LogFileItemView) obj).logFileInfo;
                // With no log file info attached the toggle is ignored. Otherwise the selected
                // flag follows the box.
                if (logFileInfo == null) {
                    return;
                }
                logFileInfo.selected = z;
                return;
            case 5:
                LoginFieldItem loginFieldItem = (LoginFieldItem) obj;
                // Keeps currentValue in step with the box: checked needs a non-empty value,
                // unchecked needs an empty one. The value is only rewritten when they disagree.
                // For example, checked with value "abc" keeps "abc", while checked with "" becomes
                // "*".
                if (z != (loginFieldItem.currentValue.length() > 0)) {
                    loginFieldItem.setCurrentValue(z ? "*" : "");
                    return;
                }
                return;
            default:
                // The default branch runs the same show/hide toggle on the password field of the
                // set-password fragment's binding.
                PasswordDialogBinding passwordDialogBinding = ((SetPasswordForRecryptFragment) obj).binding;
                if (z) {
                    if (passwordDialogBinding != null) {
                        passwordDialogBinding.passwordEditText.setTransformationMethod(new SingleLineTransformationMethod());
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else if (passwordDialogBinding != null) {
                    passwordDialogBinding.passwordEditText.setTransformationMethod(new PasswordTransformationMethod());
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
