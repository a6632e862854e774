/*
 * Supplies a domain's icon as an Observable of FileImage, trying image types in the caller's order
 * of preference. loadIcon emits a stored image of the first type alone, while a stored image of a
 * lesser type is emitted at once and better types are then fetched. loadWithFallbacks chains
 * per-type loads so that an error moves on to the next type, and it stores each emitted image.
 * loadImage downloads only when nothing is stored for that type.
 */
package com.evvitia.roboform.services.fileimage;

import android.content.Context;
import android.text.TextUtils;

import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.preferences.ItemsPreferences;

import java.util.Arrays;

import rx.Observable;
import rx.functions.Func1;

public class FileImageLoader {
    static final String TAG = "FileImageLoader";

    private FileImageDownloadService downloadService;
    private Context context;

    public FileImageLoader(Context context,
                           FileImageDownloadService downloadService) {
        this.context = context;
        this.downloadService = downloadService;
    }

    public Observable<FileImage> loadIcon(String domain, String... imageTypes) {
        return Observable.just(domain).flatMap(new Func1<String, Observable<FileImage>>() {
            @Override
            public Observable<FileImage> call(String domain) {
                Tracer.logVerbose(TAG, "call " + domain);
                FileImage fileImage = null;
                int index = 0;
                // Stops at the first type, in preference order, that has a stored image, and index
                // records that type's rank.
                for (int i = 0; i < imageTypes.length; i++) {
                    fileImage = ItemsPreferences.getFileImage(context, domain, imageTypes[i]);
                    if (fileImage != null) {
                        Tracer.logVerbose(TAG, "image is found " + imageTypes[i] + " " + domain);
                        index = i;
                        break;
                    }
                }

                if (fileImage == null) {
                    Tracer.logVerbose(TAG, "image not found " + domain);
                    return loadWithFallbacks(domain, imageTypes);
                } else {
                    // Only a stored image of the first requested type (index 0) ends the search.
                    if (index == 0) {
                        Tracer.logVerbose(TAG, "cached best image " + domain + " with type: " + fileImage.getUrl());
                        return Observable.just(fileImage);
                    } else {
                        // Example: types [A, B, C] with B stored give index 1, so only [A] is
                        // fetched, and C is never tried because B is already at hand.
                        String[] newTypes = Arrays.copyOf(imageTypes, index);
                        Tracer.logVerbose(TAG, "cached not best image " + domain + " with type: " + fileImage.getUrl());
                        Tracer.logVerbose(TAG, "type for loading: " + Arrays.toString(newTypes));
                        // Emits the stored image first, and if fetching a better one fails, the
                        // stored image is emitted again in place of the error.
                        return Observable.concat(Observable.just(fileImage), loadWithFallbacks(domain, newTypes).onErrorResumeNext(Observable.just(fileImage)));
                    }
                }
            }

            boolean isBestType(FileImage fileImage, String... imageTypes) {
                return TextUtils.equals(fileImage.getUrl(), imageTypes[0]);
            }
        });
    }

    private Observable<FileImage> loadWithFallbacks(String domain, String... imageTypes) {
        Observable<FileImage> imageObservable = loadImage(domain, imageTypes[0]);
        for (int i = 1; i < imageTypes.length; i++) {
            // Later types are subscribed only after earlier ones error, so [A, B, C] tries A, then
            // B, then C.
            imageObservable = imageObservable.onErrorResumeNext(loadImage(domain, imageTypes[i]));
        }
        // Emitted images, stored or downloaded, are written back so that later loadIcon calls find
        // them.
        imageObservable = imageObservable.doOnNext(fileImage -> ItemsPreferences.setFileImage(context, fileImage));
        return imageObservable;
    }

    private Observable<FileImage> loadImage(String domain, String type) {
        FileImage cachedImage = ItemsPreferences.getFileImage(context, domain, type);
        if (cachedImage == null) {
            // The download is requested only on subscription, so fallback types that are never
            // reached are not downloaded, and ServerImageChecker turns a null or invalid result
            // into the error that moves on to the next type.
            return downloadService
                    .observeResults()
                    .doOnSubscribe(() -> downloadService.requestDownload(domain, type, 114))
                    .filter(downloadResult ->
                            TextUtils.equals(downloadResult.getUrl(), domain)
                                    && TextUtils.equals(downloadResult.getType(), type))
                    .map(FileImageDownloadService.DownloadResult::getImage)
                    .map(new ServerImageChecker(domain, type));
        } else {
            Tracer.logVerbose(TAG, "just " + type + " " + domain);
            return Observable.just(cachedImage);
        }
    }
}
