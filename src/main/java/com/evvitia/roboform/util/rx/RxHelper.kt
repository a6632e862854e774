/*
 * Kotlin extensions that choose RxJava schedulers for Observable, Single and Completable. io() and
 * subscribeComputation() set where the source runs, and observeMain() moves delivery to the
 * Android main thread. background() chains io() with observeMain(), and computationBackground()
 * does the same with the computation pool, so work runs off the main thread and results arrive on
 * it. RxHelper's companion wraps the Single and Completable background() calls, and the
 * subscription helpers treat null like an already unsubscribed subscription.
 */
package com.evvitia.roboform.util.rx

import rx.Completable
import rx.Observable
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RxHelper {

    companion object {
        fun <T> background(single: Single<T>): Single<T> {
            return single.background()
        }

        fun background(completable: Completable): Completable {
            return completable.background()
        }
    }
}

fun isActive(subscription: Subscription?): Boolean {
    return subscription != null && subscription.isUnsubscribed.not()
}

/**
 * Calling this with null, or again after the first unsubscribe, does nothing.
 */
fun unsubscribeIfActive(subscription: Subscription?) {
    if (subscription != null && subscription.isUnsubscribed.not()) {
        subscription.unsubscribe()
    }
}

fun <T> Observable<T>.observeMain(): Observable<T> {
    return observeOn(AndroidSchedulers.mainThread())
}

fun <T> Observable<T>.subscribeComputation(): Observable<T> {
    return subscribeOn(Schedulers.computation())
}


fun <T> Single<T>.subscribeComputation(): Single<T> {
    return subscribeOn(Schedulers.computation())
}


/**
 * Any operators chained after this call also run on the main thread, because observeOn governs
 * everything downstream of it.
 */
fun <T> Observable<T>.background(): Observable<T> {
    return io().observeMain()
}

fun <T> Single<T>.io(): Single<T> {
    return subscribeOn(Schedulers.io())
}


fun <T> Single<T>.observeMain(): Single<T> {
    return observeOn(AndroidSchedulers.mainThread())
}

fun <T> Single<T>.background(): Single<T> {
    return io().observeMain()
}

fun <T> Observable<T>.io(): Observable<T> {
    return subscribeOn(Schedulers.io())
}

fun Completable.observeMain(): Completable {
    return observeOn(AndroidSchedulers.mainThread())
}

fun Completable.subscribeComputation(): Completable {
    return subscribeOn(Schedulers.computation())
}


fun Completable.background(): Completable {
    return io().observeMain()
}

fun <T> Single<T>.computationBackground(): Single<T> {
    return subscribeComputation().observeMain()
}

fun Completable.io(): Completable {
    return subscribeOn(Schedulers.io())
}
