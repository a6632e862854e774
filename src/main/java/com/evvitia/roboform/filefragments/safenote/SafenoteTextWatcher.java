package com.evvitia.roboform.filefragments.safenote;

import android.text.Editable;
import android.text.TextWatcher;

import com.evvitia.roboform.filefragments.safenote.vm.EditSafenoteViewModel;

import unnamed.CoroutineLauncher;
import unnamed.FragmentViewOwner;
import unnamed.NoteEditBinding;

public final class SafenoteTextWatcher implements TextWatcher {
   public final EditSafenoteFileFragment fragment;
   public final NoteEditBinding binding;

   public SafenoteTextWatcher(EditSafenoteFileFragment fragment, NoteEditBinding binding) {
      this.fragment = fragment;
      this.binding = binding;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      EditSafenoteFileFragment fragment = this.fragment;
      if (!fragment.ignoreTextChanges && editable != null) {
         fragment.updateCharacterCount(editable.length());
         fragment.updateMenuState();
         EditSafenoteViewModel viewModel = fragment.getViewModel();
         NoteEditBinding binding = this.binding;
         int selectionStart = binding.contentEditText.getSelectionStart();
         int selectionEnd = binding.contentEditText.getSelectionEnd();
         // getSelectionStart and getSelectionEnd return -1 when there is no selection, so negative
         // values are stored as 0.
         viewModel.selectionStart = selectionStart < 0 ? 0 : selectionStart;
         viewModel.selectionEnd = selectionEnd < 0 ? 0 : selectionEnd;
         viewModel.isModified = true;
         viewModel.isSaved = false;
         binding.saveButton.setEnabled(true);
         if (fragment.getViewModel().autoGenerateName) {
            kotlinx.coroutines.Job job = fragment.generateNameJob;
            if (job != null) {
               job.cancel(null);
            }

            // Only the latest scheduled request may apply its generated name
            int generation = ++fragment.generateNameGeneration;
            FragmentViewOwner owner = fragment.getViewLifecycleOwner();
            owner.initialize();
            // Runs in the view lifecycle's scope, so it stops with the view, and receives the
            // edited text and the generation.
            fragment.generateNameJob = CoroutineLauncher.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(owner.lifecycleRegistry), null, null, new EditSafenoteFileFragment$scheduleGeneratedName$1(fragment, generation, editable, null), 3);
         }
      }
   }

   /**
    * Only afterTextChanged is used; this callback and onTextChanged do nothing.
    */
   @Override
   public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }
}
