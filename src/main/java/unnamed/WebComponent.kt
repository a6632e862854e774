package unnamed

import android.content.Context
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.web.TabControl
import com.evvitia.roboform.web.download.WebDownloadModule
import com.evvitia.roboform.web.download.WebDownloadModule_ProvideDownloadsFactory
import com.evvitia.roboform.web.download.WebDownloadModule_ProvideWebDownloaderFactory
import com.evvitia.roboform.web.download.WebDownloader
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * The browser part of the dependency graph, wired by hand like AppComponent: the one tab list
 * (TabControl), the file system provider and the web downloader the main screen reads. It is app-wide, so the tabs
 * outlive a recreated MainActivity.
 */
class WebComponent private constructor(context: Context) {
    val contextProvider: Provider<Context> = Provider { context }

    val tabControlProvider: Provider<TabControl> = DoubleCheck.provider(Provider { TabControl() })

    val fileSystemProviderProvider: Provider<FileSystemProvider> =
        DoubleCheck.provider(Provider { FileSystemProvider(contextProvider.get()) })

    private val webDownloadModule = WebDownloadModule()

    val webDownloaderProvider: Provider<WebDownloader> =
        DoubleCheck.provider(
            WebDownloadModule_ProvideWebDownloaderFactory.create(
                webDownloadModule,
                contextProvider,
                DoubleCheck.provider(WebDownloadModule_ProvideDownloadsFactory.create(webDownloadModule, contextProvider))
            )
        )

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
