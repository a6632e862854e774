/*
 * Finds candidate login items for an installed app by downloading its Play Store details page. It
 * takes the link just before the first mailto link, keeps that link's domain, and looks up file
 * items matching the domain. The HTTP work runs only when the returned Observable is subscribed.
 * The Observable emits at most one list and then completes, or ends with an error. Scheduling is
 * left to RxUtils.applySchedulers.
 */
package com.evvitia.roboform.rf_access.matchings;

import android.content.Context;
import android.text.TextUtils;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.util.rx.RxUtils;
import com.evvitia.roboform.web.UrlUtils;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.provider.GetMatchingsRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;

public class AccessibilityMatchingsFromPlayMarketProvider {
    private OkHttpClient httpClient;

    public AccessibilityMatchingsFromPlayMarketProvider() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A two-minute read timeout allows slow page downloads.
        builder.readTimeout(2, TimeUnit.MINUTES);
        httpClient = builder.build();
    }

    public Observable<List<FileItem>> getPlayMarketMatchings(final Context context, String packageName) {
        Tracer.logDebug("package_trace", "package = " + packageName);
        Observable<List<FileItem>> observable = Observable
                .create(new Observable.OnSubscribe<List<FileItem>>() {
                    @Override
                    public void call(Subscriber<? super List<FileItem>> subscriber) {
                        String site = "https://play.google.com/store/apps/details?id=" + packageName;
                        Request.Builder builder = new Request.Builder();
                        builder.url(site);
                        Request request = builder.build();
                        Response response = null;
                        String responseString;
                        try {
                            response = httpClient.newCall(request).execute();

                            // Any status other than 200 ends the stream with a "Not found" error.
                            if (response.code() != 200) {
                                subscriber.onError(new SibErrorInfo("Not found"));
                                return;
                            }
                            ResponseBody responseBody = response.body();
                            // The whole body is read into one string, one line at a time, with
                            // each line ending in a newline.
                            BufferedReader reader = new BufferedReader(responseBody.charStream(), 8);
                            StringBuilder stringBuilder = new StringBuilder();
                            String line;
                            while ((line = reader.readLine()) != null) {
                                stringBuilder.append(line).append("\n");
                            }
                            responseString = stringBuilder.toString();
                        } catch (IOException e) {
                            subscriber.onError(e);
                            return;
                        } finally {
                            if (response != null && response.body() != null) {
                                response.body().close();
                            }
                        }
                        String matching;
                        try {
                            // Splitting on the text a href=" makes each piece after the first
                            // begin with a link target. If piece 5 begins with mailto:, piece 4
                            // holds the link before it, so index becomes 4.
                            String[] fileParts = responseString.split("a href=\"");
                            int index = -1;
                            for (int i = 0; i < fileParts.length; i++) {
                                if (fileParts[i].startsWith("mailto:")) {
                                    index = i - 1;
                                    break;
                                }
                            }
                            // No mailto link, or a mailto link in the very first piece (index -1),
                            // ends with "Not found".
                            if (index < 0) {
                                subscriber.onError(new SibErrorInfo("Not found"));
                                return;
                            }
                            String possible_matching = fileParts[index];
                            possible_matching = possible_matching.split("\"")[0];
                            possible_matching = UrlUtils.extractDomain(possible_matching);
                            matching = possible_matching;

                        } catch (Exception e) {
                            subscriber.onError(e);
                            return;
                        }

                        try {
                            // An empty domain completes the stream with no list emitted.
                            if (!TextUtils.isEmpty(matching)) {
                                List<FileItem> matchings = new GetMatchingsRequest().getMatchings(matching);
                                subscriber.onNext(matchings);
                            }
                            subscriber.onCompleted();
                        } catch (SibErrorInfo error) {
                            subscriber.onError(error);
                        }
                    }
                });
        return RxUtils.applySchedulers(observable);
    }
}
