/*
 * Handles a file item chosen in the passkey list, with the behaviour fixed by the index given at
 * construction: index 0 validates the item through the fragment's view model, and any other index
 * opens it through the fragment's file launcher.
 */
package unnamed;

import com.evvitia.roboform.filefragments.login.LoginFileActivity;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.passkeyservice.fragment.AllPasskeyFragment;
import com.evvitia.roboform.passkeyservice.vm.PasskeyViewModel;

public final class PasskeyFileAction implements BiCallback {
   public final int index;
   public final AllPasskeyFragment fragment;

   public PasskeyFileAction(AllPasskeyFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object itemObject, Object position) {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      FileItem item = (FileItem) itemObject;
      switch (index) {
      case 0:
         ((PasskeyViewModel) fragment.viewModelLazy5.getValue()).validateWithFileItem(item);
         return unit;
      default:
         // Use-only items are refused with an error toast instead of opening the file picker.
         if (item.isUseOnly()) {
            ToastHelper.showErrorRes(fragment.getContext(), StringIds.only_for_use);
         } else {
            AtomicCallbackForwarder launcher = fragment.pickFileLauncher;
            int resultCode = LoginFileActivity.DEFAULT_RESULT_CODE;
            launcher.launch(FileIntentFactory.createIntent(fragment.getContext(), item));
         }
         return unit;
      }
   }
}
