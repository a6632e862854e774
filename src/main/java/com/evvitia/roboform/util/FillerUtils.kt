package com.evvitia.roboform.util

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * A captured web form handed to the native autosave analysis (RFlib.AnalyzeAutosave): the form
 * data as JSON, the page's URLs and title, the target path and item type, and whether it is an
 * autosave.
 */
class FillerUtils {
    @JvmField var formData: String = ""
    @JvmField var gotoUrl: String = ""
    @JvmField var matchUrl: String = ""
    @JvmField var title: String = ""
    @JvmField var path: String = ""
    @JvmField var fileType: Int = 0
    @JvmField var autosave: Boolean = false
    /** Where the native analysis proposes to save the item (set by RFlib.AnalyzeAutosave). */
    @JvmField var jsProposedPath: String = ""

    fun prepare(formData: String?, gotoUrl: String?, matchUrl: String?, title: String?, path: String?,
                fileType: Int, autosave: Boolean) {
        this.formData = formData ?: ""
        this.gotoUrl = gotoUrl ?: ""
        this.matchUrl = matchUrl ?: ""
        this.title = title ?: ""
        this.path = path ?: ""
        this.fileType = fileType
        this.autosave = autosave
    }

    /** The page URL serves as both the goto and the match URL. */
    fun setup(formData: String?, url: String?, title: String?, path: String?, fileType: Int, autosave: Boolean) =
        prepare(formData, url, url, title, path, fileType, autosave)

    fun setData(formData: String?, url: String?, title: String?, path: String?, fileType: Int, autosave: Boolean) =
        setup(formData, url, title, path, fileType, autosave)

    /**
     * Hands a changed form of the page at [gotoUrl] to the native autosave (RFlib.AnalyzeAutosave),
     * titled from [args]. 1 when the native side took it (a score of 0 or more, no error), 0 when not.
     */
    suspend fun saveFormPage(formData: String, gotoUrl: String, args: JSONObject): Long = withContext(Dispatchers.IO) {
        prepare(formData, gotoUrl, args.optString("m_match_url", gotoUrl), args.optString("title", ""), path, fileType, true)
        val info = SibErrorInfo()
        val score = RFlib.AnalyzeAutosave(this@FillerUtils, info)
        if (score >= 0 && info.isOk()) 1L else 0L
    }

    /** The form data as a JSON object; empty when it is not one. */
    fun content(): JSONObject = try {
        JSONObject(formData)
    } catch (e: Exception) {
        JSONObject()
    }
}
