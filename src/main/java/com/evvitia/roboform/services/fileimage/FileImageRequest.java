/*
 * Builds and runs one image request for either a domain string or a file item, producing a
 * FileImage to show as an icon or logo. Callers set the type and size through the chained setters,
 * then call load, loadInto or loadWithCallback. The size setters also swap the loader that
 * converts drawables and bitmaps. Loading checks the shared ImageCache first. Otherwise it uses a
 * file-type placeholder, renders a website icon, or fetches data through ImageFetcher and decodes
 * it as SVG or bitmap. Failures fall back to the placeholder, and pipeline results are cached
 * under this request, so equals and hashCode decide which requests share an entry.
 */
package com.evvitia.roboform.services.fileimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.evvitia.lib_util.AppLog;
import com.evvitia.roboform.di.AppComponent;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileItemUtils;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.rffs.ErrorLogger;
import com.evvitia.roboform.services.fileimage.cache.ImageCache;
import com.evvitia.roboform.services.fileimage.drawable.IconDrawableProvider;
import com.evvitia.roboform.services.fileimage.drawable.WebIconRenderer;
import com.evvitia.roboform.services.fileimage.exception.ConvertImageException;
import com.evvitia.roboform.services.fileimage.loader.BigIconLoader;
import com.evvitia.roboform.services.fileimage.loader.IconLoader;
import com.evvitia.roboform.services.fileimage.loader.ImageLoader;
import com.evvitia.roboform.services.fileimage.loader.LogoLoader;
import com.evvitia.roboform.web.WebUtils;

import d.a;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FileImageRequest {

    private static final String TAG = FileImageRequest.class.getSimpleName();

    /**
     * Read only through get(), in init and selectLoader.
     */
    a<IconLoader> iconHolder;
    a<BigIconLoader> bigIconHolder;
    a<LogoLoader> logoHolder;

    /**
     * Converter chosen by size: init sets it to the icon loader, and selectLoader replaces it
     * whenever a size setter runs.
     */
    private ImageLoader loader;
    ImageFetcher fetcher;
    WebIconRenderer drawableRenderer;
    a<IconDrawableProvider> defaultIconProvider;

    /**
     * Keyed by the request object itself, so requests that are equal under equals below read and
     * write the same entry.
     */
    private ImageCache<FileImageRequest> cache;

    /**
     * Starts null and must be set through setIconType, setLogoType or setType before load, which
     * throws otherwise.
     */
    private Type imageType = null;
    private Size size = null;
    private ImageSource source;
    /**
     * When true, load emits a placeholder before the real image. It also takes part in equals and
     * hashCode, so requests that differ only here use separate cache entries.
     */
    private boolean usePlaceholder = true;

    /**
     * Describes where the image comes from. resolveDomain drives fetching, cache equality and
     * hashing, while getUrl is what loadWithCallback renders for web icons.
     */
    public abstract static class ImageSource {
        abstract String resolveDomain();

        abstract FileType getFileType();

        public abstract String getUrl();

        public abstract boolean hasWebIcon();

        abstract boolean isLocal();

        abstract boolean isDefaultImage();
    }


    private static class PasscardSource extends ImageSource {

        final String domain;

        PasscardSource(String domain) {
            this.domain = domain;
        }

        @Override
        public String resolveDomain() {
            // Falls back to the raw string when extraction gives an empty result.
            String url = WebUtils.extractDomain(domain);
            return !TextUtils.isEmpty(url) ? url : domain;
        }

        @Override
        FileType getFileType() {
            return FileType.PASSCARD;
        }

        @Override
        public String getUrl() {
            return domain;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof PasscardSource) {
                return domain.equals(((PasscardSource) o).domain);
            }
            return false;
        }

        @Override
        public String toString() {
            return domain;
        }

        @Override
        public boolean hasWebIcon() {
            return false;
        }

        @Override
        public boolean isLocal() {
            return false;
        }

        @Override
        public boolean isDefaultImage() {
            return false;
        }
    }

    private static class FileItemSource extends ImageSource {

        final FileItem fileItem;

        FileItemSource(FileItem fileItem) {
            this.fileItem = fileItem;
        }

        @Override
        public String resolveDomain() {
            return FileItemUtils.resolveDomain(fileItem);
        }

        @Override
        FileType getFileType() {
            return fileItem.fileType;
        }

        @Override
        public String getUrl() {
            // Prefers the title and uses gotoUrl only when the title is empty. A null result
            // becomes an empty string, so callers never get null.
            String url = TextUtils.isEmpty(fileItem.title) ? fileItem.gotoUrl : fileItem.title;
            return url != null ? url : "";
        }

        @Override
        public boolean hasWebIcon() {
            return fileItem.isGotoUrlMatching();
        }

        @Override
        public boolean isLocal() {
            return fileItem.isGranted();
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof FileItemSource) {
                return fileItem.equals(((FileItemSource) o).fileItem);
            }
            return false;
        }

        @Override
        public boolean isDefaultImage() {
            return fileItem.isPendingGrant();
        }

        @Override
        public String toString() {
            return fileItem.toString();
        }
    }

    /**
     * Called once per emitted image; with placeholders on, one load calls it twice.
     */
    public interface ImageListener {
        void onImageLoaded(FileImage image);
    }

    public enum Type {
        ICON,
        LOGO
    }

    public enum Size {
        ICON,
        BIG_ICON,
        LOGO
    }

    public FileImageRequest(Context context, String domain, ImageCache<FileImageRequest> cache) {
        init(context, cache);
        source = new PasscardSource(domain);
    }

    public FileImageRequest(Context context, FileItem fileItem, ImageCache<FileImageRequest> cache) {
        init(context, cache);
        source = new FileItemSource(fileItem);
    }

    /**
     * The fetch runs inside flatMap, so the empty-domain check in fetchFromRepository runs on
     * subscription and its error surfaces in the stream rather than at call time.
     */
    private Observable<FileImage> fetchFromSource(ImageSource source, final String... postfixes) {
        return Observable
                .just(source)
                .flatMap(s -> fetchFromRepository(postfixes, s));
    }

    private boolean isSizeUnset() {
        return size == null;
    }

    private boolean isTypeUnset() {
        return imageType == null;
    }

    private Observable<FileImage> withPlaceholder(Observable<FileImage> observable) {
        // concat subscribes to the real load only after the placeholder completes, so a subscriber
        // sees the placeholder first and the loaded image after it.
        return usePlaceholder ? Observable.concat(placeholderImage(), observable) : observable;
    }

    // fails the stream when the image carries no drawable
    private Func1<FileImage, FileImage> getImageMapper() {
        return image -> {
            if (image.getDrawable() == null) {
                throw Exceptions.propagate(new IllegalStateException("Image is null"));
            }
            return image;
        };
    }

    /**
     * Observable.just evaluates its argument at once, so render runs when this method is called,
     * not on subscription. The size-dependent placeholder is handed to the renderer, and the
     * current loader converts the result.
     */
    private Observable<FileImage> loadWebsiteIcon(final String site) {
        return Observable
                .just(drawableRenderer.render(WebUtils.normalizeUrl(site), getPlaceholderDrawable(source)))
                .map(loader.drawableConverter())
                .map(FileImage::fromDrawable);
    }

    private Drawable getPlaceholderDrawable(ImageSource source) {
        // Only Size.ICON gets the small drawable; BIG_ICON and LOGO both use the large one.
        if (size == Size.ICON) {
            return defaultIconProvider.get().getSmallDrawable(source.getFileType());
        } else {
            return defaultIconProvider.get().getLargeDrawable(source.getFileType());
        }

    }

    private Observable<FileImage> placeholderImage() {
        return Observable
                .just(source)
                .map(this::getPlaceholderDrawable)
                .map(FileImage::fromDrawable);
    }

    private Bitmap decodeBitmap(FileImage image) {
        // decodeByteArray yields null for bytes it can't decode, and convertImage then uses the
        // placeholder.
        byte[] img = Base64.decode(image.getDataWithoutMeta(), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(img, 0, img.length);
    }

    private Observable<FileImage> loadFromNetwork() {
        return fetchFromSource(source, getIconTags())
                // images are decoded on the computation scheduler
                .observeOn(Schedulers.computation())
                .map(this::convertImage);
    }

    private Bitmap decodeSvg(FileImage image) {
        byte[] decodedString = Base64.decode(image.getDataWithoutMeta(), Base64.DEFAULT);

        SVG svg;
        String str = new String(decodedString, kotlin.text.Charsets.UTF_8);
        try {
            svg = SVG.getFromString(str);

            float width = svg.g();
            float height = svg.f();
            // Values are rounded up, so 10.2 by 5.5 gives an 11 by 6 bitmap and nothing is cut
            // off.
            Bitmap b = Bitmap.createBitmap((int) Math.ceil(width), (int) Math.ceil(height), Bitmap.Config.ARGB_8888);
            svg.renderToCanvas(new Canvas(b));

            return b;
        } catch (SVGParseException e) {
            // A parse error yields null, which convertImage replaces with the placeholder.
            AppLog.e(TAG, "svg parse error " + e);
        }

        return null;
    }

    private String[] getIconTags() {
        // Only ICON skips the logo tag; LOGO asks for logo, then apple, then icon.
        if (imageType == Type.ICON) {
            return new String[]{"apple", "icon"};
        }

        return new String[]{"logo", "apple", "icon"};
    }

    private void selectLoader(Size size) {
        // The argument must not be null, since a switch on a null enum throws
        // NullPointerException.
        switch (size) {
            case ICON:
                loader = iconHolder.get();
                break;
            case BIG_ICON:
                loader = bigIconHolder.get();
                break;
            case LOGO:
                loader = logoHolder.get();
                break;
        }
    }

    public FileImageRequest setIconType() {
        imageType = Type.ICON;
        return this;
    }

    public FileImageRequest setLogoType() {
        imageType = Type.LOGO;
        return this;
    }

    /**
     * Because the size setters also swap the loader, call them before load; converted drawables
     * follow the last size set.
     */
    public FileImageRequest setBigIconSize() {
        size = Size.BIG_ICON;
        selectLoader(size);
        return this;
    }

    public FileImageRequest setIconSize() {
        size = Size.ICON;
        selectLoader(size);
        return this;
    }

    public FileImageRequest setLogoSize() {
        size = Size.LOGO;
        selectLoader(size);
        return this;
    }

    public FileImageRequest setType(Type type) {
        imageType = type;
        return this;
    }

    private void init(Context context, ImageCache<FileImageRequest> cache) {
        // Injection must come first, because nothing in this class assigns iconHolder, fetcher,
        // drawableRenderer or defaultIconProvider.
        AppComponent.get(context).inject(this);

        this.cache = cache;

        loader = iconHolder.get();
        // Size defaults to ICON, matching the icon loader picked above, until a size setter runs.
        size = Size.ICON;
    }

    /**
     * By default, all request load images with placeholder
     *
     * @return current image request
     */
    public FileImageRequest disablePlaceholder() {
        usePlaceholder = false;
        return this;
    }

    private Observable loadImage(ImageSource source) {
        // These file types never fetch and get only their placeholder.
        if (source.getFileType().isAnyOf(FileType.CONTACT, FileType.IDENTITY, FileType.SAFENOTE, FileType.FOLDER, FileType.UPFOLDER)) {
            return placeholderImage();
        } else if (WebUtils.shouldRenderIcon(source.resolveDomain())) {
            return loadWebsiteIcon(source.resolveDomain());
        }

        return loadFromNetwork();
    }

    /**
     * Stores the loaded image in the cache for this request.
     *
     * @param image loaded image
     */
    private void notifyListener(FileImage image) {
        cache.put(this, image);
    }

    private FileImage convertImage(FileImage image) {
        try {
            // Decoding works on a new FileImage filled by copyFrom, and the drawable is set on
            // that object.
            FileImage newImage = new FileImage();
            newImage.copyFrom(image);

            Bitmap decoded;
            if (newImage.isSvg()) {
                decoded = decodeSvg(newImage);
            } else {
                decoded = decodeBitmap(newImage);
            }

            //if icon is broken then decoded will be null, then use placeholder
            return newImage.setDrawable(decoded != null ? (Drawable) loader.bitmapConverter().call(decoded) :
                    getPlaceholderDrawable(source));
        } catch (Exception e) {
            // On any failure it logs the image's domain and type and returns null to the stream.
            ErrorLogger.RffsLogger.logException(TAG, new ConvertImageException(e, image.getDomain(), image.getType()));
            return null;
        }
    }

    private Observable fetchFromRepository(String[] postfixes, ImageSource source) {
        AppLog.d(TAG, "call " + source);
        String domain = source.resolveDomain();

        // An empty domain can't be fetched. The propagated error reaches load, which answers with
        // the placeholder.
        if (TextUtils.isEmpty(domain)) {
            throw Exceptions.propagate(new IllegalStateException("Domain is empty: " + source));
        }

        return fetcher.fetch(domain, postfixes);
    }

    public Observable<FileImage> load() {
        AppLog.d(TAG, "request image type: " + imageType + " for: " + source);

        if (isTypeUnset()) {
            throw new IllegalStateException("Set type before!!!");
        }

        if (isSizeUnset()) {
            throw new IllegalStateException("Set size before!!!");
        }

        // A cache hit is returned directly, without the leading placeholder and without switching
        // threads.
        FileImage image = cache.get(this);
        if (image != null) {
            AppLog.d(TAG, "cached " + image.toString());
            return Observable.just(image);
        }

        // Work starts on the io scheduler, decoding moves to computation in loadFromNetwork, and
        // results are delivered on the main thread. doOnNext comes after the error fallback, so a
        // placeholder produced by a failure is cached too.
        Observable<FileImage> fileImageObservable = Observable
                .just(source)
                .subscribeOn(Schedulers.io())
                .flatMap(this::loadImage)
                .map(getImageMapper())
                .doOnError(Throwable::printStackTrace)
                .onErrorResumeNext(placeholderImage())
                .onErrorResumeNext(placeholderImage())
                .doOnNext(this::notifyListener)
                .observeOn(AndroidSchedulers.mainThread());

        return withPlaceholder(fileImageObservable);
    }

    public Subscription loadInto(ImageView view) {
        // Only a weak reference is held, so a pending load doesn't keep the view alive; if the
        // view is collected first, the image is dropped.
        WeakReference<ImageView> targetReference = new WeakReference<>(view);
        final ImageListener imageListener = image -> {
            if (targetReference.get() != null) {
                targetReference.get().setImageDrawable(image.getDrawable());
            }
        };
        return loadWithCallback(imageListener);
    }

    public Subscription loadWithCallback(ImageListener imageListener) {
        // These cases are answered synchronously on the caller's thread, and null is returned
        // because there is nothing to unsubscribe. Callers must allow a null Subscription.
        if (source.getFileType().isAnyOf(FileType.CONTACT, FileType.IDENTITY, FileType.SAFENOTE, FileType.FOLDER, FileType.UPFOLDER)
                || source.hasWebIcon()) {
            Drawable drawable = getPlaceholderDrawable(source);
            FileImage image = source.hasWebIcon() ?
                    FileImage.fromDrawable(drawableRenderer.render(WebUtils.normalizeUrl(source.getUrl()), drawable)) :
                    FileImage.fromDrawable(drawable);
            imageListener.onImageLoaded(image);
            return null;
        }

        FileImage image = cache.get(this);
        if (image != null) {
            AppLog.d(TAG, "cached " + image.toString());
            imageListener.onImageLoaded(image);
            return null;
        }

        // load checks the cache again. With usePlaceholder set, the listener gets the placeholder
        // first and then the loaded image.
        return load().subscribe(imageListener::onImageLoaded);
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o.getClass().equals(FileImageRequest.class)) {
            FileImageRequest imageRequest = (FileImageRequest) o;

            boolean equalSource;
            // Passcards and bookmarks match by resolved domain alone, so different entries for the
            // same site share one cached image; other types compare their sources. Only this
            // request's file type is checked.
            if (source.getFileType().isAnyOf(FileType.PASSCARD, FileType.BOOKMARK)) {
                String thiz = imageRequest.source.resolveDomain();
                String that = source.resolveDomain();
                equalSource = thiz.equals(that);
            } else {
                equalSource = imageRequest.source.equals(source);
            }

            return imageRequest.usePlaceholder == usePlaceholder &&
                    imageRequest.size == size &&
                    imageRequest.imageType == imageType &&
                    equalSource;
        }

        return false;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Each flag sets its own bit. For example, placeholder on, ICON size and ICON type give
        // 0x01 | 0x02 | 0x10 = 19 before the domain term is added.
        hash = usePlaceholder ? hash | 0x0000_0001 : hash;
        hash = size == Size.ICON ? hash | 0x0000_0002 : hash;
        hash = size == Size.BIG_ICON ? hash | 0x0000_0004 : hash;
        hash = size == Size.LOGO ? hash | 0x0000_0008 : hash;

        hash = imageType == Type.ICON ? hash | 0x0000_0010 : hash;
        hash = imageType == Type.LOGO ? hash | 0x0000_0020 : hash;

        // These bits are skipped for passcards and bookmarks, so that, as in equals, only the
        // domain tells them apart.
        if (!source.getFileType().isAnyOf(FileType.PASSCARD, FileType.BOOKMARK)) {
            hash = source.isDefaultImage() ? hash | 0x0000_0080 : hash;
            hash = source.isLocal() ? hash | 0x0000_0100 : hash;
        }

        //noinspection ConstantConditions
        return  hash + 37 * source.resolveDomain().hashCode();
    }

    @Override
    public String toString() {
        return "File Image Request path: " + source + " size: " + size + " type: " + imageType;
    }
}
