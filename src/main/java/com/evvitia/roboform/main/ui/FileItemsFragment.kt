/*
 * Shows one start-page list of file items, with a sort-tab header, a view-type button, and
 * loading, empty and error states, and forwards user actions to a FileItemsPresenter that drives
 * the screen back through the FileItemsView callbacks. onCreate builds the adapter and reads the
 * page kind from the arguments, and createPresenter depends on that value. onActivityCreated then
 * wires the recycler, tabs and listeners before asking the presenter to load items. The scroll
 * listener, animateSortHeader, setSortHeaderVisible and updateTitle share appBarExpanded,
 * scrollOffset, sortHeaderShown and headerAnimator to collapse or expand the sort header as the
 * list scrolls.
 */
package com.evvitia.roboform.main.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evvitia.lib_util.DialogUtils
import com.evvitia.lib_util.StringHelper
import com.evvitia.lib_util.ThemeUtils
import com.evvitia.lib_util.ui.ViewDrawables
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BaseFragment
import com.evvitia.roboform.databinding.FileItemsBinding
import com.evvitia.roboform.features.FeatureController
import com.evvitia.roboform.features.FeatureItem
import com.evvitia.roboform.features.config.FeatureConfig
import com.evvitia.roboform.features.listener.FeatureListener
import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.filenavigator.NavigatorPageSortType
import com.evvitia.roboform.filenavigator.NavigatorPageViewType
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.listableitems.actions.FileListableItemCreator
import com.evvitia.roboform.listableitems.actions.ListActionProviderCreator
import com.evvitia.roboform.listableitems.contextmenu.ui.FileItemContextMenuDialog
import com.evvitia.roboform.main.adapter.FileItemAdapter
import com.evvitia.roboform.main.adapter.item.FileNavigatorItem
import com.evvitia.roboform.main.adapter.layoutmanager.RFGridLayoutManager
import com.evvitia.roboform.main.mvp.FileItemsPresenter
import com.evvitia.roboform.main.mvp.FileItemsView
import com.evvitia.roboform.preferences.AppPreferences
import com.evvitia.roboform.scroll.ScrollHelper
import com.evvitia.roboform.util.ViewLayoutHelper
import com.evvitia.roboform.util.ViewVisibility

class FileItemsFragment : BaseFragment<FileItemsView, FileItemsPresenter>(), FileItemsView,
        View.OnCreateContextMenuListener {

    /**
     * Read from the arguments in onCreate. It picks the empty-view art and strings, and its
     * pageIndex is compared with the current page so only the visible page moves its header.
     */
    private lateinit var navigatorPageInfo: NavigatorPageInfo

    private lateinit var binding: FileItemsBinding
    private lateinit var fileItemAdapter: FileItemAdapter
    /**
     * Set up with a FeatureConfig in onActivityCreated, refreshed with the activity in onResume,
     * and handed to the adapter so items can check features.
     */
    private val featureController = FeatureController(this)

    /**
     * True while the sort header counts as expanded. Each header animation sets it when it ends,
     * to whether its target height was non-zero, and updateTitle sets it directly.
     */
    private var appBarExpanded = true
    /**
     * Sum of the dy values gathered since the last header change. It is compared against the
     * header height to decide when to collapse or expand, and is reset to 0 whenever an animation
     * ends or the title changes.
     */
    private var scrollOffset = 0
    /**
     * Last value given to setSortHeaderVisible. While it is false, downward scrolling in the
     * expanded state adds to scrollOffset, and updateTitle uses it to expand or collapse the app
     * bar.
     */
    private var sortHeaderShown = true
    /**
     * Compared with the requested height in animateSortHeader. While it holds -1, no pixel height
     * matches, so each call starts a new animation.
     */
    private var pendingHeaderHeight = -1
    /**
     * The running header animation, if any. It is cancelled before a replacement starts and in
     * onDestroyView.
     */
    private var headerAnimator: ValueAnimator? = null
    /**
     * The app bar and listener are kept together so onDestroyView can remove the listener from the
     * same parent view it was added to.
     */
    private var offsetAppBarLayout: AppBarLayout? = null
    private var appBarOffsetListener: AppBarLayout.OnOffsetChangedListener? = null

    override val analyticsName: String
        get() = "StartPage.FileItemsFragment"

    /**
     * setHasOptionsMenu is needed for onOptionsItemSelected to receive the home button.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        setupAdapter()
        // The arguments must hold the page info, as every companion factory ensures. A missing
        // value fails the non-null cast.
        navigatorPageInfo = arguments?.getSerializable(NAVIGATOR_PAGE_INFO) as NavigatorPageInfo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here, because the fragment manager attaches the returned
        // root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.f_files_item, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        with(binding) {
            fileItemRecycler.adapter = fileItemAdapter
            // With no item animator, swapping the whole list in setItems redraws at once without
            // change animations.
            fileItemRecycler.itemAnimator = null
            // The fast scroller is tied to the parent's app bar. When the parent has no view or no
            // app bar, it gets null.
            recyclerViewFastScroller.attachTo(fileItemRecycler,
                    parentFragment?.view?.findViewById<AppBarLayout>(R.id.appBarLayout))
        }

        // Favorite clicks from the adapter go to the presenter. An error is only logged to
        // Crashlytics when it carries a message.
        addSubscription(fileItemAdapter.favoriteClickSubject
                .subscribe({ presenter.onFileItemClick(it) },
                        { it.message?.let { FirebaseCrashlytics.getInstance().log(it) } }))

        // The tabs are added in the order popular, recent, alphabetical, and selectSortTab maps
        // sort types to indexes 0, 1 and 2 by that order.
        val popularTab = binding.sortTabLayout.newTab()
                .apply {
                    setText(R.string.popular_sort_type)
                    setCustomView(R.layout.v_file_tabitem_sort_popular)
                }
        val recentTab = binding.sortTabLayout.newTab()
                .apply {
                    setText(R.string.recent_sort_type)
                    setCustomView(R.layout.v_file_tabitem_sort_recent)
                }
        val alphabeticalTab = binding.sortTabLayout.newTab()
                .apply {
                    setText(R.string.alphabetic_sort_type)
                    setCustomView(R.layout.v_file_tabitem_sort_alphabethical)
                }

        binding.sortTabLayout.addTab(popularTab)
        binding.sortTabLayout.addTab(recentTab)
        binding.sortTabLayout.addTab(alphabeticalTab)

        // Clicks are taken on each tab's custom view, not by tab selection. The presenter decides
        // the sort and answers through selectSortTab.
        popularTab.customView?.setOnClickListener { presenter.onSortTypeClick(NavigatorPageSortType.POPULAR) }
        recentTab.customView?.setOnClickListener { presenter.onSortTypeClick(NavigatorPageSortType.RECENT) }
        alphabeticalTab.customView?.setOnClickListener { presenter.onSortTypeClick(NavigatorPageSortType.ALPHABETIC) }

        with(binding) {
            // The presenter cycles the view type and answers through setPageViewType, which also
            // swaps this button's icon.
            addButton.setOnClickListener { presenter.onViewTypeClick() }
            fileItemRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // When the list comes to rest at the top with the header visible, the header is
                // animated back to its full height. isFirstItemVisible is true only when the
                // layout manager's Z1() returns 0, and it is false for any other layout manager
                // type.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val visible = sortHeader.visibility == View.VISIBLE
                    val layoutManager = recyclerView.layoutManager
                    val isFirstItemVisible = if (layoutManager is GridLayoutManager) {
                        layoutManager.Z1() == 0
                    } else if (layoutManager is LinearLayoutManager) {
                        layoutManager.Z1() == 0
                    } else {
                        false
                    }
                    if (visible && isFirstItemVisible && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val height = resources.getDimensionPixelSize(R.dimen.sort_header_height)
                        headerAnimator = animateSortHeader(height)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The layout manager must be a LinearLayoutManager or a subclass; the
                    // presenter receives e2() on every scroll event.
                    val layoutManager = binding.fileItemRecycler.layoutManager as LinearLayoutManager
                    presenter.setScrollPosition(layoutManager.e2())
                    // The sort header only follows scrolling on the currently shown page
                    if (AppPreferences.getCurrentPageIndex() != navigatorPageInfo.pageIndex) {
                        return
                    }
                    if (sortHeader.visibility == View.VISIBLE) {
                        val height = resources.getDimensionPixelSize(R.dimen.sort_header_height)
                        // The checks run before this event's dy is added. With a 48 px header,
                        // expanded, and three scrolls of 20 px each, the offset reaches 60. The
                        // next event then sees 60 > 48 and collapses the header to 0. When
                        // collapsed, gathering below -48 expands it again.
                        if (appBarExpanded && scrollOffset > height) {
                            headerAnimator = animateSortHeader(0)
                        } else if (!appBarExpanded && scrollOffset < -height) {
                            headerAnimator = animateSortHeader(height)
                        }
                        // && binds tighter than ||, so dy is gathered either when expanded,
                        // scrolling down, with the header marked hidden, or when collapsed and
                        // scrolling up.
                        if (appBarExpanded && dy > 0 && !sortHeaderShown || !appBarExpanded && dy < 0) {
                            scrollOffset += dy
                        }
                    }
                }
            })
        }

        featureController.setup(FeatureConfig())

        // The casts require each tab layout's root to be a MaterialButton. A different root fails
        // the cast, and a missing custom view gives null and skips the label fitting.
        val tabPopular: MaterialButton? = popularTab.customView as MaterialButton?
        val tabRecent: MaterialButton? = recentTab.customView as MaterialButton?
        val tabAlphabetical: MaterialButton? = alphabeticalTab.customView as MaterialButton?

        tabAlphabetical?.setText(R.string.alphabetic_sort_type)

        // Fall back to the short label when the full one does not fit the button
        tabPopular?.run {
            // measure(0, 0) passes unspecified specs, so measuredWidth is the button's
            // unconstrained width. If the full label measures 180 px and the button 160 px, the
            // short label is used.
            val rect = Rect()
            paint.getTextBounds(getString(R.string.popular_sort_type), 0, getString(R.string.popular_sort_type).length, rect)
            measure(0, 0)
            if (rect.width() > measuredWidth) {
                setText(R.string.popular_sort_type_short)
            } else {
                setText(R.string.popular_sort_type)
            }
        }

        tabRecent?.run {
            val rect = Rect()
            paint.getTextBounds(getString(R.string.recent_sort_type), 0, getString(R.string.recent_sort_type).length, rect)
            measure(0, 0)
            if (rect.width() > measuredWidth) {
                setText(R.string.recent_sort_type_short)
            } else {
                setText(R.string.recent_sort_type)
            }
        }

        // Loading starts only after the tabs and listeners exist, so presenter callbacks such as
        // selectSortTab find their views.
        presenter.loadItems()
        val appBarLayout = parentFragment?.view?.findViewById<AppBarLayout>(R.id.appBarLayout)
        // Each app bar offset change is passed to the fast scroller so it can adjust for the
        // collapsed toolbar. The listener is kept for removal in onDestroyView.
        val offsetListener = AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            binding.recyclerViewFastScroller.setAppBarOffset(verticalOffset)
        }
        appBarLayout?.addOnOffsetChangedListener(offsetListener)
        offsetAppBarLayout = appBarLayout
        appBarOffsetListener = offsetListener
    }

    override fun clearItems() {
        fileItemAdapter.setItems(emptyList())
    }

    /**
     * Only a change to visible starts an animation. Hiding just records the flag, which lets
     * downward scrolling in onScrolled collapse the header.
     */
    override fun setSortHeaderVisible(visible: Boolean) {
        if (sortHeaderShown != visible) {
            sortHeaderShown = visible
            if (visible) {
                val height = resources.getDimensionPixelSize(R.dimen.sort_header_height)
                headerAnimator = animateSortHeader(height)
            }
        }
    }

    /**
     * Animates the sort header from its current layout height to the given height over 150 ms.
     * Each frame sets the recycler's top padding to the same value so the list stays just below
     * the header, then relayouts the header and redraws the fast scroller. When the animation
     * ends, appBarExpanded and scrollOffset are reset. Android also calls onAnimationEnd when an
     * animation is cancelled. Callers store the returned animator in headerAnimator.
     */
    private fun animateSortHeader(height: Int): ValueAnimator? {
        if (height == pendingHeaderHeight) return headerAnimator
        headerAnimator?.cancel()
        val animator = ValueAnimator.ofInt(binding.sortHeader.layoutParams.height, height)
        animator.duration = 150
        animator.addUpdateListener {
            binding.sortHeader.layoutParams.height = it.animatedValue as Int
            val headerHeight = binding.sortHeader.layoutParams.height
            binding.fileItemRecycler.setPadding(binding.fileItemRecycler.paddingLeft,
                    headerHeight,
                    binding.fileItemRecycler.paddingRight, binding.fileItemRecycler.paddingBottom)
            binding.sortHeader.requestLayout()
            binding.recyclerViewFastScroller.invalidate()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                appBarExpanded = height != 0
                scrollOffset = 0
            }
        })
        animator.start()
        return animator
    }

    /**
     * Without arguments the tab id falls back to -1. The presenter also needs navigatorPageInfo,
     * which onCreate assigns.
     */
    override fun createPresenter(): FileItemsPresenter {
        val tabId = arguments?.getLong(TAB_ID) ?: -1
        return FileItemsPresenter(navigatorPageInfo, tabId)
    }

    /**
     * A non-empty path means a folder is open: the collapsing title is disabled, the toolbar
     * shrinks to action bar height and shows the file name, search and page tabs are hidden, and
     * the list loses its header padding. An empty path restores the root layout, re-adds
     * header-height padding and marks the header expanded.
     */
    override fun updateTitle(path: String) {
        if (path != "") {
            appCompatActivity?.supportActionBar?.apply {
                y(true)
                w(true)
                o()
            }
            with(parentFragment?.view?.findViewById<AppBarLayout>(R.id.appBarLayout)) {
                this?.elevation = 4f
            }
            parentFragment?.view?.findViewById<CollapsingToolbarLayout>(R.id.toolbarLayout)?.run {
                isTitleEnabled = false
                setPadding(resources.getDimensionPixelSize(R.dimen.disabled_collapsing_app_bar_text_start_padding), 0, 0, 0)
                layoutParams.height = ThemeUtils.getAttrDimension(context, android.R.attr.actionBarSize)
                requestLayout()
            } ?: run {
                appCompatActivity?.title = ""
            }

            val title = StringHelper.getFileName(path)
            parentFragment?.view?.findViewById<Toolbar>(R.id.toolbar)?.title = title
            activity?.title = title

            parentFragment?.view?.findViewById<View>(R.id.searchView)?.also { ViewVisibility.hide(it) }
            parentFragment?.view?.findViewById<TabLayout>(R.id.startPageTabs)?.also { ViewVisibility.hide(it) }
            binding.fileItemRecycler.setPadding(binding.fileItemRecycler.paddingLeft, 0,
                    binding.fileItemRecycler.paddingRight, binding.fileItemRecycler.paddingBottom)
            scrollOffset = 0
            appBarExpanded = false
        } else {
            appCompatActivity?.supportActionBar?.apply {
                y(false)
                w(false)
                o()
            }
            with(parentFragment?.view?.findViewById<AppBarLayout>(R.id.appBarLayout)) {
                this?.elevation = 0f
                // Expands or collapses the app bar without animation, following the last sort
                // header visibility.
                this?.setExpanded(sortHeaderShown, false)
            }
            parentFragment?.view?.findViewById<CollapsingToolbarLayout>(R.id.toolbarLayout)?.run {
                isTitleEnabled = true
                setPadding(resources.getDimensionPixelSize(R.dimen.enabled_collapsing_app_bar_text_start_padding), 0, 0, 0)
                layoutParams.height = resources.getDimensionPixelSize(R.dimen.start_page_app_bar_expanded)
                requestLayout()
            } ?: run {
                appCompatActivity?.title = ""
            }

            parentFragment?.view?.findViewById<View>(R.id.searchView)?.also { ViewVisibility.show(it) }
            parentFragment?.view?.findViewById<TabLayout>(R.id.startPageTabs)?.also { ViewVisibility.show(it) }
            val height = resources.getDimensionPixelSize(R.dimen.sort_header_height)
            // The header is snapped to full height without animation. scrollBy then shifts the
            // content by the same height, to match the top padding just restored.
            binding.sortHeader.layoutParams.height = height
            binding.fileItemRecycler.setPadding(binding.fileItemRecycler.paddingLeft, height,
                    binding.fileItemRecycler.paddingRight, binding.fileItemRecycler.paddingBottom)
            binding.fileItemRecycler.scrollBy(0, -height)
            binding.sortHeader.requestLayout()
            scrollOffset = 0
            appBarExpanded = true
        }
    }

    /**
     * All three tabs are enabled first, then the chosen one is disabled so clicking the current
     * sort does nothing. Tab indexes follow the order set in onActivityCreated.
     */
    override fun selectSortTab(sortType: NavigatorPageSortType) {
        for (i in 0..2) {
            binding.sortTabLayout.getTabAt(i)?.customView?.isEnabled = true
        }
        val tab = when (sortType) {
            NavigatorPageSortType.POPULAR -> binding.sortTabLayout.getTabAt(0)
            NavigatorPageSortType.RECENT -> binding.sortTabLayout.getTabAt(1)
            NavigatorPageSortType.ALPHABETIC -> binding.sortTabLayout.getTabAt(2)
        }
        tab?.run {
            customView?.isEnabled = false
            binding.sortTabLayout.selectTab(tab)
        }
    }

    override fun setPageViewType(viewType: NavigatorPageViewType) {
        binding.background.setBackgroundColor(ViewLayoutHelper.getBackgroundColor(requireContext()))
        fileItemAdapter.setViewType(viewType)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // A new layout manager is built for each view type from the display metrics, so the
        // current layout is rebuilt on every switch.
        binding.fileItemRecycler.layoutManager = ViewLayoutHelper.createLayoutManager(requireContext(), AppPreferences.isTablet(), viewType, fileItemAdapter, displayMetrics)
        if (AppPreferences.isTablet()) {
            // Center the grid columns horizontally on tablets
            val padding = if (viewType == NavigatorPageViewType.GRID) {
                val screenWidth = displayMetrics.widthPixels
                val columnWidth = resources.getDimensionPixelSize(R.dimen.start_page_tablet_grid_item_width)
                (screenWidth - columnWidth * (binding.fileItemRecycler.layoutManager as RFGridLayoutManager).spanCount) / 2
            } else {
                // List and condensed views on tablets use no side padding.
                0
            }
            binding.fileItemRecycler.setPadding(padding, binding.fileItemRecycler.paddingTop, padding, binding.fileItemRecycler.paddingBottom)
        }
        val icon = when (viewType) {
            NavigatorPageViewType.LIST -> R.drawable.ic_list
            NavigatorPageViewType.CONDENSED -> R.drawable.ic_condensed
            NavigatorPageViewType.GRID -> R.drawable.ic_grid
        }
        ViewDrawables.setIcon(binding.addButton, icon)
    }

    /**
     * The sort header appears only at the root, when the path is empty, matching updateTitle.
     * Scrolling to the given position is posted so it runs after the new items are laid out, with
     * the item aligned to the top.
     */
    override fun showFileItems(navigatorItemList: List<FileNavigatorItem>, position: Int, path: String, fastScroller: Boolean) {
        binding.emptyView.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.fileItemRecycler.visibility = View.VISIBLE
        binding.fileItemRecycler.requestLayout()
        binding.sortHeader.visibility = if (path == "") View.VISIBLE else View.GONE
        fileItemAdapter.setItems(navigatorItemList)
        updateFastScrollerVisibility(fastScroller)
        binding.fileItemRecycler.post {
            val recyclerLayoutManager = binding.fileItemRecycler.layoutManager
            if (recyclerLayoutManager is LinearLayoutManager) {
                recyclerLayoutManager.scrollToPositionWithOffset(position, 0)
            }
        }
    }

    override fun showEmptyView(isAccountScreen: Boolean) {
        // Safenote pages get their own art, title and icons. Every other page kind uses the login
        // set, and isAccountScreen picks the account variant of the title.
        ViewDrawables.setImage(binding.emptyViewImage, when (navigatorPageInfo) {
            NavigatorPageInfo.SAFENOTES -> R.drawable.ic_empty_safenote
            else -> R.drawable.ic_empty_login
        })
        binding.emptyViewTittle.text = getString(
                when (navigatorPageInfo) {
                    NavigatorPageInfo.SAFENOTES -> {
                        if (isAccountScreen) {
                            R.string.start_page_empty_account_safenote_title
                        } else {
                            R.string.start_page_empty_safenote_title
                        }
                    }
                    else -> {
                        if (isAccountScreen) {
                            R.string.start_page_empty_account_login_title
                        } else {
                            R.string.start_page_empty_login_title
                        }
                    }
                }
        )
        // "1" and "2" are placeholders replaced with icons below
        val description = when (navigatorPageInfo) {
            NavigatorPageInfo.SAFENOTES -> SpannableString(context?.getString(R.string.start_page_empty_safenote_description1,
                    "1", "2"))
            else -> SpannableString(context?.getString(R.string.start_page_empty_login_description1,
                    "1", "2"))
        }

        // Each placeholder's first occurrence is covered by a one-character ImageSpan: the first
        // with the add-button icon and the second with the page's item icon. With no context, the
        // description is left unset.
        context?.run {
            ContextCompat.getDrawable(this, R.drawable.ic_fab)?.let {
                val index = description.indexOf("1")
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                description.setSpan(ImageSpan(it), index, index + 1, 1)
            }
            ContextCompat.getDrawable(this, when (navigatorPageInfo) {
                NavigatorPageInfo.SAFENOTES -> R.drawable.ic_safenote
                else -> R.drawable.ic_login
            })?.let {
                val index = description.indexOf("2")
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                description.setSpan(ImageSpan(it), index, index + 1, 1)
            }
            binding.emptyViewDescription.text = description
        }

        // The empty view replaces the list, progress, sort header and fast scroller.
        binding.fileItemRecycler.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        binding.sortHeader.visibility = View.GONE
        ViewVisibility.hide(binding.recyclerViewFastScroller)
        binding.fileItemRecycler.requestLayout()
    }

    /**
     * Reloads each time the page becomes visible, but only once the presenter exists, since this
     * can be called before it is created.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isPresenterReady) {
            presenter.loadItems()
        }
    }

    override fun showLoading() {
        binding.fileItemRecycler.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
        binding.sortHeader.visibility = View.GONE
        binding.fileItemRecycler.requestLayout()
    }

    /**
     * Runs in onCreate, before the presenter is used. The listener and select action reach the
     * presenter only when invoked by user input. On tablets the adapter fills icon colors.
     */
    private fun setupAdapter() {
        val context = requireContext()
        val fillIconColor = AppPreferences.isTablet()
        val featureListener = object : FeatureListener {
            // Five feature items are routed to the presenter and reported as handled with true.
            // Any other item returns false.
            override fun onFeatureAllowed(featureItem: FeatureItem): Boolean {
                return when (featureItem) {
                    FeatureItem.NEW -> {
                        presenter.onNewFeature()
                        true
                    }
                    FeatureItem.SHARE -> {
                        presenter.onShareFeature()
                        true
                    }
                    FeatureItem.EMAIL -> {
                        presenter.onEmailFeature()
                        true
                    }
                    FeatureItem.DELETE -> {
                        presenter.onDeleteFeature()
                        true
                    }
                    FeatureItem.PRINT -> {
                        presenter.onPrintFeature()
                        true
                    }
                    else -> false
                }
            }

            override fun onFeatureRestricted(featureItem: FeatureItem): Boolean {
                return when (featureItem) {
                    FeatureItem.NEW -> {
                        presenter.onNewFeatureRestricted()
                        true
                    }
                    FeatureItem.SHARE -> {
                        presenter.onShareFeatureRestricted()
                        true
                    }
                    FeatureItem.EMAIL -> {
                        presenter.onEmailFeatureRestricted()
                        true
                    }
                    FeatureItem.DELETE -> {
                        presenter.onDeleteFeatureRestricted()
                        true
                    }
                    FeatureItem.PRINT -> {
                        presenter.onPrintFeatureRestricted()
                        true
                    }
                    else -> false
                }
            }
        }

        // A long-pressed item gets its context menu only when at least one action for its file
        // type applies. An action with no action type counts as applicable, and an empty action
        // list shows no dialog.
        val selectItemAction: (FileItem) -> Unit = {
            val fileListableItem = FileListableItemCreator(it, false)
            val fileItemActionList = ListActionProviderCreator().getActions(it.fileType)
            // Show the context menu only when at least one action applies to the item
            val hasMenuActionForSelectedItem = fileItemActionList.any { action ->
                action.actionType?.let { actionType -> fileListableItem.isActionAvailable(actionType) } ?: true
            }
            if (hasMenuActionForSelectedItem) {
                FileItemContextMenuDialog.newInstance(it).show(childFragmentManager, "file_item_context_menu_dialog")
            }
        }

        fileItemAdapter = FileItemAdapter(context, fillIconColor, featureController, featureListener, selectItemAction)
    }

    /**
     * Feature state is refreshed on each resume, with the current activity.
     */
    override fun onResume() {
        super.onResume()

        activity?.let {
            featureController.update(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home button behaves like back and returns the presenter's result.
            android.R.id.home -> presenter.onBackPressed()
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Returns false before the presenter exists, so the caller handles back itself.
     */
    override fun onBackPressed(): Boolean {
        if (isPresenterReady) {
            return presenter.onBackPressed()
        }
        return false
    }

    /**
     * Each attached context-menu dialog gets a provider rather than a fixed handler. The provider
     * returns null while the presenter is not ready.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is FileItemContextMenuDialog) {
            childFragment.actionHandlerProvider = {
                if (isPresenterReady) presenter.getContextMenuHandler() else null
            }
        }
    }

    /**
     * The animation is cancelled so its update listener stops touching this binding. The offset
     * listener is removed from the parent's app bar, which outlives this view.
     */
    override fun onDestroyView() {
        headerAnimator?.cancel()
        appBarOffsetListener?.let { offsetAppBarLayout?.removeOnOffsetChangedListener(it) }
        offsetAppBarLayout = null
        appBarOffsetListener = null
        super.onDestroyView()
    }

    /**
     * The message is posted to the view, so nothing is shown if the fragment has no view.
     */
    override fun showError(throwable: Throwable?) {
        view?.post {
            DialogUtils.showMessage(context, throwable?.message)
        }
    }

    /**
     * Posted so canScroll is checked after the new items are laid out. The scroller shows only
     * when requested and the list can actually scroll.
     */
    private fun updateFastScrollerVisibility(fastScroller: Boolean) {
        binding.recyclerViewFastScroller.post {
            val visible = fastScroller && ScrollHelper.canScroll(binding.fileItemRecycler)
            ViewVisibility.setVisible(binding.recyclerViewFastScroller, visible)
        }
    }

    /**
     * Factories that store the tab id and the page kind in the arguments, both of which onCreate
     * and createPresenter read.
     */
    companion object {
        private const val TAB_ID = "StartPage.FileItemsFragment.Bundle.TAB_ID"
        private const val NAVIGATOR_PAGE_INFO = "StartPage.FileItemsFragment.Bundle.NAVIGATOR_PAGE_INFO"

        /**
         * Builds the page of all items.
         */
        fun createAll(tabId: Long): FileItemsFragment {
            return FileItemsFragment().apply {
                arguments = Bundle().apply {
                    putLong(TAB_ID, tabId)
                    putSerializable(NAVIGATOR_PAGE_INFO, NavigatorPageInfo.ALL)
                }
            }
        }

        /**
         * Builds the logins page.
         */
        fun createLogins(tabId: Long): FileItemsFragment {
            return FileItemsFragment().apply {
                arguments = Bundle().apply {
                    putLong(TAB_ID, tabId)
                    putSerializable(NAVIGATOR_PAGE_INFO, NavigatorPageInfo.LOGINS)
                }
            }
        }

        /**
         * Builds the safenotes page, which uses the safenote art and strings in the empty view.
         */
        fun createSafenotes(tabId: Long): FileItemsFragment {
            return FileItemsFragment().apply {
                arguments = Bundle().apply {
                    putLong(TAB_ID, tabId)
                    putSerializable(NAVIGATOR_PAGE_INFO, NavigatorPageInfo.SAFENOTES)
                }
            }
        }
    }
}
