/*
 * Dialog asking whether to save a file, with save and don't-save buttons. The parent builds the
 * view, and this class then fills in the title, message and button labels. Once the view exists,
 * it observes the activity view model's saved and discarded events, each handled by a qo2 built
 * with this dialog and the selector 0 or 1.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class FileNotSavedDialog extends ProtectedBaseDialog {
   @Override
   public final String getDialogName() {
      return "FileNotSavedDialog";
   }

   @Override
   public final View l0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The parent's view is built first and then returned unchanged; only the texts are set on
      // top of it.
      View view = super.l0(inflater, container, savedInstanceState);
      this.setTitleRes(StringResources.file_not_saved_title);
      this.setMessage(StringResources.file_not_saved_message);
      this.setNegativeButton(StringResources.dont_save);
      this.setPositiveButton(StringResources.save);
      return view;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Both events come from the shared activity view model, so whichever screen raises them
      // reaches this dialog through its observers.
      ObservableLiveData saved = this.getActivityViewModel().savedEvent;
      androidx.lifecycle.LifecycleOwner owner = this.V();
      qo2 onSaved = new qo2(this, 0);
      // Both observers are registered against the owner returned by V(), not the dialog itself,
      // and each is wrapped the same way with q32 tag 19.
      saved.observe(owner, new q32(19, onSaved));
      ObservableLiveData discarded = this.getActivityViewModel().discardedEvent;
      androidx.lifecycle.LifecycleOwner viewOwner = this.V();
      qo2 onDiscarded = new qo2(this, 1);
      discarded.observe(viewOwner, new q32(19, onDiscarded));
   }
}
