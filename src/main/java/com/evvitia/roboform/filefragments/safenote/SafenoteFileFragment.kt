/*
 * Shows one safenote's text on a screen with a collapsing toolbar, lets the user search inside it
 * with highlighted matches, and sends menu actions to a SafenoteFilePresenter. The presenter calls
 * back through the SafenoteFileView methods. showData fills the text and builds valueSpannable,
 * showFileItem stores the item that decides which menu items are visible, and showSearchResults
 * paints highlights onto valueSpannable. searchMode, favorite and fileItem are read in
 * onPrepareOptionsMenu, so any code that changes them calls invalidateOptionsMenu. Results from
 * the edit screen (request 200) and the folder chooser (request 500) come back through
 * onActivityResult.
 */
package com.evvitia.roboform.filefragments.safenote

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.forEach
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.jakewharton.rxbinding.widget.RxTextView
import com.evvitia.lib_util.BaseDialog
import com.evvitia.lib_util.Compatibility
import com.evvitia.lib_util.Toster
import com.evvitia.lib_util.Tracer
import com.evvitia.lib_util.resolveThemeColor
import com.evvitia.roboform.R
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.dialog.InputValueDialog
import com.evvitia.roboform.filefragments.safenote.mvp.SafenoteFilePresenter
import com.evvitia.roboform.filefragments.safenote.mvp.SafenoteFileView
import com.evvitia.roboform.filefragments.safenote.search.SafenoteSearchModel
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.main.mvp.TabHostChild
import com.evvitia.roboform.main.mvp.TabHostChildFragment
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.rffs.SafeNoteData
import com.evvitia.roboform.sendfile.SendFileHelper
import com.evvitia.roboform.sharing.SharingActivity
import com.evvitia.roboform.uielements.RFEditText
import com.evvitia.roboform.util.ShortcutManager

import com.evvitia.roboform.util.gone
import com.evvitia.roboform.util.hideKeyboardFromActivity
import com.evvitia.roboform.util.setVisible
import com.evvitia.roboform.util.showKeyboard
import com.evvitia.roboform.util.visible
import com.evvitia.roboform.web.TabControl
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Subscription

class SafenoteFileFragment : TabHostChildFragment<SafenoteFileView, SafenoteFilePresenter>(), SafenoteFileView,
        TabHostChild, AppBarLayout.OnOffsetChangedListener {

    /**
     * onOffsetChanged updates this only between onResume and onPause. setSearchMode reads it to
     * delay the search bar's fade-in while the bar is still expanded.
     */
    private var appBarExpanded = true

    @Inject
    lateinit var tabControl: TabControl

    /**
     * Copy of the note text built in showData, and null until then. Search highlights are added to
     * it or removed from it as spans, and then it is set on the text view again.
     */
    private var valueSpannable: Spannable? = null
    /**
     * Hides the menu items and changes isSecureScreen, and so back and home, from popping the
     * screen to only leaving search.
     */
    private var searchMode = false
    /**
     * Created in onViewCreated and unsubscribed in onDestroyView, so each view has at most one
     * live query stream.
     */
    private var searchSubscription: Subscription? = null

    /**
     * Set only by setPinned and read only for the title of the favorites menu item.
     */
    private var favorite = false
    /**
     * Falls back to -1 when there are no arguments or the key is missing. -1 means no hosting tab,
     * so showFileItem leaves the tab title alone.
     */
    private val tabId: Long
        get() {
            val bundle = arguments
            return bundle?.getLong("SafenoteFileFragment.tab_id_bundle", -1) ?: -1
        }

    /**
     * Null until the presenter calls showFileItem. While null, onPrepareOptionsMenu's null-safe
     * comparisons decide each item's visibility.
     */
    private var fileItem: FileItem? = null

    override fun getLogTag(): String = "SafenoteFileFragment"

    /**
     * Turning off nested scrolling stops text scrolling from moving the app bar, and the drag
     * callback stops the bar being dragged directly. Both are needed to pin the bar during search.
     * The cast assumes the app bar's layout behavior is an AppBarLayout.Behavior.
     */
    private fun setAppBarScrollEnabled(enabled: Boolean) {
        ViewCompat.setNestedScrollingEnabled(requireView().findViewById<NestedScrollView>(R.id.scrollView), enabled)
        val appBar = requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
        val layoutParams = (appBar.layoutParams as CoordinatorLayout.LayoutParams)
        val appBarLayoutBehavior = layoutParams.behavior as AppBarLayout.Behavior
        appBarLayoutBehavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return enabled
            }
        })
    }

    /**
     * Entering search collapses and locks the app bar and fades the search row in. Leaving
     * reverses each step. invalidateOptionsMenu makes onPrepareOptionsMenu run again with the new
     * flag.
     */
    private fun setSearchMode(isSearchMode: Boolean) {
        this.searchMode = isSearchMode
        activity?.invalidateOptionsMenu()

        if (searchMode) {
            presenter.enableSearch()
            val searchLayout = requireView().findViewById<LinearLayout>(R.id.searchLayout)
            searchLayout.alpha = 0f
            // The 150 ms delay, used only while expanded, lets the collapse animation start first.
            // The keyboard opens only once the fade has finished.
            searchLayout.animate()
                    .alpha(1f)
                    .setDuration(350)
                    .setStartDelay(if (appBarExpanded) 150 else 0).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator?) {
                            searchLayout.visible()
                        }

                        override fun onAnimationEnd(animation: Animator?) {
                            showKeyboard(requireView().findViewById(R.id.searchEditText))
                        }
                    })
                    .start()
            val appBar = requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
            appBar.setExpanded(false, true)
            setAppBarScrollEnabled(false)
        } else {
            presenter.disableSearch()
            // Clearing the field also sends an empty query through the debounced textChanges
            // subscription after presenter.disableSearch has run.
            requireView().findViewById<RFEditText>(R.id.searchEditText).setText("")
            hideKeyboardFromActivity(activity)
            val searchLayout = requireView().findViewById<LinearLayout>(R.id.searchLayout)
            searchLayout.gone()
            val appBar = requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
            appBar.setExpanded(true, true)
            setAppBarScrollEnabled(true)
        }
    }

    /**
     * Removes only BackgroundColorSpan objects, in the range given by the text view's current
     * length, and leaves other spans alone. It does nothing before showData. It does not refresh
     * the text view, so callers set the text again afterwards.
     */
    private fun clearSearchHighlights() {
        val spannable = valueSpannable
        if (spannable != null) {
            val highlights = spannable.getSpans(0,
                    requireView().findViewById<TextView>(R.id.valueTextView).text.length, BackgroundColorSpan::class.java)
            for (highlight in highlights) {
                spannable.removeSpan(highlight)
            }
        }
    }

    /**
     * The layout request is posted to run after the current frame. The view is looked up again
     * inside the post because the fragment's view may be gone by then.
     */
    private fun refreshToolbarLayout() {
        val toolbarLayout = requireView().findViewById<CollapsingToolbarLayout>(R.id.toolbarLayout)
        toolbarLayout.post {
            val toolbar = view?.findViewById<CollapsingToolbarLayout>(R.id.toolbarLayout)
            toolbar?.requestLayout()
        }
    }

    /**
     * Calling this navigates: in search mode it only leaves search, otherwise it pops
     * this fragment off the back stack. It always returns true, so the home button and close()
     * both reuse it as "go back".
     */
    override fun isSecureScreen(): Boolean {
        // Leaving search keeps the screen open; only outside search does the back stack pop.
        if (searchMode) {
            setSearchMode(false)
        } else {
            fragmentManager?.popBackStack()
        }
        return true
    }

    /**
     * Pairs with onPause, so the listener is attached only while the fragment is resumed and is
     * never added twice.
     */
    override fun onResume() {
        super.onResume()
        val appBar = requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
        appBar.addOnOffsetChangedListener(this)
    }

    override fun onPause() {
        super.onPause()
        val appBar = requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
        appBar.removeOnOffsetChangedListener(this)
    }

    /**
     * The file item is read from the arguments written by newInstance, and is null if that key is
     * missing.
     */
    override fun createPresenter() = SafenoteFilePresenter(Compatibility.getBundleValue<FileItem?>(arguments, "SafenoteFileFragment.file_item_bundle", null), tabId)

    override fun initBeforePresenter() {
        super.initBeforePresenter()
        // Injection runs before the presenter is created; the graph is the app's, whichever screen hosts the viewer.
        ComponentHolder.getComponent(activity).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            = inflater.inflate(R.layout.f_safenote_file, container, false)

    /**
     * The toolbar becomes the activity's action bar before it is styled and the options menu is
     * built on it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getProtectedActivity()?.setSupportActionBar(requireView().findViewById(R.id.toolbar))
        actionBar?.setDisplayHomeAsUpEnabled(true)
        styleToolbar(requireView().findViewById(R.id.toolbar), resolveThemeColor(context, R.attr.controlMainColor))
        refreshToolbarLayout()
        // The 250 ms debounce turns a burst of typing into one query. Typing "abc" quickly calls
        // presenter.search("abc") once, not three times.
        searchSubscription = RxTextView.textChanges(requireView().findViewById<RFEditText>(R.id.searchEditText))
                .debounce(250, TimeUnit.MILLISECONDS)
                .subscribe { value -> presenter.search(value.toString()) }
        // The up arrow calls presenter.pauseSearch and the down arrow calls presenter.clearSearch.
        requireView().findViewById<ImageView>(R.id.searchUpImageView).setOnClickListener { presenter.pauseSearch() }
        requireView().findViewById<ImageView>(R.id.searchDownImageView).setOnClickListener { presenter.clearSearch() }
    }

    override fun onDestroyView() {
        // Unsubscribed before super tears the view down, so no search result arrives for a view
        // that no longer exists.
        searchSubscription?.unsubscribe()
        searchSubscription = null
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.safenote_file, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Search mode hides every item first. The checks below then set individual items again,
        // each one also requiring that search is off.
        menu?.forEach { menuItem -> menuItem.isVisible = !searchMode }
        // Hidden for use-only files and during search; with no file item yet it stays visible outside search.
        menu?.findItem(R.id.safenoteShareFileItem)?.let { menuItem -> menuItem.isVisible = fileItem?.isUseOnly != true && !searchMode }
        // Edit needs an editable file (the first commit's viewer menu).
        menu?.findItem(R.id.action_edit)?.let { menuItem -> menuItem.isVisible = fileItem?.isEditable() == true && !searchMode }
        // Hidden when the parent is a shared folder. With no file item, it is visible outside
        // search.
        menu?.findItem(R.id.safenoteCardDetailsItem)?.let { menuItem -> menuItem.isVisible = fileItem?.isParentSharedFolder != true && !searchMode }
        // Outside search, shown for a shared root, or for a non-folder whose parent is not a shared folder. With
        // no file item every comparison fails, so it stays hidden.
        menu?.findItem(R.id.safenoteLeaveGroupItem)?.let { menuItem -> menuItem.isVisible = (fileItem?.isSharedRoot == true
                || (fileItem?.isParentSharedFolder == false && fileItem?.isFolder == false)) && !searchMode }
        // The favorites item says "remove" when pinned and "add" otherwise, following the last
        // setPinned call.
        val menuFavoritesTitle = if (favorite)
            R.string.menu_title_file_favorites_rem_3
        else
            R.string.menu_title_file_favorites_3

        menu?.findItem(R.id.safenoteFavoritesItem)?.setTitle(menuFavoritesTitle)
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item?.itemId) {
            // These four actions need a protected host and a valid licence. With no host, the
            // method returns false and does nothing. With an expired licence, only the licence
            // dialog appears. The move item falls to the else branch and calls openFileLocation.
            R.id.action_edit, R.id.safenoteCopyItem, R.id.safenoteFavoritesItem, R.id.safenoteMoveItem -> {
                // The first commit's viewer menu checks the licence for edit, clone, pin and move: expired, its notice.
                val host = getProtectedActivity() ?: return false
                if (host.accountLicenseInfoHelper.isLicenseExpired()) host.showLicenseDialog()
                else when (item.itemId) {
                    R.id.action_edit -> presenter.showFileInfo()
                    R.id.safenoteCopyItem -> presenter.copyFile()
                    R.id.safenoteFavoritesItem -> presenter.handlePinStatus()
                    else -> presenter.openFileLocation()
                }
                return true
            }
            // Leave group and properties do not return here, so the result comes from
            // super.onOptionsItemSelected.
            R.id.safenoteLeaveGroupItem -> presenter.checkSharing()
            R.id.safenoteCardDetailsItem -> {
                presenter.showCardData()
                return true
            }
            R.id.safenotePropertiesItem -> presenter.showFileDetails()
            R.id.safenoteSearchItem -> {
                setSearchMode(true)
                return true
            }
            R.id.safenoteShareFileItem -> {
                presenter.shareFile()
                return true
            }
            // isSecureScreen always returns true, so the home press counts as handled.
            android.R.id.home -> return isSecureScreen()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 200 is the request code showFileInfo uses for the edit screen. On RESULT_OK the returned
        // item, if any, replaces the presenter's item before the data is reloaded.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                val fileItem = SafenoteFileActivity.getFileItem(data)
                if (fileItem != null) {
                    presenter.setFileItem(fileItem)
                }
                presenter.initData()
            }

            // The scroll position is read whatever the result code, so even a cancelled edit can
            // move the view to the returned position.
            val searchPosition = SafenoteFileActivity.getScrollPosition(data)
            if (searchPosition != null && searchPosition != 0) {
                val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
                appBarLayout.setExpanded(false)
                requireView().findViewById<NestedScrollView>(R.id.scrollView).post {
                    // scroll to the first line that ends after the returned position
                    var lineNumber = 0
                    while (lineNumber < requireView().findViewById<TextView>(R.id.valueTextView).layout.lineCount) {
                        val lineEnd = requireView().findViewById<TextView>(R.id.valueTextView)
                                .layout.getLineEnd(lineNumber)
                        if (lineEnd > searchPosition) {
                            break
                        } else {
                            lineNumber++
                        }
                    }

                    requireView().findViewById<NestedScrollView>(R.id.scrollView)
                            .scrollTo(0, requireView().findViewById<TextView>(R.id.valueTextView).layout.getLineTop(lineNumber))
                }
            } else {
                // A null or zero position expands the bar and returns to the top of the text.
                val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
                appBarLayout.setExpanded(true)
                requireView().findViewById<NestedScrollView>(R.id.scrollView).scrollTo(0, 0)
            }
        } else if (requestCode == 500) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.renameFile(ChoiceSaveFolderActivity.getChosenFolder(data))
            }
        }
    }

    /**
     * The same file item is put under two extra keys, along with the enterprise-group flag.
     */
    override fun showSharing(fileItem: FileItem, isEnterpriseSharingGroup: Boolean) {
        val intent = Intent(context, SharingActivity::class.java)
        intent.putExtra("com.evvitia.roboform.filefragments.bundle_file_item", fileItem)
        intent.putExtra("SharingActivity.file_item_extra", fileItem)
        intent.putExtra("SharingActivity.is_enterprise_sharing_group", isEnterpriseSharingGroup)

        startActivity(intent)
    }

    /**
     * A resource message is shown as an error toast, while showError below shows a plain short
     * toast.
     */
    override fun showMessageRes(resId: Int) {
        Toster.showError(context, resId)
    }

    override fun showError(message: String?) {
        Toster.showShort(context, message)
    }

    override fun showFileInfo(fileItem: FileItem) {
        if (requireView().findViewById<NestedScrollView>(R.id.scrollView).visibility == View.VISIBLE) {
            val line = requireView().findViewById<TextView>(R.id.valueTextView).layout
                    .getLineForVertical(requireView().findViewById<NestedScrollView>(R.id.scrollView).scrollY)
            val linePos = requireView().findViewById<TextView>(R.id.valueTextView).layout.getLineStart(line)
            startActivityForResult(SafenoteFileActivity.createEditIntent(context, fileItem, linePos), 200)
        } else {
            startActivityForResult(SafenoteFileActivity.createEditIntent(context, fileItem, 0), 200)
        }
    }

    /**
     * Creates a home-screen shortcut for the item through ShortcutManager.
     */
    override fun showProperties(fileItem: FileItem) {
        ShortcutManager.getInstance().createShortcut(fileItem, activity)
    }

    /**
     * Opens the folder chooser in move mode. Its answer is handled under request code 500.
     */
    override fun showLoading(fileItem: FileItem) {
        startActivityForResult(ChoiceSaveFolderActivity.createMoveIntent(context, fileItem), 500)
    }

    /**
     * Points existing shortcuts for the old path to the new one.
     */
    override fun showFileRenamed(oldPath: String, newPath: String) {
        ShortcutManager.getInstance().replaceShortcuts(activity, oldPath, newPath)
    }

    /**
     * Does nothing without a protected activity. Otherwise the card data is turned into a file
     * item and handed to SendFileHelper.
     */
    override fun showCardData(data: PasscardDataCommon) {
        getProtectedActivity()?.let {
            val sendHelper = SendFileHelper()
            val itemToSave = data.toFileItem()

            sendHelper.sendFile(it, itemToSave)
        }
    }

    /**
     * Cancelling the dialog closes the whole screen through close(). Text that is entered goes to
     * presenter.unlock.
     */
    override fun showPasswordDialog() {
        val title = getString(R.string.file_password)
        val hint = getString(R.string.password)

        val dialog = InputValueDialog.newInstance(title, hint)
        dialog.setCancelListener { close() }
        dialog.setTextListener { password -> presenter.unlock(password) }

        dialog.show(childFragmentManager, dialog.dialogTag)
    }

    /**
     * The text view gets the plain value, and a fresh valueSpannable drops any earlier highlights.
     * A null or empty value hides the scroll view and shows the empty text. A long press copies
     * the full value, never the highlight spans.
     */
    override fun showData(data: SafeNoteData) {
        requireView().findViewById<TextView>(R.id.valueTextView).text = data.value
        requireView().findViewById<NestedScrollView>(R.id.scrollView).setVisible(!data.value.isNullOrEmpty())
        requireView().findViewById<TextView>(R.id.emptyTextView).setVisible(data.value.isNullOrEmpty())
        valueSpannable = SpannableString(data.value ?: "")
        requireView().findViewById<TextView>(R.id.valueTextView).setOnLongClickListener {
            Compatibility.copyToClipboard(context, data.value)
            Toster.showCopied(context, data.value)
            true
        }
    }

    /**
     * Behaves like back: it leaves search if active, and otherwise pops the fragment.
     */
    override fun close() {
        isSecureScreen()
    }

    override fun setPinned(pinned: Boolean) {
        // The menu is invalidated so the favorites title is rebuilt from the new flag.
        favorite = pinned
        activity?.invalidateOptionsMenu()
    }

    override fun showDialog(dialog: BaseDialog): Boolean {
        return showBaseDialog(dialog)
    }

    /**
     * The stored item affects the menu the next time it is prepared. The tab title changes only
     * when a tab id was given.
     */
    override fun showFileItem(fileItem: FileItem) {
        this.fileItem = fileItem
        requireView().findViewById<CollapsingToolbarLayout>(R.id.toolbarLayout).title = fileItem.relativeName
        if (tabId != -1L) {
            tabControl.currentTab.setTitle(fileItem.relativeName)
        }
    }

    override fun showConfirmDeleteFileDialog(fileItem: FileItem) {
        // Does nothing when the fragment has no context. The file is deleted only from the
        // positive button.
        val context = context
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.setMessage(getString(R.string.file_delete, fileItem.relativeName))
            builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            builder.setPositiveButton(R.string.delete) { dialog, _ ->
                dialog.dismiss()
                presenter.deleteFile()
            }
            builder.create().show()
        }
    }

    /**
     * Models with progress set are ignored. When search is off, highlights are stripped and the
     * plain spannable is shown again. When it is on, matches are painted and the view scrolls to
     * the line holding the selected match.
     */
    override fun showSearchResults(model: SafenoteSearchModel) {
        Tracer.debug(getLogTag(), "model $model")
        if (model.progress) {
            return
        }

        if (!model.on) {
            clearSearchHighlights()
            requireView().findViewById<TextView>(R.id.valueTextView).setText(valueSpannable, TextView.BufferType.SPANNABLE)
        } else {
            highlightMatches(model)
            val textView = requireView().findViewById<TextView>(R.id.valueTextView)
            val line = textView.layout.getLineForOffset(model.getSelectedFoundPosition())
            val scrollY = line * requireView().findViewById<TextView>(R.id.valueTextView).lineHeight

            requireView().findViewById<NestedScrollView>(R.id.scrollView).post {
                view?.findViewById<NestedScrollView>(R.id.scrollView)?.scrollTo(0, scrollY)
            }
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Only an offset of exactly 0 counts as expanded. Any negative offset, partial or full
        // collapse, counts as not expanded.
        appBarExpanded = verticalOffset == 0
    }

    /**
     * Each found position gets a span as long as the query. The match whose index equals
     * selectedPosition gets the selected colour. For query "ab", positions [3, 10] and
     * selectedPosition 1, span 3..5 is unselected and span 10..12 is selected.
     */
    private fun highlightMatches(model: SafenoteSearchModel) {
        clearSearchHighlights()
        val textLength = model.query.length
        var selected = 0
        for (foundPosition in model.foundPositions) {
            var backgroundSpan: BackgroundColorSpan
            if (selected == model.selectedPosition) {
                backgroundSpan = BackgroundColorSpan(ContextCompat.getColor(requireView().findViewById<TextView>(R.id.valueTextView).context, R.color.safenote_search_selected_text))
            } else {
                backgroundSpan = BackgroundColorSpan(ContextCompat.getColor(requireView().findViewById<TextView>(R.id.valueTextView).context, R.color.safenote_search_unselected_text))
            }
            // The span end is foundPosition plus the query length, so the positions must lie
            // within the text.
            valueSpannable?.setSpan(backgroundSpan, foundPosition, foundPosition + textLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            selected++
        }
        requireView().findViewById<TextView>(R.id.valueTextView).setText(valueSpannable, TextView.BufferType.SPANNABLE)
    }

    /**
     * Holds the factory that writes the argument keys createPresenter and tabId read back.
     */
    companion object {

        /** The lock the safenote screens' text rendering and search steps take, one at a time. */
        @JvmField
        val renderMutex = kotlinx.coroutines.sync.Mutex()

        /** Without a hosting tab (tabId -1), as from RestoreBackupActivity, the tab title is left alone. */
        @JvmOverloads
        fun newInstance(fileItem: FileItem, tabId: Long = -1): SafenoteFileFragment {
            val fragment = SafenoteFileFragment()

            val args = Bundle()
            args.putParcelable("SafenoteFileFragment.file_item_bundle", fileItem)
            // The default of -1 is the same no-tab value that tabId falls back to when the key is
            // missing.
            args.putLong("SafenoteFileFragment.tab_id_bundle", tabId)
            fragment.arguments = args

            return fragment
        }
    }
}
