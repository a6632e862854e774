package com.evvitia.roboform.dagger;

import android.content.Context;

import com.evvitia.roboform.services.fileimage.FileImageDownloadService;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.services.fileimage.decorators.DrawableConverter;
import com.evvitia.roboform.services.fileimage.providers.AppIconsProvider;
import com.evvitia.roboform.services.fileimage.providers.DefaultFileImageProvider;

import unnamed.FileImageCache;

/**
 * Bindings for loading file images (the AppComponent's file image service, cache and download
 * service, with their converter, app icons and defaults). The older decorator and loader bindings
 * are in FileImageDecoratorModule. The class holds no fields. Every method
 * constructs a new object from its arguments, so two calls never return the same instance unless
 * the component keeps the result.
 */
public class FileImageModule {

    DrawableConverter provideDrawableConverter() {
        return new DrawableConverter();
    }

    DefaultFileImageProvider provideDefaultFileImageProvider(Context context) {
        return new DefaultFileImageProvider(context);
    }

    FileImageDownloadService provideFileImageDownloadService(Context context) {
        return new FileImageDownloadService(context);
    }

    AppIconsProvider provideAppIconsProvider(Context context) {
        return new AppIconsProvider(context);
    }

    FileImageCache provideFileImageCache() {
        return new FileImageCache();
    }

    /**
     * FileImageService and FileImageLoader both take FileImageDownloadService. They share one
     * instance only if the component keeps that binding.
     */
    FileImageService provideFileImageService(Context context, FileImageCache fileImageCache, FileImageDownloadService fileImageDownloadService) {
        return new FileImageService(context, fileImageCache, fileImageDownloadService);
    }

}
