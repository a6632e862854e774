/*
 * Holds the current page state and republishes it through a BehaviorSubject, so a new subscriber
 * first gets the latest state and then every later one. setUrl and setTitle change the held object
 * in place and emit that same instance again.
 */
package com.evvitia.roboform.web.pagestate

import android.graphics.Bitmap
import rx.Observable
import rx.subjects.BehaviorSubject

class PageStateRepository {
    private var pageState: PageState? = null
    private val pageStatePublisher = BehaviorSubject.create<PageState>()

    fun setPageState(pageState: PageState) {
        this.pageState = pageState
        pageStatePublisher.onNext(pageState)
    }

    /**
     * onBackpressureLatest keeps only the newest state for a slow subscriber, and serialize makes
     * emissions from different threads reach it one at a time.
     */
    fun observePageStates(): Observable<PageState> = pageStatePublisher.onBackpressureLatest().serialize()

    /**
     * Returns an empty string until any state or URL has been set.
     */
    fun getUrl(): String = pageState?.url ?: ""

    fun setUrl(url: String) {
        val state = pageState
        if (state == null) {
            pageState = PageState(url)
        } else {
            state.url = url
        }
        pageStatePublisher.onNext(pageState)
    }

    fun setTitle(title: String) {
        pageState?.title = title
        pageStatePublisher.onNext(pageState)
    }

    fun getThumbnail(): Bitmap? {
        return pageState?.screenshot
    }
}
