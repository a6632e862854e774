/*
 * Shows a dialog listing stored file items that match a URL or a text, or every passcard item
 * after its positive button is pressed, and passes the chosen item's path to a listener. The
 * matching string and its kind come in through arguments set by newInstance and read in onCreate.
 * Views are bound in onCreateView, and the injected provider and event sender arrive in
 * onActivityCreated, before any click can use them. Each resume calls loadItems, which shows a
 * cached list for the current mode or runs the query through an Rx subscription that onPause
 * cancels. Picking an item dismisses the dialog, records it as last used and hands its path, with
 * the submit-after-fill preference, to the MatchingItemClickListener; the info button opens the
 * item read-only in FileActivity.
 */
package com.evvitia.roboform.web.matchings;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.graphics.drawable.AnimatedVectorDrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.dialog.ButterBaseDialog;
import com.evvitia.roboform.files_activities.FileActivity;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.filesystem.provider.GetAllItemsRequest;
import com.evvitia.roboform.filesystem.provider.GetMatchingsRequest;
import com.evvitia.roboform.listview.FastScrollerLayoutManager;
import com.evvitia.roboform.listview.RecyclerViewFastScroller;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.secure.LockTimer;
import com.evvitia.roboform.util.rx.RxUtils;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

/**
 * Implements InfoButtonListener so that the adapter's per-row info buttons call back into
 * onInfoButtonClick.
 */
public class MatchingDialog extends ButterBaseDialog implements MatchingItemViewHolder.InfoButtonListener {

    //injected fields
    @BindView(R.id.empty)
    TextView mEmptyTextView;

    @BindView(R.id.submit_after_fill_check)
    CheckBox mSubmitCheckBox;
    /**
     * Mirrors Preferences.isFillNonEmpty, and each toggle is written straight back to that
     * preference.
     */
    @BindView(R.id.fill_non_empty_checkbox)
    CheckBox mFillEmptyCheckBox;
    @BindView(R.id.progress_layout)
    LinearLayout mProgressLayout;
    @BindView(R.id.matching_list)
    BaseRecyclerView mRecyclerView;
    @BindView(R.id.fastscroller)
    RecyclerViewFastScroller mFastScroller;
    @BindView(R.id.settings)
    LinearLayout mSettingsLayout;
    @BindView(R.id.settings_button)
    ImageButton mSettingsImageButton;

    /**
     * Filled by the members injector in onActivityCreated and null before then, so they are
     * touched only from click callbacks.
     */
    @Inject
    FileSystemProvider fileSystemProvider;
    @Inject
    FirebaseEventSender firebaseEventSender;
    //fields
    private static final String KEY_MATCHING_STRING = "com.evvitia.roboform.matching_string";
    private static final String KEY_IS_URL = "com.evvitia.roboform.is_url";

    /**
     * Stays null until setClickListener gets a non-null value, and dispatchItemClick does nothing
     * while it is null.
     */
    private MatchingItemClickListener clickListener;
    /**
     * Null when the arguments lack the key, and passed unchanged to findByUrl or findByText.
     */
    private String matchingString;
    /**
     * Keeps its true default when the arguments lack the key, which selects findByUrl over
     * findByText.
     */
    private boolean isUrl = true;
    private MatchingsItemAdapter adapter;
    /**
     * Holds the one load in flight; it is unsubscribed before every new load and on pause.
     */
    private Subscription subscription;
    /**
     * Mode flag flipped by the positive button; it picks both the query and the cache list that
     * loadItems uses.
     */
    private boolean showPasscards = false;
    /**
     * Per-mode caches: null means that mode has not been loaded yet; once set, even to an empty
     * list, the list is shown again without re-querying.
     */
    private List<MatchingDialogItem> matchingItems;
    private List<MatchingDialogItem> passcardItems;
    private boolean settingsExpanded = false;
    private AnimatedVectorDrawableCompat expandIcon;
    private AnimatedVectorDrawableCompat collapseIcon;
    /**
     * Icon whose animation last started; it is stopped before the other icon takes its place.
     */
    private AnimatedVectorDrawableCompat currentIcon;


    /**
     * Maps true to VISIBLE and false to GONE, so hidden views take no space; the index argument is
     * ignored.
     */
    private static final ButterKnife.Setter<View, Boolean> visibilitySetter =
            (view, visibility, index) -> {
                int v = (visibility) ? View.VISIBLE : View.GONE;
                view.setVisibility(v);
            };

    /**
     * Puts both values into the fragment arguments so they are read again in onCreate when the
     * dialog is recreated.
     */
    public static MatchingDialog newInstance(String url, boolean isUrl) {
        MatchingDialog dialog = new MatchingDialog();
        Bundle args = new Bundle();
        args.putString(KEY_MATCHING_STRING, url);
        args.putBoolean(KEY_IS_URL, isUrl);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNoTitle(true);
        // The containsKey checks keep the field defaults when a key is absent; getArguments must
        // be non-null, as newInstance ensures.
        if (getArguments().containsKey(KEY_MATCHING_STRING)) {
            matchingString = getArguments().getString(KEY_MATCHING_STRING);
        }
        if (getArguments().containsKey(KEY_IS_URL)) {
            isUrl = getArguments().getBoolean(KEY_IS_URL);
        }
        // Both animated icons are created once here so expand and collapse swap between the same
        // two instances.
        expandIcon = AnimatedVectorDrawableCompat.create(getActivity(), 2131230815);
        collapseIcon = AnimatedVectorDrawableCompat.create(getActivity(), 2131230814);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection runs here, after onCreateView; that is enough because the injected fields are
        // used only inside later click handlers.
        ComponentHolder.getAppComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is what gets returned, while the freshly inflated layout is installed as
        // the dialog content.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        View view = View.inflate(getActivity(), 2131427419, null);
        // Must run before any of the bound m-fields below is touched.
        bindViews(view);
        setDialogContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentPadding(0, 0, 0, 0);
        setOnCloseListener(() -> {
        });
        setNegativeButton(android.R.string.cancel, view1 -> dismiss());
        // The positive button switches between matching and passcard mode, swaps its label between
        // two string resources, and reloads from the cache or the query.
        setPositiveButton(2131755142, view1 -> {
            showPasscards = !showPasscards;
            if (showPasscards) {
                getPositiveButton().setText(2131755639);
            } else {
                getPositiveButton().setText(2131755142);
            }
            loadItems();
        });
        // Each checkbox starts from its stored preference and persists every change at once; the
        // item click reads isSubmitAfterFill at click time, so the current state applies.
        mSubmitCheckBox.setChecked(Preferences.isSubmitAfterFill(getActivity()));
        mSubmitCheckBox.setOnCheckedChangeListener((compoundButton, b) -> Preferences.setSubmitAfterFill(getActivity(), b));
        mFillEmptyCheckBox.setChecked(Preferences.isFillNonEmpty(getActivity()));
        mFillEmptyCheckBox.setOnCheckedChangeListener((checkBox, checked) -> Preferences.setFillNonEmpty(getActivity(), checked));
        // On selection the dialog is dismissed first, then the item is marked last used, the
        // submit preference is read and reported, and the path is dispatched.
        adapter = new MatchingsItemAdapter(getActivity(), (item, position) -> {
            dismiss();
            fileSystemProvider.updateLastUsed(item.getFileItem().Path);
            boolean needSubmit = Preferences.isSubmitAfterFill(getActivity());
            firebaseEventSender.sendMatchingSelected(needSubmit);
            dispatchItemClick(item.getFileItem().Path, needSubmit);
        });
        adapter.setInfoButtonListener(this);
        mRecyclerView.setAdapter(adapter);
        // The layout manager gets the fast scroller and the adapter, and the scroller is then
        // attached back to the recycler view.
        mRecyclerView.setLayoutManager(new FastScrollerLayoutManager(getContext(), mFastScroller, adapter));
        mFastScroller.setRecyclerView(mRecyclerView, null);
        mFastScroller.setViewsToUse(2131427598, R.id.fastscroller_bubble, R.id.fastscroller_handle);
        // Each press flips settingsExpanded and runs the matching height and icon animation.
        mSettingsImageButton.setOnClickListener(view1 -> {
            settingsExpanded = !settingsExpanded;
            if (settingsExpanded) {
                expandSettings();
            } else {
                collapseSettings();
            }
        });
        // The expand icon is shown at rest and not started, ready for the first press.
        mSettingsImageButton.setImageDrawable(expandIcon);

        mRecyclerView.addOnItemTouchListener(LockTimer.getItemTouchListener());

        // Back presses and outside touches no longer dismiss the dialog, leaving Cancel or picking
        // an item to close it.
        setCancelable(false);
        return v;
    }

    @Override
    protected void onDialogReady() {
        super.onDialogReady();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; a mode already cached is shown at once without a new query.
        loadItems();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a pending load; because its cache stays null, the next onResume queries again.
        RxUtils.unsubscribe(subscription);
    }

    /**
     * Cancels any earlier load first, so rapid mode toggles never leave two queries racing to fill
     * the list.
     */
    @SuppressWarnings("unchecked")
    private void loadItems() {
        RxUtils.unsubscribe(subscription);
        // Cache hits show the stored list and skip both the progress view and the query.
        if (showPasscards && passcardItems != null) {
			showItems(passcardItems);
			return;
        }
		if (!showPasscards && matchingItems != null) {
			showItems(matchingItems);
			return;
		}

        // Hides the list, empty text and scroller while the query runs.
        showProgress();

        // Wraps the blocking request in an Observable run with RxUtils' schedulers; it emits one
        // list, or nothing when a SibErrorInfo is caught and logged, and then completes, while
        // other errors only reach the logging handler.
        subscription = RxUtils.applySchedulers(Observable.<List<MatchingDialogItem>>create(subscriber -> {
            try {
                List<FileItem> result;
                if (showPasscards) {
                    // Passcard mode fetches every item with the passcard extension, ignoring
                    // matchingString.
                    result = new GetAllItemsRequest().execute(new String[]{FileType.PASSCARD.getExtension()});
                } else {
                    if (isUrl) {
                        result = new GetMatchingsRequest().findByUrl(matchingString);
                    } else {
                        result = new GetMatchingsRequest().findByText(matchingString);
                    }
                }
                List<MatchingDialogItem> items = new ArrayList<>();
                for (FileItem item : result) {
                    // Each FileItem is wrapped together with the mode it was loaded in.
                    items.add(new MatchingDialogItem(item, showPasscards));
                }
	            subscriber.onNext(items);
            } catch (SibErrorInfo e) {
                Crashlytics.logException(e);
            }
            subscriber.onCompleted();
        })).subscribe(items -> {
	        // showPasscards still holds the mode the load started in, since toggling it
	        // unsubscribes the earlier load, so the result lands in the right cache.
	        if (showPasscards) {
		        passcardItems = items;
            } else {
				matchingItems = items;
            }

            // After showing the list, the view scrolls to the first row so a new result never
            // opens at an old scroll offset.
            showItems(items);
            hideProgress();
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }, e -> Crashlytics.logException(e), () -> {
            // Nothing was loaded for the current mode, so replace the progress with the empty text.
            if ((showPasscards ? passcardItems : matchingItems) == null) {
                hideProgress();
                showEmptyView();
            }
        });

    }

    /**
     * Hides progress, hands the list to the adapter and picks the empty text for zero items or the
     * list otherwise; for example, a cached empty list shows the empty text again.
     */
    private void showItems(List<MatchingDialogItem> items) {
		hideProgress();
		adapter.setItems(items);
		if (items.isEmpty()) {
			showEmptyView();
		} else {
			showList();
		}
    }

    /**
     * Forwards the chosen path and submit flag, or does nothing when no listener is set.
     */
    public void dispatchItemClick(String file, boolean needSubmit) {
        if (clickListener != null) {
            clickListener.onItemClick(file, needSubmit);
        }
    }

    /**
     * Null arguments are ignored, so an existing listener cannot be cleared through this setter.
     */
    public void setClickListener(MatchingItemClickListener clickListener) {
        if (clickListener != null) {
            this.clickListener = clickListener;
        }
    }

    /**
     * MatchingItemViewHolder.InfoButtonListener implementation
     */

    @Override
    public void onInfoButtonClick(FileItem item, int position) {
        // Unsupported items get a toast and are not opened.
        if (item.isUnsupported()) {
            Toster.showToast(getActivity(), 2131755757);
            return;
        }
        // Opens FileActivity to view the item read-only: edit and new-file modes off and the
        // buttons layout disabled. The type extra is PASSCARD for every item in both modes.
        Intent intent = new Intent();
        intent.setClass(getActivity(), FileActivity.class);
        intent.putExtras(new Bundle());
        intent.putExtra("com.evvitia.roboform.filefragments.bundle_file_type", FileType.PASSCARD);
        intent.putExtra("com.evvitia.roboform.filefragments.bundle_edit_mode", false);
        intent.putExtra("com.evvitia.roboform.filefragments.bundle_new_file_mode", false);
        intent.putExtra("com.evvitia.roboform.filefragments.bundle_open_in_activity", true);
        intent.putExtra("com.evvitia.roboform.filefragments.bundle_disable_buttons_layout", true);
        intent.putExtra("com.evvitia.roboform.filefragments.bundle_file_item", item);
        // The info-opened event is sent before the activity starts.
        firebaseEventSender.sendMatchingInfoOpened();
        getActivity().startActivity(intent);
    }

    /**
     * Receives the selected item's path and whether it should be submitted after filling.
     */
    public interface MatchingItemClickListener {
        void onItemClick(String file, boolean needSubmit);
    }

    /*
     * Views setters
     */

    private void showProgress() {
        // Progress alone is visible while loading; the empty text, list and scroller are all gone.
        ButterKnife.apply(Collections.singletonList(mProgressLayout), visibilitySetter, true);
        ButterKnife.apply(Arrays.asList(mEmptyTextView, mRecyclerView, mFastScroller), visibilitySetter, false);
    }

    private void hideProgress() {
        ButterKnife.apply(Collections.singletonList(mProgressLayout), visibilitySetter, false);
    }

    private void expandSettings() {
        ButterKnife.apply(Collections.singletonList(mSettingsLayout), visibilitySetter, true);

        // The panel is made visible first, then its height grows from 0 to 49 dp converted to
        // pixels, with each frame setting the height and requesting layout.
        ValueAnimator valueAnimator=ValueAnimator.ofInt(0,MetricsConverter.dpToPx(getActivity(),49));
        valueAnimator.setDuration(getResources().getInteger(2131361804));
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            Integer value = (Integer) valueAnimator1.getAnimatedValue();
            mSettingsLayout.getLayoutParams().height = value;
            mSettingsLayout.requestLayout();
        });
        valueAnimator.start();

        // Stopping the previous icon keeps an unfinished animation from running on after the swap.
        if (currentIcon != null) currentIcon.stop();
        currentIcon = expandIcon;
        mSettingsImageButton.setImageDrawable(currentIcon);
        currentIcon.start();
    }

    private void collapseSettings() {
        // Collapsing animates the height back to 0 but leaves the panel VISIBLE at zero height.
        ValueAnimator valueAnimator=ValueAnimator.ofInt(MetricsConverter.dpToPx(getActivity(),49),0);
        valueAnimator.setDuration(getResources().getInteger(2131361804));
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            Integer value = (Integer) valueAnimator1.getAnimatedValue();
            mSettingsLayout.getLayoutParams().height = value;
            mSettingsLayout.requestLayout();
        });
        valueAnimator.start();

        if (currentIcon != null) currentIcon.stop();
        currentIcon = collapseIcon;
        mSettingsImageButton.setImageDrawable(currentIcon);
        currentIcon.start();
    }

    private void showList() {
        ButterKnife.apply(Collections.singletonList(mRecyclerView), visibilitySetter, true);
        // The fast scroller is shown only in passcard mode.
        ButterKnife.apply(Collections.singletonList(mFastScroller), visibilitySetter, showPasscards);
        ButterKnife.apply(Collections.singletonList(mEmptyTextView), visibilitySetter, false);
    }

    /**
     * Shows only the empty text, hiding both the list and the scroller.
     */
    private void showEmptyView() {
        ButterKnife.apply(Arrays.asList(mEmptyTextView), visibilitySetter, true);
        ButterKnife.apply(Arrays.asList(mRecyclerView, mFastScroller), visibilitySetter, false);
    }

    /**
     * Fixed tag under which the base dialog class identifies this dialog.
     */
    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.matching_dialog";
    }
}
