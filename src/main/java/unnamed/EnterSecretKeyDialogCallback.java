/*
 * One-argument callback bound to an EnterSecretKeyDialog, with the variant choosing the action.
 * Variant 0 stores incoming text as the search query. Variant 1 validates the typed secret key and
 * publishes it, and any other variant hides the keyboard and calls U0. Variant 1 and the default
 * branch act only when the argument equals "EnterSecretKeyDialog"; any other string returns Unit
 * with no effect. Both reset the shared SearchViewModel query to "" and publish again, so the view
 * model ends with no query text.
 */
package unnamed;

import kotlin.text.StringsKt;

import com.evvitia.roboform.tools.otpmanager.ui.dialog.EnterSecretKeyDialog;

public final class EnterSecretKeyDialogCallback implements Callback4 {
    public final int variant;
    public final EnterSecretKeyDialog dialog;

    public EnterSecretKeyDialogCallback(EnterSecretKeyDialog enterSecretKeyDialog, int i) {
        this.variant = i;
        this.dialog = enterSecretKeyDialog;
    }

    @Override
    public final Object invoke(Object str) {
        int i = this.variant;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        final EnterSecretKeyDialog enterSecretKeyDialog = this.dialog;
        switch (i) {
            case 0:
                ((String) str).getClass();
                ((SearchViewModel) enterSecretKeyDialog.viewModel.getValue()).queryText = (String) str;
                return unit;
            case 1:
                final androidx.lifecycle.ViewModelLazy lazy = enterSecretKeyDialog.viewModel;
                ((String) str).getClass();
                if (((String) str).equals("EnterSecretKeyDialog")) {
                    // binding22 is unset until the view exists; a null here throws the Kotlin
                    // uninitialized-property exception rather than a plain NullPointerException.
                    EnterSecretKeyBinding binding = enterSecretKeyDialog.binding22;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    CharSequence inputText = binding.secretKeyInput.getText();
                    boolean validKey = false;
                    // A key is accepted only if the input is non-empty, at least 13 characters
                    // once trimmed, and SecretKeyDecoder returns a non-empty array. For example "
                    // ABC  " trims to length 3 and goes straight to the error toast. Decoding uses
                    // the untrimmed text.
                    if (inputText != null && inputText.length() != 0 && StringsKt.trim((CharSequence) inputText).length() >= 13) {
                        try {
                            boolean isCodeEmpty = SecretKeyDecoder.decode(inputText.toString()).length == 0;
                            if (!isCodeEmpty) {
                                validKey = true;
                            }
                        } catch (IllegalArgumentException unused) {
                            validKey = false;
                        }
                    }
                    if (validKey) {
                        ((SearchViewModel) lazy.getValue()).publishQuery();
                        enterSecretKeyDialog.U0();
                        SearchViewModel searchViewModel = (SearchViewModel) lazy.getValue();
                        searchViewModel.queryText = "";
                        searchViewModel.publishQuery();
                    } else {
                        // Invalid input leaves the dialog and the query as they are and only shows
                        // the wrong-key toast.
                        ToastHelper.showShortRes(enterSecretKeyDialog.getActivity(), StringResourceIds2.cm_Login_OneTimeCode_WrongTOTPKey_Error);
                    }
                }
                return unit;
            default:
                ((String) str).getClass();
                if (((String) str).equals("EnterSecretKeyDialog")) {
                    EnterSecretKeyBinding binding = enterSecretKeyDialog.binding22;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    // Unlike variant 1, no validation happens here; the keyboard is hidden before
                    // U0 is called.
                    com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(binding.secretKeyInput);
                    enterSecretKeyDialog.U0();
                    SearchViewModel searchViewModel = (SearchViewModel) enterSecretKeyDialog.viewModel.getValue();
                    searchViewModel.queryText = "";
                    searchViewModel.publishQuery();
                }
                return unit;
        }
    }
}
