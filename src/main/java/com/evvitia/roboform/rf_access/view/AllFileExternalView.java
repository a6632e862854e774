/*
 * An overlay view that lists passcard files for picking one to fill, with search, add, back and
 * preview actions. The constructor builds a presenter whose search covers only PASSCARD items.
 * createView inflates and sets up the layout and then attaches the presenter. The presenter
 * reports back through setLoading, onItemsLoaded, showEmpty and showSearchResult. onShow loads all
 * files, and onHide drops the presenter's subscriptions and detaches the view. Clicks are passed
 * to callbacks the owner sets before showing the view.
 */
package com.evvitia.roboform.rf_access.view;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.crashlytics.android.core.CrashlyticsCore;
import com.evvitia.lib_util.AttributeResolver;
import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.lib_util.ui.VectorDrawableCompatHelper;
import com.evvitia.lib_util.util.OnResultListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.dataproviders.AccessibilityFileListRecyclerViewAdapter;
import com.evvitia.roboform.dataproviders.viewholders.AccessibilityFileListItemViewHolder;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.listableitems.SearchItem;
import com.evvitia.roboform.listview.FastScrollerExtensionKt;
import com.evvitia.roboform.listview.RecyclerViewFastScroller;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.rf_access.mvp.AllFilesPresenter;
import com.evvitia.roboform.rf_access.mvp.AllFilesView;
import com.evvitia.roboform.search.SearchApi;
import com.evvitia.roboform.search.SearchResult;
import com.evvitia.roboform.search.SearchSettings;
import com.evvitia.roboform.search.engine.RoboFormSearchEngine;
import com.evvitia.roboform.secure.LockTimer;
import com.evvitia.roboform.util.ContextExtensionsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

public class AllFileExternalView extends ExternalView
        implements RecyclerItemClickListener,
        AccessibilityFileListItemViewHolder.FilePreviewButtonClickListener,
        AllFilesView,
        SearchView.OnQueryTextListener {

    @BindView(R.id.recycler_view)
    BaseRecyclerView mRecyclerView;
    @BindView(R.id.recycler_view_container)
    View mRecyclerContainerView;
    @BindView(R.id.linear_layout_progress)
    LinearLayout mProgressLayout;
    @BindView(R.id.recycler_view_fast_scroller)
    RecyclerViewFastScroller mFastScroller;
    @BindView(R.id.imageButtonSubtitleAdd)
    ImageButton mAddImageButton;
    @BindView(R.id.triangleImageView)
    ImageView mTriangleImageView;
    @BindView(R.id.imageButtonSubtitleBack)
    ImageButton mBackImageButton;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.title_view)
    View titleView;
    @BindView(R.id.empty_view_cover)
    View emptyView;

    @Inject
    RestrictionManager restrictionManager;

    private AccessibilityFileListRecyclerViewAdapter adapter;
    private OnResultListener<FileItem> itemClickCallback;
    private OnResultListener<Void> addClickCallback;
    private View.OnClickListener backClickCallback;
    private OnResultListener<FileItem> itemSelectCallback;
    private AllFilesPresenter presenter;

    public AllFileExternalView(Context context) {
        super(context);
        SearchSettings searchSettings = new SearchSettings();
        RoboFormSearchEngine engine = new RoboFormSearchEngine();
        searchSettings.addEngine(engine);
        searchSettings.setEnabled(true);
        presenter = new AllFilesPresenter(new SearchApi(searchSettings), Collections.singletonList(FileType.PASSCARD));
    }

    private void showList() {
        mProgressLayout.setVisibility(View.GONE);
        mRecyclerContainerView.setVisibility(View.VISIBLE);
    }

    private void showProgress() {
        mRecyclerContainerView.setVisibility(View.GONE);
        mProgressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sizes this view to fit the space below the given view and places it there. Worked example:
     * with screen height 2000, fill y 200 and fill height 100, maxHeight is 2000 - (1000 + 200 +
     * 100) = 700. A view 900 tall is cut to 700, and its y is 200 + (100 + 700) / 2 = 600. A view
     * that already fits keeps its layout height. Width is the screen width capped at 480 dp. A
     * NullPointerException anywhere dismisses the view and logs the exception.
     */
    private void positionBelow(ExternalView view) {
        try {
            Point fillPosition = view.getPosition();
            Point fillSize = view.getSize();

            int screenHeight = getScreen().getHeight();
            int screenY = screenHeight / 2;
            int maxHeight = screenHeight - (screenY + fillPosition.y + fillSize.y);
            int newViewHeight = maxHeight;
            int currentHeight = getView().getLayoutParams().height;
            int viewHeight = getView().getHeight();
            // we want to display view completely
            if (viewHeight > maxHeight) {
                // need to decrease height
                viewHeight = maxHeight;
            } else {
                // no need to decrease height
                newViewHeight = currentHeight;
            }
            int screenWidth = getScreen().getWidth();
            int maxDialogAdaptiveWidth = MetricsConverter.dpToPx(getContext(), 480.0F);
            int newViewWidth = screenWidth > maxDialogAdaptiveWidth ? maxDialogAdaptiveWidth : screenWidth;
            setSize(newViewWidth, newViewHeight);
            setPosition(fillPosition.x, fillPosition.y + (fillSize.y + viewHeight) / 2);
        } catch (NullPointerException e) {
            dismiss();
            e.printStackTrace();
            CrashlyticsCore.getInstance().logException(e);
        }
    }

    @Override
    public void onItemClick(Object item, int position) {
        onFileItemClicked((FileItem) item, position);
    }

    /**
     * With no callback set, a click does nothing and the view stays open.
     */
    public void onFileItemClicked(FileItem fileItem, int position) {
        if (itemClickCallback != null) {
            dismiss();
            itemClickCallback.onResult(fileItem);
        }
    }

    /**
     * Shows an error toast but still switches from the progress layout back to the list.
     */
    @Override
    public void showEmpty() {
        Toster.showShort(getContext(), R.string.error_loading_data);
        showList();
    }

    @Override
    public void onItemsLoaded(List<? extends FileItem> items) {
        showFiles((List) items);
    }

    /**
     * The view is dismissed even when no add callback is set.
     */
    @OnClick(R.id.imageButtonSubtitleAdd)
    public void onAddClicked() {
        dismiss();
        if (addClickCallback != null)
            addClickCallback.onResult(null);
    }

    @OnClick(R.id.imageButtonSubtitleBack)
    public void onBackClicked(View view) {
        dismiss();
        if (backClickCallback != null) {
            backClickCallback.onClick(view);
        }
    }

    /**
     * inject must run before restrictionManager is read, and bindViews before any bound field is
     * used. The presenter is subscribed and the view attached only at the end, once the adapter
     * and list exist.
     */
    @Override
    protected View createView(Context context, LayoutInflater inflater) {
        final View view = inflater.inflate(R.layout.d_external_all_files, null);

        ComponentHolder.getComponent(context).inject(this);

        bindViews(view);

        // When the create-app-logins restriction is on, the add button is hidden.
        if (restrictionManager.getDisableCreateAppLoginsRestriction().isEnabled()) {
            mAddImageButton.setVisibility(View.GONE);
        }

        VectorDrawableCompatHelper.setVectorDrawable(mAddImageButton, R.drawable.ic_plus_black_16px);
        VectorDrawableCompatHelper.setVectorDrawable(mTriangleImageView, R.drawable.ic_triangle_24px);

        // Tinting comes after setVectorDrawable so that getDrawable returns the newly set
        // drawable.
        DrawableCompat.setTint(mAddImageButton.getDrawable(), AttributeResolver.resolveColor(context, R.attr.controlMainColor));
        DrawableCompat.setTint(mTriangleImageView.getDrawable(), AttributeResolver.resolveColor(context, R.attr.baseDialogBg));

        VectorDrawableCompat backDrawable = ContextExtensionsKt.getVectorDrawableByAttr(getContext(), R.attr.webBackBtn);
        mBackImageButton.setImageDrawable(backDrawable);

        adapter = new AccessibilityFileListRecyclerViewAdapter(getContext(), inflater, this);
        adapter.setFilePreviewListener(this);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mFastScroller.attachRecyclerView(mRecyclerView, null);
        mFastScroller.initViews(R.layout.recycler_view_fast_scroller_fast_scroller, R.id.recycler_view_fast_scroller_bubble, R.id.recycler_view_fast_scroller_handle);

        // The check is posted so it runs on a later UI-thread pass, once the list has content to
        // measure. The null check covers a view already torn down by then.
        mFastScroller.post(() -> {
            if (mRecyclerView != null) {
                boolean fastScrollerShouldBeVisible = FastScrollerExtensionKt.shouldShowFastScroller(mRecyclerView);
                mFastScroller.setVisibility(fastScrollerShouldBeVisible ? View.VISIBLE : View.GONE);
            }
        });

        mRecyclerView.setInteractionListener(LockTimer.getInteractionListener());

        searchView.setOnQueryTextListener(this);
        // While search is open, the add button and title are hidden to make room; closing shows
        // both again, and returning false keeps the SearchView's default close.
        searchView.setOnSearchClickListener(view1 -> {
            mAddImageButton.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        });
        searchView.setOnCloseListener(() -> {
            mAddImageButton.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            return false;
        });

        searchView.setQueryHint(context.getString(R.string.search_hint));
        presenter.subscribe();
        presenter.addView(this);
        return view;
    }

    public void setItemClickCallback(OnResultListener<FileItem> itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public void setItemSelectCallback(OnResultListener<FileItem> itemClickCallback) {
        this.itemSelectCallback = itemClickCallback;
    }

    /**
     * Requires setItemSelectCallback to have been called before any preview click.
     */
    @Override
    public void onPreviewClicked(FileItem item, int position) {
        itemSelectCallback.onResult(item);
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            showProgress();
        } else {
            showList();
        }
    }

    @Override
    public void showSearchResult(SearchResult result) {
        List<FileItem> searchedItems = new ArrayList<>();
        for (SearchItem searchItem : result.getItems()) {
            searchedItems.add(searchItem.getFile());
        }
        showFiles(searchedItems);
    }

    /**
     * The empty view follows the list shown: it is visible for an empty result and hidden
     * otherwise.
     */
    private void showFiles(List<FileItem> items) {
        adapter.setItemsAndRefresh(items);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Positions this view below the sub view first, then calls updateLayout so the new size and
     * position take effect.
     */
    @Override
    public void onSubViewShown(ExternalView e) {
        positionBelow(e);
        updateLayout();
    }

    public void setAddCallback(OnResultListener<Void> listener) {
        this.addClickCallback = listener;
    }

    public void setBackCallback(View.OnClickListener backClickCallback) {
        this.backClickCallback = backClickCallback;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Each keystroke starts a presenter search and counts as user activity for the lock timer.
     */
    @Override
    public boolean onQueryTextChange(String s) {
        presenter.search(s);
        LockTimer.onUserInteraction();
        return false;
    }

    /**
     * Posted to the list so it runs after showing begins; current items are shown first, then the
     * presenter reloads all files.
     */
    @Override
    public void onShow() {
        super.onShow();

        mRecyclerView.post(() -> {
            showFiles(getItems());
            presenter.showAllFiles();
        });
    }

    @Override
    public void onHide() {
        super.onHide();
        presenter.clearSubscriptions();
        presenter.removeView(this);
    }

    /**
     * Fixed identifier for this kind of external view.
     */
    @Override
    public String getViewId() {
        return "com.evvitia.roboform.rf_access.view.all_files_external_view";
    }
}
