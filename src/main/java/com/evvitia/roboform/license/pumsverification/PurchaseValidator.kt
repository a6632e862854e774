/*
 * Turns the result of a billing purchase flow, or a query of existing purchases, into a true/false
 * verdict from PurchaseService and publishes it on a subject that screens observe.
 * onActivityResult and queryPurchases both send their work to a subscriber from
 * createPurchaseSubscriber. That subscriber emits the verdict and, on completion or error,
 * releases the LockTimer subscription and clears the purchasing flag. onActivityResult sets the
 * flag before verification starts, so isPurchasing reports true while verification runs.
 */
package com.evvitia.roboform.license.pumsverification

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.gson.JsonParser
import com.evvitia.lib_util.Toster
import com.evvitia.lib_util.Tracer
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.license.purchase.PurchaseService
import com.evvitia.roboform.license.purchase.data.PurchaseDetails
import com.evvitia.roboform.license.purchase.data.SkuDetails
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.util.rx.RxUtils
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class PurchaseValidator(
    private val mContext: Context,
    private val mService: PurchaseService
) {

    @Inject
    lateinit var restrictionManager: RestrictionManager
    private var subscription: Subscription? = null

    /**
     * Being a PublishSubject, it delivers only verdicts emitted after a screen subscribes, with
     * nothing replayed.
     */
    private val purchaseProcessDone: PublishSubject<Boolean> = PublishSubject.create()
    private val purchasing: AtomicBoolean = AtomicBoolean(false)

    init {
        ComponentHolder.getContextComponents(mContext).inject(this)
    }

    fun onActivityResult(resultCode: Int, data: Intent?) {
        // Taken before the result is examined; the purchase subscriber releases it when
        // verification finishes or fails.
        subscription = LockTimer.subscribe()

        // On any non-OK result the validator falls back to querying existing purchases and shows
        // errors to the user.
        if (resultCode != Activity.RESULT_OK) {
            purchasing.compareAndSet(false, true)

            queryPurchases(true)

            return
        }

        if (data == null) return

        val signature = data.getStringExtra("INAPP_DATA_SIGNATURE")
        val purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA")

        purchasing.compareAndSet(false, true)

        // The verdict reaches observers through the subject; the signature is read but only
        // logged.
        RxUtils.applySchedulers(mService.verifyPurchase(purchaseData))
            .subscribe(createPurchaseSubscriber(true))

        Tracer.logDebug("PurchaseValidator", "data: $purchaseData \n signature: $signature")
    }

    fun observePurchaseDone(): Observable<Boolean> {
        return purchaseProcessDone.serialize()
    }

    /**
     * Chains three steps: a billing support check, fetching purchase details, then verifying the
     * first entry whose developer payload matches. Unsupported billing or no matching entry yields
     * false instead of an error.
     */
    fun queryPurchases(showErrors: Boolean) {
        mService.isBillingSupported()
            .flatMap { purchasesExist ->
                if (purchasesExist) {
                    mService.getPurchaseDetails()
                } else {
                    // Passes null on so the next step turns it into a false verdict.
                    Observable.just<PurchaseDetails>(null)
                }
            }
            .flatMap { details ->
                if (details == null) {
                    Observable.just(false)
                } else {
                    val data = details.purchaseData.find { verifyPurchaseData(it) }
                    if (data != null) {
                        mService.verifyPurchase(data)
                    } else {
                        Observable.just(false)
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(createPurchaseSubscriber(showErrors))
    }

    fun isPurchasing(): Boolean {
        return purchasing.get()
    }

    // The developer payload must match the one built for the current user and product
    private fun verifyPurchaseData(purchaseData: String): Boolean {
        // Throws if the data is not a JSON object or lacks either field; inside queryPurchases
        // that reaches onError, which emits false.
        val json = JsonParser().parse(purchaseData)
        val obj = json.getAsJsonObject()
        val userId = Preferences.getOnlineLogin(mContext)

        val payload = obj.get("developerPayload").getAsString()
        val productId = obj.get("productId").getAsString()

        return payload == mService.createDeveloperPayload(userId, productId)
    }

    fun startPurchase(purchaseType: SkuDetails.Type, onlineLogin: String): Observable<PendingIntent> {
        return mService.getBuyIntent(purchaseType, onlineLogin)
    }

    private fun createPurchaseSubscriber(showErrors: Boolean): Subscriber<Boolean> {
        return object : Subscriber<Boolean>() {
            override fun onNext(verificationStatus: Boolean?) {
                emit(verificationStatus!!)
            }

            override fun onCompleted() {
                subscription?.unsubscribe()
                // compareAndSet(true, false) only clears a flag that is set, so a query started
                // without onActivityResult leaves it as it is.
                purchasing.compareAndSet(true, false)
            }

            override fun onError(e: Throwable) {
                Tracer.logError("PurchaseValidator", e.message)
                if (showErrors) {
                    Toster.showError(mContext, e.message)
                }
                // Errors still reach observers as a false verdict, so screens waiting on
                // observePurchaseDone always get an answer.
                emit(false)
                subscription?.unsubscribe()
                purchasing.compareAndSet(true, false)
            }

            fun emit(verificationStatus: Boolean) {
                purchaseProcessDone.onNext(verificationStatus)
            }
        }
    }

    companion object
}
