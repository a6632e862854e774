/*
 * Wraps native RFlib emergency-access calls in RxJava 1 types so the UI can read and change
 * emergency contacts and testators. Each method creates a fresh SibErrorInfo and passes it, with
 * an output list or the item's account data, to a boolean-returning RFlib call. A false result
 * makes the method throw that error, which becomes the stream's error. Reads return Single or
 * Observable lists and changes return Completable, all deferred until subscription. Only
 * getSuggestedContacts and inviteContactsObservable apply RxUtils schedulers; the other methods
 * run wherever the caller subscribes.
 */
package com.evvitia.roboform.emergency.api

import com.evvitia.lib_util.CancelNativeSignal
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.util.rx.RxUtils
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.emergency.data.EmergencyDataItem
import com.evvitia.roboform.emergency.data.EmergencyDownloadTestatorDataItem
import com.evvitia.roboform.emergency.data.EmergencyStatus
import com.evvitia.roboform.emergency.data.suggestedcontacts.EmergencySuggestedContact
import com.evvitia.roboform.restriction.RestrictionManager
import rx.Completable
import rx.Observable
import rx.Single
import rx.exceptions.Exceptions

/**
 * Abstraction layer for communication between UI and datamodel for emergency access
 */
class EmergencyApi(private val restrictionManager: RestrictionManager) {

    /**
     * The declared type is nullable, but on success the emitted list is never null, because a new
     * local list is always returned.
     */
    fun getEmergencyContacts(): Single<MutableList<EmergencyDataItem>?> {
        return Single.fromCallable {
            val list = mutableListOf<EmergencyDataItem>()
            val error = SibErrorInfo()

            // RFlib fills the list through its output parameter and reports failure by returning
            // false with details written into error, so error is only thrown after a false result.
            if (!RFlib.GetEmergencyContacts(list, error)) {
                throw error
            }
            return@fromCallable list
        }
    }

    fun getSuggestedContacts(): Observable<MutableList<EmergencySuggestedContact>> {
        return RxUtils.applySchedulers(Observable.create<MutableList<EmergencySuggestedContact>> { subscriber ->
            val error = SibErrorInfo()
            val list = mutableListOf<EmergencySuggestedContact>()

            // Emits the whole list as a single item and then completes, so subscribers get exactly
            // one onNext on success.
            if (RFlib.GetEmergencySuggestedContacts(list, error)) {
                subscriber.onNext(list)
                subscriber.onCompleted()
            } else {
                // Instead of calling subscriber.onError, the failure is thrown from the subscribe
                // function as an unchecked exception made from error.toThrowable().
                Exceptions.propagate(error.toThrowable())
            }
        })
    }

    fun getEmergencyTestators(): Single<MutableList<EmergencyDataItem>?> {
        return Single.fromCallable {
            val list = mutableListOf<EmergencyDataItem>()
            val error = SibErrorInfo()

            if (!RFlib.GetEmergencyTestators(list, error)) {
                throw error
            }

            // Rejected testators are removed before emitting, so three returned testators with one
            // REJECTED produce a two-item list.
            return@fromCallable list.filter { it.emergencyStatus != EmergencyStatus.REJECTED }.toMutableList()
        }
    }

    fun rejectAccess(item: EmergencyDataItem): Completable {
        return Completable.fromAction {
            val error = SibErrorInfo()

            // This and the next four actions send only the item's accountId, so other fields of
            // the item are ignored.
            if (!RFlib.RejectEmergencyAccess(item.accountId, error)) {
                throw error
            }
        }
    }

    fun rejectContactInvitation(item: EmergencyDataItem): Completable {
        return Completable.fromAction {
            val error = SibErrorInfo()

            if (!RFlib.RejectEmergencyContactInvitation(item.accountId, error)) {
                throw error
            }
        }
    }

    fun requestAccess(item: EmergencyDataItem): Completable {
        return Completable.fromAction {
            val error = SibErrorInfo()

            if (!RFlib.RequestEmergencyAccess(item.accountId, error)) {
                throw error
            }
        }
    }

    fun revokeAccess(item: EmergencyDataItem): Completable {
        return Completable.fromAction {
            val error = SibErrorInfo()

            if (!RFlib.RevokeEmergencyAccess(item.accountId, error)) {
                throw error
            }
        }
    }

    fun revokeContact(item: EmergencyDataItem): Completable {
        return Completable.fromAction {
            val error = SibErrorInfo()

            if (!RFlib.RevokeEmergencyContact(item.accountId, error)) {
                throw error
            }
        }
    }

    fun updateContact(item: EmergencyDataItem): Completable {
        return Completable.fromAction {
            val error = SibErrorInfo()

            // Unlike the other updates, this one sends the item's timeoutSeconds and note along
            // with accountId.
            if (!RFlib.UpdateEmergencyContactInfo(item.accountId, item.timeoutSeconds, item.note, error)) {
                throw error
            }
        }
    }

    fun inviteContacts(items: List<EmergencyDataItem>, isContact: Boolean): Completable {
        return Completable.fromAction {
            val exception = InviteContactsException()

            // Every contact is attempted even after a failure, and the errors are collected so one
            // exception reports all failed contacts; an empty list completes without calling
            // RFlib.
            for (contact in items) {
                val error = SibErrorInfo()
                if (!RFlib.InviteEmergencyContact(contact.accountId, isContact, contact.timeoutSeconds, contact.note, error)) {
                    exception.addError(contact, error)
                }
            }

            if (!exception.isEmpty())
                throw exception
        }
    }

    fun inviteContactsObservable(items: List<EmergencyDataItem>, isContact: Boolean): Observable<Boolean> {
        return RxUtils.applySchedulers(Observable.create<Boolean> { subscriber ->
            val exception = InviteContactsException()

            for (contact in items) {
                val error = SibErrorInfo()
                // Emits true once per successful invite before the terminal event, so three
                // contacts with one failure give two true values followed by onError carrying the
                // collected exception.
                if (RFlib.InviteEmergencyContact(contact.accountId, isContact, contact.timeoutSeconds, contact.note, error)) {
                    subscriber.onNext(true)
                } else {
                    exception.addError(contact, error)
                }
            }

            if (exception.isEmpty())
                subscriber.onCompleted()
            else
                subscriber.onError(exception)
        })
    }

    fun grantAccess(item: EmergencyDataItem): Completable {
        return Completable.fromAction {
            val error = SibErrorInfo()

            if (!RFlib.GrantEmergencyAccess(item.accountId, error)) {
                throw error
            }
        }
    }

    fun acceptContactInvitation(item: EmergencyDataItem): Completable {
        return Completable.fromAction {
            val error = SibErrorInfo()

            if (!RFlib.AcceptEmergencyContactInvitation(item.accountId, "", error)) {
                throw error
            }
        }
    }

    fun getTestatorData(item: EmergencyDataItem): Single<MutableList<EmergencyDownloadTestatorDataItem>> {
        // The signal is created once per getTestatorData call, not per subscription, so every
        // subscription to the returned Single shares it; unsubscribing calls cancel on it through
        // doOnUnsubscribe.
        val cancelNativeSignal = CancelNativeSignal()

        return Single.fromCallable {
            val error = SibErrorInfo()
            val dataList = mutableListOf<EmergencyDownloadTestatorDataItem>()

            // The testator is identified by email and name rather than accountId, and the signal
            // is passed so the native call can see a cancellation made during the download.
            if (!RFlib.ConnectUserData(dataList, item.email, item.name, cancelNativeSignal, error)) {
                throw error
            }

            dataList
        }.doOnUnsubscribe { cancelNativeSignal.cancel() }
    }

    fun downloadTestatorDataItem(contact: EmergencyDataItem,
                                 downloadItem: EmergencyDownloadTestatorDataItem): Completable {
        return Completable.fromAction {
            val error = SibErrorInfo()

            // Uses the same email and name identification as getTestatorData, together with the
            // path of the chosen download item.
            if (!RFlib.DownloadTestatorItem(contact.email, contact.name, downloadItem.path, error)) {
                throw error
            }
        }
    }
}
