package com.evvitia.roboform.dagger;

import android.content.Context;

import com.evvitia.roboform.services.fileimage.FileImageDownloadService;
import com.evvitia.roboform.services.fileimage.FileImageLoader;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.services.fileimage.decorators.BigIconDecorateFunctionCreator;
import com.evvitia.roboform.services.fileimage.decorators.DrawableConverter;
import com.evvitia.roboform.services.fileimage.decorators.DrawableSharingDecorator;
import com.evvitia.roboform.services.fileimage.decorators.IconDecorateFunctionCreator;
import com.evvitia.roboform.services.fileimage.decorators.LogoDecorateFunctionCreator;
import com.evvitia.roboform.services.fileimage.providers.AppIconsProvider;
import com.evvitia.roboform.services.fileimage.providers.DefaultFileImageProvider;

import unnamed.FileImageCache;

/**
 * Bindings for loading and decorating file images. The class holds no fields. Every method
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

    DrawableSharingDecorator provideDrawableSharingDecorator(Context context) {
        return new DrawableSharingDecorator(context);
    }

    FileImageDownloadService provideFileImageDownloadService(Context context) {
        return new FileImageDownloadService(context);
    }

    AppIconsProvider provideAppIconsProvider(Context context) {
        return new AppIconsProvider(context);
    }

    /**
     * The three decorate-function creators share the same converter and sharing decorator types. A
     * change to how DrawableConverter or DrawableSharingDecorator is built affects all three.
     */
    IconDecorateFunctionCreator provideIconDecorateFunctionCreator(Context context, DrawableConverter drawableConverter, DrawableSharingDecorator drawableSharingDecorator) {
        return new IconDecorateFunctionCreator(context, drawableConverter, drawableSharingDecorator);
    }

    LogoDecorateFunctionCreator provideLogoDecorateFunctionCreator(Context context, DrawableConverter drawableConverter, DrawableSharingDecorator drawableSharingDecorator) {
        return new LogoDecorateFunctionCreator(context, drawableConverter, drawableSharingDecorator);
    }

    BigIconDecorateFunctionCreator provideBigIconDecorateFunctionCreator(Context context, DrawableConverter drawableConverter, DrawableSharingDecorator drawableSharingDecorator) {
        return new BigIconDecorateFunctionCreator(context, drawableConverter, drawableSharingDecorator);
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

    FileImageLoader provideFileImageLoader(Context context, FileImageDownloadService fileImageDownloadService) {
        return new FileImageLoader(fileImageDownloadService);
    }
}
