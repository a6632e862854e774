package com.evvitia.roboform.web.readingmode.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Where the summarizer keeps its request quota: the UTC day, the day's request count and the
 * time of the last request.
 */
class SummaryQuotaStore(context: Context) {
    val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("reader_summary_quota", Context.MODE_PRIVATE)
}
