package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evvitia.roboform.main.ui.LockActivity;
import com.evvitia.roboform.setup.fragments.NewLoginFragment;

/**
 * Action 0 asks for window insets again on the binding's web view container. Any other action tears down
 * the new-login fragment.
 */
public final class LoginFragmentRunnable implements Runnable {
   public final int action;
   public final NewLoginFragment fragment;

   public LoginFragmentRunnable(NewLoginFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      int action = this.action;
      LockActivity activity = null;
      NewLoginFragment fragment = this.fragment;
      switch (action) {
         case 0:
            // Both actions do nothing unless the fragment is added.
            if (fragment.isAdded()) {
               NewLogin2Binding binding = fragment.binding;
               View insetsView = binding.webViewContainer;
               insetsView.requestApplyInsets();
            }
            return;
         default:
            if (fragment.isAdded()) {
               FragmentActivity host = fragment.getActivity();
               // Only a LockActivity host can tear down the fragment. Other hosts are left alone.
               if (host instanceof LockActivity) {
                  activity = (LockActivity) host;
               }
               if (activity != null) {
                  activity.tearDownNewLoginFragment();
               }
            }
            return;
      }
   }
}
