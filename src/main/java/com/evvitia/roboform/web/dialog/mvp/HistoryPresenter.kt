/*
 * Presents browser history for a HistoryView as list items grouped under date headers, read from
 * the app's content provider, with search, single-record removal and clearing. reloadItems queries
 * the provider on the calling thread, filters by url, inserts a HistoryGroupItem whenever a record
 * starts an earlier date, and passes the list with the saved scroll position to the view. The
 * grouping works when records arrive newest first. The search string and scroll position survive
 * recreation through saveState and restoreState, and each removal or clear ends in a reload.
 */
package com.evvitia.roboform.web.dialog.mvp

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.crashlytics.android.Crashlytics
import com.evvitia.roboform.App
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dataproviders.RFDataProvider
import com.evvitia.roboform.listableitems.HistoryCommonItem
import com.evvitia.roboform.listableitems.HistoryGroupItem
import com.evvitia.roboform.listview.ListableItem
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.util.ContentProviderClientWrapper
import com.evvitia.roboform.util.rx.RxUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import rx.Observable
import rx.Subscriber

class HistoryPresenter : BasePresenter<HistoryView>(), HistoryCommonItem.OnClickRemoveButtonListener {

    private var searchString: String = ""
    private var scrollPosition: Int = 0
    /**
     * Date of the current group; each reload resets it to tomorrow and moves it back to each
     * record that opens a new group.
     */
    private var calendar: Calendar = Calendar.getInstance()

    /**
     * Provider URI with path files/sorted_by_rank on the provider's authority; only the path and
     * authority are set.
     */
    private val filesUri: Uri
        get() {
            val builder = Uri.Builder()
            builder.appendPath("files")
            builder.appendPath("sorted_by_rank")
            builder.authority(RFDataProvider.sAuthority)
            return builder.build()
        }

    private val removeHistoryUri: Uri
        get() {
            val builder = Uri.Builder()
            builder.appendPath("removeHistoryRecord")
            builder.authority(RFDataProvider.sAuthority)
            return builder.build()
        }

    override fun getLogTag(): String {
        return "HistoryPresenter"
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // Each key is read only when present, so a missing key keeps the current value instead
            // of overwriting it with null or 0.
            it.takeIf { it.containsKey(SEARCH_STRING) }
                ?.getString(SEARCH_STRING)
                ?.let { searchString = it }
            it.takeIf { it.containsKey(SCROLL_POSITION) }
                ?.getInt(SCROLL_POSITION)
                ?.let { scrollPosition = it }
        }
    }

    override fun saveState(outState: Bundle) {
        outState.run {
            putString(SEARCH_STRING, searchString)
            putInt(SCROLL_POSITION, scrollPosition)
        }
    }

    fun setSearchString(searchString: String) {
        this.searchString = searchString
        reloadItems()
    }

    /**
     * Returns right after showProgress when the provider is not connected or the query yields no
     * cursor, without showing items or the empty state.
     */
    fun reloadItems() {
        view?.showProgress()
        val items = ArrayList<ListableItem>()
        // Start one day ahead so that the first record opens a new date group
        calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, 1)
        val provider = ContentProviderClientWrapper(App.getContext(), RFDataProvider.sAuthority)
        val bookmarksUri = filesUri
        if (!provider.isConnected) {
            return
        }
        var cursor: Cursor? = null
        try {
            // The search string is passed to the provider as its selection; any exception from the
            // query is swallowed and leaves the cursor null.
            cursor = provider.query(bookmarksUri, selection = searchString)
        } catch (ignored: Exception) {

        }

        provider.release()
        if (cursor == null) {
            return
        }
        // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop body never
        // runs.
        cursor.moveToFirst()
        val dateIndex = cursor.getColumnIndex("time")
        val filenameIndex = cursor.getColumnIndex("name")
        val urlIndex = cursor.getColumnIndex("url")

        while (!cursor.isAfterLast) {
            val url = cursor.getString(urlIndex)
            // Urls are filtered again by a case-sensitive contains; an empty search string matches
            // every url.
            if (!url.contains(searchString)) {
                cursor.moveToNext()
                continue
            }
            val filename = cursor.getString(filenameIndex)
            val time = cursor.getLong(dateIndex)
            val c = Calendar.getInstance()
            // Stored times are in seconds and are multiplied by 1000 for Date; a time of 1000
            // becomes 1,000,000 ms.
            c.time = Date(time * 1000)
            // A header starts when a record falls on a different date and is earlier than
            // the current group date.
            if ((calendar.get(Calendar.YEAR) != c.get(Calendar.YEAR) ||
                    calendar.get(Calendar.DAY_OF_YEAR) != c.get(Calendar.DAY_OF_YEAR)) && calendar.after(c)) {
                // With records at today 10:00, today 09:00 and yesterday, the first opens today's
                // header because calendar starts at tomorrow, the second joins it, and the third
                // opens yesterday's.
                calendar = c
                val stringDate = formatDate(time * 1000)
                items.add(HistoryGroupItem(stringDate))
            }
            val historyCommonItem = HistoryCommonItem(filename, url, time)
            historyCommonItem.setRemoveButtonListener(this)
            items.add(historyCommonItem)
            cursor.moveToNext()
        }
        cursor.close()

        // An empty result under a non-empty search still goes to showItems, so the view shows an
        // empty list rather than the empty state.
        if (items.isEmpty() && searchString.isEmpty()) {
            view?.showEmptyState()
        } else {
            view?.showItems(items, scrollPosition)
        }
    }

    fun clearAll() {
        view?.showProgress()
        // resetSearchTable runs inside the Observable, with threading set by
        // RxUtils.applySchedulers; the subscription is tracked through addSubscription, and the
        // single emission triggers a reload.
        addSubscription(RxUtils.applySchedulers(Observable.create { subscriber: Subscriber<in Boolean?> ->
            HomeDir.resetSearchTable()
            subscriber.onNext(true)
            subscriber.onCompleted()
        }).subscribe({ reloadItems() }))
    }

    /**
     * Only stored here; the next reload passes it to the view, and saveState keeps it.
     */
    fun setScrollPosition(position: Int) {
        scrollPosition = position
    }

    private fun formatDate(date: Long): String {
        // Day, full month name and year, in the device's default locale.
        val formatter = SimpleDateFormat("dd MMMM, yyyy", Locale.getDefault())
        return formatter.format(Date(date))
    }

    override fun removeHistoryItem(timestamp: Long) {

        // Matches on the stored time in seconds, so every record with that exact time is deleted.
        val selection = "time=" + timestamp
        val provider = ContentProviderClientWrapper(App.getContext(), RFDataProvider.sAuthority)
        if (!provider.isConnected) {
            return
        }
        val uri = removeHistoryUri
        try {
            provider.delete(uri, selection)
        } catch (e: Exception) {
            // A failed delete is logged to Crashlytics, and the client is still released and the
            // list reloaded.
            Crashlytics.getInstance().core.logException(e)
        }

        provider.release()
        reloadItems()
    }

    companion object {
        const val SEARCH_STRING = "com.evvitia.roboform.listableitems.browserhistoryfragment.search_string"
        const val SCROLL_POSITION = "com.evvitia.roboform.listableitems.browserhistoryfragment.scroll_position"
    }
}
