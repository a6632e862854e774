package com.evvitia.roboform.search

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelLazy
import com.evvitia.roboform.AccountLicenseInfoHelper
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.main.ui.SearchViewModel
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.services.fileimage.FileImageService
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.web.TabControl
import unnamed.AppComponents2
import unnamed.BaseEdgeToEdgeImpl
import unnamed.ColorSpaceUtils2
import unnamed.ComposeLayoutParams
import unnamed.DispatchFunction
import unnamed.EdgeToEdgeImpl29
import unnamed.EdgeToEdgeImpl30
import unnamed.EdgeToEdgeImpl35
import unnamed.EdgeToEdgeStyle
import unnamed.InstanceProvider
import unnamed.IntPair
import unnamed.LazyProvider
import unnamed.LifecycleOwnerLookup
import unnamed.LifecycleRuntimeIds
import unnamed.LifecycleViewModelIds
import unnamed.LockOnExitActionProvider
import unnamed.MultiCaseFunction2
import unnamed.ObserverWrapper2
import unnamed.PackedColor
import unnamed.PropertiesCache
import unnamed.SavedStateIds
import unnamed.SavedStateOwnerLookup
import unnamed.SearchActivityCallback
import unnamed.SearchActivityProvider
import unnamed.SearchTabsProvider
import unnamed.SystemBarsConfig
import unnamed.ViewModelState
import unnamed.ViewModelStoreOwnerLookup
import unnamed.WindowStyles

/**
 * Search screen built with Compose. It reports that it cannot lock, and both back paths simply
 * close it.
 */
class SearchActivity : ProtectedFragmentsActivity() {
    companion object {
        private const val DEFAULT_FLAG = 0
    }

    val lazyDelegate: Lazy<Any?>

    lateinit var fileImageService: FileImageService

    val searchViewModel: Lazy<ViewModelState> = ViewModelLazy(ViewModelState::class, SearchActivityProvider(this, 1), SearchActivityProvider(this, DEFAULT_FLAG), SearchActivityProvider(this, 2))

    val mainViewModelLazy: Lazy<SearchViewModel> = ViewModelLazy(SearchViewModel::class, SearchActivityProvider(this, 3), SearchTabsProvider(this, DEFAULT_FLAG), SearchActivityProvider(this, 4))

    val mainViewModel: SearchViewModel
        get() = mainViewModelLazy.value

    /**
     * Always false, so this activity never takes part in locking.
     */
    public override val canLock: Boolean
        get() = false

    init {
        this.lazyDelegate = lazy(SearchTabsProvider(this, 5))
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
        val component: PropertiesCache = AppComponents2.current()
        this.purchaseServiceProvider = LazyProvider.of(component.purchaseService)
        this.accountLicenseInfoHelper = component.accountLicenseInfoHelper.get() as AccountLicenseInfoHelper
        this.restrictionManager = component.restrictionManager.get() as RestrictionManager
        // Called before singletonComponent is read below; keep this order.
        component.prepare()
        val singletonComponent = component.singletonComponent
        this.webManager = (singletonComponent.third as InstanceProvider<*>).get() as TabControl
        this.settingsProvider = component.settings.get() as LockOnExitActionProvider
        this.fileSystemProvider = (singletonComponent.second as InstanceProvider<*>).get() as FileSystemProvider
        this.fileImageService = component.fileImageService.get() as FileImageService
        WindowStyles.setLightStatusBars(window, false)
        // Draw behind transparent system bars, picking the implementation for the platform version
        val transparent = PackedColor.TRANSPARENT
        val statusBarDarkMode = DispatchFunction(7)
        // Status bar is transparent in both light and dark mode. Only the navigation bar uses the
        // default scrims.
        val statusBarStyle = IntPair(ColorSpaceUtils2.toArgb(transparent), ColorSpaceUtils2.toArgb(transparent), statusBarDarkMode)
        val navigationBarDarkMode = DispatchFunction(7)
        val navigationBarStyle = IntPair(SystemBarsConfig.defaultLightScrim, SystemBarsConfig.defaultDarkScrim, navigationBarDarkMode)
        val decorView: View = window.decorView
        // Dark-mode choices are read once from the current resources when the activity is created.
        val statusBarDark: Boolean = statusBarDarkMode.invoke(decorView.resources) as Boolean
        val navigationBarDark: Boolean = navigationBarDarkMode.invoke(decorView.resources) as Boolean
        // The implementation is chosen once, by SDK level (35+, 30+, 29, older), and cached in
        // SystemBarsConfig.impl. Later activities reuse it without checking again.
        var current = SystemBarsConfig.impl
        if (current == null) {
            current = if (Build.VERSION.SDK_INT >= 35) {
                EdgeToEdgeImpl35()
            } else if (Build.VERSION.SDK_INT >= 30) {
                EdgeToEdgeImpl30()
            } else {
                if (Build.VERSION.SDK_INT >= 29) {
                    EdgeToEdgeImpl29()
                } else {
                    BaseEdgeToEdgeImpl()
                }
            }
            SystemBarsConfig.impl = current
        }
        val impl: EdgeToEdgeStyle = current
        impl.setUp(statusBarStyle, navigationBarStyle, window, decorView, statusBarDark, navigationBarDark)
        impl.applyCutoutMode(window)
        val content = composableLambdaInstance(942227092, true, MultiCaseFunction2(10, this)) as @Composable () -> Unit
        val layoutParams = ComposeLayoutParams.DEFAULT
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
            if (LifecycleOwnerLookup.find(contentDecorView) == null) {
                contentDecorView.setTag(LifecycleRuntimeIds.view_tree_lifecycle_owner, this)
            }
            if (ViewModelStoreOwnerLookup.find(contentDecorView) == null) {
                contentDecorView.setTag(LifecycleViewModelIds.view_tree_view_model_store_owner, this)
            }
            if (SavedStateOwnerLookup.find(contentDecorView) == null) {
                contentDecorView.setTag(SavedStateIds.view_tree_saved_state_registry_owner, this)
            }
            setContentView(composeView, layoutParams)
        }
        // Observers are bound to this activity's lifecycle, so events stop arriving once it is
        // destroyed. Each stream goes to a different SearchActivityCallback case.
        this.mainViewModel.openItemEvent.observe(this, ObserverWrapper2(2, SearchActivityCallback(this, 2)))
        this.mainViewModel.contextMenuEvent.observe(this, ObserverWrapper2(2, SearchActivityCallback(this, 3)))
        this.mainViewModel.messageEvent.observe(this, ObserverWrapper2(2, SearchActivityCallback(this, 4)))
        this.mainViewModel.navigationEvent.observe(this, ObserverWrapper2(2, SearchActivityCallback(this, 5)))
        this.searchViewModel.value.events.observe(this, ObserverWrapper2(2, SearchActivityCallback(this, 6)))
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
