/*
 * Passes a FileImage through unchanged, but ends the stream with an IllegalStateException thrown
 * by Exceptions.propagate when its drawable is null; it is used through its single shared
 * INSTANCE.
 */
package com.evvitia.roboform.services.fileimage;

import rx.exceptions.Exceptions;
import rx.functions.Func1;

final class ImageNullChecker implements Func1<FileImage, FileImage> {
    public static final ImageNullChecker INSTANCE = new ImageNullChecker();
    private ImageNullChecker() {}

    public final FileImage call(FileImage fileImage) {
        if (fileImage.getDrawable() == null) {
            Exceptions.propagate(new IllegalStateException("Image is null"));
        }
        return fileImage;
    }
}
