/*
 * Downloads site images one request at a time and publishes each outcome on observeResults.
 * requestDownload drops requests already seen and queues the rest. dispatchNext feeds the queue
 * head into an Rx pipeline that runs on the IO scheduler, and the subscriber emits the
 * DownloadResult and calls onRequestFinished, which frees the single in-flight slot and dispatches
 * the next request. Inside the pipeline a request is skipped if it was stamped less than 30 days
 * before the service was created. Otherwise it is answered from ItemsPreferences when an image is
 * cached there, or resolved by fetching the server's image list, picking one entry and downloading
 * its JSON description. The idle flag, queue and seen set are shared between the caller's thread
 * and the IO thread and are touched only under this object's lock.
 */
package com.evvitia.roboform.services.fileimage;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.crashlytics.android.core.CrashlyticsCore;
import com.google.gson.Gson;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.App;
import com.evvitia.roboform.preferences.DevelopmentPreferences;
import com.evvitia.roboform.preferences.ItemsPreferences;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.services.fileimage.exception.DownloadImageException;
import com.evvitia.roboform.services.fileimage.exception.ParseBackgroundColorException;
import com.evvitia.roboform.services.fileimage.response.ImageInfoResponse;
import com.evvitia.roboform.services.fileimage.response.ServerImageInfo;
import com.evvitia.roboform.services.fileimage.response.ServerImageInfoResponse;
import com.evvitia.roboform.util.WebUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class FileImageDownloadService {

    private static final String TAG = "FileImageDownloadService";

    /**
     * Age limit for a download stamp, compared against createdAtMillis rather than the time of the
     * check.
     */
    private static final long CACHE_EXPIRY_MILLIS = TimeUnit.DAYS.toMillis(30);

    /**
     * Pairs a request with its FileImage. The image is null when the server listed nothing,
     * answered with an error, or an exception was caught.
     */
    public static class DownloadResult {
        final DownloadRequest request;
        final FileImage image;

        DownloadResult(DownloadRequest request, FileImage image) {
            this.request = request;
            this.image = image;
        }

        /**
         * Returns the request's url field, which holds the site id passed to requestDownload.
         */
        public String getUrl() {
            return request.url;
        }

        public FileImage getImage() {
            return image;
        }

        public String getType() {
            return request.type;
        }

        @Override
        public String toString() {
            return "Download Result request: " + request + " file image " + image;
        }
    }

    /**
     * True when no request is in the pipeline. dispatchNext sets it to false and onRequestFinished
     * sets it back to true, so at most one request is processed at a time.
     */
    private boolean idle = true;
    /**
     * A PublishSubject delivers only to current subscribers, so results emitted before
     * observeResults is subscribed are not replayed.
     */
    private PublishSubject<DownloadResult> resultSubject = PublishSubject.create();
    private PublishSubject<DownloadRequest> requestSubject = PublishSubject.create();
    private OkHttpClient httpClient;
    /**
     * FIFO queue of requests waiting for the idle slot.
     */
    private List<DownloadRequest> pendingRequests = new ArrayList<>();
    /**
     * Requests already accepted; requestDownload skips any equal request until clearCache empties
     * the set.
     */
    private Set<DownloadRequest> seenRequests = new HashSet<>();
    private Gson gson = new Gson();
    /**
     * Fixed at construction, so isRecentlyDownloaded measures every stamp against this moment for
     * the service's whole lifetime.
     */
    private long createdAtMillis = System.currentTimeMillis();
    private Context context;

    public FileImageDownloadService(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        if (App.isTracingEnabled()) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.a(loggingInterceptor);
        }
        builder.a(2L, TimeUnit.MINUTES);

        httpClient = builder.build();

        this.context = context;
        // dispatchNext feeds requestSubject synchronously under the lock. observeOn moves the work
        // to an IO thread, and the backpressure buffer holds up to 256 emissions the IO stage has
        // not yet requested.
        requestSubject
                .onBackpressureBuffer(256)
                .observeOn(Schedulers.io())
                .filter(r -> {
                    // A dropped request never reaches the subscriber's onNext, so the filter must
                    // free the slot itself or no further request would be dispatched.
                    if (isRecentlyDownloaded(r)) {
                        onRequestFinished();
                        return false;
                    }
                    return true;
                })
                .map(request -> {

                    Tracer.logVerbose(TAG, "next download request " + request.toString() + " " + Thread.currentThread());

                    // A copy stored in preferences is returned without any network call, and the
                    // doOnNext below then renews its stamp.
                    FileImage fileImage = ItemsPreferences.getFileImage(this.context, request.url, request.type);
                    if (fileImage != null) {
                        return new DownloadResult(request, fileImage);
                    }

                    try {
                        // Returns null when the server lists no image. An IOException from a
                        // non-200 list response goes to the catch below.
                        ServerImageInfo info = fetchServerImage(context, request.url, request.type);
                        Tracer.logVerbose(TAG, "Appropriate server image " + info);
                        if (info == null) {
                            Tracer.logVerbose(TAG, "drop request " + request.toString());
                            // Nothing to fetch is stamped like a download, so it is not asked again
                            // for 30 days; a failed download is not stamped and is retried.
                            ItemsPreferences.setFileImageDownloadTime(this.context,
                                    request.url, request.type, System.currentTimeMillis());
                            return new DownloadResult(request, null);
                        }

                        Response response = downloadImageResponse(context, request.url, info);
                        int responseCode = response.code();

                        Tracer.logVerbose(TAG, "Response code " + responseCode + " for " + request.url);

                        // Only code 200 is parsed; any other code closes the body and yields an
                        // empty result, which is not stamped.
                        if (responseCode == 200) {
                            FileImage image = createFileImage(request.url, response);
                            Tracer.logVerbose(TAG, "Downloaded " + image.toString());

                            // Stored before the result is published, so a later request for this
                            // site and type is answered from preferences.
                            ItemsPreferences.setFileImage(this.context, image);

                            Tracer.logVerbose(TAG, "<<<download ready>>> " + request.url + " " + request.type);
                            return new DownloadResult(request, image);
                        } else {
                            Tracer.logVerbose(TAG, "code !200");
                            response.body().close();
                            return new DownloadResult(request, null);
                        }
                    } catch (Exception  e) {
                        logDownloadException(e, request.url, request.type);
                    }

                    return new DownloadResult(request, null);
                }).doOnNext(result -> {
            DownloadRequest req = result.request;
            // Only results with an image are stamped, whether cached or freshly downloaded; the
            // case with no server image was already stamped in map.
            if (result.image != null) {
                ItemsPreferences.setFileImageDownloadTime(this.context,
                        req.url, req.type, System.currentTimeMillis());
            }
        }).doOnNext(r -> {
            // Re-adds the request, because clearCache may have emptied the set while it was in
            // flight.
            synchronized (this) {
                seenRequests.add(r.request);
            }
        }).subscribe(new Subscriber<DownloadResult>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Tracer.logVerbose(TAG, "ERROR!!! " + e.getMessage());
            }

            @Override
            public void onNext(DownloadResult downloadResult) {
                Tracer.logVerbose(TAG, "onNext " + downloadResult);
                resultSubject.onNext(downloadResult);
                onRequestFinished();
            }
        });
    }

    /**
     * Keeps entries that have a background; if none do, the whole list is returned so a choice
     * remains. For an entry without a background and one with a background, only the second is
     * kept.
     */
    private List<ServerImageInfo> filterWithBackground(List<ServerImageInfo> list) {
        List<ServerImageInfo> result = new ArrayList<>();
        for (ServerImageInfo info : list) {
            if (info.haveBackground()) {
                result.add(info);
            }
        }
        return result.isEmpty() ? list : result;
    }

    /**
     * Takes the queue head only when idle and emits it while still holding the lock. While idle is
     * false, later calls leave requests queued.
     */
    private synchronized void dispatchNext() {
        if (idle && !pendingRequests.isEmpty()) {
            DownloadRequest nextRequest = pendingRequests.get(0);
            pendingRequests.remove(nextRequest);
            idle = false;
            requestSubject.onNext(nextRequest);
        }
    }

    /**
     * Called once for each request that entered the pipeline, either from the filter or from the
     * subscriber.
     */
    private synchronized void onRequestFinished() {
        idle = true;
        dispatchNext();
    }

    /**
     * Forgets which requests were accepted, so requestDownload queues them again. Download stamps
     * in preferences are untouched and can still make the filter drop them.
     */
    public synchronized void clearCache() {
        Tracer.logVerbose(TAG, "clear cache ");
        seenRequests.clear();
    }

    /**
     * Identity of a download: url holds the site id. Size takes part in equality even though the
     * pipeline never reads it, so the same site and type with two sizes are queued separately.
     */
    private class DownloadRequest {
        String url;
        String type;
        int size;

        DownloadRequest(String url, String type, int size) {
            this.url = url;
            this.type = type;
            this.size = size;
        }

        @Override
        public boolean equals(Object o) {
            // Requires an exact class match, so subclasses never compare equal.
            boolean result = o != null && o.getClass().equals(DownloadRequest.class);
            return result && TextUtils.equals(url, ((DownloadRequest) o).url)
                    && TextUtils.equals(type, ((DownloadRequest) o).type)
                    && size == ((DownloadRequest) o).size;
        }

        @Override
        public int hashCode() {
            // Mixes url, type and size with the usual 17 and 37 factors. url and type must be
            // non-null, since their hashCode is called directly.
            int result = 17;
            result = 37 * result + url.hashCode();
            result = 37 * result + type.hashCode();
            result = 37 * result + size;
            return result;
        }

        @Override
        public String toString() {
            return "Download request url: " + url + " type: " + type + " size: " + size;
        }
    }

    public Observable<DownloadResult> observeResults() {
        return resultSubject;
    }

    /**
     * Logos prefer entries with a background and take the smallest of those; for example, sizes 64
     * and 32 that both have a background give 32.
     */
    private ServerImageInfo selectLogoImage(List<ServerImageInfo> infos) {
        List<ServerImageInfo> filtered = filterWithBackground(infos);
        Tracer.logVerbose(TAG, "images after background filter " + infos.toString());
        return pickSmallestImage(filtered);
    }

    /**
     * The strict comparison keeps the first of equal sizes: for sizes 32, 16, 16 the first 16
     * wins. An empty list gives null.
     */
    private ServerImageInfo pickSmallestImage(List<ServerImageInfo> infos) {
        if (infos.isEmpty()) return null;
        ServerImageInfo smallest = infos.get(0);
        int minSize = infos.get(0).getSize();

        for (ServerImageInfo curr : infos) {
            if (curr.getSize() < minSize) {
                minSize = curr.getSize();
                smallest = curr;
            }
        }
        return smallest;
    }

    /**
     * Mirrors pickSmallestImage: for sizes 16, 64, 64 the first 64 wins, and an empty list gives
     * null.
     */
    private ServerImageInfo pickLargestImage(List<ServerImageInfo> infos) {
        if (infos.isEmpty()) return null;
        ServerImageInfo largest = infos.get(0);
        int maxSize = infos.get(0).getSize();

        for (ServerImageInfo curr : infos) {
            if (curr.getSize() > maxSize) {
                maxSize = curr.getSize();
                largest = curr;
            }
        }
        return largest;
    }

    /**
     * Any type other than "logo" takes the largest listed image. type must be non-null because
     * equals is called on it.
     */
    private ServerImageInfo fetchServerImage(Context context, String siteId, String type) throws IOException {
        Request request = buildServerInfoListRequest(context, siteId, type);
        ServerImageInfoResponse response = fetchServerInfoList(request, siteId, type);
        Tracer.logVerbose(TAG,"get server image info list response " + response.toString());

        if (type.equals("logo")) {
            return selectLogoImage(response.getImages());
        }
        return pickLargestImage(response.getImages());
    }

    private boolean isRecentlyDownloaded(DownloadRequest request) {
        long lastTime = ItemsPreferences.getFileImageDownloadTime(context, request.url, request.type);
        Tracer.logVerbose(TAG, "Last " + lastTime + "  : current " + createdAtMillis);
        // A stamp of -1 or lower counts as never downloaded. A stamp 29 days before
        // createdAtMillis is recent and the request is dropped; one 31 days before is not.
        return lastTime > -1 && createdAtMillis - lastTime < CACHE_EXPIRY_MILLIS;
    }

    /**
     * The request is marked seen before it is queued, so a repeat call made while it is still
     * pending or running is skipped.
     */
    public synchronized void requestDownload(String siteId, String imageType, int imageSize) {
        DownloadRequest request = new DownloadRequest(siteId, imageType, imageSize);

        Tracer.logVerbose(TAG, "add download request " + request);

        if (seenRequests.contains(request)) {
            Tracer.logVerbose(TAG, "skip download request " + request);
            return;
        }

        seenRequests.add(request);
        pendingRequests.add(request);

        dispatchNext();
    }

    /**
     * Asks the icons endpoint for the chosen size and type of siteId; for size 64 and type png the
     * query is json=data&size=64&type=png&domain= followed by the site id. The response is
     * returned unread, so the caller has to consume or close its body.
     */
    private Response downloadImageResponse(Context context, String siteId, ServerImageInfo info) throws IOException {
        String url = DevelopmentPreferences.Companion.getBaseUrl(context) + "icons"
                + "?" + "json=data"
                + "&"
                + "size="
                + info.getSize()
                + "&type=" + info.getType() + "&domain=" + siteId;

        Tracer.logVerbose(TAG, "get file image by server image url " + url);

        Request.Builder builder = new Request.Builder();
        builder.b(url);
        builder.a("User-Agent", WebUtils.getUserAgent(true, ""));

        Request request = builder.build();
        return httpClient.newCall(request).execute();
    }

    private Request buildServerInfoListRequest(Context context, String siteId, String type) {
        Tracer.logVerbose(TAG, "create get server image info list for " + siteId + " " + type);

        // The list URL is the base URL, then icons/, the site id, /?list&type= and the type.
        String url = DevelopmentPreferences.Companion.getBaseUrl(context) + "icons/" + siteId + "/" + "?list&"
                + "type=" + type;

        Tracer.logVerbose(TAG, "get server image info list url " + url);

        Request.Builder builder = new Request.Builder();
        builder.b(url);
        builder.a("User-Agent", WebUtils.getUserAgent(true, ""));

        return builder.build();
    }

    private ServerImageInfoResponse fetchServerInfoList(Request request, String siteId, String type) throws IOException {
        Response response = httpClient.newCall(request).execute();

        int code = response.code();

        // A non-200 code closes the body and throws, and the pipeline turns that into an empty,
        // unstamped result.
        if (code != 200) {
            Tracer.logVerbose(TAG, "request server image info list failed with code " + code);
            response.body().close();
            throw new IOException("Get image list for " + siteId + " " + type + " failed : "
                    + code + " " + response.o());
        } else {
            if (response.body() != null) {
                // string() reads the whole body and closes it.
                String responseStr = response.body().string();
                HomeDir.logger.logVerbose(TAG, "resonse body " + responseStr);
                return gson.fromJson(responseStr, ServerImageInfoResponse.class);
            } else {
                throw new IOException("Null response body");
            }
        }
    }

    /**
     * Reads size, type and url from the JSON body, where a missing field throws JSONException, and
     * takes the etag from the ETag header; the FileImage domain is the site id.
     */
    private FileImage createFileImage(String siteId, Response response) throws JSONException, IOException {
        String bodyString = response.body().string();

        JSONObject json = new JSONObject(bodyString);

        ImageInfoResponse infoResponse = new ImageInfoResponse();
        infoResponse.size = json.getInt("size");
        infoResponse.type = json.getString("type");
        infoResponse.url = json.getString("url");
        infoResponse.etag = response.header("ETag");

        Tracer.logVerbose(TAG, "create file image from response " + infoResponse.toString());

        // A missing or unparsable background becomes 0, FileImage's "no color" value. For example,
        // "#FF0000" parses to 0xFFFF0000, while a malformed string is logged and stored as 0.
        if (json.has("background")) {
            String color = json.getString("background");
            try {
                infoResponse.backgroundColor = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                logBackgroundColorException(e, color, siteId, infoResponse.type);
                infoResponse.backgroundColor = 0;
            }
        } else {
            infoResponse.backgroundColor = 0;
        }

        return FileImage.fromResponse(siteId, infoResponse);
    }

    /**
     * Sends both a wrapper carrying the site id and type and the original exception to
     * Crashlytics.
     */
    private void logDownloadException(Exception e, String domain, String type) {
        DownloadImageException exception = new DownloadImageException(e, domain, type);

        Tracer.logVerbose(TAG, "download exception "+ e.getMessage());

        CrashlyticsCore.getInstance().logException(exception);
        CrashlyticsCore.getInstance().logException(e);
    }

    private void logBackgroundColorException(Exception e, String color, String domain, String type) {
        ParseBackgroundColorException exception = new ParseBackgroundColorException(e, color, domain, type);
        exception.printStackTrace();
        CrashlyticsCore.getInstance().logException(exception);
    }
}
