package unnamed

import android.content.Context
import com.evvitia.roboform.dagger.TabControlModule
import com.evvitia.roboform.dagger.TabControlModule_GetTabControlFactory
import com.evvitia.roboform.web.TabControl
import com.evvitia.roboform.web.download.AppManagedDownloadManager
import com.evvitia.roboform.web.download.DownloadsSingleton
import com.evvitia.roboform.web.download.WebDownloader
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * The browser part of the dependency graph, wired by hand like AppComponent: the one tab list
 * (TabControl) and the web downloader the main screen reads. It is app-wide, so the tabs
 * outlive a recreated MainActivity.
 */
class WebComponent private constructor(context: Context) {
    val contextProvider: Provider<Context> = Provider { context }

    val tabControlProvider: Provider<TabControl> =
        DoubleCheck.provider(TabControlModule_GetTabControlFactory.create(TabControlModule()))

    val webDownloaderProvider: Provider<WebDownloader> = DoubleCheck.provider(Provider {
        val context = contextProvider.get()
        WebDownloader(context, DownloadsSingleton(context), AppManagedDownloadManager(context))
    })

    companion object {
        @Volatile
        private var instance: WebComponent? = null

        @JvmStatic
        fun get(context: Context): WebComponent {
            instance?.let { return it }
            return synchronized(this) {
                instance ?: WebComponent(context.applicationContext ?: context).also { instance = it }
            }
        }
    }
}
