/*
 * Passes a downloaded FileImage through unchanged, but ends the stream with a
 * MissedServerImageException carrying the domain and type when the image is null or not valid. In
 * FileImageLoader, that error is what moves loading on to the next fallback type.
 */
package com.evvitia.roboform.services.fileimage;

import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.services.fileimage.exception.MissedServerImageException;

import rx.exceptions.Exceptions;
import rx.functions.Func1;

final class ServerImageChecker implements Func1<FileImage, FileImage> {

    private final String domain;
    private final String type;

    public ServerImageChecker(String domain, String type) {
        this.domain = domain;
        this.type = type;
    }

    @Override
    public final FileImage call(FileImage fileImage) {
        Tracer.logVerbose(FileImageLoader.TAG, "receive load icon result " + fileImage );
        //If server image is invalid/errored consider as did not download!
        if (fileImage == null || !fileImage.isValid()) {
            Exceptions.propagate(new MissedServerImageException(domain, type));
        }
        return fileImage;
    }
}
