/*
 * Exposes the native RFlib emergency-access operations as RxJava 1 Observables with
 * RxUtils.applySchedulers applied. Most methods follow one pattern: create a fresh SibErrorInfo
 * and call a boolean native function that either fills an output list or performs an action. On
 * true they emit the result once and complete. On false the error's exception is rethrown through
 * Exceptions.propagate from inside the subscribe callback rather than sent to onError.
 * inviteContacts differs by reporting through onError, and hasAllowedUsers is a plain synchronous
 * call. Each Observable is cold, so its native call runs again for every subscription.
 */
package com.evvitia.roboform.emergency.api;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.util.rx.RxUtils;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.emergency.data.EmergencyDataItem;
import com.evvitia.roboform.emergency.data.EmergencyDownloadTestatorDataItem;
import com.evvitia.roboform.emergency.data.EmergencyStatus;
import com.evvitia.roboform.emergency.data.suggestedcontacts.EmergencySuggestedContact;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.util.SubscriberCancelNativeSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.exceptions.Exceptions;

public class EmergencyApi {
    /**
     * Used only by hasAllowedUsers, to limit that check to enterprise accounts.
     */
    private RestrictionManager restrictionManager;

    public EmergencyApi(RestrictionManager restrictionManager) {
        this.restrictionManager = restrictionManager;
    }

    public Observable<List<EmergencyDataItem>> getEmergencyContacts() {
        // Observable.create defers all work until subscription; the list is filled by the native
        // call and emitted only after it reports success.
        return RxUtils.applySchedulers(Observable.create(subscriber -> {
            ArrayList<EmergencyDataItem> items = new ArrayList<>();
            SibErrorInfo errorInfo = new SibErrorInfo();

            if (RFlib.GetEmergencyContacts(items, errorInfo)) {
                subscriber.onNext(items);
                subscriber.onCompleted();
            } else {
                // Exceptions.propagate rethrows a RuntimeException or Error as is and wraps a
                // checked exception, so the failure leaves the callback as an unchecked throw and
                // onCompleted is never reached.
                Exceptions.propagate(errorInfo.getException());
            }
        }));
    }

    public Observable<List<EmergencyDataItem>> getEmergencyTestators() {
        return RxUtils.applySchedulers(Observable.create(subscriber -> {
            List<EmergencyDataItem> items = new ArrayList<>();
            SibErrorInfo errorInfo = new SibErrorInfo();

            if (RFlib.GetEmergencyTestators(items, errorInfo)) {
                List<EmergencyDataItem> filteredList = new ArrayList<>();
                for (EmergencyDataItem item : items) {
                    // Rejected testators are dropped, so an all-rejected result emits an empty
                    // list.
                    if (item.getStatus() != EmergencyStatus.REJECTED) {
                        filteredList.add(item);
                    }
                }

                subscriber.onNext(filteredList);
                subscriber.onCompleted();
            } else {
                Exceptions.propagate(errorInfo.getException());
            }
        }));
    }

    /**
     * This and the other action methods emit a single true on success; false is never emitted,
     * because a failure is thrown instead.
     */
    public Observable<Boolean> rejectAccess(EmergencyDataItem item) {
        return RxUtils.applySchedulers(Observable.create(subscriber -> {
            SibErrorInfo errorInfo = new SibErrorInfo();

            if (RFlib.RejectEmergencyAccess(item.accountId, errorInfo)) {
                subscriber.onNext(true);
                subscriber.onCompleted();
            } else {
                Exceptions.propagate(errorInfo.getException());
            }
        }));
    }

    public Observable<Boolean> rejectContactInvitation(EmergencyDataItem item) {
        return RxUtils.applySchedulers(Observable.create(subscriber -> {
            SibErrorInfo errorInfo = new SibErrorInfo();

            if (RFlib.RejectEmergencyContactInvitation(item.accountId, errorInfo)) {
                subscriber.onNext(true);
                subscriber.onCompleted();
            } else {
                Exceptions.propagate(errorInfo.getException());
            }
        }));
    }

    public Observable<Boolean> requestAccess(EmergencyDataItem item) {
        return RxUtils.applySchedulers(Observable.create(subscriber -> {
            SibErrorInfo errorInfo = new SibErrorInfo();

            if (RFlib.RequestEmergencyAccess(item.accountId, errorInfo)) {
                subscriber.onNext(true);
                subscriber.onCompleted();
            } else {
                Exceptions.propagate(errorInfo.getException());
            }
        }));
    }

    public Observable<Boolean> revokeAccess(EmergencyDataItem item) {
        return RxUtils.applySchedulers(Observable.create(subscriber -> {
            SibErrorInfo errorInfo = new SibErrorInfo();

            if (RFlib.RevokeEmergencyAccess(item.accountId, errorInfo)) {
                subscriber.onNext(true);
                subscriber.onCompleted();
            } else {
                Exceptions.propagate(errorInfo.getException());
            }
        }));
    }

    public Observable<Boolean> revokeContact(EmergencyDataItem item) {
        return RxUtils.applySchedulers(Observable.create(subscriber -> {
            SibErrorInfo errorInfo = new SibErrorInfo();

            if (RFlib.RevokeEmergencyContact(item.accountId, errorInfo)) {
                subscriber.onNext(true);
                subscriber.onCompleted();
            } else {
                Exceptions.propagate(errorInfo.getException());
            }
        }));
    }

    public Observable<Boolean> updateContactInfo(EmergencyDataItem item) {
        return RxUtils.applySchedulers(Observable.create(subscriber -> {
            SibErrorInfo errorInfo = new SibErrorInfo();

            // Sends the item's timeoutSeconds and note along with its accountId, so callers set
            // those fields before subscribing.
            if (RFlib.UpdateEmergencyContactInfo(item.accountId, item.timeoutSeconds, item.note, errorInfo)) {
                subscriber.onNext(true);
                subscriber.onCompleted();
            } else {
                Exceptions.propagate(errorInfo.getException());
            }
        }));
    }

    /**
     * Runs on the calling thread, not through an Observable. For a non-enterprise account the &&
     * short-circuits and the native call is skipped; otherwise any non-zero native result gives
     * true.
     */
    public boolean hasAllowedUsers() {
        return restrictionManager.isEnterpriseAccount()
                && RFlib.GetAllowedEmergencyAccessUsers(new SibErrorInfo()) != 0;
    }

    public Observable<Boolean> inviteContact(EmergencyDataItem item, boolean primary) {
        // Wraps the item in a one-element list so it takes the batch path, emitting true once on
        // success or an error on failure.
        return inviteContacts(Collections.singletonList(item), primary);
    }

    public Observable<List<EmergencySuggestedContact>> getSuggestedContacts() {
        return RxUtils.applySchedulers(Observable.create(subscriber -> {
            SibErrorInfo errorInfo = new SibErrorInfo();
            ArrayList<EmergencySuggestedContact> result = new ArrayList<>();
            if (RFlib.GetEmergencySuggestedContacts(result, errorInfo)) {
                subscriber.onNext(result);
                subscriber.onCompleted();
            } else {
                Exceptions.propagate(errorInfo.getException());
            }
        }));
    }

    public Observable<Boolean> inviteContacts(List<EmergencyDataItem> items, boolean primary) {
        return RxUtils.applySchedulers(Observable.create(subscriber -> {
            SibErrorInfo errorInfo = new SibErrorInfo();

            // Unlike the other methods, a failed item does not stop the loop: every item is tried,
            // and this list is checked only for emptiness afterwards.
            List<EmergencyDataItem> errorItems = new ArrayList<>();
            for (EmergencyDataItem item : items) {
                // One SibErrorInfo is shared by every call, so after the loop it holds whatever
                // the native calls last wrote to it.
                boolean inviteRes = RFlib.InviteEmergencyContact(item.accountId, primary, item.timeoutSeconds, item.note, errorInfo);
                if (inviteRes) {
                    subscriber.onNext(true);
                } else {
                    errorItems.add(item);
                }
            }

            // With three items where the second fails, subscribers get true twice and then onError
            // instead of onCompleted. The SibErrorInfo itself is passed as the error, not its
            // getException() as in the other methods.
            if (errorItems.isEmpty()) {
                subscriber.onCompleted();
            } else {
                subscriber.onError(errorInfo);
            }
        }));
    }

    public Observable<Boolean> grantAccess(EmergencyDataItem item) {
        return RxUtils.applySchedulers(Observable.create(subscriber -> {
            SibErrorInfo errorInfo = new SibErrorInfo();

            if (RFlib.GrantEmergencyAccess(item.accountId, errorInfo)) {
                subscriber.onNext(true);
                subscriber.onCompleted();
            } else {
                Exceptions.propagate(errorInfo.getException());
            }
        }));
    }

    public Observable<Boolean> acceptInvitation(EmergencyDataItem item) {
        return RxUtils.applySchedulers(Observable.create(subscriber -> {
            SibErrorInfo errorInfo = new SibErrorInfo();

            if (RFlib.AcceptEmergencyContactInvitation(item.accountId, "", errorInfo)) {
                subscriber.onNext(true);
                subscriber.onCompleted();
            } else {
                Exceptions.propagate(errorInfo.getException());
            }
        }));
    }

    public Observable<List<EmergencyDownloadTestatorDataItem>> getTestatorItems(EmergencyDataItem item) {
        return RxUtils.applySchedulers(Observable.create(subscriber -> {
            SibErrorInfo errorInfo = new SibErrorInfo();
            ArrayList<EmergencyDownloadTestatorDataItem> result = new ArrayList<>();

            // Hands the native call a SubscriberCancelNativeSignal built from this subscriber,
            // along with the owner's email and name; the filled list is emitted only on success.
            if (RFlib.ConnectUserData(result, item.email, item.name, new SubscriberCancelNativeSignal(subscriber), errorInfo)) {
                subscriber.onNext(result);
                subscriber.onCompleted();
            } else {
                Exceptions.propagate(errorInfo.getException());
            }
        }));
    }

    public Observable<Boolean> downloadTestatorItem(EmergencyDataItem item, EmergencyDownloadTestatorDataItem testatorItem) {
        return RxUtils.applySchedulers(Observable.create(subscriber -> {
            SibErrorInfo errorInfo = new SibErrorInfo();
            // Identifies the data by the owner's email and name plus the path of a testator entry,
            // such as one emitted by getTestatorItems.
            if (RFlib.DownloadTestatorItem(item.email, item.name, testatorItem.path, errorInfo)) {
                subscriber.onNext(true);
                subscriber.onCompleted();
            } else {
                Exceptions.propagate(errorInfo.getException());
            }
        }));
    }

}
