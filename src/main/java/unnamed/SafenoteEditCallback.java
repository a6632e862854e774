/*
 * Routes the events of an EditSafenoteFileFragment through one callback class, choosing the
 * behaviour by id. Cases 2 and 4 open dialogs keyed by request strings, and cases 0 and 6 compare
 * those same strings when the dialogs return. So a key changed in one place must change in the
 * others. The other cases update views, open the password prompt, start the folder picker or pass
 * on a typed password. Every case returns Unit.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Resources;

import com.evvitia.roboform.filefragments.base.FileBaseViewModel;
import com.evvitia.roboform.filefragments.safenote.EditSafenoteFileFragment;
import com.evvitia.roboform.filefragments.safenote.vm.EditSafeNoteFileViewModel;
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.rffs.SafeNoteData;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.BaseDialog;
import com.evvitia.roboform.util.ShortcutManager;

import kotlin.Pair;

public final class SafenoteEditCallback implements Callback4 {
    public final int id;
    public final EditSafenoteFileFragment fragment;

    public SafenoteEditCallback(EditSafenoteFileFragment editSafenoteFileFragment, int i) {
        this.id = i;
        this.fragment = editSafenoteFileFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        EditSafenoteFileFragment fragment = this.fragment;
        // Each case casts obj to the type its event carries, so a mismatched id and payload throws
        // ClassCastException.
        switch (this.id) {
            case 0: {
                String result = (String) obj;
                // These are separate ifs, but the keys differ, so at most one matches. Here a null
                // result throws, unlike case 6.
                if (result.equals("InputValueDialog")) {
                    fragment.getGateViewModel().onDialogResult();
                    fragment.finishWithResult(false);
                }
                if (result.equals("EditSafenoteFileFragment.ReplaceDialog")) {
                    fragment.getGateViewModel().onDialogResult();
                }
                if (result.equals("EditSafenoteFileFragment.SaveChanges")) {
                    fragment.getGateViewModel().onDialogResult();
                    fragment.finishWithResult(false);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                // Unboxing fails with NullPointerException on a null payload; the same holds in
                // cases 10 and 14.
                boolean result2 = (Boolean) obj;
                fragment.binding.switchControl.setChecked(result2);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Resources resources = fragment.getResources();
                BaseDialog.BuilderDialog dialog = new BaseDialog.BuilderDialog();
                DialogConfig params = dialog.params;
                params.isCancelable = true;
                // Must equal the key compared in cases 0 and 6, or the answer to this prompt is
                // never acted on.
                params.requestKey = "EditSafenoteFileFragment.SaveChanges";
                params.positiveButtonText = resources.getString(StringResourceIds2.save);
                params.negativeButtonText = resources.getString(StringResourceIds2.dont_save);
                params.message = resources.getString(StringResourceIds2.editor_cancel_confirm);
                ((ProtectedFragmentsActivity) fragment.getActivity()).showDialogInFragmentManager(fragment.getParentFragmentManager(), dialog);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                Pair<?, ?> result3 = (Pair<?, ?>) obj;
                // The pair carries the old mask first and the new mask second, both cast to
                // String.
                String oldMask = (String) result3.getFirst();
                String newMask = (String) result3.getSecond();
                // the shared instance is created on first use
                ShortcutManager instance = ShortcutManager.getInstance();
                instance.replaceShortcuts(fragment.getActivity(), oldMask, newMask);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                String it = (String) obj;
                Resources resources2 = fragment.getResources();
                BaseDialog.BuilderDialog dialog2 = new BaseDialog.BuilderDialog();
                DialogConfig params2 = dialog2.params;
                params2.isCancelable = true;
                params2.requestKey = "EditSafenoteFileFragment.ReplaceDialog";
                params2.title = resources2.getString(StringResourceIds2.replace_dialog_title);
                params2.positiveButtonText = resources2.getString(StringResourceIds2.overwrite);
                params2.negativeButtonText = resources2.getString(StringResourceIds2.cancel);
                // The conflicting value arrives as the payload and is put into the message body.
                params2.message = fragment.getString(StringResourceIds2.replace_dialog_body, it);
                ((ProtectedFragmentsActivity) fragment.getActivity()).showDialogInFragmentManager(fragment.getParentFragmentManager(), dialog2);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                String errorMessage = (String) obj;
                fragment.binding.titleInputLayout.setError(errorMessage);
                // The error stays shown until case 16 disables it on the next title edit.
                fragment.binding.titleInputLayout.setErrorEnabled(true);
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                String result4 = (String) obj;
                // The constant comes first, so a null result simply matches nothing.
                if ("EditSafenoteFileFragment.ReplaceDialog".equals(result4)) {
                    fragment.getGateViewModel().onDialogResult();
                    // True follows the replace prompt, whose positive button reads overwrite;
                    // false follows the save-changes prompt.
                    fragment.saveSafenote(true);
                }
                if ("EditSafenoteFileFragment.SaveChanges".equals(result4)) {
                    fragment.getGateViewModel().onDialogResult();
                    fragment.saveSafenote(false);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                String text = (String) obj;
                fragment.binding.counterText.setText(text);
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                fragment.setProgress(false);
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                // Read as SafeNoteData but held as PasscardDataCommon, which is enough for
                // getTitle.
                PasscardDataCommon note = (SafeNoteData) obj;
                // Save-button state, pin switch, title and protection views are all refreshed from
                // the view model when a note arrives.
                fragment.binding.saveButton.setEnabled(fragment.getSafenoteViewModel().canEdit());
                fragment.binding.switchControl.setChecked(fragment.getSafenoteViewModel().getPinEnabled());
                fragment.binding.titleInput.setText(note.getTitle());
                String protectionHint = fragment.getSafenoteViewModel().protectionHint;
                fragment.updateProtectionViews(fragment.getSafenoteViewModel().protectionState, fragment.getSafenoteViewModel().protectionMode, protectionHint);
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                fragment.setActivityFlag((Boolean) obj);
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                String message = (String) obj;
                ToastHelper.show(fragment.requireContext(), message);
                return kotlin.Unit.INSTANCE;
            }
            case 12: {
                // Cases 12 and 13 differ only in the prompt text; the typed password comes back
                // through the default case.
                fragment.showInputDialog(fragment.getString(StringResourceIds2.file_password));
                return kotlin.Unit.INSTANCE;
            }
            case 13: {
                fragment.showInputDialog(fragment.getString(StringResourceIds2.dual_password));
                return kotlin.Unit.INSTANCE;
            }
            case 14: {
                fragment.finishWithResult((Boolean) obj);
                return kotlin.Unit.INSTANCE;
            }
            case 15: {
                String path = (String) obj;
                // Request code 500 goes both into the intent extra and to startActivityForResult,
                // so the result handler must check for 500.
                Intent intent = ChoiceSaveFolderActivity.Companion.createSaveIntent(fragment.requireContext(), path, true).putExtra("EditSafenoteFileFragment.request_code", 500);
                fragment.startActivityForResult(intent, 500);
                return kotlin.Unit.INSTANCE;
            }
            case 16: {
                // The title field's text, as TextChangeWatcher hands it on.
                String title = obj.toString();
                // once the user edits the title, it is no longer filled in automatically
                if (fragment.binding.titleInput.hasFocus() && fragment.getSafenoteViewModel().getLoadingInProgress()) {
                    fragment.getSafenoteViewModel().setLoadingInProgress(false);
                }
                EditSafeNoteFileViewModel viewModel = fragment.getSafenoteViewModel();
                // The title is trimmed before storing, and the save button is re-evaluated on each
                // keystroke.
                viewModel.setSavedTitle(title.trim());
                fragment.binding.saveButton.setEnabled(viewModel.canEdit());
                fragment.binding.titleInputLayout.setErrorEnabled(false);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // The password entered in the input dialog (file or dual password, cases 12 and
                // 13). pendingName is set before the password is tried, so it already holds it
                // when the note is decoded.
                String name = (String) obj;
                // The gate's dialog result is cleared before the password is handed on with false.
                fragment.getGateViewModel().onDialogResult();
                FileBaseViewModel model = fragment.getSafenoteViewModel();
                model.pendingName = name;
                fragment.getSafenoteViewModel().handlePasswordResult(name, false);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
