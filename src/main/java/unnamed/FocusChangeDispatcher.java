package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evvitia.roboform.filefragments.identity.fragments.IdentityEditInstanceFragment;
import com.evvitia.roboform.setup.fragments.CreateAccountPasswordFragment;
import com.evvitia.roboform.setup.vm.SetupPasswordViewModel;
import com.evvitia.roboform.uielements.WebUrlEditText;
import com.evvitia.roboform.util.WindowSizeUtils;
import com.evvitia.roboform.web.dialog.ShowHistoryDialog;

import java.util.concurrent.ExecutorService;

/**
 * Routes a focus change to the handler selected by {@code kind}.
 */
public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int i = kind;
        final Object t = target;
        switch (i) {
            case 0:
                PresenterHolder p = (PresenterHolder) t;
                p.apply(p.current());
                break;
            case 1:
                ((CallbackHolder1) t).callback.invoke(hasFocus);
                break;
            case 2:
                ((CallbackHolder2) t).callback.invoke(hasFocus);
                break;
            case 3:
                CreateAccountPasswordFragment fragment = (CreateAccountPasswordFragment) t;
                if (hasFocus) {
                    fragment.getSetupViewModel().setPasswordFocused(true);
                }
                // Once the field has been left after focusing it, unmet rules show as errors.
                if (!hasFocus && fragment.getSetupViewModel().getPasswordFocused()) {
                    fragment.getSetupViewModel().setShowErrors(true);
                    SetupPasswordViewModel viewModel = fragment.getSetupViewModel();
                    String value = viewModel.getNewPassword().getValue();
                    if (value == null) {
                        value = "";
                    }
                    viewModel.validateNewPassword(value);
                }
                break;
            case 4:
                EditText[] editTexts = (EditText[]) t;
                int length = editTexts.length;
                for (int i1 = 0; i1 < length; i1++) {
                    if (editTexts[i1].hasFocus()) {
                        return;
                    }
                }
                InputMethodManager imm = androidx.core.content.ContextCompat.getSystemService(v.getContext(),
                        InputMethodManager.class);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                break;
            case 5:
                InputController inputController = (InputController) t;
                inputController.focused = hasFocus;
                inputController.refresh();
                if (!hasFocus) {
                    inputController.setState(false);
                    inputController.pending = false;
                }
                break;
            case 6:
                ((ClickGuardState) (((tra) t).primary)).hasFocus = hasFocus;
                break;
            case 7:
                IdentityEditInstanceFragment nam = (IdentityEditInstanceFragment) t;
                if (hasFocus && WindowSizeUtils.isFragmentLandscape(nam)) {
                    CollapsingScreenBinding binding = nam.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.appBarLayout.setExpanded(false);
                }
                break;
            case 8:
                ((CallbackHolder3) t).callback.invoke(hasFocus);
                break;
            case 9:
                ((CallbackHolder4) t).callback.invoke(hasFocus);
                break;
            case 10:
                ((CallbackHolder5) t).callback.invoke(hasFocus);
                break;
            case 11:
                ((Callback4) ((FolderViewHolder) t).focusCallback).invoke(hasFocus);
                break;
            case 12:
                ShowHistoryDialog showHistoryDialog = (ShowHistoryDialog) t;
                if (hasFocus) {
                    TextView searchInput = showHistoryDialog.getBinding().searchInput;
                    searchInput.getClass();
                    DismissTextWatcher dismissCallback = showHistoryDialog.dismissCallback;
                    ExecutorService executor = ContentUtils.singleThreadExecutor;
                    if (dismissCallback != null) {
                        searchInput.addTextChangedListener(dismissCallback);
                    }
                } else {
                    showHistoryDialog.getBinding().searchInput.removeTextChangedListener(showHistoryDialog.dismissCallback);
                }
                break;
            default:
                WebUrlEditText.onFocusChanged((WebUrlEditText) t, v, hasFocus);
        }
    }
}
