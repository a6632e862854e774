/*
 * Routes each kind of TOTP screen event through one class, with caseId choosing the handler.
 * Entered keys and URI strings become TotpParameters handed to the fragment's handleLooper. Match
 * results become TotpActionEntry items appended to the view model's actionsLiveData. A list of
 * actions decides whether to save passcards directly or to open a dialog. The fragment's
 * awaitingResult flag links these flows: case 5 sets it before parsing a URI, and case 2 reads and
 * clears it.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.evvitia.lib_util.model.Status;
import com.evvitia.lib_util.totp.TotpManager;
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.provider.TotpData;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.tools.otpmanager.TotpManagerViewModel;
import com.evvitia.roboform.tools.otpmanager.ui.TotpManagerFragment;
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpMatchAllLoginsDialog;
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpResolvingDialog;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.web.Tab;

import java.util.List;
import java.util.Objects;

// Dispatches the callbacks of TotpManagerFragment; caseId selects which one.
public final class TotpManagerCallback implements Callback4 {
   public final int caseId;
   /**
    * The fragment whose binding, view model, tab and dialogs every case works on.
    */
   public final TotpManagerFragment fragment;

   public TotpManagerCallback(TotpManagerFragment fragment, int caseId) {
      this.caseId = caseId;
      this.fragment = fragment;
   }

   /**
    * The type of value depends on caseId: a key string, a Boolean, an action list, a match result,
    * loaded data, a URI string, a file item or a UI event. Returns kotlin.Unit, or null in cases 0 and 5
    * when TotpManager.instance is missing and the error call returns.
    */
   @Override
   public final Object invoke(Object value) {
      int caseId = this.caseId;
      MainActivity mainActivity = null;
      Object result = null;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      TotpManagerFragment fragment = this.fragment;
      switch(caseId) {
      case 0: {
         String key = (String)value;
         // Throws at once on a null key. The cache is cleared for every key, even an empty one,
         // and an empty key then does nothing more.
         key.getClass();
         fragment.getCache().clear();
         if(key.length() != 0) {
            TotpManager manager = TotpManager.instance;
            if(manager == null) {
               // A missing TotpManager.instance fails here; null is returned only if the error
               // call returns.
               ThrowHelpers2.throwIllegalArgument("Context for initialization is NULL");
               return result;
            }

            // A key gives one parameter set, passed on as a one-item list. A null result is
            // reported with the wrong-key toast instead.
            TotpParameters parameters = TotpManager.getParametersOrDefault$default(manager, key, "", 24);
            if(parameters != null) {
               List parametersList = CollectionsKt.listOf(parameters);
               fragment.handleLooper(parametersList);
            } else {
               ToastHelper.showShortRes(fragment.getActivity(), StringResourceIds2.cm_Login_OneTimeCode_WrongTOTPKey_Error);
            }
         }

         result = unit;
         return result;
      }
      case 1: {
         Boolean visible = (Boolean)value;
         ProgressBarBinding binding = fragment.binding;
         // Before the view binding exists, every binding access throws
         // UninitializedPropertyAccessException, and the throw null after that call is never
         // reached.
         if(binding != null) {
            ProgressBar progressBar = binding.progressBar;
            progressBar.getClass();
            visible.getClass();
            com.evvitia.roboform.util.ViewHelperKt.setVisible(progressBar, visible);
            return unit;
         }

         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      case 2: {
         List actions = (List)value;
         // An empty list changes nothing.
         if(!actions.isEmpty()) {
            if(actions.size() == 1) {
               // With one entry, the activity flag is cleared first and awaitingResult then picks
               // the path. If case 5 set the flag, the match-all-logins dialog is shown whatever
               // the entry's action.
               BaseFragment.setFragmentActivityFlag(fragment, false);
               if(fragment.awaitingResult) {
                  fragment.awaitingResult = false;
                  androidx.fragment.app.FragmentActivity host = fragment.getActivity();
                  androidx.fragment.app.FragmentManager fragmentManager;
                  androidx.fragment.app.Fragment existingDialog;
                  // Looking the dialog up by its tag keeps a second copy from being stacked. With
                  // no host the lookup gives null, but then no MainActivity is found and nothing
                  // is shown.
                  if(host != null && (fragmentManager = host.getSupportFragmentManager()) != null) {
                     existingDialog = fragmentManager.findFragmentByTag("TotpMatchAllLoginsDialog");
                  } else {
                     existingDialog = null;
                  }

                  if(existingDialog == null) {
                     androidx.fragment.app.FragmentActivity currentHost = fragment.getActivity();
                     if(currentHost instanceof MainActivity) {
                        mainActivity = (MainActivity)currentHost;
                     }

                     if(mainActivity != null) {
                        // The dialog gets the first entry's TotpParameters as a serializable
                        // argument. It is added only when the host is a MainActivity.
                        TotpParameters parameters = ((TotpActionEntry)kotlin.collections.CollectionsKt.first(actions)).getTotpCreateConfig().getTotpParameters();
                        parameters.getClass();
                        TotpMatchAllLoginsDialog dialog = new TotpMatchAllLoginsDialog();
                        Bundle arguments = new Bundle();
                        arguments.putSerializable("totpParameters", parameters);
                        dialog.setArguments(arguments);
                        ProtectedFragmentsActivity.addFragment(mainActivity, dialog, com.evvitia.roboform.R.id.container);
                     }
                  }
               } else if(((TotpActionEntry)kotlin.collections.CollectionsKt.first(actions)).getAction() != TotpManagerViewModel.TOTPAction.NONE) {
                  // Without awaitingResult, any action other than NONE creates or updates
                  // passcards directly. NONE falls through to the same dialog below.
                  fragment.getTotpViewModel().createOrUpdatePasscards();
               } else {
                  androidx.fragment.app.FragmentActivity host = fragment.getActivity();
                  androidx.fragment.app.FragmentManager fragmentManager;
                  androidx.fragment.app.Fragment existingDialog;
                  if(host != null && (fragmentManager = host.getSupportFragmentManager()) != null) {
                     existingDialog = fragmentManager.findFragmentByTag("TotpMatchAllLoginsDialog");
                  } else {
                     existingDialog = null;
                  }

                  if(existingDialog == null) {
                     androidx.fragment.app.FragmentActivity currentHost = fragment.getActivity();
                     if(currentHost instanceof MainActivity) {
                        mainActivity = (MainActivity)currentHost;
                     }

                     if(mainActivity != null) {
                        TotpParameters parameters = ((TotpActionEntry)kotlin.collections.CollectionsKt.first(actions)).getTotpCreateConfig().getTotpParameters();
                        parameters.getClass();
                        TotpMatchAllLoginsDialog dialog = new TotpMatchAllLoginsDialog();
                        Bundle arguments = new Bundle();
                        arguments.putSerializable("totpParameters", parameters);
                        dialog.setArguments(arguments);
                        ProtectedFragmentsActivity.addFragment(mainActivity, dialog, com.evvitia.roboform.R.id.container);
                     }
                  }
               }
            } else {
               // With several entries, the activity flag and awaitingResult are both reset and the
               // resolving dialog opens once. Here the host must be a MainActivity, since it is
               // cast without a check.
               BaseFragment.setFragmentActivityFlag(fragment, false);
               fragment.awaitingResult = false;
               androidx.fragment.app.FragmentActivity host = fragment.getActivity();
               host.getClass();
               if(((MainActivity)host).getSupportFragmentManager().findFragmentByTag("TotpResolvingDialog") == null) {
                  androidx.fragment.app.FragmentActivity currentHost = fragment.getActivity();
                  currentHost.getClass();
                  ProtectedFragmentsActivity.addFragment((MainActivity)currentHost, new TotpResolvingDialog(), com.evvitia.roboform.R.id.container);
               }
            }
         }

         return unit;
      }
      case 3: {
         MatchesResult matchesResult = (MatchesResult)value;
         // A null result is ignored.
         if(matchesResult != null) {
            List files = matchesResult.files;
            TotpManagerViewModel viewModel;
            List actionList;
            // MATCHED only when exactly one file exists, its name equals the TOTP name and it is
            // not shared. Two same-named files, or one shared file, give NONE (no login chosen yet) with no file.
            if(files.size() == 1 && kotlin.jvm.internal.Intrinsics.areEqual(((FileItem)files.get(0)).getRelativeName(), matchesResult.parameters.name) && !((FileItem)files.get(0)).isSharedGroup()) {
               viewModel = fragment.getTotpViewModel();
               // Both kinds of entry carry a passcard create config built from the parsed
               // parameters and the match's hosts; only the matched entry carries the file.
               TotpActionEntry matched = new TotpActionEntry(TotpManagerViewModel.TOTPAction.MATCHED, viewModel.getPasscardCreateConfig(new TotpMatchResult(matchesResult.parameters, matchesResult.hosts)), (FileItem)files.get(0));
               actionList = CollectionsKt.listOf(matched);
            } else {
               viewModel = fragment.getTotpViewModel();
               TotpActionEntry unmatched = new TotpActionEntry(TotpManagerViewModel.TOTPAction.NONE, viewModel.getPasscardCreateConfig(new TotpMatchResult(matchesResult.parameters, matchesResult.hosts)), null);
               actionList = CollectionsKt.listOf(unmatched);
            }

            // A run of several keys (handleLooper resets the actions first) queues one entry a key.
            List queued = viewModel.actionsLiveData.getValue();
            // With no list yet, the new entry becomes the list. Otherwise it is appended, keeping
            // the earlier entries in order.
            viewModel.actionsLiveData.setValue(queued == null ? actionList : CollectionsKt.plus((java.util.Collection) queued, (Iterable) actionList));
         }

         return unit;
      }
      case 4: {
         TotpData data = (TotpData)value;
         // LOADING only shows the progress bar. Any other status first filters the loaded items
         // through the view model, then hides the bar with View.GONE (8).
         if(data.getStatus() == Status.LOADING) {
            ProgressBarBinding binding = fragment.binding;
            if(binding != null) {
               ProgressBar progressBar = binding.progressBar;
               progressBar.getClass();
               com.evvitia.roboform.util.ViewHelperKt.setVisible(progressBar, true);
               return unit;
            }

            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         } else {
            fragment.getTotpViewModel().filterItems(data.getItems());
            ProgressBarBinding binding = fragment.binding;
            if(binding != null) {
               View progressBar = binding.progressBar;
               progressBar.getClass();
               progressBar.setVisibility(8);
               return unit;
            }

            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
      }
      case 5: {
         String uri = (String)value;
         // Set before parsing, so that case 2 shows the match dialog for a single entry instead of
         // saving at once.
         fragment.awaitingResult = true;
         if(TotpManager.instance != null) {
            uri.getClass();
            // The parsed list may hold several parameter sets, and all of them are handed to
            // handleLooper together.
            List parametersList = TotpManager.parseParameters(uri);
            fragment.handleLooper(parametersList);
            result = unit;
         } else {
            // Without TotpManager.instance nothing is parsed, and null is returned if the error
            // call returns.
            ThrowHelpers2.throwIllegalArgument("Context for initialization is NULL");
         }

         return result;
      }
      case 6: {
         FileItem item = (FileItem)value;
         // Cases 6 to 9 each wrap the item in a different navigation event and set it as the value
         // of the current tab's navigation. A null item throws NullPointerException before the
         // event is built.
         Tab tab = fragment.getTabControl().getTab(fragment.getTabId());
         GoToFileEvent event = new GoToFileEvent(Objects.requireNonNull(item));
         tab.getNavigation().setValue(event);
         return unit;
      }
      case 7: {
         FileItem item = (FileItem)value;
         Tab tab = fragment.getTabControl().getTab(fragment.getTabId());
         OpenFileEvent event = new OpenFileEvent(Objects.requireNonNull(item));
         tab.getNavigation().setValue(event);
         return unit;
      }
      case 8: {
         FileItem item = (FileItem)value;
         Tab tab = fragment.getTabControl().getTab(fragment.getTabId());
         WebLogin event = new WebLogin(Objects.requireNonNull(item));
         tab.getNavigation().setValue(event);
         return unit;
      }
      case 9: {
         FileItem item = (FileItem)value;
         Tab tab = fragment.getTabControl().getTab(fragment.getTabId());
         // The item to fill (the fragment's fileToFill events).
         GoFillFileEvent event = new GoFillFileEvent(Objects.requireNonNull(item));
         tab.getNavigation().setValue(event);
         return unit;
      }
      default: {
         UiEvent event = (UiEvent)value;
         // Any other caseId takes a ready UiEvent and passes it to postNavigationEvent rather than
         // setting the navigation value.
         fragment.getTabControl().getTab(fragment.getTabId()).postNavigationEvent(event);
         return unit;
      }
      }
   }
}
