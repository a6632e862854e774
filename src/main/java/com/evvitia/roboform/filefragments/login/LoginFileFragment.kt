/*
 * Shows one login item on a collapsing-header screen: a list of the login's fields followed by
 * file rows, a colored header whose text color follows the header's brightness, and actions that
 * open the login's app or pass the item to the viewer. Services come from AppComponents at
 * construction, and view models are scoped either to this fragment or to the hosting activity.
 * onCreate reads launch flags from the arguments newInstance writes, onCreateView inflates the
 * binding, and onViewCreated registers the result launcher, builds the adapters and subscribes to
 * view-model events, all tied to the view lifecycle. onResume and onPause add and remove the
 * app-bar offset listener, and back navigation either finishes the activity or pops the back stack
 * and restores the previous state.
 */
package com.evvitia.roboform.filefragments.login

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter

import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.login.adapter.LoginFieldsAdapter
import com.evvitia.roboform.filefragments.login.fielditem.PinFieldType
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.services.fileimage.FileImageService
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.WindowSizeUtils

import kotlin.math.abs
import kotlin.math.roundToInt

import unnamed.AppComponents
import unnamed.AppSettings
import unnamed.AppLogger
import unnamed.BaseProtectedFragment
import unnamed.BundleHelper
import unnamed.CameraSourceUtils
import unnamed.CompromisedDialog
import unnamed.DomainDetailsBinding
import unnamed.ErrorLogger
import unnamed.FileListAdapter
import unnamed.ClipboardViewModel
import unnamed.FileViewModel
import unnamed.GradientUtils
import unnamed.ListItemDecoration
import unnamed.LoginFileCallback
import unnamed.LoginFileClickListener
import unnamed.LoginFileItemCallback
import unnamed.LoginFileLazyValue
import unnamed.LoginFileResultCallback
import unnamed.LayoutRefreshTask
import unnamed.PasscardViewModel
import unnamed.ToastHelper
import com.google.android.material.appbar.AppBarLayout
import javax.inject.Provider

/**
 * The fragment registers itself as the app bar's offset listener only between onResume and
 * onPause, so onOffsetChanged runs only while it is resumed.
 */
class LoginFileFragment : BaseProtectedFragment(), AppBarLayout.OnOffsetChangedListener {
    private val fileImageService: FileImageService
    private val appSettings: AppSettings
    private val fileSystemProvider: FileSystemProvider

    /**
     * Runs at construction, before any lifecycle callback, so every method can use the three
     * services; each cast throws ClassCastException if its provider returns another type.
     */
    init {
        val component = AppComponents.get()
        fileImageService = component.fileImageServiceProvider.get() as FileImageService
        appSettings = component.appSettingsProvider.get() as AppSettings
        fileSystemProvider =
            (component.fileSystemProviderProvider as Provider<*>).get() as FileSystemProvider
    }

    /**
     * Assigned in onCreateView; applyHeaderColor, onOffsetChanged, loadIcon and the lifecycle
     * methods read it and throw UninitializedPropertyAccessException if called before that.
     */
    lateinit var binding: DomainDetailsBinding
    val loginViewModel: FileViewModel by viewModels()
    @JvmField
    val passcardViewModelLazy: Lazy<PasscardViewModel> = activityViewModels()
    private val activityViewModel: PasscardViewModel by passcardViewModelLazy
    private val sharedViewModel: LoginFragmentListener by activityViewModels()
    private val fileListViewModel: CompromisedDialog by activityViewModels()
    val clipboardViewModel: ClipboardViewModel by activityViewModels()

    /**
     * Stays null until onViewCreated builds it, which happens only when a context exists, and is
     * set back to null in onDestroyView, so every use goes through a null-safe call.
     */
    private var adapter: FileListAdapter? = null
    @JvmField
    var openInActivity = false
    @JvmField
    var openFromBrowser = false
    @JvmField
    var isLoaded = false

    /**
     * Computed on first read and then cached for the fragment's lifetime, so a later change in
     * window size does not update it.
     */
    private val compactLayout: Boolean by lazy(LoginFileLazyValue(this, 1) as () -> Boolean)
    /** compactLayout for the fragment's Java menu handlers (LoginFileMenu, FragmentMenuListener). */
    fun isCompactLayout(): Boolean = compactLayout
    private val largeScreen by lazy(LoginFileLazyValue(this, 2))

    @JvmField
    var isRefreshing = false
    /**
     * Each click callback is created once per fragment and handed to every FileListAdapter that
     * onViewCreated builds, so a rebuilt adapter reuses the same instances.
     */
    private val onFavoriteClick = LoginFileItemCallback(this, 6)
    private val onEditClick = LoginFileItemCallback(this, 0)
    private val onDeleteClick = LoginFileItemCallback(this, 1)
    private val onShareClick = LoginFileItemCallback(this, 2)
    private val onOpenClick = LoginFileItemCallback(this, 3)
    private val onCopyClick = LoginFileItemCallback(this, 4)
    private val onMoveClick = LoginFileItemCallback(this, 5)
    private val onItemLongClick = LoginFileCallback(this, 18)
    private val onSelectionChanged = LoginFileCallback(this, 1)

    fun launchFileApp() {
        // When the item names a parent app, the code tries to launch that app; otherwise it
        // publishes the item to the activity's fileToOpen.
        if (loginViewModel.requireFileItem().isParentApp) {
            val context = context
            val url: String = loginViewModel.requireFileItem().parentApp
            var intent: Intent?
            try {
                if (context != null) {
                    // url holds the package name; getLaunchIntentForPackage returns null when the
                    // package has no launcher activity, and the code then drops through to the
                    // toast.
                    intent = context.packageManager.getLaunchIntentForPackage(url)
                    if (intent != null) {
                        intent.addCategory(Intent.CATEGORY_LAUNCHER)
                        context.startActivity(intent)
                        // Returning here on success skips the error toast; a null context, a null
                        // intent or an ActivityNotFoundException all reach it.
                        return
                    }
                }
            } catch (ex: ActivityNotFoundException) {
            }
            ToastHelper.show(context, R.string.error_app_not_found)
        } else {
            activityViewModel.fileToOpen.value = loginViewModel.requireFileItem()
        }
    }

    fun applyHeaderColor(headerColor: Int) {
        // Stored so that onUserResume can apply the same color again later.
        loginViewModel.headerColor = headerColor
        if (!WindowSizeUtils.isLargeScreen(this)) {
            setActivityFlag(headerColor)
        }
        val appBarLayout = binding.appBarLayout
        val collapsingToolbarLayout = binding.toolbarLayout
        val appNavigationBar = binding.navigationBar
        // The navigation bar's background must be a ColorDrawable, or this cast throws.
        val appNavigationBarColor = (appNavigationBar.background as ColorDrawable).color
        var textColor = 0
        // True only when arguments exist and the flag is set to true. With no arguments it is
        // false, so the flat-color branch runs.
        val showOptionMenu = arguments != null && arguments!!.getBoolean(
            "LoginFileFragment.show_option_menu"
        )
        val colorList = mutableListOf<Int>()
        // Same RGB with alpha halved and rounded: an opaque color with alpha 255 gives 127.5,
        // which roundToInt turns into 128.
        val blurredColor: Int = Color.argb(
            (Color.alpha(headerColor) * 0.5f).roundToInt(),
            Color.red(headerColor),
            Color.green(headerColor),
            Color.blue(headerColor)
        )
        colorList.add(headerColor)
        colorList.add(blurredColor)
        // With the option menu, the app bar gets a gradient from the header color to its
        // half-alpha copy. Without it, the toolbar and its content scrim both get the flat color,
        // so the collapsed toolbar keeps it, while the app bar takes the navigation bar's color.
        if (showOptionMenu) {
            appBarLayout.background = GradientUtils.createGradient(colorList.toIntArray())
        } else {
            collapsingToolbarLayout.setBackgroundColor(headerColor)
            collapsingToolbarLayout.setContentScrimColor(headerColor)
            appBarLayout.setBackgroundColor(appNavigationBarColor)
        }

        binding.iconImageView.clipToOutline = true
        // Applied in both branches: the header background always fades from the header color into
        // the navigation bar color.
        binding.headerBackground.background =
            GradientUtils.createGradient(intArrayOf(headerColor, appNavigationBarColor))

        // Luminance runs from 0 to 1; pure black (0) takes the dark branch and white (1) takes the
        // light one.
        if (ColorUtils.calculateLuminance(headerColor) < 0.5) { // dark layout
            textColor = ContextCompat.getColor(requireContext(), R.color.primary_text_color_dark)
        } else { // light layout
            textColor = ContextCompat.getColor(requireContext(), R.color.primary_text_color_light)
        }
        collapsingToolbarLayout.setExpandedTitleColor(textColor)
        collapsingToolbarLayout.setCollapsedTitleTextColor(textColor)
        binding.titleView.setTextColor(textColor)
        // setPendingBackground receives the same text color that is applied to the titles.
        setPendingBackground(textColor)
    }

    // Fades the header icon out as the app bar collapses.
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, index: Int) {
        // The offset is 0 when the bar is expanded and reaches -totalScrollRange when it is
        // collapsed; with a range of 300, an offset of -150 gives alpha 0.5 and -300 gives 0.
        val alpha = 1.0f - abs(index).toFloat() / binding.appBarLayout.totalScrollRange
        binding.iconImageView.alpha = alpha
    }

    override fun getLogTag() = "LoginFileFragment"

    /** Up in the menu (LoginFileMenu) goes back the way the back key does. */
    fun navigateBack() {
        onBackPressed()
    }

    /**
     * Always returns true, so the caller treats the back event as handled on every path.
     */
    override fun onBackPressed(): Boolean {
        AppLogger.log("LoginFileFragment", "onBackPressed")
        if (openInActivity) {
            activity?.finish()
        } else {
            try {
                // popBackStack throws IllegalStateException once the fragment manager has saved
                // its state; the error is logged and the view-model restore below still runs.
                parentFragmentManager.popBackStack()
            } catch (e: IllegalStateException) {
                ErrorLogger.log("LoginFileFragment", "onBackPressed: ", e)
            }
            with(loginViewModel) {
                // -1 is newInstance's default and means no browser tab; any other id makes that
                // tab selected again.
                if (tabId != -1L) {
                    browserManager.tabControl.getTab(tabId).let { browserManager.tabControl.selectTab(it) }
                }
                // Puts the parent state back to the one stored before this screen opened.
                getParentState().state.value = previousState
            }
        }
        return true
    }

    // The Back key, given first to the top fragment, goes back as the back arrow does.
    override fun onKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        // Short-circuit: other keys return false without calling onBackPressed, and Back always
        // returns true.
        return keyCode == KeyEvent.KEYCODE_BACK && onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The null check means a fragment without arguments gets false for both flags.
        openInActivity =
            arguments != null && arguments!!.getBoolean("LoginFileFragment.open_in_activity_bundle")
        openFromBrowser = arguments != null && arguments!!.getBoolean("LoginFileFragment.openFromBrowser")
        loginViewModel.tabId = BundleHelper.getLong(arguments, "LoginFileFragment.tab_id_bundle")
    }

    override fun dispatchStopToChildren() {
        // A hidden fragment leaves the activity's toolbar to the fragment that shows.
        if (!isHidden) {

            (activity as ProtectedFragmentsActivity?)?.let {
                it.setSupportActionBar(binding.toolbar)
            }
        }
    }

    override fun onUserResume() {
        super.onUserResume()
        // Applies the stored header color again on every user resume, and only on small screens,
        // as applyHeaderColor does.
        if (!WindowSizeUtils.isLargeScreen(this)) {
            setActivityFlag(loginViewModel.headerColor)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AppLogger.log("LoginFileFragment", "onCreateView")
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate<DomainDetailsBinding>(inflater, R.layout.f_login_file, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is released before its reference is dropped, and the RecyclerView's adapter
        // is cleared so the old view tree stops holding it.
        adapter?.release()
        with(binding) {
            adapter = null
            recyclerView.adapter = null
        }
        super.onDestroyView()
        // startForResult is registered again in each onViewCreated, so this unregister pairs with
        // that one registration.
        startForResult.unregister()
    }

    override fun onPause() {
        super.onPause()
        // Paired with addOnOffsetChangedListener in onResume, so onOffsetChanged only gets offsets
        // while the fragment is resumed.
        binding.appBarLayout.removeOnOffsetChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Paired with removeOnOffsetChangedListener in onPause.
        binding.appBarLayout.addOnOffsetChangedListener(this)
        loginViewModel.run {
            refresh()
            // requireFileItem is reached only when fileData is set, after refresh has run.
            if (fileData != null) fileSystemProvider.pathUpdates.value = requireFileItem().path
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // chooseFolder launches through this launcher, and LoginFileResultCallback receives the
        // folder activity's result.
        startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            LoginFileResultCallback(this))

        AppLogger.log("LoginFileFragment", "onViewCreated")
        // When the arguments are missing or hold no item, the view model keeps whatever item it
        // already had.
        val file = arguments?.let {
            BundleHelper.getParcelable(it, "LoginFileFragment.file_item_bundle") as FileItem?
        }
        if (file != null) {
            loginViewModel.fileItem = file
            // The same item becomes the browser selection and its path is published as the current
            // path.
            loginViewModel.browserManager.getSelection().selectedFile.value = file
            fileSystemProvider.pathUpdates.value = file.path
        }

        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so they
        // never touch a stale binding.
        fileListViewModel.passwordForFile.observe(viewLifecycleOwner, Observer(LoginFileCallback(this, 0)))
        context?.let {
            // Releases any earlier adapter before replacing it, matching the release in
            // onDestroyView.
            adapter?.release()
            adapter = FileListAdapter(
                it, onFavoriteClick, onEditClick, onDeleteClick,
                if (CameraSourceUtils.hasCameraOrPicker(requireContext())) onOpenClick else null,
                onShareClick, onMoveClick, onCopyClick, loginViewModel.itemState,
                onSelectionChanged, onItemLongClick
            )
        }

        // The login's fields come first, then the file items the list acts on.
        // The Pinned item box is the menu's Pin (LoginFileMenu), with its licence check; after the menu's answer the
        // fields are read again, so the box shows the file's pinned state.
        val fieldsAdapter = LoginFieldsAdapter {
            LoginFileMenu(this).onMenuItemSelected(androidx.appcompat.view.menu.ActionMenuItem(requireContext(), 0,
                R.id.action_pin, 0, 0, null))
            loginViewModel.refresh()
        }
        // The pin row carries the file's pinned state, which the menu's Pin title reads (isLoaded).
        loginViewModel.fieldItems.observe(viewLifecycleOwner, Observer {
            fieldsAdapter.setItemsAndRefresh(it)
            // Drives the menu's Pin title: true when any pin row carries a non-empty value.
            isLoaded = it.any { item -> item.type is PinFieldType && item.getValue().isNotEmpty() }
            // Invalidating the menu rebuilds it, so its Pin title reads the new isLoaded value.
            requireActivity().invalidateMenu()
        })
        with(binding.recyclerView) {
            // listOfNotNull drops FileListAdapter when no context was available, leaving only the
            // field rows.
            adapter = ConcatAdapter(listOfNotNull(fieldsAdapter, this@LoginFileFragment.adapter))
            addItemDecoration(ListItemDecoration(1))
        }

        binding.openUrlView.setOnClickListener(LoginFileClickListener(this, 0))
        binding.addButton.setOnClickListener(LoginFileClickListener(this, 1))
        binding.openUrlButton.setOnClickListener(LoginFileClickListener(this, 2))

        if (compactLayout) {
            // A compact layout hides the expanded header container entirely.
            binding.expandedContainer.visibility = View.GONE
        }

        // Posted to the toolbar layout's message queue, so it runs on the main thread after
        // onViewCreated returns.
        binding.toolbarLayout.post(LayoutRefreshTask(this, 0))

        // While the fragment is not hidden, this hands binding.toolbar to the hosting activity. That needs
        // binding, so it can only run after onCreateView.
        dispatchStopToChildren()

        // Observes the object held by notes.value at this moment.
        loginViewModel.notes.value.observe(viewLifecycleOwner, Observer(LoginFileCallback(this, 2)))

        // Each file event gets its own callback, and all of them are scoped to the view lifecycle.
        with(loginViewModel.fileEvents) {
            colorSelectedEvent.observe(viewLifecycleOwner, Observer(LoginFileCallback(this@LoginFileFragment, 7)))
            editEvent.observe(viewLifecycleOwner, Observer(LoginFileCallback(this@LoginFileFragment, 8)))
            deleteFileEvent.observe(viewLifecycleOwner, Observer(LoginFileCallback(this@LoginFileFragment, 9)))
            goToWebsiteEvent.observe(viewLifecycleOwner, Observer(LoginFileCallback(this@LoginFileFragment, 10)))
            resetColorEvent.observe(viewLifecycleOwner, Observer(LoginFileCallback(this@LoginFileFragment, 11)))
            refreshFaviconEvent.observe(viewLifecycleOwner, Observer(LoginFileCallback(this@LoginFileFragment, 12)))
            moveFileEvent.observe(viewLifecycleOwner, Observer(LoginFileCallback(this@LoginFileFragment, 13)))
            copyFileEvent.observe(viewLifecycleOwner, Observer(LoginFileCallback(this@LoginFileFragment, 14)))
            shareFileEvent.observe(viewLifecycleOwner, Observer(LoginFileCallback(this@LoginFileFragment, 15)))
            copyUsernameEvent.observe(viewLifecycleOwner, Observer(LoginFileCallback(this@LoginFileFragment, 3)))
            copyPasswordEvent.observe(viewLifecycleOwner, Observer(LoginFileCallback(this@LoginFileFragment, 4)))
            autoFillEvent.observe(viewLifecycleOwner, Observer(LoginFileCallback(this@LoginFileFragment, 5)))
            menuAppearedEvent.observe(viewLifecycleOwner, Observer(LoginFileCallback(this@LoginFileFragment, 6)))
        }

        // A compact layout shows the up arrow in the activity's action bar.
        if (compactLayout) {
            (activity as ProtectedFragmentsActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // The menu provider is tied to the view lifecycle, so it is removed together with the
        // view.
        requireActivity().addMenuProvider(LoginFileMenu(this), viewLifecycleOwner)
        // start runs only after every observer above has been attached.
        loginViewModel.start()

        sharedViewModel.lockStatus.observe(viewLifecycleOwner, Observer(LoginFileCallback(this, 16)))
        fileListViewModel.favoritesSelected.observe(viewLifecycleOwner, Observer(LoginFileCallback(this, 17)))
    }

    /** The host the login screen reports to: open, edit and unlock requests, and changes of the item. */
    interface LoginFileFragmentListener {
        fun onFileOpenRequested(fileItem: FileItem, password: String)

        fun onFileEditRequested(fileItem: FileItem, password: String)

        fun onFileUnlockRequested(fileItem: FileItem, password: String)

        fun onFileItemChanged(fileItem: FileItem)
    }

    /**
     * Stays null until a host calls setListener.
     */
    private var listener: LoginFileFragmentListener? = null

    fun setListener(listener: LoginFileFragmentListener?) {
        this.listener = listener
    }

    fun getListener(): LoginFileFragmentListener? = listener

    /** The open-URL line's tap: opens the login's app, or the login itself. */
    fun performDefaultAction() {
        launchFileApp()
    }

    /** The list row last acted on. */
    var selectedPosition = -1

    /** The item a folder choice (move/copy) is for, until its result comes. */
    var pendingItem: FileItem? = null

    /** Opens a row's item in the file viewer. */
    fun openItem(item: FileItem) {
        activityViewModel.fileToOpen.value = item
    }

    /** Asks for a folder to move (200) or copy (201) the item to; the result goes to LoginFileResultCallback. */
    fun chooseFolder(item: FileItem, requestCode: Int) {
        // A null context returns before pendingItem is set, so the earlier pending item is kept.
        val context = context ?: return
        // Kept so the result callback knows which item the chosen folder is for.
        pendingItem = item
        val intent = Intent().setClassName(context, "com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity")
            .putExtra("com.evvitia.roboform.filefragments.bundle_file_item", item)
            .putExtra("ChoiceSaveFolderActivity.EXTRA_FILE_MOVE", requestCode == 200)
            .putExtra("ChoiceSaveFolderActivity.WITH_SHARED_FOLDERS_EXTRA", true)
            .putExtra("requestCode", requestCode)
        try {
            // If the folder activity cannot be found, the error is logged and pendingItem stays
            // set.
            startForResult.launch(intent)
        } catch (e: ActivityNotFoundException) {
            ErrorLogger.log("LoginFileFragment", "chooseFolder: ", e)
        }
    }

    /** Shows the item's icon (after its favicon was refreshed). */
    fun loadIcon(item: FileItem) {
        // The image request loads straight into the header icon, which applyHeaderColor clips to
        // its outline.
        fileImageService.createRequest(item, true).intoImageView(binding.iconImageView)
    }

    /** Redraws the list. */
    fun refreshList() {
        // Rebinds every row; it does nothing while the adapter is null.
        adapter?.notifyDataSetChanged()
    }

    companion object {
        /** The arguments onCreate and onViewCreated read. */
        fun newInstance(
            fileItem: FileItem?,
            openInActivity: Boolean = false,
            tabId: Long = -1,
            showOptionMenu: Boolean = true,
            showAllViews: Boolean = true,
            viewMode: Boolean = false,
            openFromBrowser: Boolean = false,
            openedFromSecurityCenter: Boolean = false,
        ): LoginFileFragment {
            // fileItem may be null, and onViewCreated then skips setting the item.
            val fragment = LoginFileFragment()
            val args = Bundle()
            args.putParcelable("LoginFileFragment.file_item_bundle", fileItem)
            args.putBoolean("LoginFileFragment.open_in_activity_bundle", openInActivity)
            // The default of -1 matches the no-tab check in onBackPressed.
            args.putLong("LoginFileFragment.tab_id_bundle", tabId)
            args.putBoolean("LoginFileFragment.show_option_menu", showOptionMenu)
            args.putBoolean("LoginFileFragment.show_all_views", showAllViews)
            args.putBoolean("LoginFileFragment.view_mode", viewMode)
            args.putBoolean("LoginFileFragment.openFromBrowser", openFromBrowser)
            args.putBoolean("LoginFileFragment.opened_from_security_center", openedFromSecurityCenter)
            fragment.arguments = args
            return fragment
        }
    }
}
