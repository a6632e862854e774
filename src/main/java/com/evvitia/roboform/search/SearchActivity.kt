package com.evvitia.roboform.search

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import com.evvitia.roboform.R
import com.evvitia.roboform.main.ui.SearchViewModel
import com.evvitia.roboform.services.fileimage.FileImageService
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import kotlinx.coroutines.launch
import unnamed.AppComponent
import unnamed.AppComponents2
import unnamed.SearchActivityProvider
import unnamed.SearchIn
import unnamed.UiEvent
import unnamed.ContextMenuViewModel
import unnamed.OpenFileEvent

/**
 * Search screen built with Compose. It reports that it cannot lock, and both back paths simply
 * close it.
 */
class SearchActivity : ProtectedFragmentsActivity() {
    companion object {
        private const val DEFAULT_FLAG = 0

        /** The search over the given tab, which onCreate reads back under the same key. */
        fun createIntent(context: android.content.Context, tabId: Long): android.content.Intent =
            android.content.Intent(context, SearchActivity::class.java).putExtra("tab_id_bundle", tabId)
    }

    val lazyDelegate: Lazy<Any?>

    lateinit var fileImageService: FileImageService

    val searchViewModel: Lazy<ContextMenuViewModel> = ViewModelLazy(ContextMenuViewModel::class, SearchActivityProvider(this, 1), SearchActivityProvider(this, DEFAULT_FLAG), SearchActivityProvider(this, 2))

    val mainViewModelLazy: Lazy<SearchViewModel> = ViewModelLazy(SearchViewModel::class, SearchActivityProvider(this, 3), SearchActivityProvider(this, DEFAULT_FLAG), SearchActivityProvider(this, 4))

    val mainViewModel2: SearchViewModel
        get() = mainViewModelLazy.value

    /**
     * Always false, so this activity never takes part in locking.
     */
    public override fun canLock(): Boolean = false

    init {
        this.lazyDelegate = lazy { searchTabs() }
    }

    /**
     * The search tabs: the first covers every listed type, including SEARCHCARD; the others pair
     * logins with bookmarks, identities with contacts, and keep safenotes alone.
     */
    fun searchTabs(): List<SearchIn> = listOf(
        SearchIn(getString(R.string.tab_all_items), listOf(FileType.PASSCARD, FileType.BOOKMARK, FileType.SAFENOTE, FileType.IDENTITY, FileType.CONTACT, FileType.SEARCHCARD)),
        // Two type labels are joined with a slash to form one tab title.
        SearchIn(getString(R.string.cm_RoboformType_Logins) + "/" + getString(R.string.cm_RoboformType_Bookmarks), listOf(FileType.PASSCARD, FileType.BOOKMARK)),
        SearchIn(getString(R.string.cm_RoboformType_Identities) + "/" + getString(R.string.cm_Cmd_Contacts_Flat), listOf(FileType.CONTACT, FileType.IDENTITY)),
        SearchIn(getString(R.string.cm_RoboformType_Safenotes), listOf(FileType.SAFENOTE))
    )

    /**
     * Opens a tapped item as the lists do: its event goes to the navigation of the tab the search
     * was opened over (else the current tab), and the search closes, uncovering that tab.
     */
    fun openItem(event: UiEvent) {
        val tab = webManager.getTabByIdIfExists(intent.getLongExtra("tab_id_bundle", -1L)) ?: webManager.getCurrentTab()
        tab.navigation.setValue(event)
        finish()
    }

    /**
     * onBackPressed and the KEYCODE_BACK handler both come here, so back behaves the same either
     * way.
     */
    fun handleBackNavigation() {
        finish()
    }

    override fun getLogTag(): String {
        return "SearchActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dependencies are taken from the application component
        val component: AppComponent = AppComponents2.getComponent()
        this.purchaseService = component.purchaseServiceProvider
        this.accountLicenseInfoHelper = component.accountLicenseInfoHelperProvider.get()
        this.restrictionManagerInParent = component.restrictionManagerProvider.get()
        // Called before the tab control and file system are read below; keep this order.
        component.warmUp()
        this.webManager = component.tabControlProvider.get()
        this.settingsProviderInParent = component.settingsProvider.get()
        this.fileSystemProvider = component.fileSystemProviderProvider.get()
        this.fileImageService = component.fileImageServiceProvider.get()
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
        // Draw behind transparent system bars (androidx.activity's edge-to-edge, which picks the
        // implementation for the platform version). Status bar is transparent in both light and
        // dark mode. Only the navigation bar uses the default scrims.
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        @Suppress("UNCHECKED_CAST")
        val tabs = lazyDelegate.value as List<SearchIn>
        val content: @Composable () -> Unit = { SearchScreen(mainViewModel2, tabs) }
        // The layout params androidx.activity.compose gives its content view.
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Reuse an existing ComposeView, otherwise install a new one with the view tree owners
        val existingView = window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as? ComposeView
        if (existingView != null) {
            // A null parent context lets the view find its composition context from the window.
            existingView.setParentCompositionContext(null)
            existingView.setContent(content)
        } else {
            val composeView = ComposeView(this)
            composeView.setParentCompositionContext(null)
            composeView.setContent(content)
            val contentDecorView: View = window.decorView
            // Owner tags are set only when none are found, so owners already on the decor view
            // stay. ComposeView needs these before setContentView attaches it.
            if (contentDecorView.findViewTreeLifecycleOwner() == null) {
                contentDecorView.setViewTreeLifecycleOwner(this)
            }
            if (contentDecorView.findViewTreeViewModelStoreOwner() == null) {
                contentDecorView.setViewTreeViewModelStoreOwner(this)
            }
            if (contentDecorView.findViewTreeSavedStateRegistryOwner() == null) {
                contentDecorView.setViewTreeSavedStateRegistryOwner(this)
            }
            setContentView(composeView, layoutParams)
        }
        // Observers are bound to this activity's lifecycle, so events stop arriving once it is
        // destroyed. Each stream goes to its own handler.
        this.mainViewModel2.openItemEvent.observe(this) { event -> openItem(event) }
        this.mainViewModel2.contextMenuEvent.observe(this) { path -> lifecycleScope.launch { showFileItemContextMenu(path, this@SearchActivity) } }
        // Duration 1 is Toast.LENGTH_LONG.
        this.mainViewModel2.messageEvent.observe(this) { message -> Toast.makeText(this, message, 1).show() }
        this.mainViewModel2.navigationEvent.observe(this) { handleBackNavigation() }
        // The context menu's opening entries, when the menu was opened here, open the item as a tap does.
        this.searchViewModel.value.openItemEvents.observe(this) { request ->
            if (searchViewModel.value.sourceTag == "SearchActivity") {
                lifecycleScope.launch { FileItemFactory.createFromPathAsync(request.path, SibErrorInfo())?.let { openItem(OpenFileEvent(it)) } }
            }
        }
    }

    public override fun onBackPressed() {
        handleBackNavigation()
    }

    public override fun handleKeyEvent(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed here, returning true. Every other key returns false so it can be
        // handled elsewhere.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackNavigation()
            return true
        }
        return false
    }
}
