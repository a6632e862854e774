/*
 * Builds the image for one item or name and delivers it to a listener, an ImageView or a Compose
 * caller. Each constructor calls initProviders to fill the icon factories and converters, then
 * picks a parameters resolver: file item, bookmark by path, bookmark with username and password,
 * or passkey name. loadInto and intoCompose first hand over a default drawable image, then a
 * cached image if getImage finds one, and otherwise call fileImageCache.create on the IO
 * dispatcher and deliver its result. loadInto runs the creation as a job that is cancelled by a
 * newer load, by view detach or through the returned Subscription. Size, type, valid and the
 * resolver decide equality and hash.
 */
package com.evvitia.roboform.services.fileimage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Base64
import android.view.View
import android.widget.ImageView
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType as ItemFileType
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.preferences.ItemsPreferences
import com.evvitia.roboform.services.fileimage.providers.AppIconsProvider
import com.evvitia.roboform.services.fileimage.providers.DefaultFileImageProvider
import com.evvitia.roboform.util.FileTypeHelper
import com.evvitia.roboform.web.UrlUtils
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.AppComponents2
import unnamed.BookmarkParametersResolver
import unnamed.DetectorModelInfo
import unnamed.FileIconFactory
import unnamed.FileImageCache
import unnamed.FileItemParametersResolver
import unnamed.LazyProvider
import unnamed.PasskeyParametersResolver
import unnamed.SvgDrawableConverter
import unnamed.FileImageListener

class FileImageRequest {
    /**
     * Set in init with its own ten-thread pool; loadInto launches with Dispatchers.Main, which
     * overrides that dispatcher for the launched job.
     */
    private val scope: CoroutineScope
    /**
     * Every constructor assigns it, and the last assignment wins. Its getKey feeds hashCode,
     * equals for passcards and bookmarks, and the preference lookup in getIconData.
     */
    private var parametersResolver: DetectorModelInfo
    private lateinit var fileImageCache: FileImageCache
    private lateinit var iconFunction: SvgDrawableConverter

    /**
     * Not reassigned anywhere in this class; it only enters equals and bit 1 of hashCode.
     */
    private var valid = true
    /**
     * initProviders sets it to ICON, and the set*Size methods change it together with
     * iconFunction. getDefaultDrawable uses it to choose between the small and large icon maps.
     */
    private lateinit var size: FileImageRequest.Size
    /**
     * Holds the load launched by the latest loadInto. It is cancelled before a newer launch, on
     * view detach, or through the Subscription.
     */
    private var job: Job? = null

    //dependency injection
    private lateinit var context: Context
    /**
     * Each get() result is cast to FileIconFactory or SvgDrawableConverter where it is used.
     */
    private lateinit var defaultFileImageProvider: LazyProvider<*>
    private lateinit var iconFunctionCreator: LazyProvider<*>
    private lateinit var bigIconFunctionCreator: LazyProvider<*>
    private lateinit var logoDecorateFunctionCreator: LazyProvider<*>
    private lateinit var appIconsProvider: AppIconsProvider
    private lateinit var defaultsProvider: DefaultFileImageProvider
    // Java reads type both as a field and through its getter.
    fun getType() = type
    fun setType(value: FileImageRequest.Type?) { type = value }
    @JvmField
    var type: FileImageRequest.Type? = null
    /**
     * Only the FileItem constructor sets it; fileType falls back to its type when path is empty.
     */
    private var fileItem: FileItem? = null

    /**
     * Stays empty for the passkey constructor, so fileType then yields UNKNOWN.
     */
    private var path = ""

    /**
     * With force the FileItemParametersResolver is kept even for bookmarks. Without force, a
     * bookmark item is resolved by path with two empty strings instead.
     */
    constructor(
        context: Context,
        fileImageCache: FileImageCache,
        item: FileItem,
        force: Boolean
    ) {
        initProviders(context, fileImageCache)
        fileItem = item
        path = item.path
        parametersResolver = FileItemParametersResolver(item)
        if (item.isOneOfTypes(ItemFileType.BOOKMARK) && !force) parametersResolver =
            BookmarkParametersResolver("", "", item.path)
    }

    /**
     * Always uses a bookmark resolver for the path, whatever fileType the path gives.
     */
    constructor(
        context: Context,
        fileImageCache: FileImageCache,
        path: String
    ) {
        initProviders(context, fileImageCache)
        this.path = path
        val type = fileType
        parametersResolver = BookmarkParametersResolver("", "", path)
    }

    /**
     * Also a bookmark resolver, built from the given username, pass and name, with name used as
     * the path.
     */
    constructor(
        context: Context,
        fileImageCache: FileImageCache,
        name: String,
        username: String,
        pass: String
    ) {
        initProviders(context, fileImageCache)
        this.path = name
        val type = fileType
        parametersResolver = BookmarkParametersResolver(username, pass, name)
    }

    /**
     * The name comes before the cache so that this signature differs from the (Context,
     * FileImageCache, String) path constructor.
     */
    constructor(
        context: Context,
        name: String,
        fileImageCache: FileImageCache
    ) {
        initProviders(context, fileImageCache)
        parametersResolver = PasskeyParametersResolver(name)
    }

    /**
     * In Kotlin, init runs before any secondary constructor body, so scope exists before
     * initProviders.
     */
    init {
        val executor = Executors.newFixedThreadPool(10)
        scope = CoroutineScope(executor.asCoroutineDispatcher())
    }

    /**
     * The companion mutex is held for the whole create-and-deliver, so across all requests only
     * one such block runs at a time. create runs on IO, and onImageLoaded runs back in the
     * caller's context.
     */
    suspend fun intoCoroutine(target: FileImageListener) {
        mutex.withLock {
            val immutableObject =
                withContext(Dispatchers.IO) {
                    return@withContext fileImageCache
                        .create(this@FileImageRequest)
                }
            target.onImageLoaded(immutableObject)
        }
    }

    /**
     * Resets size to ICON and iconFunction to the matching converter, so a new request always
     * starts at icon size.
     */
    private fun initProviders(context: Context, fileImageCache: FileImageCache) {

        val provider = AppComponents2.a(context)
        this.defaultFileImageProvider = LazyProvider.of(provider.fileIconFactory)
        this.iconFunctionCreator = LazyProvider.of(provider.iconFunctionCreator)
        this.bigIconFunctionCreator = LazyProvider.of(provider.bigIconFunctionCreator)
        this.logoDecorateFunctionCreator = LazyProvider.of(provider.logoDecorateFunctionCreator)
        this.appIconsProvider = provider.appIconsProvider.get() as AppIconsProvider
        this.defaultsProvider = provider.defaultsProvider.get() as DefaultFileImageProvider
        val dispatcher =
            provider.fileSystemModule.fileSystemProvider.get() as FileSystemProvider
        this.fileImageCache = fileImageCache
        this.iconFunction = iconFunctionCreator.get() as SvgDrawableConverter
        this.size = FileImageRequest.Size.ICON
        this.context = context

    }

    /**
     * Same flow as loadInto but suspending, with no job, view listener or mutex. The target gets
     * one call for default types, cache hits and passkeys, and otherwise two calls: the default
     * image, then the created one.
     */
    suspend fun intoCompose(target: FileImageListener) {
            val drawable = getDefaultDrawable()
            val defaultImage = FileImage()
            defaultImage.setDrawable(drawable, false)
            // Passkey requests never receive the default placeholder.
            val isPasskey = this.parametersResolver is PasskeyParametersResolver
            // These types only ever get the default image; they never reach the cache or create.
            val createDefault = !isPasskey && fileType.isOneOf(
                FileType.CONTACT,
                FileType.IDENTITY,
                FileType.SAFENOTE,
                FileType.FOLDER,
                FileType.UPFOLDER
            )
            if (createDefault) {
                target.onImageLoaded(defaultImage)
                return
            }


            // Bookmark info is fetched only while both fields are empty, so it is looked up at
            // most once per resolver.
            if (this@FileImageRequest.parametersResolver is BookmarkParametersResolver) {
                val resolver = this@FileImageRequest.parametersResolver as BookmarkParametersResolver
                if (resolver.info.isEmpty() && resolver.extraInfo.isEmpty()) {
                    // set bookmark data to parameters resolver
                    val data = RFlib.getInfoForIcon(
                        this@FileImageRequest.path,
                        SibErrorInfo()
                    )
                    resolver.info = data.first as String
                    resolver.extraInfo = data.second as String

                }
            }


            // A cache hit ends the flow, so no creation runs.
            val immutableObject =
                fileImageCache.getImage(this)
            if (immutableObject != null) {
                target.onImageLoaded(immutableObject)
                return

            } else if (!isPasskey) {
                //show icon if no cached image found
                target.onImageLoaded(defaultImage)
            }

            // Creation runs on IO, and the result is delivered after returning to the caller's
            // context.
            val imageResult =
                withContext(Dispatchers.IO) {
                    return@withContext fileImageCache.create(this@FileImageRequest)
                }
            target.onImageLoaded(imageResult)
    }

    /**
     * The Java list adapters' request chain. loadInto already shows the item type's default image
     * (the folder icon for folders) before the load and keeps it when the load fails, so the three
     * with* steps ask for what this request does anyway and return it for chaining.
     */
    fun withPlaceholder(): FileImageRequest = this

    fun withFallback(): FileImageRequest = this

    fun withFolderIcon(): FileImageRequest = this

    /**
     * Alias used by the Java adapters' chain.
     */
    fun into(view: ImageView) = intoImageView(view)

    /** The Java list rows' icon size step. */
    fun forListItem(): FileImageRequest {
        setIconSize()
        return this
    }

    /** Loads into the view; unsubscribing the returned Subscription cancels the load. */
    fun loadInto(view: ImageView): rx.Subscription {
        intoImageView(view)
        return rx.subscriptions.Subscriptions.create { job?.cancel() }
    }

    fun intoImageView(view: ImageView) {
        // A weak reference keeps a pending job from holding the view; a cleared reference drops
        // the image silently.
        val viewRef = WeakReference<ImageView>(view)
        loadInto(view, object : FileImageListener {
            override fun onImageLoaded(image: FileImage) {
                // A null bitmap from decodeBitmap clears the ImageView.
                viewRef.get()?.setImageBitmap(decodeBitmap(image))
            }
        })
    }

     /**
      * Everything before the launch runs on the calling thread: the default image, the
      * getInfoForIcon lookup and the cache check. view may be null, and then detach cancellation
      * is skipped.
      */
     fun loadInto(view: ImageView?, target: FileImageListener) {
         val drawable = getDefaultDrawable()
         val defaultImage = FileImage()
         defaultImage.setDrawable(drawable, false)
         val isPasskey = this.parametersResolver is PasskeyParametersResolver
         val createDefault = !isPasskey && fileType.isOneOf(
             FileType.CONTACT,
             FileType.IDENTITY,
             FileType.SAFENOTE,
             FileType.FOLDER,
             FileType.UPFOLDER
         )
         if (createDefault) {
             target.onImageLoaded(defaultImage)
             return
         }


         if (this@FileImageRequest.parametersResolver is BookmarkParametersResolver) {

             val resolver = this@FileImageRequest.parametersResolver as BookmarkParametersResolver
             if (resolver.info.isEmpty() && resolver.extraInfo.isEmpty()) {
                 // set bookmark data to parameters resolver
                 val data = RFlib.getInfoForIcon(
                     this@FileImageRequest.path,
                     SibErrorInfo()
                 )
                 resolver.info = data.first as String
                 resolver.extraInfo = data.second as String

             }
         }


         val immutableObject =
             fileImageCache.getImage(this)
         if (immutableObject != null) {
             target.onImageLoaded(immutableObject)
             return

         } else if (!isPasskey) {
             //show icon if no cached image found
             target.onImageLoaded(defaultImage)
         }

         // On detach, the listener unregisters itself and cancels the load, so nothing is
         // delivered for a row that has left the window.
         val attachListener = object : View.OnAttachStateChangeListener {
             override fun onViewAttachedToWindow(v: View) {
             }

             override fun onViewDetachedFromWindow(v: View) {
                 v.removeOnAttachStateChangeListener(this)
                 job?.cancel()
             }
         }
         view?.addOnAttachStateChangeListener(attachListener)
         //TODO move to pool and check running tasks
         job?.cancel()
         // Main makes intoCoroutine deliver on the main thread, while create itself switches to
         // IO.
         job = scope.launch(Dispatchers.Main) {
             intoCoroutine(target)
         }
         // Runs on completion, failure or cancellation alike, so the listener never outlives the
         // job.
         job?.invokeOnCompletion { view?.removeOnAttachStateChangeListener(attachListener) }
    }



    companion object {
        /**
         * Shared by all FileImageRequest instances, not one lock per request.
         */
        private val mutex = Mutex()
    }


    /**
     * image.dataWithoutMeta is decoded as Base64, then as a bitmap. Bad Base64 throws
     * IllegalArgumentException and yields null, and decodeByteArray also returns null for bytes it
     * cannot decode.
     */
    fun decodeBitmap(image: FileImage): Bitmap? {
        RfLogger.logDebug(
            """getFileImageDefaultBitmap in FileImageRequest : """,
            "setIconInTab",
            RfLogger.Type.LOCAL_ONLY
        )
        try {
            val encoded = image.dataWithoutMeta
            val data = Base64.decode(encoded, Base64.DEFAULT)
            return BitmapFactory.decodeByteArray(data, 0, data.size)
        } catch (e: IllegalArgumentException) {
            return null
        }
    }

    /**
     * Returns Base64 image data in this order: the "apple" preference entry, then the "icon"
     * entry, then the cached image's data, then a rendered drawable for default types or URL
     * resolvers. Anything else returns "".
     */
    fun getIconData(): String {
        //first check preferences
        var resultIconData = ItemsPreferences.getFileImage(
            parametersResolver.getKey(),
            "apple"
        )
            ?.data
            ?: ItemsPreferences.getFileImage(
                parametersResolver.getKey(),
                "icon"
            )?.data
                    ?: ""

        if (resultIconData.isEmpty()) {
            //try to get icon from image cache
            fileImageCache
                .getImage(this@FileImageRequest)
                ?.data
                ?.let { return it }
            // Only these types or URL resolvers are rendered here; a PASSCARD without a URL falls
            // through to "".
            if ((fileType.isOneOf(
                    FileType.CONTACT,
                    FileType.IDENTITY,
                    FileType.SAFENOTE,
                    FileType.FOLDER,
                    FileType.UPFOLDER
                )
                        || this@FileImageRequest.parametersResolver.isUrl())
            ) {

                var drawable = getDefaultDrawable()
                //if url - change drawable
                if (this@FileImageRequest.parametersResolver.isUrl()){
                    // For URLs, the package icon for the URL's domain is looked up, with the
                    // default drawable passed along.
                    drawable = appIconsProvider.getPackageIcon(
                        UrlUtils.getDomain(
                            this@FileImageRequest.parametersResolver.getUrl()
                        ), drawable
                    )
                }
                // For example, a type missing from the icon map gives a null drawable and
                // therefore "".
                if (drawable == null) return ""
                // The bitmap takes the drawable's intrinsic size, and the drawable is drawn to
                // fill the whole canvas.
                val bitmap =
                    Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_4444)
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                val stream = ByteArrayOutputStream()

                // WEBP_LOSSY exists from API 30, and WEBP is used up to and including 30; both run
                // at quality 75.
                bitmap.compress(
                    if (Build.VERSION.SDK_INT > 30) {
                        Bitmap.CompressFormat.WEBP_LOSSY
                    } else {
                        Bitmap.CompressFormat.WEBP

                    },

                    75,
                    stream
                )
                val byteArray: ByteArray = stream.toByteArray()
                // Recycled only after toByteArray has copied the bytes out.
                bitmap.recycle()
                resultIconData =
                    Base64.encodeToString(byteArray, Base64.DEFAULT)
                // Writes back only into an existing cache entry, which here is one whose data was
                // null. When there is no entry, nothing is stored.
                fileImageCache.getImage(this)?.data = resultIconData
            }
        }
        return resultIconData
    }

    /**
     * Identity and contact items get a name avatar built from path at any size. Other types come
     * from smallIcons for ICON and from largeIcons for BIG_ICON and LOGO, and a missing key gives
     * null.
     */
    fun getDefaultDrawable(): Drawable? {
        if (this.fileType.isOneOf(
                FileType.IDENTITY,
                FileType.CONTACT
            )
        ) {
            return FileIconFactory.createNameAvatar(defaultFileImageProvider.get() as FileIconFactory, path, size);
        }
        return if (size == FileImageRequest.Size.ICON) {
            (defaultFileImageProvider.get() as FileIconFactory).smallIcons[fileType]
        } else {
            (defaultFileImageProvider.get() as FileIconFactory).largeIcons[fileType]
        }
    }

    val fileType: FileType
        get() {
            return if (this.path.isEmpty()) {
                fileItem?.fileType?.let { FileType.valueOf(it.name) } ?: FileType.UNKNOWN
            } else {
                val extension = FileTypeHelper.getExtension(path).lowercase(Locale.ROOT)
                val extensionType = FileType.getExtensionType(extension)
                // an unknown extension that is not the whole name means a folder
                if (extensionType == FileType.UNKNOWN && extension.isNotEmpty() && extension.length + 1 < path.length) FileType.FOLDER else extensionType
            }
        }

    fun setTypeToIcon() {
        this.type = Type.ICON
    }


    /**
     * Requires the exact class. The valid flag, size and type must all match, plus the parameters,
     * so two requests for the same key at different sizes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null ||
            other.javaClass != FileImageRequest::class.java
        ) return false

        // field comparison
        val compared =
            other as FileImageRequest

        // This covers the PASSCARD and BOOKMARK file types, not the passkey resolver.
        val passkey = this.fileType.isOneOf(*arrayOf<FileType>(FileType.PASSCARD, FileType.BOOKMARK))

        val equalParameters =
            //passcards and bookmarks are compared by key
            if (passkey) {
                compared.parametersResolver.getKey() == this.parametersResolver.getKey()
                //other items are compared by resolver
            } else {
                compared.parametersResolver == this.parametersResolver
            }


        return compared.valid == this.valid
                && compared.size == this.size
                && compared.type == this.type
                && equalParameters
    }

    override fun toString(): String {
        return "File Image Request path:  parametersResolver = $parametersResolver size: $size type: $type"
    }

    /**
     * Each set*Size method changes size and iconFunction together, so the two stay in step.
     */
    fun setBigIconSize() {
        this.size = FileImageRequest.Size.BIG_ICON
        this.selectIconFunction(FileImageRequest.Size.BIG_ICON)
    }

    fun setIconSize() {
        this.size = FileImageRequest.Size.ICON
        this.selectIconFunction(FileImageRequest.Size.ICON)
    }

    fun setLogoSize() {
        this.size = FileImageRequest.Size.LOGO
        this.selectIconFunction(FileImageRequest.Size.LOGO)
    }

     /**
      * Changes only the converter and leaves size untouched.
      */
     fun selectIconFunction(iconSize: FileImageRequest.Size) {
        when (iconSize) {
            Size.ICON -> this.iconFunction =
                this.iconFunctionCreator.get() as SvgDrawableConverter;
            FileImageRequest.Size.BIG_ICON -> this.iconFunction =
                this.bigIconFunctionCreator.get() as SvgDrawableConverter;
            FileImageRequest.Size.LOGO -> this.iconFunction =
                this.logoDecorateFunctionCreator.get() as SvgDrawableConverter;
        }
    }

    /**
     * Builds flag bits (valid 1, ICON 2, BIG_ICON 4, LOGO 8, type ICON 16, type LOGO 32) and adds
     * 37 times the key's hash. For example, a valid ICON request with null type and a key hash of
     * 10 gives 10*37+3 = 373. Requests that are equal must share a key to keep the hash contract.
     */
    override fun hashCode(): Int {
        var result = if (this.valid) 1 else 0
        if (this.size === FileImageRequest.Size.ICON) {
            result = result or 2
        }

        if (this.size === FileImageRequest.Size.BIG_ICON) {
            result = result or 4
        }

        if (this.size === FileImageRequest.Size.LOGO) {
            result = result or 8
        }

        if (this.type === FileImageRequest.Type.ICON) {
            result = result or 16
        }

        if (this.type === FileImageRequest.Type.LOGO) {
            result = result or 32
        }

        result = parametersResolver.getKey().hashCode() * 37 + result
        return result
    }


    enum class Size {
        ICON, BIG_ICON, LOGO
    }

    enum class Type {
        ICON, LOGO
    }
}
