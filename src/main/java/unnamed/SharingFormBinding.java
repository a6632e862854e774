/*
 * Prepares a view holder for a sharing form. It binds the folder view model and makes the view's
 * context the lifecycle owner. It also sets up a comma-separated, link-aware multi-value field and
 * attaches text watchers to the password and multi-value fields. Two SpinnerBindingObserver
 * instances are created with modes 0 and 1 and kept in fields.
 */
package unnamed;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import com.evvitia.roboform.sharing.viewmodel.SharingFolderViewModel;

import java.util.concurrent.ExecutorService;

public final class SharingFormBinding extends BaseViewHolder {
   public final ViewOwner2 binding;
   public final SharingFolderViewModel viewModel;
   public final SpinnerBindingObserver firstWatcher;
   public final SpinnerBindingObserver secondWatcher;

   public SharingFormBinding(ViewOwner2 binding, SharingFolderViewModel viewModel) {
      super(binding.root);
      this.binding = binding;
      this.viewModel = viewModel;
      Context context = binding.root.getContext();
      // The cast requires the view's context to be a LifecycleProvider.
      binding.setLifecycleOwner((LifecycleProvider)context);
      ViewOwner2Impl bindingImpl = (ViewOwner2Impl)binding;
      bindingImpl.viewModel = viewModel;
      synchronized (bindingImpl) {
         // Bit 0x400 is set under the binding's monitor, and the notify and rebind calls follow,
         // so the assigned view model is picked up on the next rebind.
         bindingImpl.dirtyFlags |= 0x400L;
      }

      bindingImpl.notifyChange();
      bindingImpl.requestRebind();
      this.firstWatcher = new SpinnerBindingObserver(this, 0);
      this.secondWatcher = new SpinnerBindingObserver(this, 1);
      // LinkMovementMethod lets clickable spans in the field respond to taps.
      binding.multiAutoCompleteTextView.setMovementMethod(LinkMovementMethod.getInstance());
      // CommaTokenizer makes completion work on each comma-separated entry on its own. For
      // example, text typed after "a, " completes only the second entry.
      binding.multiAutoCompleteTextView.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
      TextView passwordView = binding.passwordEditText;
      SimpleTextWatcher passwordWatcher = new SimpleTextWatcher(10, this);
      // The shared executor is read here but its value is not used.
      ExecutorService executor = ContentUtils.singleThreadExecutor;
      passwordView.addTextChangedListener(passwordWatcher);
      TextView emailView = binding.multiAutoCompleteTextView;
      emailView.addTextChangedListener(new BindingTextWatcher(3, this, binding));
   }
}
