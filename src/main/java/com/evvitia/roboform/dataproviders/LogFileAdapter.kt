/*
 * Feeds LogFileInfo entries into a list view and builds a new LogFileView for each row. setFiles
 * keeps a sorted copy and notifies. The logFileList property swaps the list without copying or
 * sorting it.
 */
package com.evvitia.roboform.dataproviders

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.evvitia.roboform.settings.logs.LogFileInfo
import com.evvitia.roboform.settings.logs.LogFileView

class LogFileAdapter : BaseAdapter() {
    /**
     * A null list counts as empty, so getCount is 0.
     */
    private var files: ArrayList<LogFileInfo>? = null
    private val cachedFiles = ArrayList<LogFileInfo>()

    /** The list shown, in the caller's order; the caller notifies after changing it. */
    var logFileList: ArrayList<LogFileInfo>?
        get() = files
        set(value) {
            files = value
        }

    fun setFiles(files: ArrayList<LogFileInfo>) {
        // The shallow clone lets the sort leave the caller's list order untouched.
        this.files = files.clone() as ArrayList<LogFileInfo>
        // Sort by name in descending order, ignoring case
        this.files?.sortWith { o1, o2 -> o2.name.compareTo(o1.name, true) }
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return files?.size ?: 0
    }

    override fun getItem(position: Int): Any {
        // With no list set, a new placeholder Any is returned instead of null.
        return files?.get(position) ?: Any()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * convertView is never reused. A position past the end yields a LogFileView given null.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        if ((files?.size ?: 0) >= 0 && (files?.size ?: 0) > position) {
            return LogFileView(parent.context, files?.get(position))
        }
        return LogFileView(parent.context, null)
    }
}
