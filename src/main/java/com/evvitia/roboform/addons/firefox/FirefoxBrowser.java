/*
 * Singleton browser that opens a URL by answering a pending HTTP session instead of showing a
 * page. openUrl builds an OK text/html response whose body is the target URL and adds three
 * headers: two from the arguments and a bookmark flag fixed to false. It serves that response to
 * httpSession on an IO thread and sends nothing if no session is set. getCurrentUrl returns the
 * private currentUrl field, and closeBrowser finishes the inherited activity.
 */
package com.evvitia.roboform.addons.firefox;

import com.evvitia.roboform.App;
import com.evvitia.roboform.addons.ExternalAddonBrowser;
import com.evvitia.roboform.util.rx.NothingSubscriber;
import com.evvitia.roboform.web_service.HTTPResponse;
import com.evvitia.roboform.web_service.WebServerThreadBase;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FirefoxBrowser extends ExternalAddonBrowser {

    private static final String TAG = "FirefoxBrowser";

    /**
     * Created on the first getInstance call and reused after that; the null check has no locking.
     */
    private static FirefoxBrowser instance;

    /**
     * Package-visible so other code can attach the session; openUrl reads it on an IO thread.
     */
    WebServerThreadBase.IHTTPSession httpSession;

    /**
     * Private and not reassigned in this class, so getCurrentUrl returns the empty string.
     */
    private String currentUrl = "";

    public static FirefoxBrowser getInstance() {
        if (instance == null) {
            instance = new FirefoxBrowser();
        }
        return instance;
    }

    @Override
    public void stop() {
        //empty
    }

    @Override
    public String getCurrentUrl() {
        return currentUrl;
    }

    @Override
    public void openUrl(String gotoUrl, String userName, boolean saveTypeAsk) {

        // The work runs on the io scheduler, and the single emitted value is delivered on the main
        // thread to a NothingSubscriber.
        Observable.<Boolean>create(subscriber -> {
            try {
                HTTPResponse response = new HTTPResponse(HTTPResponse.Status.OK, "text/html", gotoUrl);
                response.addHeader("goto_url", userName);
                response.addHeader("new_tab", Boolean.toString(saveTypeAsk));
                response.addHeader("bookmark", Boolean.toString(false));

                // Without a session the response is built but discarded, and the observable still
                // emits true and completes.
                if (httpSession != null) {
                    httpSession.serve(response);
                }
            } catch (Exception e) {
                subscriber.onError(e);
            }
            subscriber.onNext(true);
            subscriber.onCompleted();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NothingSubscriber());
    }

    @Override
    public void closeBrowser() {
        // The activity is finished first, and then App is told it closed.
        activity.finish();
        App.onActivityClosed(activity);
    }

    @Override
    public boolean isSupported() {
        // Support does not depend on any device or install check.
        return true;
    }
}
