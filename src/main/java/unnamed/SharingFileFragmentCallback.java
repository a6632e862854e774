/*
 * Function1 that routes one observed value into a SharingFileFragment, with kind choosing the
 * handler. The handlers open a dialog, show an error dialog, set the activity flag, react to
 * dialog tags, or apply a loaded file list or title. The loading handlers switch the activity flag
 * off, mark the view model loaded and publish whether sharing is possible.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.sharing.SharingFileFragment;
import com.evvitia.roboform.sharing.data.GrantedFileInfo;
import com.evvitia.roboform.sharing.viewmodel.SharingFileViewModel;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.BaseDialog;

import java.util.List;

public final class SharingFileFragmentCallback implements kotlin.jvm.functions.Function1 {
	/**
	 * Values 0 through 8 select explicit handlers; any other value falls to the default branch,
	 * which treats the argument as a title string.
	 */
	public final int kind;
	public final SharingFileFragment fragment;

	public SharingFileFragmentCallback(SharingFileFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final java.lang.Object invoke(java.lang.Object o) {
		// The argument's expected type depends on kind, and a mismatched type fails with a
		// ClassCastException at the cast.
		int type = kind;
		// Every branch returns this same kotlin.Unit.INSTANCE value.
		kotlin.Unit res = kotlin.Unit.INSTANCE;
		SharingFileFragment fragment = this.fragment;
		switch (type) {
			case 0:
				ShowIntentData showIntentData = (ShowIntentData) o;
				showIntentData.getClass();
				fragment.showDialogWithArgs(1, showIntentData.args);
				return res;
			case 1:
				SibErrorInfo errorInfo = (SibErrorInfo) o;
				errorInfo.getClass();
				Resources resources = fragment.getResources();
				resources.getClass();
				// Builds a non-cancelable warning dialog that shows the error message with OK and
				// Cancel buttons.
				BaseDialog.BuilderDialog dialog = new BaseDialog.BuilderDialog();
				DialogParams params = dialog.params;
				params.configured = true;
				params.getClass();
				// Cases 3 and 5 match this tag string to recognise the dialog, so both places must
				// change together.
				params.tag = "ResolutionDialog";
				String string = resources.getString(StringResourceIds2.warning);
				string.getClass();
				params.title = string;
				params.message = errorInfo.getMessage();
				String string2 = resources.getString(StringResourceIds2.ok);
				string2.getClass();
				params.positiveButtonText = string2;
				String string3 = resources.getString(StringResourceIds2.cancel);
				string3.getClass();
				params.negativeButtonText = string3;
				params.cancelable = false;
				dialog.show(fragment.getChildFragmentManager(), "BuilderDialog");
				return res;
			case 2:
				Boolean flag = (Boolean) o;
				flag.getClass();
				fragment.setActivityFlag(flag);
				return res;
			case 3:
				String tag = (String) o;
				tag.getClass();
				// For the error dialog, the current queued error's file name, when present, is
				// added to pendingShareNames before the next error is shown. For the revoke
				// dialog, the stored grantedFileInfo is revoked if there is one.
				boolean equalName = tag.equals("ResolutionDialog");
				if (equalName) {
					fragment.getActivityViewModel().resetDialogState();
					// If no error is currently queued, the dialog state is reset and nothing else
					// happens.
					SibErrorInfo info = (SibErrorInfo) fragment.getViewModel().errorQueueAlias.d();
					if (info != null) {
						SharingFileViewModel viewModel = fragment.getViewModel();
						String fileName = info.fileName;
						if (fileName != null) {
							viewModel.pendingShareNames.add(fileName);
						}
						viewModel.showNextError();
					}
				} else {
					equalName = tag.equals("dialog_confirm_shared_file_revoke_tag");
					if (equalName) {
						fragment.getActivityViewModel().resetDialogState();
						GrantedFileInfo grantedFileInfo = fragment.getViewModel().grantedFileInfo;
						if (grantedFileInfo != null) {
							SharingFileViewModel viewModel2 = fragment.getViewModel();
							viewModel2.revokeSharedFile(grantedFileInfo);
						}
					}
				}
				return res;
			case 4:
				kotlin.Unit unit = (kotlin.Unit) o;
				// Clears the error flag and hides send; invalidateOptionsMenu makes the activity
				// rebuild its menu with sendVisible now false.
				fragment.getViewModel().errorEventLiveData.j(Boolean.FALSE);
				fragment.sendVisible = false;
				Activity activity = fragment.getActivity();
				if (activity != null) {
					activity.invalidateOptionsMenu();
				}
				return res;
			case 5:
				String dismissedTag = (String) o;
				dismissedTag.getClass();
				// Handles the same two tags as case 3 but only resets state and advances errors.
				// It never adds to pendingShareNames or revokes anything.
				boolean equalName2 = dismissedTag.equals("ResolutionDialog");
				if (equalName2) {
					fragment.getActivityViewModel().resetDialogState();
					fragment.getViewModel().showNextError();
				} else {
					equalName2 = dismissedTag.equals("dialog_confirm_shared_file_revoke_tag");
					if (equalName2) {
						fragment.getActivityViewModel().resetDialogState();
					}
				}
				return res;
			case 6:
				List files = (List) o;
				files.getClass();
				// The adapter's item list is replaced and e() is called on it; the same adapter is
				// then read again as a RecyclerView.Adapter, and e() is called a second time.
				BaseListAdapter listAdapter = fragment.adapter;
				if (listAdapter != null) {
					listAdapter.items = files;
					listAdapter.e();
				}
				androidx.recyclerview.widget.RecyclerView.Adapter recyclerAdapter = fragment.adapter;
				if (recyclerAdapter != null) {
					recyclerAdapter.e();
				}
				fragment.setActivityFlag(false);
				ProtectedFragmentsActivity listActivity = (ProtectedFragmentsActivity) fragment.getActivity();
				if (listActivity != null) {
					View loadingView = listActivity.loadingView;
					if (loadingView != null) {
						// 8 is View.GONE, so the loading view is removed from layout.
						loadingView.setVisibility(8);
					}
				}
				fragment.getViewModel().setLoaded(true);
				// Cases 6 and 8 publish true for canShare; case 7 and the default branch publish
				// false.
				fragment.getViewModel().canShareLiveData.j(Boolean.TRUE);
				return res;
			case 7:
				kotlin.Unit emptyResult = (kotlin.Unit) o;
				fragment.setActivityFlag(false);
				ProtectedFragmentsActivity fragmentsActivity = (ProtectedFragmentsActivity) fragment.getActivity();
				if (fragmentsActivity != null) {
					View barView = fragmentsActivity.loadingView;
					if (barView != null) {
						barView.setVisibility(8);
					}
				}
				fragment.getViewModel().setLoaded(true);
				fragment.getViewModel().canShareLiveData.j(Boolean.FALSE);
				return res;
			case 8:
				// Shows the returned file list like case 6 but puts the error message in the
				// activity title instead of hiding the loading view.
				SharedErrorsInfo errorsInfo = (SharedErrorsInfo) o;
				List grantedFileInfoList = errorsInfo.grantedFileInfoList;
				java.lang.String errorMessage = errorsInfo.errorMessage;
				BaseListAdapter errorsAdapter = fragment.adapter;
				if (errorsAdapter != null) {
					grantedFileInfoList.getClass();
					errorsAdapter.items = grantedFileInfoList;
					errorsAdapter.e();
				}
				androidx.recyclerview.widget.RecyclerView.Adapter errorsRecyclerAdapter = fragment.adapter;
				if (errorsRecyclerAdapter != null) {
					errorsRecyclerAdapter.e();
				}
				fragment.setActivityFlag(false);
				ProtectedFragmentsActivity errorsActivity = (ProtectedFragmentsActivity) fragment.getActivity();
				if (errorsActivity != null) {
					errorsActivity.setTitleText(errorMessage);
				}
				fragment.getViewModel().setLoaded(true);
				fragment.getViewModel().canShareLiveData.j(Boolean.TRUE);
				return res;
			default:
				// Used for every kind outside 0 to 8: the string becomes the activity title and
				// sharing is marked unavailable.
				String title = (String) o;
				title.getClass();
				fragment.setActivityFlag(false);
				ProtectedFragmentsActivity titleActivity = (ProtectedFragmentsActivity) fragment.getActivity();
				if (titleActivity != null) {
					titleActivity.setTitleText(title);
				}
				fragment.getViewModel().setLoaded(true);
				fragment.getViewModel().canShareLiveData.j(Boolean.FALSE);
				return res;
		}
	}
}
