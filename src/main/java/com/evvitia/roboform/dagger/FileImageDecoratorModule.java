package com.evvitia.roboform.dagger;

import android.content.Context;

import com.evvitia.roboform.services.fileimage.FileImageDownloadService;
import com.evvitia.roboform.services.fileimage.FileImageLoader;
import com.evvitia.roboform.services.fileimage.decorators.BigIconDecorateFunctionCreator;
import com.evvitia.roboform.services.fileimage.decorators.DrawableConverter;
import com.evvitia.roboform.services.fileimage.decorators.DrawableSharingDecorator;
import com.evvitia.roboform.services.fileimage.decorators.IconDecorateFunctionCreator;
import com.evvitia.roboform.services.fileimage.decorators.LogoDecorateFunctionCreator;

/**
 * FileImageModule's decorator and loader bindings (the decorate-function creators, the sharing
 * decorator and FileImageLoader), which the app's own graph does not use. Every method constructs
 * a new object from its arguments.
 */
public class FileImageDecoratorModule {

    DrawableSharingDecorator provideDrawableSharingDecorator(Context context) {
        return new DrawableSharingDecorator(context);
    }

    /**
     * The three decorate-function creators share the same converter and sharing decorator types. A
     * change to how DrawableConverter or DrawableSharingDecorator is built affects all three.
     */
    IconDecorateFunctionCreator provideIconDecorateFunctionCreator(Context context, DrawableConverter drawableConverter,
            DrawableSharingDecorator drawableSharingDecorator) {
        return new IconDecorateFunctionCreator(context, drawableConverter, drawableSharingDecorator);
    }

    LogoDecorateFunctionCreator provideLogoDecorateFunctionCreator(Context context, DrawableConverter drawableConverter,
            DrawableSharingDecorator drawableSharingDecorator) {
        return new LogoDecorateFunctionCreator(context, drawableConverter, drawableSharingDecorator);
    }

    BigIconDecorateFunctionCreator provideBigIconDecorateFunctionCreator(Context context,
            DrawableConverter drawableConverter, DrawableSharingDecorator drawableSharingDecorator) {
        return new BigIconDecorateFunctionCreator(context, drawableConverter, drawableSharingDecorator);
    }

    FileImageLoader provideFileImageLoader(Context context, FileImageDownloadService fileImageDownloadService) {
        return new FileImageLoader(fileImageDownloadService);
    }
}
