/*
 * Shows a dialog that asks for a login and password for HTTP authentication and can switch to a
 * list of stored items that match a string (a URL or not) passed in through the fragment
 * arguments. OK hands the string, the typed credentials and the save-password preference to an
 * OkClickListener. Picking a listed item selects its path in HomeDir, dismisses the dialog and
 * reports the path to an ItemClickListener. The neutral button toggles between the two views. The
 * first switch to the list fetches matchings through an observable and caches them, and the
 * pending subscription is cancelled on pause.
 */
package com.evvitia.roboform.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.lib_util.R;
import com.evvitia.roboform.files_activities.FileActivity;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.filesystem.provider.GetMatchingsRequest;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.util.rx.RxUtils;
import com.evvitia.roboform.web.matchings.MatchingDialogItem;
import com.evvitia.roboform.web.matchings.MatchingItemViewHolder;
import com.evvitia.roboform.web.matchings.MatchingsItemAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class HttpAuthDialog extends ButterBaseDialog implements RecyclerItemClickListener<MatchingDialogItem>, MatchingItemViewHolder.InfoButtonListener {
    private ItemClickListener itemClickListener;
    private OkClickListener okClickListener = null;
    /**
     * Defaults to true when the arguments lack the key, and is passed with matchingString to
     * GetMatchingsRequest.
     */
    private boolean isUrl = true;
    private String matchingString;
    /**
     * Stays null until a fetch delivers a list, and loadMatchings reuses it afterwards. After an
     * error or a cancelled fetch it is still null, so the next switch to the list fetches again.
     */
    private List<MatchingDialogItem> matchingItems;
    private MatchingsItemAdapter matchingsAdapter;
    /**
     * Read only once, in onCreateView, so it must be set before the view is created to take
     * effect.
     */
    private View.OnClickListener cancelClickListener = null;
    /**
     * False means the login fields are shown. onToggleClick flips it, and onOkClick does nothing
     * while it is true.
     */
    private boolean matchingsShown = false;//models are not shown

    /**
     * Kept so a running fetch can be cancelled on pause or before a new load starts.
     */
    private Subscription subscription;

    @BindView(R.id.login_edit)
    EditText mLoginEdit;
    @BindView(R.id.password_edit)
    EditText mPasswordEdit;
    @BindView(R.id.save_password)
    CheckBox mSavePassword;
    @BindView(R.id.empty)
    TextView mEmptyTextView;
    @BindView(R.id.matchings_recycler)
    BaseRecyclerView mMatchingsReclerView;
    @BindView(R.id.progress_layout)
    LinearLayout mProgressLayout;

    private boolean loaded = false;

    /**
     * The values go into the fragment arguments rather than fields, so onCreate can read them back
     * when the framework recreates the fragment.
     */
    public static HttpAuthDialog newInstance(String data, boolean isUrl) {
        HttpAuthDialog fragment = new HttpAuthDialog();

        Bundle args = new Bundle();
        args.putString("com.evvitia.roboform.matching_string", data);
        args.putBoolean("com.evvitia.roboform.is_url", isUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate. A missing key keeps the defaults, which are a
        // null matchingString and an isUrl of true.
        if (getArguments().containsKey("com.evvitia.roboform.matching_string")) {
            matchingString = getArguments().getString("com.evvitia.roboform.matching_string");
        }

        if (getArguments().containsKey("com.evvitia.roboform.is_url")) {
            isUrl = getArguments().getBoolean("com.evvitia.roboform.is_url");
        }

        super.onCreate(savedInstanceState);
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        //inflate content
        View contentView = View.inflate(getActivity(), R.layout.cotent_httpauth_dialog, null);
        setTitleRes(R.string.auth_dialog_title);
        setContent(contentView);
        // setContent runs before bindViews, so the fields bound from the content layout can be
        // found through the outer view.
        bindViews(view);

        // The dialog listens to the adapter for both row clicks and info-button clicks.
        matchingsAdapter = new MatchingsItemAdapter(getActivity(), this);
        matchingsAdapter.setInfoButtonListener(this);
        mMatchingsReclerView.setAdapter(matchingsAdapter);
        mMatchingsReclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        setNegativeButtonRes(android.R.string.cancel, cancelClickListener);
        setPositiveButtonRes(android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOkClick(v);
            }
        });
        // The neutral label starts as show_models. showMatchingsView and showLoginView swap it on
        // each toggle.
        setNeutralButton(getActivity().getString(R.string.show_models), toggleClickListener, false);

        initSavePassword();

        // Back presses and outside touches do not close the dialog.
        setCancelable(false);

        return view;
    }

    /**
     * savePassword is read from Preferences, not from the checkbox. The checkbox writes every
     * change through to the same preference, so the two agree.
     */
    void onOkClick(View v) {
        if (!matchingsShown) {
            if (mLoginEdit != null && mPasswordEdit != null && okClickListener != null) {
                okClickListener.onOk(matchingString, mLoginEdit.getText().toString(), mPasswordEdit.getText().toString(), Preferences.isSavePasswordEnabled(getActivity()));
            }
        }

    }

    private View.OnClickListener toggleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onToggleClick(v);
        }
    };

    /**
     * Each switch to the list calls loadMatchings, which fetches only while no cached list exists.
     */
    void onToggleClick(View v) {
        matchingsShown = !matchingsShown;
        if (matchingsShown) {
            showMatchingsView();
            loadMatchings();
        } else {
            showLoginView();
        }
    }

    private void initSavePassword() {
        // The initial state is set before the listener is attached, so setting it does not write
        // the same value back to Preferences.
        mSavePassword.setChecked(Preferences.isSavePasswordEnabled(getActivity()));
        mSavePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onSavePasswordChanged(buttonView, isChecked);
            }
        });
    }

    void onSavePasswordChanged(CompoundButton buttonView, boolean isChecked) {
        Preferences.setSavePasswordEnabled(getActivity(), isChecked);
    }

    @Override
    public void onPause() {
        super.onPause();
        // If a fetch is still running, it is dropped and matchingItems stays null.
        Subscription s = subscription;
        RxUtils.unsubscribe(s);
    }

    private void loadMatchings() {
        // Cancelling any earlier subscription first keeps two fetches from both delivering
        // results.
        RxUtils.unsubscribe(subscription);
        showLoadingView();

        // With a cached list, the progress view is replaced right away without fetching again.
        if (matchingItems != null) {
            updateMatchingsView();
        } else {
            // fetchMatchings runs when this observable is subscribed, and its single list goes to
            // showMatchings.
            subscription = RxUtils.applySchedulers(Observable.create(new Observable.OnSubscribe<List<MatchingDialogItem>>() {
                @Override
                public void call(Subscriber<? super List<MatchingDialogItem>> subscriber) {
                    fetchMatchings(subscriber);
                }
            })).subscribe(new Action1<List<MatchingDialogItem>>() {
                @Override
                public void call(List<MatchingDialogItem> items) {
                    showMatchings(items);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // On error the adapter keeps whatever items it already had. With none,
                    // updateMatchingsView shows the empty text.
                    updateMatchingsView();
                }
            });
        }
    }

    /**
     * Casts the raw result of GetMatchingsRequest to FileItem and wraps each item as a
     * MatchingDialogItem with false. It emits exactly one list, possibly empty, and then
     * completes.
     */
    void fetchMatchings(Subscriber<? super List<MatchingDialogItem>> subscriber) {
        List<FileItem> fileItemList = (List) new GetMatchingsRequest(getActivity(),
                isUrl, matchingString).load();

        List<MatchingDialogItem> itemList = new ArrayList<>();
        for (FileItem item : fileItemList) {
            itemList.add(new MatchingDialogItem(item, false));
        }

        subscriber.onNext(itemList);
        subscriber.onCompleted();
    }

    /**
     * Caches the list so later toggles skip the fetch, and hands it to the adapter before the
     * visibility update reads its item count.
     */
    void showMatchings(List<MatchingDialogItem> itemList) {
        matchingItems = itemList;
        matchingsAdapter.setItems(matchingItems);
        matchingsAdapter.notifyDataSetChanged();
        updateMatchingsView();
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.dialog_hhtp_auth";
    }

    /**
     * Does nothing when no listener has been set.
     */
    public void notifyItemClick(String modelPath) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(modelPath);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        // A null argument is ignored, so an existing listener cannot be cleared through this
        // setter.
        if (itemClickListener != null) {
            this.itemClickListener = itemClickListener;
        }
    }

    public void setCancelClickListener(View.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    public void setOkClickListener(OkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    /**
     * True maps to VISIBLE and false to GONE, so hidden views take up no layout space.
     */
    private static final ButterKnife.Setter<View, Boolean> visibilitySetter = new ButterKnife.Setter<View, Boolean>() {
        @Override
        public void set(View view, Boolean value, int index) {
            view.setVisibility(value ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * Only the list and the login controls are switched here. The progress and empty views are
     * left for loadMatchings and updateMatchingsView to set.
     */
    private void showMatchingsView() {
        ButterKnife.apply(Collections.singletonList(mMatchingsReclerView), visibilitySetter, true);
        ButterKnife.apply(Arrays.asList(new TextView[]{mLoginEdit, mPasswordEdit, mSavePassword}), visibilitySetter, false);

        // While the list is shown, the neutral button reads proceed and still toggles back to the
        // login view.
        setNeutralButton(getActivity().getString(R.string.proceed), toggleClickListener, false);
    }

    private void showLoginView() {
        // The empty text is hidden together with the list so it does not appear above the login
        // fields.
        ButterKnife.apply(Arrays.asList(new View[]{mMatchingsReclerView, mEmptyTextView}), visibilitySetter, false);
        ButterKnife.apply(Arrays.asList(new TextView[]{mLoginEdit, mPasswordEdit, mSavePassword}), visibilitySetter, true);

        setNeutralButton(getActivity().getString(R.string.show_models), toggleClickListener, false);
    }

    /**
     * Opens FileActivity to show the item as a passcard, not in edit mode, not as a new file and
     * with its buttons layout disabled. The dialog stays open behind it.
     */
    @Override
    public void onInfoClicked(FileItem fileItem, int position) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), FileActivity.class);
        Bundle fileActivityBundle = new Bundle();
        intent.putExtras(fileActivityBundle);
        intent.putExtra("com.evvitia.roboform.filefragments.bundle_file_type", FileType.PASSCARD);
        intent.putExtra("com.evvitia.roboform.filefragments.bundle_edit_mode", false);
        intent.putExtra("com.evvitia.roboform.filefragments.bundle_new_file_mode", false);
        intent.putExtra("com.evvitia.roboform.filefragments.bundle_open_in_activity", true);
        intent.putExtra("com.evvitia.roboform.filefragments.bundle_disable_buttons_layout", true);
        intent.putExtra("com.evvitia.roboform.filefragments.bundle_file_item", fileItem);

        getActivity().startActivity(intent);
    }

    @Override
    public void onItemClick(MatchingDialogItem item, int position) {
        // The path is selected and the dialog dismissed before the listener is told. The listener
        // therefore runs after dismiss has been requested.
        HomeDir.selectPath(item.getFileItem().Path);
        dismiss();
        notifyItemClick(item.getFileItem().Path);
    }

    private void showLoadingView() {
        mMatchingsReclerView.setVisibility(View.GONE);
        mProgressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * An adapter with zero items swaps the list for the empty text. For example, a fetch that
     * returns an empty list ends with only mEmptyTextView visible. A null adapter leaves the list
     * visible.
     */
    private void updateMatchingsView() {
        mMatchingsReclerView.setVisibility(View.VISIBLE);
        mProgressLayout.setVisibility(View.GONE);

        if (matchingsAdapter != null && matchingsAdapter.getItemCount() == 0) {
            mEmptyTextView.setVisibility(View.VISIBLE);
            mMatchingsReclerView.setVisibility(View.GONE);
        } else {
            mEmptyTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the Path of the item the user picked from the list.
     */
    public interface ItemClickListener {
        void onItemClick(String modelPath);
    }

    /**
     * Receives the matching string, the typed login and password, and the save-password preference
     * at the moment OK is pressed.
     */
    public interface OkClickListener {
        void onOk(String matchingString, String login, String password, boolean savePassword);
    }
}
