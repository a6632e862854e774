/*
 * Fetches the pending confirmation requests as one JSON object through RFlibSync and turns them
 * into typed lists of shared, company and emergency items. The constructor starts the fetch at
 * once through a replayed observable, so every getter reuses that single result instead of calling
 * the sync library again. Each getter maps the cached object through one parser and applies the
 * RxUtils schedulers. Unreadable JSON or a parse failure gives an empty list instead of an error.
 */
package com.evvitia.roboform.sync.confirmationrequest.api;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.util.rx.RxUtils;
import com.evvitia.roboform.emergency.data.EmergencyDataItem;
import com.evvitia.roboform.sharing.data.SharedConfirmationDataItem;
import com.evvitia.roboform.sync.RFlibSync;
import com.evvitia.roboform.sync.confirmationrequest.data.CompanyConfirmationDataItem;
import com.evvitia.roboform.sync.confirmationrequest.jsonparsers.CompanyConfirmationDataParser;
import com.evvitia.roboform.sync.confirmationrequest.jsonparsers.ConfirmationDataJsonParser;
import com.evvitia.roboform.sync.confirmationrequest.jsonparsers.EmergencyConfirmationDataParser;
import com.evvitia.roboform.sync.confirmationrequest.jsonparsers.SharedFileConfirmationDataParser;
import com.evvitia.roboform.sync.confirmationrequest.jsonparsers.SharedFolderConfirmationDataParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.observables.ConnectableObservable;

public class ConfirmationDataProvider {

    /**
     * Already connected when the constructor returns, so late subscribers still receive the
     * buffered object and completion.
     */
    private ConnectableObservable<JSONObject> cachedJson;
    private ConfirmationDataJsonParser<SharedConfirmationDataItem> sharedFolderParser;
    private ConfirmationDataJsonParser<SharedConfirmationDataItem> sharedFileParser;
    private ConfirmationDataJsonParser<CompanyConfirmationDataItem> companyParser;
    private ConfirmationDataJsonParser<EmergencyDataItem> emergencyParser;

    public ConfirmationDataProvider() {
        // No scheduler is set before replay, so connect runs the RFlibSync call synchronously on
        // the thread calling the constructor.
        cachedJson = loadJson();
        sharedFolderParser = new SharedFolderConfirmationDataParser();
        sharedFileParser = new SharedFileConfirmationDataParser();
        companyParser = new CompanyConfirmationDataParser();
        emergencyParser = new EmergencyConfirmationDataParser();
    }

    // Loaded once and replayed to every parser
    private ConnectableObservable<JSONObject> loadJson() {
        ConnectableObservable observable = Observable.create(new Observable.OnSubscribe<JSONObject>() {
            @Override
            public void call(Subscriber<? super JSONObject> subscriber) {
                String json = RFlibSync.getConfirmationRequests(new SibErrorInfo());
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                } catch (JSONException e) {
                    // Null marks unreadable JSON; parseItems turns it into an empty list, so the
                    // replayed stream still completes normally.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }
                subscriber.onNext(jsonObject);
                subscriber.onCompleted();
            }
        }).replay();
        // Connecting here subscribes once and starts the fetch; replay keeps the result for every
        // later parser subscription.
        observable.connect();

        return observable;
    }

    public Observable<List<SharedConfirmationDataItem>> getSharedItems() {
        // Concat emits folder items before file items; concatMap flattens each list and toList
        // gathers them, so 2 folder and 3 file items become one list of 5.
        return Observable.concat(getSharedFolderItems(), getSharedFileItems())
                .concatMap(new Func1<List<SharedConfirmationDataItem>, Observable<SharedConfirmationDataItem>>() {
                    @Override
                    public Observable<SharedConfirmationDataItem> call(List<SharedConfirmationDataItem> item) {
                        return Observable.from(item);
                    }
                })
                .toList();
    }

    public Observable<List<CompanyConfirmationDataItem>> getCompanyItems() {
        return parseItems(companyParser);
    }

    public Observable<List<EmergencyDataItem>> getEmergencyItems() {
        return parseItems(emergencyParser);
    }

    public Observable<List<SharedConfirmationDataItem>> getSharedFileItems() {
        return parseItems(sharedFileParser);
    }

    public Observable<List<SharedConfirmationDataItem>> getSharedFolderItems() {
        return parseItems(sharedFolderParser);
    }

    private <T> Observable<List<T>> parseItems(final ConfirmationDataJsonParser<T> parser) {
        return RxUtils.applySchedulers(cachedJson
                .map(new Func1<JSONObject, List<T>>() {
                    @Override
                    public List<T> call(JSONObject jsonObject) {
                        try {
                            if (jsonObject == null) {
                                // Covers the null that loadJson emits when the JSON could not be
                                // read.
                                return new ArrayList<T>();
                            }
                            return parser.parse(jsonObject);
                        } catch (JSONException e) {
                            // A parser failure is swallowed the same way, so subscribers never
                            // receive a JSONException.
                            return new ArrayList<T>();
                        }

                    }
                }));
    }

}
