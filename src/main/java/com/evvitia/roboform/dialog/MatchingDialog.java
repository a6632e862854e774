/*
 * Shows a dialog that lists the stored files matching a URL or other string, and lets the user
 * pick one to fill with. It can also switch to a list of all pass cards. Loading runs through an
 * Rx subscription, and each mode's result is cached in allMatches or passCardMatches so later
 * switches skip the loader. The Fill button stays disabled until a row is chosen. Fill dismisses
 * the dialog, saves the auto-submit checkbox, marks the file used and reports its path to the
 * MatchingDialogListener. Four helpers switch which views are shown for the loading, content,
 * results and empty states.
 */
package com.evvitia.roboform.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dataproviders.MatchingAdapter;
import com.evvitia.roboform.dataproviders.viewholders.MatchingItemViewHolder;
import com.evvitia.roboform.files_activities.FileActivity;
import com.evvitia.roboform.filesystem.loaders.MatchingFileLoader;
import com.evvitia.roboform.filesystem.loaders.PassCardLoader;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.listview.RecyclerViewFastScroller;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.rffs.RffsHelper;
import com.evvitia.roboform.util.rx.RxUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class MatchingDialog extends BaseDialogFragment implements MatchingItemViewHolder.InfoClickListener {

	/**
	 * Maps true to VISIBLE and false to GONE, so hidden views also give up their layout space.
	 */
	private static final ButterKnife.Setter<View, Boolean> visibilitySetter = (view, value, index) -> view.setVisibility(value ? View.VISIBLE : View.GONE);

	//region Injected UI fields
	@BindView(R.id.matching_topPanelLayout)
	RelativeLayout mTopPanelLayout;
	@BindView(R.id.matching_viewAllBtn)
	Button mViewAll;
	@BindView(R.id.matching_recycler_view)
	BaseRecyclerView mRecyclerView;
	@BindView(R.id.matching_recycler_view_scroller)
	RecyclerViewFastScroller mFastScroller;
	@BindView(R.id.matching_empty)
	TextView mEmptyTextView;
	@BindView(R.id.progressLayout)
	LinearLayout mProgressLayout;
	@BindView(R.id.matching_submit_toggle)
	CheckBox mSubmit;
	//endregion

	private MatchingDialogListener listener;
	/**
	 * Only ever assigned here.
	 */
	private boolean matchingEnabled = true;

	private MatchingAdapter matchingAdapter;
	/**
	 * Stays true when the arguments carry no is_url key.
	 */
	private boolean isUrl = true;
	private boolean passCardMode = false;
	private String matchString;
	private List<FileItem> allMatches;
	private List<FileItem> passCardMatches;
	/**
	 * Holds the in-flight load; it is cancelled before every new load and on pause, so a late
	 * result cannot land in the wrong mode's cache.
	 */
	private Subscription loadSubscription;

    public interface MatchingDialogListener {
		void onMatchingSelected(String id, boolean submit);
	}

	/**
	 * The string and flag travel in the arguments Bundle, so they are still there when the
	 * framework recreates the fragment.
	 */
	public static MatchingDialog newInstance(String matchString, boolean isURL) {
		MatchingDialog dialog = new MatchingDialog();

		Bundle args = new Bundle();
		args.putString("com.evvitia.roboform.matching_string", matchString);
		args.putBoolean("com.evvitia.roboform.is_url", isURL);
		dialog.setArguments(args);

		return dialog;
	}

	/**
	 * Fragments need a public no-argument constructor for recreation, which is why arguments go
	 * through newInstance.
	 */
	public MatchingDialog() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments().containsKey("com.evvitia.roboform.matching_string")) {
			matchString = getArguments().getString("com.evvitia.roboform.matching_string");
        }
		if (getArguments().containsKey("com.evvitia.roboform.is_url")) {
			isUrl = getArguments().getBoolean("com.evvitia.roboform.is_url");
		}
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		super.show(manager, tag);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated root is handed to the base class through setDialogView, while the view
		// returned to the framework is the base class's own parent view.
		View parent = super.onCreateView(inflater, container, savedInstanceState);

		View root = View.inflate(getActivity(), R.layout.matching_dialog, null);

		setDialogView(root);
		setDialogTitle(R.string.matching_dialog_title);
		bindViews(root);
		setContentPadding(0, 0, 0, 0);
		// The Cancel button also stores the auto-submit checkbox state, so the choice is kept even
		// when nothing is filled.
		setNegativeButton(android.R.string.cancel, this::onSubmitToggled);
		setPositiveButton(R.string.fill, this::onFillClicked);

		// Fill stays disabled until onItemChosen runs, so onFillClicked never reads an unset
		// selection.
		setPositiveButtonEnabled(false);

		//region Init views
		mSubmit.setChecked(Preferences.isAutoSubmitEnabled(getActivity()));
		matchingAdapter = new MatchingAdapter(getActivity(), this::onItemChosen);
		matchingAdapter.setInfoClickListener(this);
		mRecyclerView.setAdapter(matchingAdapter);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
			@Override
			public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
				super.onLayoutChildren(recycler, state);

				// Show the fast scroller only when the items don't all fit on screen
				int firstVisibleItem = findFirstVisibleItemPosition();
				// -1 means no row is laid out (an empty list), so the scroller hides. 0 means the
				// list starts at the top; with 12 items and rows 0–7 visible, childCount is 8 and
				// 12 > 8 shows it. For any other first position the visibility is left as it is.
				switch(firstVisibleItem) {
					case -1:
						mFastScroller.setVisibility(View.GONE);
						break;

					case 0:
						int childCount = (findLastVisibleItemPosition() - firstVisibleItem) + 1;
						mFastScroller.setVisibility(matchingAdapter.getItemCount() > childCount ? View.VISIBLE : View.GONE);
						break;
				}
			}
		});

		mFastScroller.setRecyclerView(mRecyclerView, null);
		mFastScroller.setScrollerViews(R.layout.recycler_view_fast_scroller__fast_scroller,
				R.id.fastscroller_bubble,
				R.id.fastscroller_handle);

		mViewAll.setOnClickListener(this::onViewAllClicked);
		//endregion

		setCancelable(false);

		return parent;
	}

	/**
	 * Bound to the negative button, not to the checkbox itself.
	 */
	final void onSubmitToggled(View v) {
		Preferences.setAutoSubmitEnabled(getActivity(), mSubmit.isChecked());
	}

	private void onFillClicked(View v) {
		// Relies on the Fill button only being enabled after a row has been selected.
		onFileChosen(matchingAdapter.getItem(matchingAdapter.getSelectedPosition()));
	}

	private void onItemChosen(FileItem fileItem, int position) {
		setPositiveButtonEnabled(true);
        // Both the old and the new position are refreshed, so the old row's radio button unchecks
        // and the new one checks.
        int activatedPos = matchingAdapter.getSelectedPosition();
        matchingAdapter.setSelectedPosition(position);
		matchingAdapter.notifyItemChanged(activatedPos);
        matchingAdapter.notifyItemChanged(position);
    }

	private void onViewAllClicked(View v) {
		// Each click flips between the matching list and the full pass-card list, and the button
		// label names the list it will switch to.
		passCardMode = !passCardMode;
		if (passCardMode) {
			mViewAll.setText(R.string.matchings);
		} else {
			mViewAll.setText(R.string.btn_matching_view_all_text);
		}

		loadMatches();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Cached lists are shown at once, so only the first resume in each mode runs the loader.
		loadMatches();
	}

	@Override
	public void onPause() {
		super.onPause();
		RxUtils.unsubscribe(loadSubscription);
	}

	private void loadMatches() {
		RxUtils.unsubscribe(loadSubscription);
		// A cache is filled only by onMatchesLoaded, so a load cut short by onPause or a mode
		// switch leaves it null and is retried.
		if (passCardMode && passCardMatches != null) {
			showMatches(passCardMatches);
			return;
		} else if (!passCardMode && allMatches != null) {
			showMatches(allMatches);
			return;
		}

		showLoadingState();
		loadSubscription = RxUtils.applySchedulers(Observable.create(this::fetchMatches))
				.subscribe(this::onMatchesLoaded);
	}

	/**
	 * Runs on the scheduler chosen by RxUtils.applySchedulers. It emits a single list and then
	 * completes.
	 */
	private void fetchMatches(Subscriber<? super List<FileItem>> subscriber) {
		List<FileItem> result;
		if (passCardMode) {
			result = new PassCardLoader(getActivity(), FileType.PASSCARD).load();
		} else {
			result = new MatchingFileLoader(getActivity(), isUrl, matchString).load();
		}

		subscriber.onNext(result);
		subscriber.onCompleted();
	}

	private void onMatchesLoaded(List<FileItem> matches) {
		// The mode still matches the one fetchMatches used, because toggling the mode cancels the
		// pending subscription before a new load starts.
		if (passCardMode) {
			passCardMatches = matches;
		} else {
			allMatches = matches;
		}

		showMatches(matches);
		showContentState();
		((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
	}

	private void showMatches(List<FileItem> matches) {
		// Every new list clears the selection and disables Fill again, so a stale position can't
		// index into different items.
		matchingAdapter.setItems(matches);
		matchingAdapter.setSelectedPosition(RecyclerView.NO_POSITION);
		setPositiveButtonEnabled(false);

		if (matches.isEmpty()) {
			showEmptyState();
		} else {
			showResultsState();
		}
	}

	public void notifyListener(String sencPath, boolean submit) {
		if (listener != null) {
			listener.onMatchingSelected(sencPath, submit);
		}
	}

	/**
	 * A null listener is ignored, so a listener that has been set cannot be cleared through this
	 * method.
	 */
	public void setListener(MatchingDialogListener listener) {
		if (listener != null) {
			this.listener = listener;
		}
	}

	public void onFileChosen(FileItem fileItem) {
		// The dialog is dismissed before the listener runs. The submit flag passed on is the
		// checkbox value just saved.
		dismiss();
		Preferences.setAutoSubmitEnabled(getActivity(), mSubmit.isChecked());
		RffsHelper.markFileUsed(fileItem.Path);
		if (passCardMode) {

		}
		notifyListener(fileItem.Path, Preferences.isAutoSubmitEnabled(getActivity()));
	}

	@Override
	public void onInfoClicked(FileItem fileItem, int position) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), FileActivity.class);
		Bundle extras = new Bundle();
		intent.putExtras(extras);
		// The file type sent is always PASSCARD and the position is not used. The viewer opens
		// read-only, as an activity, with its button bar turned off.
		intent.putExtra("com.evvitia.roboform.filefragments.bundle_file_type", FileType.PASSCARD);
		intent.putExtra("com.evvitia.roboform.filefragments.bundle_edit_mode", false);
		intent.putExtra("com.evvitia.roboform.filefragments.bundle_new_file_mode", false);
		intent.putExtra("com.evvitia.roboform.filefragments.bundle_open_in_activity", true);
		intent.putExtra("com.evvitia.roboform.filefragments.bundle_disable_buttons_layout", true);
		intent.putExtra("com.evvitia.roboform.filefragments.bundle_file_item", fileItem);
		getActivity().startActivity(intent);
	}

	private void showLoadingState() {
		// Hides the top panel, empty text, list and scroller together, so only the progress layout
		// is visible while loading.
		ButterKnife.apply(Collections.singletonList(mProgressLayout), visibilitySetter, true);
		ButterKnife.apply(Arrays.asList(mTopPanelLayout, mEmptyTextView, mRecyclerView, mFastScroller), visibilitySetter, false);
	}

	private void showContentState() {
		ButterKnife.apply(Collections.singletonList(mProgressLayout), visibilitySetter, false);
		// The top panel stays visible for both the results state and the empty state.
		ButterKnife.apply(Collections.singletonList(mTopPanelLayout), visibilitySetter, true);
	}

	private void showResultsState() {
		ButterKnife.apply(Arrays.asList(mViewAll, mSubmit, mRecyclerView, mFastScroller), visibilitySetter, true);
		ButterKnife.apply(Collections.singletonList(mEmptyTextView), visibilitySetter, false);
	}

	private void showEmptyState() {
		// The View All button stays visible with an empty list, so the user can still switch
		// modes.
		ButterKnife.apply(Arrays.asList(mViewAll, mEmptyTextView), visibilitySetter, true);
		ButterKnife.apply(Arrays.asList(mSubmit, mRecyclerView, mFastScroller), visibilitySetter, false);
	}

	@Override
	public String getDialogTag() {
		return "com.evvitia.roboform.matching_dialog";
	}
}
