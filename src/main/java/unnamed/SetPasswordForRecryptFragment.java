/*
 * Screen that asks for a new master password while data is re-encrypted. onCreateView inflates and
 * wires the form, onActivityCreated fetches the RecryptDataViewModel, and onUserResume shows a
 * password passed in the arguments as read-only. submitNewPassword checks that the two fields
 * match and that the length is 12 to 500, applies the password through RFlib, and then either
 * routes to a step for data that could not be decrypted or completes recryption. binding and
 * viewModel must be set by onCreateView and onActivityCreated before the other methods run.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvitia.lib_util.model.Status;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.recryptdata.RecryptDataViewModel;
import com.evvitia.roboform.recryptdata.RecryptDataViewModelListener;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.uielements.RFEditText;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public final class SetPasswordForRecryptFragment extends BaseRecryptFragment {

  /**
   * Set in onCreateView; each later use throws an uninitialized-property error if it is still
   * null.
   */
  public PasswordDialogBinding binding;

  /**
   * Set in onActivityCreated from the store returned by getActivityDelegate.
   */
  public RecryptDataViewModel viewModel;

  public SetPasswordForRecryptFragment() {
    super();
  }

  @Override
  public final String getLogTag() {
    return "SetPasswordForRecryptFragment";
  }

  @Override
  public final void handleError() {
    BaseRecryptFragment.showError();
    throw null;
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    called = true;

    RfLogger.Type logType = RfLogger.Type.LOCAL_ONLY;
    KeyUtils.logVerbose(getLogTag(), "onActivityCreated");
    try {
      RfLogger.Type localLogType = RfLogger.Type.LOCAL_ONLY;
    } catch (Throwable ignored) {
    }

    ActivityDelegate activityDelegate = getActivityDelegate();
    ModelStore viewModelStore = activityDelegate.getViewModelStore();
    SavedStateOwner savedStateOwner = activityDelegate.getSavedStateOwner();
    // The saved-state owner fills both owner arguments, and the delegate supplies the default
    // factory.
    ModelProvider viewModelProvider = ModelProviders.create(savedStateOwner, viewModelStore, savedStateOwner,
        activityDelegate.getDefaultFactory());

    KotlinClassRef kClass = ClassRefs.of(RecryptDataViewModel.class);

    String canonicalName = kClass.getQualifiedName();
    // A class with no qualified name, such as a local or anonymous one, cannot be keyed, so
    // control falls through to the IllegalArgument throw.
    if (canonicalName != null) {
      // The key is the fixed default-key prefix plus the qualified class name, so the same store
      // returns the same instance each time.
      viewModel = (RecryptDataViewModel)viewModelProvider.getOrCreateViewModel(kClass,
          "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));

      ProtectedFragmentsActivity fragmentsActivity;
      // Runs only when a content root exists; it is told this fragment is shown, tagged with the
      // log tag.
      if ((fragmentsActivity = (ProtectedFragmentsActivity)getContentRoot()) != null) {
        fragmentsActivity.onFragmentShown(this, getLogTag());
      }
      return;
    }

    ThrowHelpers2.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
  }

  @Override
  public final void onUserResume() {
    super.onUserResume();

    String key = "SetPasswordForRecryptFragment.bundle_exist_password";
    String defaultValue = "";

    // A missing argument gives the empty string, which means no password was supplied.
    String password = (String)BundleHelper.getString(arguments,
        key, defaultValue);

    // An already existing password is shown read-only
    boolean enabled = password.length() == 0;

    PasswordDialogBinding binding;
    if ((binding = this.binding) == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    RFEditText confirmField = binding.confirmField;
    CheckBox visibleCheckBox = binding.visibleCheckBox;
    // The checkbox appears only when a password was supplied, that is, when the field is disabled.
    Views.setVisible(visibleCheckBox, !enabled);

    confirmField.setEnabled(enabled);
    confirmField.setFocusable(enabled);
    // With an empty argument this clears the field.
    confirmField.setText(password);

    binding.actionButton.setOnClickListener(new FragmentClickListener(29, this));
  }

  public final void submitNewPassword() {
    PasswordDialogBinding binding;
    if ((binding = this.binding) == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    // The text is compared with the password field; String.valueOf turns null text into the string
    // "null" rather than failing.
    String confirmationPassword = String.valueOf(binding.confirmField.getText());

    if ((binding = this.binding) == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    // A mismatch, fewer than 12 characters or more than 500 each show the error and stop with a
    // throw; for example 11 characters fails, while 12 and 500 pass.
    if (!confirmationPassword.equals(String.valueOf(binding.passwordField.getText()))) {
      BaseRecryptFragment.showError();
      throw null;
    }

    if (confirmationPassword.length() < 12) {
      BaseRecryptFragment.showError();
      throw null;
    }

    if (confirmationPassword.length() > 500) {
      BaseRecryptFragment.showError();
      throw null;
    }

    RecryptDataViewModel viewModel = this.viewModel;
    if (viewModel == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("vm");
      throw null;
    }

    RecryptDataViewModelListener listener = viewModel.listener;

    PasswordDialogBinding binding2;
    if ((binding2 = this.binding) == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    // The confirm field is read again; it holds the text that was just validated unless it changed
    // in between.
    String passwordString = String.valueOf(binding2.confirmField.getText());

    // The listener keeps the password before RFlib applies it as the new master password.
    listener.password = passwordString;

    RFlib.SetNewMasterPassword(passwordString);

    viewModel = this.viewModel;
    if (viewModel == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("vm");
      throw null;
    }

    // This is set only after SetNewMasterPassword returns without throwing.
    viewModel.listener.passwordSet = true;

    ArrayList<String> undecryptedDataList = new ArrayList<>();

    // RFlib fills the list with the items it could not decrypt; any entry sends the user to that
    // step instead of finishing.
    RFlib.GetNonDecryptedDataItems(undecryptedDataList);

    boolean empty = undecryptedDataList.isEmpty();

    viewModel = this.viewModel;

    if (!empty) {
      if (viewModel == null) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("vm");
        throw null;
      }

      MutableEntryList resultLiveData = viewModel.resultLiveData;

      Status status = Status.SUCCESS;

      Bundle option = Bundles.of("RecryptDataViewModel.BUNDLE_OPERATION", "NOT_DECRYPTED_DATA_FRAGMENT");

      // Observers of resultLiveData read the SUCCESS status and the operation name in the bundle
      // to open the not-decrypted-data step.
      resultLiveData.setValue(new Resource(status, option, null));
      return;
    }

    if (viewModel == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("vm");
      throw null;
    }

    // With nothing left undecrypted, recryption completes directly.
    viewModel.completeRecrypt();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    LayoutBinding inflated = BindingInflater.inflate(inflater, LayoutIds.f_set_password_recrypt, container, false);

    // Assigned inline so the listeners wired below can reach the binding.
    ScrollView scrollView = (this.binding = (PasswordDialogBinding)inflated).scrollView;
    KeyboardPaddingHelper.install(scrollView);

    PasswordDialogBinding binding;
    if ((binding = this.binding) == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    TextView confirmField = binding.confirmField;
    // Changes to the confirm field's text are routed back to this fragment.
    FragmentTextWatcher textWatcher = new FragmentTextWatcher(8, this);
    ExecutorService executorService = AppExecutors.executor;
    confirmField.addTextChangedListener(textWatcher);

    TextView errorText = binding.errorText;
    TextView errorText2 = binding.errorText;

    EditText editText2 = binding.confirmField;

    EditText editText3 = binding.passwordField;

    EditText[] editTexts = new EditText[] {editText2, editText3};
    // The instance is given the error text twice and both fields, and no reference to it is kept.
    new ColorUtils(errorText, errorText2, editTexts);

    binding.visibleCheckBox.setOnCheckedChangeListener(new FragmentCheckedListener(6, this));
    // Both listeners get this fragment, so their callbacks act on it.
    binding.passwordField.setOnEditorActionListener(new FragmentEditorActionListener(6, this));

    LayoutBinding rootBinding;
    if ((rootBinding = this.binding) == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    return rootBinding.root;
  }

  @Override
  public final void onRecryptReady() {
    RecryptDataViewModel viewModel;
    if ((viewModel = this.viewModel) == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("vm");
      throw null;
    }

    // Needs viewModel from onActivityCreated; if it is missing, an uninitialized-property error is
    // thrown instead.
    viewModel.startRecrypt();
  }
}
