/*
 * Puts many unrelated suppliers behind one ValueSupplier: the kind given to the constructor
 * selects a branch of invoke, and owner is cast to the type that branch expects, so a kind paired
 * with the wrong owner fails with a ClassCastException. Branches build view-model factories from a
 * fragment's application, a polymorphic serial descriptor, asset responses for web pages, shared
 * preferences and a web bridge session. The longest branch gathers classpath roots, parsing each
 * jar found through its manifest as a zip archive into a file system of its resource entries.
 * Several branches run a side effect and return VoidResult.INSTANCE.
 */
package unnamed

import android.media.ImageReader
import android.net.Uri

import androidx.work.impl.WorkDatabase

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.CredentialData
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filenavigator.TabType
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.main.ui.filesfragment.SafeNotesFragment
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment
import com.evvitia.roboform.rasp.RaspManager
import com.evvitia.roboform.restorebackup.filediff.fragment.RestoreBackupIdentityFragment
import com.evvitia.roboform.rf_access.view.FloatingButtonController
import com.evvitia.roboform.tools.passwordgenerator.ui.browserPasswordGenerator.PasswordGeneratorBottomSheet
import com.evvitia.roboform.tools.passwordgenerator.ui.browserPasswordGenerator.PasswordGeneratorFragmentFromBrowser
import com.evvitia.roboform.tools.passwordgenerator.ui.toolsPasswordGenerator.PasswordGeneratorFragment
import com.evvitia.roboform.web.BridgeWebView

import java.io.File
import java.io.IOException
import java.lang.reflect.Modifier
import java.net.URI
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Callable

import kotlin.jvm.internal.Ref

import kotlinx.serialization.descriptors.SerialDescriptor

import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter

/**
 * Each instance is bound to one branch for life; any kind outside 0 to 28 falls through to the
 * last branch, which expects a StateRegistryEntry.
 */
class TaskDispatcher2(
    @JvmField val kind: Int,
    @JvmField val owner: Any?
) : ValueSupplier {

    /**
     * Nothing is cached between calls, so every invoke recomputes its value; kind 8, for example,
     * yields a new UUID each time.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val owner = owner as AnimationProgress
                // The owner's current fraction is passed to lerp with the bounds 24 and 16, and
                // the resulting float is wrapped in a DpHolder.
                val bodyFraction = FloatMathUtils.lerp(24f, 16f, owner.fraction())
                return DpHolder(bodyFraction)
            }
            1 -> {
                // The dialog must be hosted by a WebPageFragment; any other parent, or no parent
                // at all, fails the non-null cast.
                val fragment = (owner as PasskeySignInOptionsDialog).parentFragment as WebPageFragment
                return fragment.getViewModelOwner()
            }
            2 -> {
                val owner = owner as androidx.room.coroutines.c
                return owner.b.h(owner.s)
            }
            3 -> {
                // Both the activity and its application must be present; otherwise throwUnchecked
                // gets the message, and the null after it is reached only if that helper returns.
                val activity = (owner as PasswordGeneratorBottomSheet).activity
                if (activity != null) {
                    val application = activity.application
                    if (application != null) {
                        return PasswordGeneratorViewModelFactory(application, false)
                    }
                }
                ThrowHelpers.throwUnchecked("activity cannot be null")
                return null
            }
            4 -> {
                // Same activity and application check as kind 3, here for the
                // PasswordGeneratorFragment.
                val activity = (owner as PasswordGeneratorFragment).activity
                if (activity != null) {
                    val application = activity.application
                    if (application != null) {
                        return PasswordGeneratorViewModelFactory(application, false)
                    }
                }
                ThrowHelpers.throwUnchecked("activity cannot be null")
                return null
            }
            5 -> {
                // Same check again, for the fragment opened from the browser.
                val activity = (owner as PasswordGeneratorFragmentFromBrowser).activity
                if (activity != null) {
                    val application = activity.application
                    if (application != null) {
                        return PasswordGeneratorViewModelFactory(application, false)
                    }
                }
                ThrowHelpers.throwUnchecked("activity cannot be null")
                return null
            }
            6 -> {
                val owner = owner as PolymorphicTypeSerializer
                // Builds a descriptor named kotlinx.serialization.Polymorphic of kind POLYMORPHIC
                // with no type parameters, handing it a DescriptorElementGetter that holds the
                // owner; the result is then tied to the owner's baseClass.
                val descriptor = DescriptorBuilders.buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    DescriptorKinds.POLYMORPHIC,
                    arrayOf<SerialDescriptor>(),
                    DescriptorElementGetter(8, owner)
                )
                return ContextDescriptor(descriptor, owner.baseClass)
            }
            7 -> {
                val file = (owner as FileProvider2).invoke() as File
                // Only the preferences_pb extension is accepted; for example
                // settings.preferences_pb yields its absolute file, while settings.pb goes to
                // throwWithValue with the file placed in the message.
                if (file.extension == "preferences_pb") {
                    return file.absoluteFile
                }

                ArgumentErrors.throwWithValue(
                    "File extension for file: ",
                    file,
                    " does not match required extension for Preferences file: preferences_pb"
                )
                return null
            }
            8 -> {
                // The owner is only type-checked here and otherwise unused.
                owner as IdGenerator
                return UUID.randomUUID().toString()
            }
            9 -> {
                val owner = owner as WorkDatabase
                val writable = owner.g()
                val it = writable.a_2
                androidx.room.util.a.c(
                    it,
                    false,
                    true,
                    RoomStatementLambda(1)
                )
                return VoidResult.INSTANCE
            }
            10 -> {
                val owner = owner as SharedStateHolder
                // RaspManager.check runs first, so refreshState is reached only when check returns
                // normally.
                RaspManager.check()
                owner.refreshState()
                return VoidResult.INSTANCE
            }
            11 -> {
                // Mode 0 is Context.MODE_PRIVATE, so the preferences file is private to the app.
                return (owner as FloatingButtonController).getAppContext()
                    .getSharedPreferences("rf_button_last_pos", 0)
            }
            12 -> {
                val uri = owner as Uri
                // Start-page URLs are tried first, using the path with its leading slashes removed
                // as the asset name; for example /index.html trims to index.html and is replaced
                // by the configured start page file.
                if (RoboFormUrls.isStartPageUrl(uri.toString())) {
                    var startPageHtml = (uri.path ?: "").trimStart('/')
                    // An empty path and "index.html" both lead to the configured start page
                    if (startPageHtml.isEmpty() || startPageHtml == "index.html") {
                        startPageHtml = StartPageSettings.getInstance().startPageFile ?: "start-page.html"
                    }
                    val response = WebViewAssetsHandler.loadAsset(startPageHtml)
                    // If the start page asset cannot be loaded, the asset-URL check below still
                    // gets a chance with the untouched path.
                    if (response != null) {
                        return response
                    }
                }

                // Any other asset URL maps its trimmed path straight to an asset and returns the
                // loader's result, null included; a URL matching neither check gives null.
                if (RoboFormUrls.isAssetUrl(uri.toString())) {
                    return WebViewAssetsHandler.loadAsset(
                        (uri.path ?: "").trimStart('/')
                    )
                }

                return null
            }
            13 -> {
                val owner = owner as WebViewTheming
                val rawWebView = owner.webView
                val androidWebView = rawWebView as? BridgeWebView
                // A default BridgeRuntimeConfig is used when the view is not a BridgeWebView or
                // has no config of its own, and the world mode stays null for any view that is not
                // a BridgeWebView.
                val bridgeRuntimeConfig = androidWebView?.bridgeRuntimeConfig
                    ?: BridgeRuntimeConfig(null, 31)
                val bridgeWorldMode = (rawWebView as? BridgeWebView)?.getBridgeWorldMode()
                return WebBridgeSession(
                    rawWebView,
                    owner.themeJsBridge,
                    bridgeRuntimeConfig,
                    bridgeWorldMode,
                    ThemingCallback(owner, 1)
                )
            }
            14 -> return RFlib.getErrorDescription(owner as SibErrorInfo)
            15 -> {
                (owner as ImageReader).close()
                return VoidResult.INSTANCE
            }
            16 -> return RealWebSocket.b(owner as RealWebSocket)
            17 -> return RealWebSocket.a(owner as WebSocketWriter)
            18 -> return RealWebSocket.c(owner as Ref.ObjectRef<*>)
            19 -> return (owner as CredentialData).newPassword
            20 -> {
                return (owner as DatabaseManager).beginPasswordTransition(null)
            }
            21 -> {
                val owner = owner as ClasspathResources
                val loader = owner.classLoader
                val fileSystem = owner.fileSystem
                val manifestResources = loader.getResources("")
                // Of the URLs this lookup returns, only file: URLs become roots, each paired with
                // the outer fileSystem and the directory's path.
                val fileRoots = Collections.list(manifestResources).mapNotNull { url ->
                    if (url.protocol != "file") return@mapNotNull null
                    val basePath = PathFactory.fromFile(File(url.toURI()))
                    Pair(fileSystem, basePath)
                }

                // Every jar that carries a manifest is found through its META-INF/MANIFEST.MF URL;
                // only jar:file: URLs that contain a ! are parsed, and the rest are skipped.
                val jarEntries = loader.getResources("META-INF/MANIFEST.MF")
                val jarRoots = Collections.list(jarEntries).mapNotNull { url ->
                    val urlString = url.toString()
                    if (!urlString.startsWith("jar:file:", false)) {
                        return@mapNotNull null
                    }

                    val bangIndex = urlString.lastIndexOf("!")
                    if (bangIndex == -1) {
                        return@mapNotNull null
                    }

                    // Drops the leading "jar:" and everything from the last "!". For example,
                    // jar:file:/a/b.jar!/META-INF/MANIFEST.MF becomes file:/a/b.jar.
                    val archivePath = PathFactory.fromFile(
                        File(URI.create(urlString.substring(4, bangIndex)))
                    )

                    // The archive is read through the same fileSystem, and the channel is closed
                    // on both the success and the failure path below.
                    val channel = fileSystem.openReadOnly(archivePath)
                    try {
                        val size = channel.size()
                        // The end of central directory record is at least 22 bytes long, so the
                        // scan starts 22 bytes before the end, and a shorter file cannot be a zip.
                        var remainingBytes = size - 22L

                        if (remainingBytes < 0L) {
                            throw IOException("not a zip: size=${channel.size()}")
                        }

                        // The record's comment can take up to 65535 bytes, so no candidate earlier
                        // than size minus 65558 is tried, clamped at 0; for a 100-byte file the
                        // floor is 0 and offsets 78 down to 0 are tried.
                        val earliestEocdOffset = maxOf(size - (22L + 65536L), 0L)
                        var commentLen = 0
                        var endOfCentralDirectory: CentralDirectoryRecord

                        // Scan backwards for the end of central directory signature
                        while (true) {
                            val source = BufferedSourceReader(channel.sourceAt(remainingBytes))
                            var eocd: CentralDirectoryRecord? = null
                            try {
                                val signature = source.readInt32()
                                // A candidate counts only if it starts with the end of central
                                // directory signature; any other offset leaves eocd null and the
                                // scan moves on.
                                if (signature == 101010256) {
                                    // The 16-bit fields are read as unsigned values through the
                                    // 0xffff mask, and a record whose disk numbers are not 0 or
                                    // whose per-disk and total entry counts differ describes a
                                    // multi-disk archive and is rejected.
                                    val diskNumber = source.readInt16().toInt() and 0xffff
                                    val startDisk = source.readInt16().toInt() and 0xffff
                                    val recordCount = (source.readInt16().toInt() and 0xffff).toLong()
                                    val fileCount = (source.readInt16().toInt() and 0xffff).toLong()

                                    if (recordCount != fileCount || diskNumber != 0 || startDisk != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }

                                    // Skips the 4-byte central directory size, which is not needed
                                    // because entries are read by count.
                                    source.skip(4L)

                                    // The central directory offset is kept as an unsigned 32-bit
                                    // value by masking with 0xffffffffL.
                                    val entryOffset = source.readInt32().toLong() and 0xffffffffL
                                    commentLen = source.readInt16().toInt() and 0xffff

                                    eocd = CentralDirectoryRecord(
                                        commentLen,
                                        recordCount,
                                        entryOffset
                                    )
                                    source.readChars(commentLen)
                                }
                            } catch (e: Throwable) {
                                source.close()
                                throw e
                            }
                            source.close()

                            if (eocd != null) {
                                endOfCentralDirectory = eocd
                                break
                            }

                            // Each miss moves the candidate one byte earlier; for a 1000-byte file
                            // the first try is at 978, and once the offset drops below the floor
                            // the file is rejected.
                            remainingBytes--
                            if (remainingBytes < earliestEocdOffset) {
                                throw IOException("not a zip: end of central directory signature not found")
                            }
                        }

                        // A zip64 locator, if present, precedes the end of central directory record
                        val zip64LocatorOffset = remainingBytes - 20L
                        // The 20-byte locator would sit directly before the record found above; a
                        // computed offset of exactly 0 is not checked.
                        if (zip64LocatorOffset > 0L) {
                            BufferedSourceReader(channel.sourceAt(zip64LocatorOffset)).use { locator ->
                                if (locator.readInt32() == 117853008) {
                                    // The locator's disk field must be 0 and its total-disk count
                                    // 1; otherwise the archive spans disks and is refused.
                                    val recordDisk = locator.readInt32()
                                    val recordOffset = locator.readInt64()
                                    if (locator.readInt32() != 1 || recordDisk != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    BufferedSourceReader(channel.sourceAt(recordOffset)).use { record ->
                                        val signature = record.readInt32()
                                        // The zip64 record at the locator's offset must begin with
                                        // its own signature, else the archive is reported as bad
                                        // with both values shown in hex.
                                        if (signature != 101075792) {
                                            throw IOException(
                                                "bad zip: expected " + ZipReading.toHex(101075792) +
                                                    " but was " + ZipReading.toHex(signature)
                                            )
                                        }
                                        // Skips the 8-byte record size and the two 2-byte version
                                        // fields.
                                        record.skip(12L)
                                        val diskNumber = record.readInt32()
                                        val startDisk = record.readInt32()
                                        val recordCount = record.readInt64()
                                        // As in the 32-bit record, the per-disk and total entry
                                        // counts must match and both disk numbers must be 0.
                                        if (recordCount != record.readInt64() || diskNumber != 0 || startDisk != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        // Skips the 8-byte central directory size before the
                                        // 64-bit directory offset.
                                        record.skip(8L)
                                        val centralDirectoryOffset = record.readInt64()
                                        // The zip64 values replace the 32-bit record while keeping
                                        // the comment length read earlier.
                                        endOfCentralDirectory = CentralDirectoryRecord(
                                            commentLen,
                                            recordCount,
                                            centralDirectoryOffset
                                        )
                                    }
                                }
                            }
                        }

                        // Exactly entryCount entries are read in order from the directory offset;
                        // an entry whose local header lies at or past that offset is rejected, and
                        // only entries ResourcePaths accepts are kept.
                        val centralDirectoryEntries = buildList {
                            BufferedSourceReader(channel.sourceAt(endOfCentralDirectory.centralDirectoryOffset)).use { source ->
                                for (index in 0L until endOfCentralDirectory.entryCount) {
                                    val entry = ZipReading.readEntry(source)
                                    if (entry.localHeaderOffset >= endOfCentralDirectory.centralDirectoryOffset) {
                                        throw IOException("bad zip: local file header offset >= central directory offset")
                                    }
                                    if (ResourcePaths.isResource(entry.path)) {
                                        add(entry)
                                    }
                                }
                            }
                        }

                        // The kept entries back an ArchiveFileSystem over the jar, and that system
                        // is paired with ClasspathResources.ROOT instead of the jar's own path.
                        val entryMap = ZipReading.buildEntryMap(centralDirectoryEntries)
                        val archiveFileSystem = ArchiveFileSystem(archivePath, fileSystem, entryMap)
                        try {
                            channel.close()
                        } catch (ignored: Throwable) {
                            // a failed close after a successful read is ignored
                        }
                        return@mapNotNull Pair(
                            archiveFileSystem,
                            ClasspathResources.ROOT
                        )
                    } catch (e: Throwable) {
                        // On failure the channel is closed as well, and any close error is
                        // attached to the original as suppressed, so the parse error is the one
                        // rethrown.
                        try {
                            channel.close()
                        } catch (closeError: Throwable) {
                            ExceptionUtils.addSuppressed(e, closeError)
                        }
                        throw e
                    }
                }

                // Directory roots come before jar roots, each group in the order the loader
                // returned its URLs.
                return fileRoots + jarRoots
            }
            22 -> {
                val fragment = owner as RestoreBackupIdentityFragment
                val activity = fragment.activity
                if (activity != null) {
                    val application = activity.application
                    if (application != null) {
                        // The arguments must hold a FileItem under file_item_bundle; a null result
                        // or any other type fails the cast.
                        val fileItem = BundleHelper.getParcelableValue(fragment.arguments, "file_item_bundle") as FileItem
                        val identityPath = fileItem.path
                        return FileItemViewModelFactory(
                            application,
                            identityPath,
                            false
                        )
                    }
                }
                ThrowHelpers.throwUnchecked("activity cannot be null")
                return null
            }
            23 -> {
                (owner as Runnable).run()
                return VoidResult.INSTANCE
            }
            // A Callable's result, or its exception, passes straight through.
            24 -> return (owner as Callable<*>).call()
            25 -> {
                val fragment = owner as SafeNotesFragment
                val activity = fragment.activity
                if (activity != null) {
                    val application = activity.application
                    if (application != null) {
                        // After the usual activity check, the factory takes the fragment's page
                        // info and item id and is fixed to the SAFENOTES tab.
                        val pageInfo = fragment.pageInfo
                        val pageLabelResId = fragment.itemId
                        val tabType = TabType.SAFENOTES
                        return NavigatorViewModelFactory(
                            application,
                            pageInfo,
                            pageLabelResId,
                            tabType
                        )
                    }
                }
                ThrowHelpers.throwUnchecked("activity cannot be null")
                return null
            }
            26 -> {
                val owner = owner as LegacyBridgeAdapter
                // Both classes are loaded through the owner's delegate, which must be a
                // ClassLoader; a missing class or method throws instead of producing false.
                val providerClass = (owner.delegate as ClassLoader)
                    .loadClass("androidx.window.extensions.WindowExtensionsProvider")
                val method = providerClass.getDeclaredMethod("getWindowExtensions", *arrayOfNulls<Class<*>>(0))
                val windowExtensionsClass = (owner.delegate as ClassLoader)
                    .loadClass("androidx.window.extensions.WindowExtensions")
                // True only when the no-argument getWindowExtensions is public and returns exactly
                // the WindowExtensions class from the same loader.
                return method.returnType == windowExtensionsClass &&
                        Modifier.isPublic(method.modifiers)
            }
            27 -> {
                // Same parent lookup as kind 1, for the second dialog type.
                val fragment = (owner as PasskeySignInOptionsDialog2).parentFragment as WebPageFragment
                return fragment.getViewModelOwner()
            }
            28 -> {
                val owner = owner as SavedValueDelegate
                val serializer = owner.serializer
                val value = owner.value
                // The stored value is converted through the owner's serializer; an uninitialized
                // value goes to throwIllegalArgumentMessage, and null is returned only if that
                // helper returns.
                return if (value != null) {
                    serializer.convertWith(owner, value)
                } else {
                    ThrowHelpers.throwIllegalArgumentMessage("Value should be initialized")
                    null
                }
            }
            else -> {
                val owner = owner as StateRegistryEntry
                // With no saver the result is null; otherwise the saver writes into a fresh
                // bundle.
                val saver = owner.stateSaver ?: return null
                val bundle = BundleFactory.bundleOf()
                saver.saveState(bundle)
                // An empty bundle also comes back as null, so callers see null both when there is
                // no saver and when the saver wrote nothing.
                return bundle.takeUnless { it.isEmpty }
            }
        }
    }
}
