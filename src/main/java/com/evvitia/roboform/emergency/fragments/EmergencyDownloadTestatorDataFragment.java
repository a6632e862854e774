/*
 * Lists the downloadable items of the emergency contact passed in the arguments, sorts them with
 * the injected file comparator, and downloads them one at a time or all at once. The contact is
 * read in onCreate, injection happens in onActivityCreated, and the list loads each time the
 * fragment becomes visible. One stored subscription tracks the list load; it is cancelled before a
 * reload, on back navigation and in onDestroyView. Each download marks its row PROGRESS, and on
 * success flags it downloaded and hides the download-all button once every row is done.
 */
package com.evvitia.roboform.emergency.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.recyclerview.RecyclerViewItemState;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.emergency.EmergencyAccessActivity;
import com.evvitia.roboform.emergency.adapters.EmergencyDownloadTestatorDataAdapter;
import com.evvitia.roboform.emergency.api.EmergencyApi;
import com.evvitia.roboform.emergency.data.EmergencyDataItem;
import com.evvitia.roboform.emergency.data.EmergencyDownloadTestatorDataItem;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.util.rx.RxUtils;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;

public class EmergencyDownloadTestatorDataFragment extends BaseFragment implements
        EmergencyDownloadTestatorDataAdapter.OnDownloadTestatorDataItemListener {

    public static final String logTag = "EmergencyDownloadTestatorDataFragment";

    @Inject
    EmergencyApi emergencyApi;
    @Inject
    FirebaseEventSender firebaseEventSender;
    @Inject
    FileSystemProvider fileSystemProvider;

    @Inject
    Comparator<FileItem> fileComparator;

    @BindView(R.id.list_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress)
    View mProgressView;
    @BindView(R.id.message_text_view)
    TextView mMessageTextView;
    @BindView(R.id.download_all_btn)
    Button mDownloadAllButton;

    /**
     * Read from the arguments in onCreate; it supplies the message text and the contact for every
     * API call.
     */
    private EmergencyDataItem emergencyDataItem;
    private BaseRecyclerAdapter<EmergencyDownloadTestatorDataItem> adapter;
    private Comparator<EmergencyDownloadTestatorDataItem> itemComparator;
    /**
     * Tracks only the list load; download requests are not stored and are not cancelled with it.
     */
    private Subscription subscription;

    /**
     * putSerializable means EmergencyDataItem must be Serializable; onCreate reads it back under
     * the same key.
     */
    public static EmergencyDownloadTestatorDataFragment newInstance(EmergencyDataItem emergencyData) {
        Bundle args = new Bundle();
        args.putSerializable("emergency_item_bundle", emergencyData);
        EmergencyDownloadTestatorDataFragment fragment = new EmergencyDownloadTestatorDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        emergencyDataItem = (EmergencyDataItem) getArguments().get("emergency_item_bundle");

        // The lambda reads fileComparator only when a sort runs. That field is injected later in
        // onActivityCreated, and sorting happens only after a load started from onFragmentVisible.
        itemComparator = (e1, e2) -> fileComparator.compare(e1.fileItem, e2.fileItem);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ComponentHolder.getComponent(getActivity()).inject(this);
        firebaseEventSender.logScreenView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With no container the fragment gets no view, and the bound views and adapter stay unset.
        if (container == null) {
            return null;
        }

        View v = inflater.inflate(2131427481, container, false);
        bindViews(v);

        // Formats the message resource with the contact's name; this relies on onCreate having set
        // emergencyDataItem, which it does before onCreateView.
        mMessageTextView.setText(getActivity().getResources().getString(2131755367,
                emergencyDataItem.getName()));

        adapter = new EmergencyDownloadTestatorDataAdapter(getActivity(), this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        return v;
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();

        loadTestatorData();
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();

        setToolbarTitle(2131755355);
        showUpButton();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the file system provider whenever the fragment stops, not only when it is
        // destroyed.
        fileSystemProvider.release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancels a list load still in flight so its callbacks no longer run against this view.
        RxUtils.unsubscribe(subscription);
    }

    @Override
    public String getFragmentTag() {
        return logTag;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar up arrow is handled here; every other menu item goes to super.
        if (item.getItemId() != android.R.id.home) {
            return (super.onOptionsItemSelected(item));
        }

        navigateBack();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key navigates away and still returns whatever super.onKeyDown returns.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            navigateBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.download_all_btn)
    public void onDownloadAllClicked(View view) {
        // Starts only rows that are neither downloaded nor already in progress. For rows
        // [downloaded, READY, PROGRESS], only index 1 starts, and because onItemClick sets
        // PROGRESS at once, pressing again skips rows still running.
        for (int i = 0; i < adapter.getItems().size(); i++) {
            EmergencyDownloadTestatorDataItem item = adapter.getItem(i);
            if (!item.downloaded && item.getState() == RecyclerViewItemState.READY) {
                onItemClick(item, i);
            }
        }
    }

    @Override
    public void onItemClick(final EmergencyDownloadTestatorDataItem item, final int index) {
        setItemState(item, RecyclerViewItemState.PROGRESS, index);

        emergencyApi.downloadTestatorData(emergencyDataItem, item)
                .subscribe(new FragmentApiSubscriber<Boolean>() {

                    @Override
                    public void onError(Throwable e) {
                        Toster.show(getContext(), 2131755416);
                        setItemState(item, RecyclerViewItemState.READY, index);
                    }

                    @Override
                    public void onNext(Boolean result) {
                        // Any emission counts as success; the Boolean value itself is not checked.
                        item.downloaded = true;
                        setItemState(item, RecyclerViewItemState.READY, index);
                        // allDownloaded rechecks every item, so the button hides only after the
                        // last download succeeds.
                        if (allDownloaded()) {
                            mDownloadAllButton.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    private void loadTestatorData() {
        showProgress();

        // Drops a previous load so repeated visibility does not leave two loads writing to the
        // adapter.
        RxUtils.unsubscribe(subscription);

        subscription = emergencyApi.getTestatorData(emergencyDataItem)
                .subscribe(new Subscriber<List<EmergencyDownloadTestatorDataItem>>() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure progress is hidden but the list keeps whatever items it had
                        // before.
                        Toster.showError(getActivity(), 2131755433);
                        hideProgress();
                        Tracer.debug(logTag, e.getMessage());
                    }

                    @Override
                    public void onNext(List<EmergencyDownloadTestatorDataItem> list) {
                        showItems(list);
                    }

                    public void showItems(List<EmergencyDownloadTestatorDataItem> items) {
                        Tracer.debug(logTag, items.toString());

                        // Sorts the emitted list in place before the adapter takes it, so the API
                        // must emit a modifiable list.
                        Collections.sort(items, itemComparator);
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCompleted() {
                        // Progress hides on completion rather than on the first emission.
                        hideProgress();
                    }
                });
    }

    /**
     * Cancels the list load before the activity switches to EmergencyCenterFragment.
     */
    private void navigateBack() {
        RxUtils.unsubscribe(subscription);

        ((EmergencyAccessActivity) getActivity()).showFragment(EmergencyCenterFragment.TAG);
    }

    final void setItemState(EmergencyDownloadTestatorDataItem item, RecyclerViewItemState state, int index) {
        item.setState(state);
        adapter.notifyItemChanged(index);
    }

    /**
     * Returns true for an empty list, since the loop then finds no undownloaded item.
     */
    final boolean allDownloaded() {
        for (EmergencyDownloadTestatorDataItem item : adapter.getItems()) {
            if (!item.downloaded) {
                return false;
            }
        }

        return true;
    }

    /**
     * Only the progress view toggles here; the list stays visible under it.
     */
    private void showProgress() {
        mProgressView.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        mProgressView.setVisibility(View.GONE);
    }
}
