/*
 * Shows the home page's file items as a grid, acting as the view side of a navigator page
 * presenter. onCreate builds a GridParamCalculator from fixed sizes. onCreateView inflates and
 * binds the layout, installs the adapter, whose clicks open items through the presenter, and adds
 * a spacing decorator. The presenter is attached in onViewCreated and detached in onDestroyView,
 * and in between it drives clearItems and showItems to switch between the progress, empty and grid
 * views. Whenever the container is measured or items arrive, updateGridLayout recomputes the
 * columns, item width, spacing and padding. Long-pressing a cell builds a context menu shaped by
 * the item's type, favourite status and access rights, and the chosen action is handed to
 * PasscardDataCommon.
 */
package com.evvitia.roboform.gridpage;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.dataproviders.HomePageAdapter;
import com.evvitia.roboform.filenavigator.NavigatorPageInfo;
import com.evvitia.roboform.filenavigator.presenter.NavigatorPagePresenterContract;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.listableitems.filelist.FileListItem;
import com.evvitia.roboform.listview.FileListTabFragment;
import com.evvitia.roboform.listview.OnContextItemSelectListener;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.rffs.SafeNoteData;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.web.Interfaces.IRefreshContent;
import com.evvitia.roboform.web.WebBrowser;

import java.util.List;

public class HomePageFragment extends FileListTabFragment implements View.OnCreateContextMenuListener,
        NavigatorPagePresenterContract.View, OnContextItemSelectListener {
    private NavigatorPageInfo pageInfo = NavigatorPageInfo.HOME;

    @BindView(R.id.grid)
    BaseRecyclerView mGridRecyclerView;
    @BindView(R.id.progress)
    View mProgressView;
    @BindView(R.id.empty)
    View mEmptyView;
    @BindView(R.id.grid_container)
    LinearLayout mGridContainerLinearLayout;

    private GridParamCalculator gridCalculator;
    private GridPageDecorator gridDecorator;
    private int containerWidth = 0;

    public static HomePageFragment newInstance() {
        HomePageFragment homePageFragment = new HomePageFragment();
        return homePageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOptionsMenuEnabled(false);

        // These sizes are only passed on to GridParamCalculator; the argument order below differs
        // from the order declared here (sideMargin goes before recommendedMargin), so keep it
        // matching the constructor's parameters.
        int recommendedMargin = 16;
        int sideMargin = 8;
        int maxItemSize = 220;
        int minItemSize = 80;
        int maxCellCount = 4;
        int minCellCount = 3;
        int portraitColSize = 4;
        int landscapeColSize = 5;
        int gridBorder = 8;
        boolean isTabletMode = Compatibility.getDeviceType(getActivity()) == Compatibility.DEVICE_TYPES.TABLET;

        gridCalculator = new GridParamCalculator(getActivity(), isTabletMode, sideMargin,
                recommendedMargin, gridBorder, maxItemSize, minItemSize, minCellCount, maxCellCount,
                portraitColSize, landscapeColSize);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ComponentHolder.getComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final int MAX_DISTANCE_PX = 32;
        final int EMBEDDED_BOTTOM_MARGIN_DP = 128;
        final int DEFAULT_BOTTOM_MARGIN_DP = 32;

        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        // The width taken here may still be zero if the container has not been measured yet;
        // onMeasured replaces it with the parent's measured width and relayouts.
        containerWidth = container.getMeasuredWidth();
        bindViews(view);

        int bottomMargin;
        // When embedded, nested scrolling is turned off so the enclosing scroller handles
        // scrolling, and a larger bottom margin is used for the last row.
        if (isEmbedded) {
            mGridRecyclerView.setNestedScrollingEnabled(false);
            bottomMargin = EMBEDDED_BOTTOM_MARGIN_DP;
        } else {
            mGridRecyclerView.setNestedScrollingEnabled(true);

            // View.setNestedScrollingEnabled exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= 21) {
                mEmptyView.setNestedScrollingEnabled(true);
            }

            bottomMargin = DEFAULT_BOTTOM_MARGIN_DP;
        }
        // The click callback opens the tapped item through the presenter; the refreshContent
        // argument is not used here.
        HomePageAdapter adapter = new HomePageAdapter(getActivity(), (item, refreshContent) -> presenter.openItem(item, getActivity()), isEmbedded);
        mGridRecyclerView.setAdapter(adapter);

        // Side spacing starts at 16 dp, but updateGridLayout overwrites the side and vertical
        // spacing; only the first-row top and last-row bottom values set here stay fixed.
        gridDecorator = new GridPageDecorator(MetricsConverter.dpToPx(getActivity(), 16),
                MetricsConverter.dpToPx(getActivity(), MAX_DISTANCE_PX),
                MetricsConverter.dpToPx(getActivity(), bottomMargin));
        mGridRecyclerView.addItemDecoration(gridDecorator);

        mGridRecyclerView.setFocusable(true);
        mGridRecyclerView.setFocusableInTouchMode(true);
        if (getActivity() != null) {
            // The class must equal WebBrowser exactly, so a subclass of WebBrowser does not get
            // the web title's touch listener.
            if (getActivity().getClass().equals(WebBrowser.class)) {
                mGridRecyclerView.addOnItemTouchListener(((WebBrowser) getActivity()).getWebTitle().getClearFocusRecyclerTouchListener());
            }
        }

        // Registration makes a long press on the grid call onCreateContextMenu below.
        registerForContextMenu(mGridRecyclerView);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attach(pageInfo, this);
    }

    @Override
    protected void onMeasured() {
        super.onMeasured();
        // The parent's measured width is used, since the fragment's own view may not yet have the
        // width the grid should fill.
        containerWidth = ((ViewGroup) getView().getParent()).getMeasuredWidth();
        updateGridLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
    }

    /**
     * Returns early when views are not bound yet. Otherwise it asks the calculator for the current
     * width and orientation, applies padding, spacing and item width, and installs a new
     * GridLayoutManager with the computed column count.
     */
    public void updateGridLayout() {
        if (mGridRecyclerView == null) {
            return;
        }
        int gridWidth = containerWidth;

        GridParamCalculator.GridItemParam param = gridCalculator.calculate(gridWidth, isPortrait());

        int spaceWidth = param.getSpaceWidth();
        int itemWidth = param.getItemWidth();
        int verticalSpacing = param.getVerticalSpacing();
        int gridPadding = param.getGridPadding();

        int columsCount = param.getColumnCount();

        setGridPadding(gridPadding);
        // setSpacing must come before setVerticalSpacing, because setSpacing also overwrites the
        // decorator's vertical value.
        gridDecorator.setSpacing(spaceWidth);
        gridDecorator.setVerticalSpacing(verticalSpacing);
        ((HomePageAdapter) mGridRecyclerView.getAdapter()).setItemWidth(itemWidth);
        mGridRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), columsCount));
        // Without invalidating, existing cells keep offsets computed for the old span count and
        // spacing.
        mGridRecyclerView.invalidateItemDecorations();
    }

    private void setGridPadding(int paddingDp) {
        mGridRecyclerView.setPadding(paddingDp, 0, paddingDp, 0);
    }

    private boolean isPortrait() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // A square display counts as landscape, because equal sides fail the strict less-than
        // test.
        return metrics.widthPixels < metrics.heightPixels;
    }

    @Override
    public boolean onContextItemSelected(ProtectedFragmentsActivity activity, MenuItem item, IRefreshContent refreshContent) {
        BaseRecyclerView.RecyclerViewContextMenuInfo menuInfo = (BaseRecyclerView.RecyclerViewContextMenuInfo) item.getMenuInfo();

        // A position past the adapter's end yields null, and returning false leaves the selection
        // unhandled.
        FileItem fileItem = getFileItem(menuInfo.position);
        if (fileItem == null) {
            return false;
        }

        PasscardDataCommon.createContextActions(fileItem, activity, false).handleMenuItem(getNotifier(), item, refreshContent);
        return true;
    }

    /**
     * Guards only the upper bound; with 5 items, position 5 or more returns null rather than
     * reaching the adapter.
     */
    private FileItem getFileItem(int position) {
        if (mGridRecyclerView.getAdapter().getItemCount() <= position)
            return null;

        HomePageAdapter adapter = (HomePageAdapter) mGridRecyclerView.getAdapter();
        return (FileItem) adapter.getItem(position);
    }

    @Override
    public NavigatorPageInfo getPageInfo() {
        return pageInfo;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Without menu info there is no position to look up, so no menu is built.
        if (menuInfo == null) {
            return;
        }
        ((WebBrowser) getActivity()).getWebTitle().clearFocus();
        FileItem item = getFileItem(((BaseRecyclerView.RecyclerViewContextMenuInfo) menuInfo).position);
        // Items that are missing or lie outside the home directory get a red message instead of
        // menu entries, so the menu stays empty.
        if (item == null || !HomeDir.isInHomeDir(item.Path)) {
            getNotifier().showMessage(getString(R.string.file_can_not_be_manage), Color.RED);
            return;
        }

        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.gridcontextmenu, menu);
        configureMenu(item, menu);
    }

    /**
     * Each findItem result is null-checked, so a menu resource lacking one of these ids is
     * tolerated.
     */
    private void configureMenu(FileItem item, Menu menu) {
        boolean isFavorites = presenter.isFavorite(item);
        // Non-passcards lose login and go-and-fill; a bookmark keeps goto, while every other
        // non-passcard type loses it too.
        if (item.fileType != FileType.PASSCARD) {
            MenuItem mi = menu.findItem(R.id.menu_file_login);
            if (mi != null)
                mi.setVisible(false);

            mi = menu.findItem(R.id.menu_file_go_and_fill);
            if (mi != null)
                mi.setVisible(false);

            if (item.fileType != FileType.BOOKMARK) {
                mi = menu.findItem(R.id.menu_file_goto);
                if (mi != null)
                    mi.setVisible(false);
            }
        }

        // Share is offered only for items that are neither folders nor already shared.
        MenuItem mi = menu.findItem(R.id.menu_file_share);
        if (mi != null)
            mi.setVisible(!item.isFolder() && !item.isShared());

        // Add and remove favourites are mutually exclusive, both driven by the presenter's
        // isFavorite answer.
        mi = menu.findItem(R.id.menu_file_add_favorites);
        if (mi != null)
            mi.setVisible(!isFavorites);

        mi = menu.findItem(R.id.menu_file_rem_favorites);
        if (mi != null)
            mi.setVisible(isFavorites);

        // The show entry is hidden only for use-only access, and only when the item's runtime
        // class is not exactly SafeNoteData.
        if (FileItem.AccessType.FULL_ACCESS != item.getAccessType() && FileItem.AccessType.NOT_RECEIVED != item.getAccessType()) {
            if (FileItem.AccessType.USE_ONLY == item.getAccessType() && !item.getClass().equals(SafeNoteData.class)) {
                Tracer.debug(FileListItem.class.toString(), "Received Access : use only ( not show )");
                mi = menu.findItem(R.id.menu_file_show);
                if (mi != null)
                    mi.setVisible(false);
            }
        }
    }

    @Override
    public void clearItems() {
        // Shows the progress view while the presenter loads, hiding both the empty view and the
        // grid.
        mProgressView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mGridRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showItems(List<FileItem> fileItems, int currentFolderId) {
        mProgressView.setVisibility(View.GONE);

        int size = fileItems.size();
        // A non-empty list is handed to the adapter and the layout recomputed, which also
        // refreshes the decorator's first- and last-row offsets for the new item count; an empty
        // list shows the empty view instead.
        if (size > 0) {
            ((HomePageAdapter) mGridRecyclerView.getAdapter()).setItems(fileItems);
            mEmptyView.setVisibility(View.GONE);
            mGridRecyclerView.setVisibility(View.VISIBLE);

            updateGridLayout();
        } else {
            mGridRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public OnContextItemSelectListener getContextItemSelectListener(int contextMenuItemId) {
        // The same fragment handles every context menu item id.
        return this;
    }

    @Override
    public String getScreenName() {
        return  "com.evvitia.roboforom.home_page_view";
    }
}
