/*
 * Shows the results of a file search, plus text suggestions, in a list under the browser's address
 * bar. startSearch wraps a native search call (RFlib.SearchFileItems) in an Observable. A
 * SearchItemFromNativeHandler collects the found items and, on finish, the callback from
 * deliverResults sorts them, adds the suggestions and emits one list to the adapter. The search
 * string comes from the arguments, from saved state or from updateArguments. Only one search
 * subscription is kept: each new search cancels the previous one, and pausing cancels the current
 * one. Tapping a text row loads it as an address, while a file row is opened through its item
 * handler.
 */
package com.evvitia.roboform;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.lib_util.recyclerview.ItemClickListener;
import com.evvitia.roboform.dataproviders.DataLoadingListener;
import com.evvitia.roboform.dataproviders.SearchResultAdapter;
import com.evvitia.roboform.dataproviders.SearchTextSource;
import com.evvitia.roboform.di.ComponentHolder;
import com.evvitia.roboform.files_activities.BaseFragment;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.listableitems.ListableItem;
import com.evvitia.roboform.listableitems.handlers.FileItemHandler;
import com.evvitia.roboform.listview.ListItemHandler;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.FileItemComparator;
import com.evvitia.roboform.util.SubscriberCancelNativeSignal;
import com.evvitia.roboform.util.rx.RxUtils;
import com.evvitia.roboform.web.UrlUtils;
import com.evvitia.roboform.web.WebBrowser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * Also reports loading state through DataLoadingListener, whose showLoading and hideLoading switch
 * between the progress layout and the list.
 */
public class SearchResultFragment extends BaseFragment implements DataLoadingListener {

	@BindView
	LinearLayout mProgressLayout;
	@BindView
	BaseRecyclerView mRecyclerView;

	/**
	 * Null until the arguments, the saved state or updateArguments supply the search-string key.
	 */
	private String searchString;
	private SearchResultAdapter adapter;
	private boolean isTablet;
	/**
	 * Index of the first visible row, updated on every scroll and written out by saveState.
	 */
	private int scrollPosition = 0;
	/**
	 * Set by the inject call in onCreate and used as the comparator that orders file results.
	 */
	FileItemComparator searchHelper;
	/**
	 * The running search. It is replaced by each startSearch and unsubscribed in onPause.
	 */
	private Subscription subscription;

	public static SearchResultFragment newInstance(Bundle args) {
		SearchResultFragment fragment = new SearchResultFragment();
		fragment.setArguments(args);
		return fragment;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any search, since deliverResults sorts with the injected searchHelper.
		ComponentHolder.getComponent().inject(this);
		if (getArguments() != null) {
			// Arguments are read first; onViewStateRestored later overwrites these values with
			// saved state when any exists.
			restoreState(getArguments());
		}
		setMenuEnabled(false);
		// Read in onCreateView to choose the list's bottom padding.
		isTablet =
				Compatibility.getDeviceType(getActivity()) == Compatibility.DEVICE_TYPES.TABLET;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (outState != null) {
			super.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		if (savedInstanceState != null) {
			// Runs after onCreate, so saved values take precedence over those from the arguments.
			restoreState(savedInstanceState);
		}
	}

	private void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState.containsKey("com.evvitia.roboform.search_string")){
			searchString = savedInstanceState.getString("com.evvitia.roboform.search_string");
		}
		if (savedInstanceState.containsKey("com.evvitia.roboform.scroll_position")){
			scrollPosition = savedInstanceState.getInt("com.evvitia.roboform.scroll_position");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Anonymous LinearLayout whose instance initializer inflates the result layout into
		// itself, so the returned root can intercept touches meant for its children.
		LinearLayout relativeLayout = new LinearLayout(getActivity()){
			{
				LayoutInflater.from(getActivity()).inflate(R.layout.f_search_result, this);
			}
			// Any touch on the results hides the browser's input
			@Override
			public boolean onInterceptTouchEvent(MotionEvent event) {
				// getActivity is null once the fragment is detached. The cast assumes the hosting
				// activity is a WebBrowser.
				if (getActivity() != null) {
					((WebBrowser)getActivity()).getInputPanel().hideKeyboard();
				}
				// Returns the normal result, so the touch still reaches the list; hiding the
				// keyboard does not consume it.
				return super.onInterceptTouchEvent(event);
			}
		};
		bindViews(relativeLayout);

        mProgressLayout = (LinearLayout) relativeLayout.findViewById(R.id.progress);

		// Below API 21, or on tablets, nested scrolling is turned off and bottom padding is added
		// in dp, then converted to pixels. For example, a phone on API 19 gets 64 dp and a tablet
		// gets 112 dp.
		if (Build.VERSION.SDK_INT < 21 || isTablet){
            mRecyclerView.setNestedScrollingEnabled(false);
            int offset = isTablet ? 112 : 64;
            mRecyclerView.setPadding(0, 0, 0, com.evvitia.lib_util.MetricsConverter.dpToPx(getActivity(), offset));
        }
        adapter = new SearchResultAdapter(getActivity(), new ItemClickListener<ListableItem>() {
            @Override
            public void onItemClick(ListableItem item, int position) {
                // The search is closed before either action, so the address load or file open
                // happens with the result list gone.
                host.getBrowser().closeSearch();
                if (item.isTextItem()){
                    // A text row is treated as an address: it is formatted as a URL and stripped
                    // of backslashes, then put in the address bar and loaded.
                    String url = UrlUtils.formatUrl(item.getText(), true, false).replace("\\", "");
                    host.setAddressText(url);
                    host.loadAddress();
                }else {
                    // The handler can be null for a file item, and then the tap only closes the
                    // search and hides the keyboard.
                    ListItemHandler itemView = getItemView(item.getFileItem());
                    if (itemView != null) {
                        itemView.open(getActivity());
                    }
                }
                host.getBrowser().getInputPanel().hideKeyboard();
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                scrollPosition = layoutManager.findFirstVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });

		// Can start with a null search string. onResume starts again when the string is set, and
		// startSearch cancels the earlier run first.
		startSearch(searchString);
		// Long presses on rows then reach onCreateContextMenu.
		registerForContextMenu(mRecyclerView);

		return relativeLayout;
	}

    @Override
	public void onResume() {
		super.onResume();
		// host may not be attached yet, so both it and the string are checked before restarting.
		if (searchString != null && host != null){
			startSearch(searchString);
			host.setAddressText(searchString);
		}
	}

    @Override
    public void onPause() {
        super.onPause();
        // Once unsubscribed, deliverResults skips its work and nothing more reaches the adapter
        // while paused.
        RxUtils.unsubscribe(subscription);
    }

    @Override
	public void updateArguments(Bundle args) {
		super.updateArguments(args);
		if (args != null) {
			if (args.containsKey("com.evvitia.roboform.search_string")) {
				searchString = args.getString("com.evvitia.roboform.search_string");
				// Keeps the arguments in step, so a recreated fragment's onCreate restores the
				// newest string.
				getArguments().putString("com.evvitia.roboform.search_string", searchString);
			}
			// When the fragment is not visible, only the string is stored, and onResume runs the
			// search later.
			if (host != null && searchString != null && isVisible()) {
				host.setAddressText(searchString);
				host.setTitle(host.getBrowser().getString(R.string.search_result_title));
				startSearch(searchString);
			}
		}
	}

	@Override
	public String getFragmentTag() {
		return "com.evvitia.roboform.search_result_fragment";
	}

	private void startSearch(String searchString) {
	    // The progress layout stays up until onCompleted or onError hides it.
	    showLoading();
        // Cancelling first keeps results from an older query from overwriting the new ones.
        RxUtils.unsubscribe(subscription);
	    // Observable.create calls runSearch on subscription, and RxUtils.applySchedulers decides
	    // the threads.
	    subscription = RxUtils.applySchedulers(Observable.<List<ListableItem>>create(subscriber -> runSearch(searchString, subscriber)))
                .subscribe(new Subscriber<List<ListableItem>>() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onNext(List<ListableItem> data) {
                        adapter.setItems(data);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void runSearch(String searchString, Subscriber<? super List<ListableItem>> subscriber) {
        // The subscriber is wrapped so the native call is tied to it. The handler's finish invokes
        // the callback built by deliverResults.
        RFlib.SearchFileItems(new SubscriberCancelNativeSignal(subscriber),
                new SearchItemFromNativeHandler(deliverResults(subscriber)), searchString);
    }

    private SearchItemFromNativeHandler.ResultCallback deliverResults(Subscriber<? super List<ListableItem>> subscriber) {
        return items -> {
            // Skips sorting and wrapping when the search was already cancelled.
            if (!subscriber.isUnsubscribed()) {
                // Sorts the handler's own list in place.
                Collections.sort(items, searchHelper);
                List<ListableItem> listableItems = new ArrayList<>();

                for (FileItem item : items) {
                    listableItems.add(new ListableItem(item));
                }
                // The unchecked double cast treats every suggestion as a String; a non-String
                // element throws in the loop. Suggestions go after files: two files and three
                // suggestions give five rows, with the files at positions 0 and 1.
                List<String> searchSuggestions = (List<String>) (List) new SearchTextSource(searchString).getItems();
                for (String suggestion : searchSuggestions) {
                    listableItems.add(new ListableItem(suggestion));
                }
                // Checked again because the subscriber may have been cancelled while the list was
                // being built.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(listableItems);
                    subscriber.onCompleted();
                }
            }
        };
    }

	@Override
	public String getSearchString() {
		// Returns an empty string, never null, when no search string is set.
		return !TextUtils.isEmpty(searchString) ? searchString : "";
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		if (menuInfo != null) {
			BaseRecyclerView.RecyclerContextMenuInfo info = (BaseRecyclerView.RecyclerContextMenuInfo) menuInfo;
			ListableItem listableItem = (ListableItem) adapter.getItem(info.position);
			// Text suggestion rows get no context menu, and neither do file items without a
			// handler.
			if (listableItem != null && !listableItem.isTextItem()) {
				FileItemHandler listView = getItemView(listableItem.getFileItem());
				if (listView != null) {
					listView.setMenuOptions(false, false, true);
					listView.createContextMenu(menu, v, menuInfo);
				}
			}
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		ContextMenu.ContextMenuInfo menuInfo = item.getMenuInfo();
		if (menuInfo == null) {
			return false;
		} else {
			BaseRecyclerView.RecyclerContextMenuInfo info = (BaseRecyclerView.RecyclerContextMenuInfo) menuInfo;
			// Text rows yield a null file item here, and the method then returns false.
			FileItem fileItem = ((ListableItem) adapter.getItem(info.position)).getFileItem();

			if (fileItem == null) {
				return false;
			} else {
				ListItemHandler listView = getItemView(fileItem);
				if (listView != null) {
					listView.handleMenuItem((ProtectedFragmentsActivity) getActivity(), item, host);
				}
				// Reports the selection handled whenever a file item exists, even if no handler
				// was created.
				return true;
			}
		}
	}

	private FileItemHandler getItemView(FileItem item) {
		// Creates a new handler on every call, so the tap, menu-creation and menu-selection paths
		// each work on a separate one.
		return PasscardDataCommon.createItemHandler(item, false);
	}

	/**
	 * The progress layout and the list are always shown one at a time, never together.
	 */
	private void showProgress() {
		mProgressLayout.setVisibility(View.VISIBLE);
		mRecyclerView.setVisibility(View.GONE);
	}

	private void hideProgress() {
		mProgressLayout.setVisibility(View.GONE);
		mRecyclerView.setVisibility(View.VISIBLE);
	}

	@Override
	public void showLoading() {
		showProgress();
	}

	@Override
	public void hideLoading() {
		hideProgress();
	}

	@Override
	public Bundle saveState() {
		// With no search string, the arguments are returned as they are. Otherwise a new bundle
		// holds both keys, for example the query plus scrollPosition 7.
		if (searchString == null && getArguments() != null) {
			return getArguments();
		} else {
			Bundle store = new Bundle();
			store.putString("com.evvitia.roboform.search_string", searchString);
			store.putInt("com.evvitia.roboform.scroll_position", scrollPosition);
			return store;
		}
	}

}
