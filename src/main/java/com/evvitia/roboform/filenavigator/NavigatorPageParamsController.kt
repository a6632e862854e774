/*
 * Keeps each navigator page's sort type, and a view type per page and sort type, in the default
 * shared preferences, and publishes both through BehaviorSubjects so a subscriber gets the current
 * value at once and again after each change. The constructor creates and seeds one subject pair
 * per page, then watches preference-change keys and re-emits a page when one of its keys changes.
 * The setters only write preferences; new values reach subscribers through that listener, not
 * directly. Because the view type is stored per sort type, a sort change can also change the
 * emitted view type.
 */
package com.evvitia.roboform.filenavigator

import android.content.Context
import com.evvitia.roboform.preferences.PreferenceChangeData
import com.evvitia.roboform.preferences.PreferencesBase
import rx.Observable
import rx.subjects.BehaviorSubject

class NavigatorPageParamsController(private val context: Context, preferenceChangeObservable: Observable<PreferenceChangeData>) {
    /**
     * Only these three pages get subjects; the observable getters throw IllegalStateException for
     * any other page.
     */
    private val pageInfos = arrayOf(
        NavigatorPageInfo.LOGINS,
        NavigatorPageInfo.SAFENOTES,
        NavigatorPageInfo.ALL
    )
    private val viewTypeSubjects = LinkedHashMap<NavigatorPageInfo, BehaviorSubject<NavigatorPageViewType>>()
    private val sortTypeSubjects = LinkedHashMap<NavigatorPageInfo, BehaviorSubject<NavigatorPageSortType>>()

    init {
        pageInfos.forEach {
            viewTypeSubjects[it] = BehaviorSubject.create()
            sortTypeSubjects[it] = BehaviorSubject.create()

            emitPageState(it)
        }
        // Re-emit a page's state whenever one of its preferences changes
        preferenceChangeObservable.map { it.key }.subscribe { key ->
            pageInfos.forEach {
                if (key == sortTypePrefKey(it)) {
                    emitPageState(it)
                }
                // A page has one view-type key per sort type, so a change to any of them re-emits,
                // even for a sort type not currently selected; the emitted view type is still read
                // for the current sort.
                NavigatorPageSortType.values().forEach { sortType ->
                    if (key == viewTypePrefKey(it, sortType)) {
                        emitPageState(it)
                    }
                }
            }
        }
    }

    private fun sortTypePrefKey(pageInfo: NavigatorPageInfo): String {
        return "${pageInfo.name}_navigator_page_sort_type_pref"
    }

    private fun emitPageState(pageInfo: NavigatorPageInfo) {
        // Emits the view type first, then the sort type, each read fresh from preferences.
        viewTypeSubjects[pageInfo]?.onNext(loadViewType(pageInfo, getSortType(pageInfo)))
        sortTypeSubjects[pageInfo]?.onNext(getSortType(pageInfo))
    }

    fun getViewType(pageInfo: NavigatorPageInfo): NavigatorPageViewType {
        return loadViewType(pageInfo, getSortType(pageInfo))
    }

    fun viewTypeObservable(pageInfo: NavigatorPageInfo): Observable<NavigatorPageViewType> {
        return viewTypeSubjects[pageInfo] ?: throw IllegalStateException()
    }

    /**
     * valueOf throws IllegalArgumentException if the stored string is not a constant name.
     * Example: LOGINS with nothing saved gets sort POPULAR, then GRID as the default view type.
     */
    private fun loadViewType(pageInfo: NavigatorPageInfo, sortType: NavigatorPageSortType): NavigatorPageViewType {
        return NavigatorPageViewType.valueOf(
            PreferencesBase.getDefaultPreferences(context).getString(
                viewTypePrefKey(pageInfo, sortType), defaultViewType(sortType).name
            ) ?: throw IllegalStateException()
        )
    }

    private fun viewTypePrefKey(pageInfo: NavigatorPageInfo, sortType: NavigatorPageSortType): String {
        return "${pageInfo.name}_${sortType.name}_navigator_page_view_type_pref"
    }

    private fun saveViewType(pageInfo: NavigatorPageInfo, sortType: NavigatorPageSortType, viewType: NavigatorPageViewType) {
        PreferencesBase.getEditor(context).putString(viewTypePrefKey(pageInfo, sortType), viewType.name).apply()
    }

    fun getSortType(pageInfo: NavigatorPageInfo): NavigatorPageSortType {
        return NavigatorPageSortType.valueOf(
            PreferencesBase.getDefaultPreferences(context).getString(
                sortTypePrefKey(pageInfo),
                if (pageInfo == NavigatorPageInfo.ALL) NavigatorPageSortType.ALPHABETIC.name else NavigatorPageSortType.POPULAR.name
            ) ?: throw IllegalStateException()
        )
    }

    fun sortTypeObservable(pageInfo: NavigatorPageInfo): Observable<NavigatorPageSortType> {
        return sortTypeSubjects[pageInfo] ?: throw IllegalStateException()
    }

    /**
     * Stored under the page's current sort type, so after a sort change the view type for that
     * sort applies instead.
     */
    fun setViewType(pageInfo: NavigatorPageInfo, viewType: NavigatorPageViewType) {
        saveViewType(pageInfo, getSortType(pageInfo), viewType)
    }

    fun setSortType(pageInfo: NavigatorPageInfo, sortType: NavigatorPageSortType) {
        PreferencesBase.getEditor(context).putString(sortTypePrefKey(pageInfo), sortType.name).apply()
    }

    private fun defaultViewType(sortType: NavigatorPageSortType): NavigatorPageViewType {
        return when (sortType) {
            NavigatorPageSortType.POPULAR -> NavigatorPageViewType.GRID
            NavigatorPageSortType.RECENT -> NavigatorPageViewType.GRID
            NavigatorPageSortType.ALPHABETIC -> NavigatorPageViewType.LIST
        }
    }

    companion object
}
