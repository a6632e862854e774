package unnamed

import android.content.Context
import com.evvitia.roboform.dagger.FileSystemModule
import com.evvitia.roboform.dagger.FileSystemModule_ProvideFileSystemProviderFactory
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.services.fileimage.providers.AppIconsProvider
import com.evvitia.roboform.services.fileimage.providers.DefaultFileImageProvider
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * What a FileImageRequest is built with: the default icons, the converters for its three sizes,
 * app icons, default images and the file system. One a process, each binding made once on first
 * use.
 */
class FileImageComponent(context: Context) {
    private val contextProvider: Provider<Context> = Provider { context }

    val fileIconFactory: Provider<FileIconFactory> = DoubleCheck.provider(Provider { FileIconFactory(context) })

    val iconFunctionCreator: Provider<SvgDrawableConverter> =
        DoubleCheck.provider(Provider { SvgIconConverter(context, BitmapHelper()) })

    val bigIconFunctionCreator: Provider<SvgDrawableConverter> =
        DoubleCheck.provider(Provider { IconDecorator(context, BitmapHelper(), 1) })

    val logoDecorateFunctionCreator: Provider<SvgDrawableConverter> =
        DoubleCheck.provider(Provider { IconDecorator(context, BitmapHelper(), 0) })

    val appIconsProvider: Provider<AppIconsProvider> =
        DoubleCheck.provider(Provider { AppIconsProvider(context) })

    val defaultsProvider: Provider<DefaultFileImageProvider> =
        DoubleCheck.provider(Provider { DefaultFileImageProvider(context) })

    val fileSystemModule = FileSystemBindings(contextProvider)

    /**
     * The FileSystemProvider made by FileSystemModule.
     */
    class FileSystemBindings(contextProvider: Provider<Context>) {
        val fileSystemProvider: Provider<FileSystemProvider> =
            DoubleCheck.provider(FileSystemModule_ProvideFileSystemProviderFactory.create(FileSystemModule(),
                contextProvider))
    }
}
