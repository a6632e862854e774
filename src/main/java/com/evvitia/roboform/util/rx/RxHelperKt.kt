/*
 * Kotlin extensions for RxJava 1 types: a null-tolerant check and cancel for Subscription, plus
 * scheduler shortcuts for Observable, Single and Completable. subscribeOn sets where upstream work
 * runs, while observeOn moves later emissions to the Android main thread. background pairs the io
 * scheduler with main-thread delivery for UI callers.
 */
@file:JvmName("RxHelperKt")

package com.evvitia.roboform.util.rx

import rx.Completable
import rx.Observable
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * UTILITY EXTENSIONS
 */
fun Subscription?.isActive() : Boolean {
    // A null receiver returns false here through the elvis, so the later null check always holds.
    val isUnsubscribed: Boolean = this?.isUnsubscribed() ?: return false
    return this != null && !isUnsubscribed
}

fun Subscription?.unsubscribeIfActive() {
	// The non-null assertion runs only after isActive returned true, which requires a non-null
	// receiver.
	if (isActive() == true) this!!.unsubscribe()
}

/**
 * OBSERVABLE
 */
fun <T> Observable<T>.observeMain() : Observable<T> {
    return this.observeOn(AndroidSchedulers.mainThread())
}

fun <T> Observable<T>.subscribeComputation() : Observable<T> {
    return this.subscribeOn(Schedulers.computation())
}

fun <T> Observable<T>.io() : Observable<T> {
    return this.subscribeOn(Schedulers.io())
}

fun <T> Observable<T>.background() : Observable<T> {
	return this.io().observeMain()
}

/**
 * SINGLE
 */
fun <T> Single<T>.observeMain() : Single<T> {
	return this.observeOn(AndroidSchedulers.mainThread())
}

fun <T> Single<T>.subscribeComputation() : Single<T> {
	return this.subscribeOn(Schedulers.computation())
}

fun <T> Single<T>.io() : Single<T> {
	return this.subscribeOn(Schedulers.io())
}

fun <T> Single<T>.background() : Single<T> {
	return this.io().observeMain()
}

/**
 * Like background but runs upstream work on the computation scheduler, suited to CPU-bound work.
 */
fun <T> Single<T>.computationBackground() : Single<T> {
	return this.subscribeComputation().observeMain()
}

/**
 * COMPLETABLE
 */
fun Completable.observeMain() : Completable {
	return this.observeOn(AndroidSchedulers.mainThread())
}

fun Completable.subscribeComputation() : Completable {
	return this.subscribeOn(Schedulers.computation())
}

fun Completable.io() : Completable {
	return this.subscribeOn(Schedulers.io())
}

fun Completable.background() : Completable {
	return this.io().observeMain()
}
