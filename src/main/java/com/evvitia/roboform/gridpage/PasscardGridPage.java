/*
 * Shows the file items of one navigator page as a grid of passcards. A presenter is attached in
 * onViewCreated and detached in onDestroyView. While attached, it drives clearItems and showItems,
 * which swap between a progress layout and the grid, and the grid reports its first visible
 * position back to it on every scroll. Column count, item width, spacing and padding come from
 * GridParamCalculator for the container width, and updateLayout reapplies them each time the page
 * is shown. Long-press menus and their selections are handed to a ListableItem built for the
 * touched file item.
 */
package com.evvitia.roboform.gridpage;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.filenavigator.NavigatorPageInfo;
import com.evvitia.roboform.filenavigator.adapters.FilteredFileRecyclerAdapter;
import com.evvitia.roboform.filenavigator.presenter.NavigatorPagePresenterContract;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.listview.FileListTabFragment;
import com.evvitia.roboform.listview.ListableItem;
import com.evvitia.roboform.listview.OnContextItemSelectListener;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.web.Interfaces.IRefreshContent;
import com.evvitia.roboform.web.TabControl;
import com.evvitia.roboform.web.WebBrowser;

import java.util.List;

import javax.inject.Inject;

public class PasscardGridPage extends FileListTabFragment implements View.OnCreateContextMenuListener,
        NavigatorPagePresenterContract.View, OnContextItemSelectListener {

    public static final String TAG = "PasscardGridPage";

    @BindView(R.id.grid_container)
    LinearLayout mGridContainerLinearLayout;

    @BindView(R.id.grid)
    BaseRecyclerView mPasscardRecyclerGrid;

    @BindView(R.id.gridProgressLayout)
    LinearLayout mProgressLayout;

    /**
     * Built in onCreate, so onCreateView and updateLayout depend on onCreate having run first.
     */
    private GridParamCalculator gridParamCalculator;

    /**
     * Created in onCreateView; updateLayout later changes its side margin and item space in place
     * rather than replacing it.
     */
    private GridPageDecorator gridDecorator;
    /**
     * Stays LOGINS only until onCreateView replaces it with the page chosen by the fragment
     * arguments.
     */
    private NavigatorPageInfo pageInfo = NavigatorPageInfo.LOGINS;

    private FilteredFileRecyclerAdapter adapter = null;

    /**
     * Pixel width given to the calculator. It is 0 until onCreateView reads the container, and
     * onShown refreshes it from the parent view.
     */
    private int containerWidth = 0;

    @Inject
    TabControl tabControl;

    public static PasscardGridPage createInstance() {
        return new PasscardGridPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the injected fields, such as tabControl, before any later lifecycle step can read
        // them.
        ComponentHolder.getAppComponent().inject(this);
        setSearchEnabled(false);
        // The tablet flag comes from the device type; the numeric arguments are passed to the
        // calculator as they stand.
        gridParamCalculator = new GridParamCalculator(getActivity(),
                Compatibility.getDeviceType(getActivity()) == Compatibility.DEVICE_TYPES.TABLET, 8, 16, 8, 80, 80, 5, 4, 7, 4);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The instance initializer inflates grid_view into this layout itself, so the views exist
        // before bindViews looks them up.
        LinearLayout rootLayout = new LinearLayout(getActivity()) {
            {
                LayoutInflater.from(getActivity()).inflate(R.layout.grid_view, this);
            }

            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // Uses exact class equality, so only a host whose class is WebBrowser itself is
                // told about the touch. Returning the super result keeps normal interception, so
                // child views still get the event.
                if (getActivity() != null && getActivity().getClass().equals(WebBrowser.class))
                    ((WebBrowser) getActivity()).getWebTitle().onPageTouched();

                return super.onInterceptTouchEvent(ev);

            }
        };

        // The measured width at this point may not match the final layout, which is why onShown
        // reads it again before laying out the grid.
        containerWidth = container.getMeasuredWidth();
        bindViews(rootLayout);

        // Requires arguments to be set; the int stored under this key selects the
        // NavigatorPageInfo.
        pageInfo = NavigatorPageInfo.fromId(getArguments().getInt("args_navigator_page_id"));

        int iDp;
        // When embedded, nested scrolling is turned off and the decorator's third value is 128dp
        // instead of 32dp.
        if (embedded) {
            mPasscardRecyclerGrid.setNestedScrollingEnabled(false);
            iDp = 128;
        } else {
            iDp = 32;
        }

        // All three spacings are converted from dp to pixels for the current display density.
        gridDecorator = new GridPageDecorator(MetricsConverter.dpToPx(getActivity(), 16.0F), MetricsConverter.dpToPx(getActivity(), 32.0F), MetricsConverter.dpToPx(getActivity(), iDp));
        mPasscardRecyclerGrid.addItemDecoration(gridDecorator);

        // The click handler casts the host activity to WebBrowser, so tapping an item needs that
        // host.
        adapter = new FilteredFileRecyclerAdapter(getActivity(), FilteredFileRecyclerAdapter.ListType.GRID, new RecyclerItemClickListener<FileItem>() {
            @Override
            public void onItemClick(FileItem item, int position) {
                presenter.openItem(item, (WebBrowser) getActivity());
            }
        });

        // The cast assumes a GridLayoutManager, which is what setSpanCount installs.
        mPasscardRecyclerGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int first = ((GridLayoutManager) mPasscardRecyclerGrid.getLayoutManager()).findFirstVisibleItemPosition();
                presenter.setFirstVisiblePosition(first);
            }
        });

        // Starts at the first item; the scroll itself is posted and happens later.
        restoreListPosition(0);

        mPasscardRecyclerGrid.setAdapter(adapter);
        // Long-presses on the grid now reach onCreateContextMenu; the casts in both menu methods
        // assume the menu info is a RecyclerViewContextMenuInfo.
        registerForContextMenu(mPasscardRecyclerGrid);
        mPasscardRecyclerGrid.setFocusable(true);
        mPasscardRecyclerGrid.setFocusableInTouchMode(true);
        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attached only after the views are bound, so presenter callbacks can touch the grid and
        // progress views.
        presenter.attachView(pageInfo, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching stops the presenter from calling clearItems or showItems on views that are
        // gone.
        presenter.detachView();
    }

    @Override
    protected void onShown() {
        super.onShown();
        // Needs getView to be non-null, so this only works after onCreateView has returned a view.
        containerWidth = ((ViewGroup) getView().getParent()).getMeasuredWidth();
        updateLayout();
    }

    private void setSpanCount(int spanCount) {
        // Each call installs a new GridLayoutManager, which replaces the previous one and makes
        // the grid lay out again with the new column count.
        mPasscardRecyclerGrid.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
    }

    public void updateLayout() {
        // The grid field is null before binding and after the bindings are cleared, and in both
        // cases this method does nothing.
        if (mPasscardRecyclerGrid != null) {
            final GridParamCalculator.GridItemParam calculateFormat = gridParamCalculator.calculate(containerWidth, isLandscape());

            int sideMargin = calculateFormat.getSideMargin();
            int itemWidth = calculateFormat.getItemWidth();
            int itemSpace = calculateFormat.getItemSpace();
            int hPadding = calculateFormat.getHorizontalPadding();
            int columnCount = calculateFormat.getColumnCount();

            setHorizontalPadding(hPadding);

            // The decorator values and item width are set before invalidateItemDecorations, so the
            // recomputed item offsets use the new spacing.
            gridDecorator.setSideMargin(sideMargin);
            gridDecorator.setItemSpace(itemSpace);

            adapter.setItemWidth(itemWidth);

            mPasscardRecyclerGrid.invalidateItemDecorations();
            setSpanCount(columnCount);
        }
    }

    private void setHorizontalPadding(int hPadding) {
        mPasscardRecyclerGrid.setPadding(hPadding, 0, hPadding, 0);
    }

    private boolean isLandscape() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels < displayMetrics.heightPixels;
    }

    @Override
    public boolean onContextItemSelect(ProtectedFragmentsActivity protectedFragmentsActivity, MenuItem item, IRefreshContent refreshContract) {
        // Without menu info there is no position to act on, so the selection is reported as not
        // handled.
        android.view.ContextMenu.ContextMenuInfo menuInfo = item.getMenuInfo();
        if (menuInfo == null)
            return false;

        int position = ((BaseRecyclerView.RecyclerViewContextMenuInfo) menuInfo).position;
        FileItem fileItem = adapter.getItem(position);

        // Missing items and up-folder entries get no item actions.
        if (fileItem == null || fileItem.type == FileType.UPFOLDER) {
            return false;
        }

        ListableItem listableItem = PasscardDataCommon.createListableItem(fileItem, protectedFragmentsActivity, false);
        if (listableItem == null) {
            return false;
        }

        // True is returned only after the selection has been passed to the item's own handler.
        listableItem.onContextItemSelected((ProtectedFragmentsActivity) getActivity(), item, refreshContract);
        return true;
    }

    @Override
    public NavigatorPageInfo getPageInfo() {
        return pageInfo;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        String path[] = pageInfo.getPath();
        // No menu entries are added when the first path element has at most one character, or when
        // the adapter does not exist yet.
        if (path[0].length() <= 1 || adapter == null)
            return;

        int position = ((BaseRecyclerView.RecyclerViewContextMenuInfo) menuInfo).position;
        FileItem fileItem = adapter.getItem(position);

        if (fileItem == null || fileItem.type == FileType.UPFOLDER)
            return;

        ListableItem listableItem = PasscardDataCommon.createListableItem(fileItem, v.getContext(), false);
        if (listableItem == null)
            return;

        // The item fills the menu itself; onContextItemSelect later builds an equivalent item
        // again to handle the choice.
        listableItem.onCreateContextMenu(menu, v, menuInfo);
    }

    private void restoreListPosition(final int positionToSet) {
        // The position is applied after the view's pending work has run. isPositionRestoreDisabled
        // is checked at that later moment, not at the time of the call.
        mPasscardRecyclerGrid.post(() -> {
            Tracer.debug(TAG, String.format("setFileListPosition %s %d ", pageInfo.toString(), positionToSet));
            if (!isPositionRestoreDisabled()) {
                ((GridLayoutManager) mPasscardRecyclerGrid.getLayoutManager()).scrollToPositionWithOffset(positionToSet, 0);
            }
        });
    }

    @Override
    public void clearItems() {
        // Hides the grid behind the progress layout while new items load.
        mPasscardRecyclerGrid.setVisibility(View.GONE);
        mProgressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showItems(List<FileItem> items, int currentFilePosition) {
        mPasscardRecyclerGrid.setVisibility(View.VISIBLE);
        mProgressLayout.setVisibility(View.GONE);

        // Items are replaced first, so the posted scroll targets currentFilePosition within the
        // new list.
        adapter.setItems(items);
        restoreListPosition(currentFilePosition);
    }

    @Override
    public String getTabTag() {
        return TAG;
    }

    @Override
    public OnContextItemSelectListener getContextItemSelectListener(int position) {
        // The same listener, this fragment, serves every position.
        return this;
    }
}
