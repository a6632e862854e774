/*
 * Shows a save dialog for a passcard, bookmark or searchcard, chooses a free item name and writes
 * the item through RFlib or the file-system provider. onCreateView inflates the binding and reads
 * the file type, page URL, title and flags from the fragment arguments. It then builds a starting
 * name with resolveSaveName, and refreshLocation later runs that name through resolveSaveName
 * again and shows it in the name field. saveToStorage either builds a global passcard from
 * PasscardData or saves the form data, URL and note directly, and throws the filled SibErrorInfo
 * when the result is nonzero. Page data and flags survive recreation through createStateBundle,
 * restoreState2 and onSaveInstanceState.
 */
package com.evvitia.roboform.dialog.savefile

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.App
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.uielements.FloatingHintEditText
import com.evvitia.roboform.util.statistics.AnalyticsSender
import com.evvitia.roboform.web.UrlUtils
import unnamed.DialogSavePasscardBinding
import unnamed.LayoutIds
import unnamed.StringResourceIds2
import unnamed.checkItemRestriction
import unnamed.PathUtils
import androidx.databinding.DataBindingUtil

class SavePasscardDialog : SaveFileDialog() {

    /**
     * The base class's views all come from this dialog's binding, and the file name field is read
     * through nameField.
     */
    override val encryptCheckBox: CheckBox
        get() = saveBinding.encryptCheckBox

    override val errorView: TextView
        get() = saveBinding.errorView

    override val fileNameField: FloatingHintEditText
        get() = nameField

    override val anchorView: View
        get() = saveBinding.anchorView

    override val locationView: TextView
        get() = saveBinding.locationView

    override val folderRow: LinearLayout
        get() = saveBinding.folderRow

    /**
     * Any file type other than the three listed gets the passcard title. Reading resources needs
     * the fragment to be attached.
     */
    override val titleText: String get() {
        return when (viewModel.fileType) {
            FileType.BOOKMARK -> StringResourceIds2.save_bookmark_dialog_title
            FileType.SEARCHCARD -> StringResourceIds2.save_searchcard_dialog_title
            FileType.PASSCARD -> StringResourceIds2.save_passcard_dialog_title
            else -> StringResourceIds2.save_passcard_dialog_title
        }.let {
            resources.getString(it)
        }
    }

    /**
     * Set first in onCreateView. Because it is lateinit, any view getter above that runs before
     * then throws.
     */
    private lateinit var saveBinding: DialogSavePasscardBinding

    /**
     * Raw form data passed to savePasscard; a null value is sent as an empty string.
     */
    var formData: String? = null
    /**
     * An empty string means no URL, and createStateBundle then leaves it out.
     */
    var url = ""
    var docTitle: String? = null
    var note: String? = null
    /**
     * When this is set, packFileArgs adds it to the file args. saveToStorage then builds a global
     * passcard from that entry instead of calling savePasscard.
     */
    var passcardData: PasscardData? = null
    /**
     * Makes resolveSaveName treat the URL as an app and name the item after the app's label when
     * it is installed.
     */
    private var isAppPasscard = false

    val nameField: FloatingHintEditText
        get() = saveBinding.fileNameField

    /**
     * Null fields and an empty URL are not written, so restoreState2 uses its defaults for them.
     */
    override fun createStateBundle(): Bundle {
        return super.createStateBundle().apply {
            putBoolean("com.roboform.extra.is_app_passcard", isAppPasscard)

            formData?.let { putString("com.roboform.extra.FORM_DATA", it) }
            if (url.isNotEmpty()) {
                putString("com.roboform.extra.URL_DATA", url)
            }
            docTitle?.let { putString("com.roboform.extra.DOC_TITLE_DATA", it) }
            note?.let { putString("com.roboform.extra.NOTE", it) }
            passcardData?.let { putSerializable("com.roboform.extra.passcard_data", it) }
        }
    }

    /**
     * Missing formData, docTitle and note come back as empty strings, not null. A missing or empty
     * URL leaves url unchanged, and passcardData is replaced only when the bundle holds it.
     */
    override fun restoreState2(savedInstanceState: Bundle?) {
        super.restoreState2(savedInstanceState)
        savedInstanceState?.let {
            formData = it.getString("com.roboform.extra.FORM_DATA", "")
            val url = it.getString("com.roboform.extra.URL_DATA", "")

            if (url.isNotEmpty()) {
                this.url = RFlib.decodePunycodeDomain(url)
            }

            docTitle = it.getString("com.roboform.extra.DOC_TITLE_DATA", "")
            note = it.getString("com.roboform.extra.NOTE", "")

            if (it.containsKey("com.roboform.extra.passcard_data")) {
                passcardData = it.getSerializable("com.roboform.extra.passcard_data") as PasscardData?
            }
            isAppPasscard = it.getBoolean("com.roboform.extra.is_app_passcard", false)
        }
    }

    /**
     * Keeps viewModel.currentPath a free name and keeps the name field showing it. The field is
     * rewritten only when its trimmed text differs, so an unchanged name leaves the cursor alone.
     */
    override fun refreshLocation() {
        super.refreshLocation()

        val text = nameField
        val textStr = text.text.toString().trim()

        if (viewModel.currentPath.isNotEmpty()) {
            // A name that is still the page's URL becomes the site name; any other name is passed
            // as the title, so it is kept and only run through the suffix logic. It is reassigned
            // only when that changes it.
            val title = if (Uri.parse(viewModel.currentPath).host == null) viewModel.currentPath else null
            val result = resolveSaveName(title, viewModel.currentPath)
            if (result != viewModel.currentPath) {
                viewModel.currentPath = result!!
            }
        }

        if (textStr != viewModel.currentPath) {
            text.setText(viewModel.currentPath)
            // The cursor goes to the end of the new name.
            text.post { text.setSelection(text.length()) }
        }
    }

    /**
     * With isAppPasscard, an app URL is cut to its package name, and an installed package is
     * replaced by the app's label. If there is no package manager, the package name stays. A
     * non-empty title is used as it is; otherwise the name is PathUtils.getPenultimateSegment of
     * the URL's host, or of the whole string when it has no host. When urlData is null and
     * isAppPasscard is false, the call repeats once with the name field's text as urlData. Only
     * the name is returned, never the directory.
     */
    fun resolveSaveName(title: String?, urlData: String?): String? {
        var _title = title
        var pkg = urlData
        if (isAppPasscard) {
            if (pkg != null && UrlUtils.isAppUrl(pkg)) {
                pkg = UrlUtils.extractPackageName(pkg)
            }

            val packageManager = context?.packageManager

            val applicationInfo: ApplicationInfo? = packageManager?.let {
                try {
                    it.getApplicationInfo(checkNotNull(pkg), 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    null
                }
            }

            pkg = when {
                applicationInfo != null -> packageManager?.getApplicationLabel(applicationInfo).toString()
                pkg == null -> ""
                else -> pkg
            }
        }

        val saveName: String?

        if (pkg != null) {
            if (_title == null) _title = ""

            saveName = when {
                _title.isEmpty() -> PathUtils.getPenultimateSegment(Uri.parse(pkg).host ?: pkg)
                else -> _title
            }
        } else {
            saveName = resolveSaveName(
                    _title,
                    nameField.text.toString()
            )
        }

        val dir = viewModel.path
        // Unless overwriting, append " - N" until the name is not taken
        if (fileExists(dir + "/" + saveName) && !overwrite) {
            var num = 1

            // For example, if "Site" and "Site - 1" exist but "Site - 2" does not, the result is
            // "Site - 2".
            while (fileExists("$dir/$saveName - $num")) num++

            return "$saveName - $num"
        }
        return saveName
    }

    /**
     * Every failure is thrown, so true is the only value returned. The passcard-data path always
     * writes with FileType.PASSCARD, whatever viewModel.fileType is.
     */
    override suspend fun saveToStorage(args: Bundle?): Boolean {
        restrictionManager.checkItemRestriction(viewModel.fileType, !overwrite)
        val error = SibErrorInfo()
        if (args?.containsKey("com.roboform.extra.passcard_data") == true) {
            val pcardData = args.getSerializable("com.roboform.extra.passcard_data") as PasscardData?
            password?.let {
                // createGlobalPasscard, the field additions, GlobalPasscardSetUrls and
                // globalPasscardStore all work on one global passcard in RFlib, and they run in
                // this order.
                RFlib.createGlobalPasscard(it, viewModel.currentPath, FileType.PASSCARD.value(), false, error)
            }
            pcardData?.fields?.forEach { field ->
                RFlib.GlobalPasscardAddField(field)
            }
            if (pcardData != null) {
                RFlib.GlobalPasscardSetUrls(pcardData.gotoUrl, pcardData.matchUrl, pcardData.note ?: "")
            }
            // Without a password the store counts as failed
            val storeResult = password?.let {
                RFlib.globalPasscardStore(viewModel.currentPath,
                        it, FileType.PASSCARD.value(), true, false,
                        encryptCheckBox.isChecked, error)
            } ?: 2
            // A nonzero result throws error, which the RFlib calls above have filled in.
            if (storeResult != 0)
                throw error
        } else {
            note = args?.getString("com.roboform.extra.NOTE") ?: ""
            // The flag reaches RFlib.passcardSave as its overwrite: an answered Overwrite replaces the taken name.
            if (fileSystemProvider.savePasscard(viewModel.currentPath, password
                            ?: "", formData
                            ?: "", url, note
                            ?: "", viewModel.fileType, overwrite, error) != 0)
                throw error

            // The item-created event is sent only for a new file, and only while the dialog is
            // still attached to an activity.
            if (newFile && activity != null) {
                // The sender is created lazily and checked again inside the lock on
                // AnalyticsSender's class before it is built.
                if (AnalyticsSender.instance == null) {
                    synchronized(AnalyticsSender::class.java) {
                        if (AnalyticsSender.instance == null) {
                            val context = App.appContext ?: dev.tornelor.common.contextprovider.a.b()
                            AnalyticsSender.instance = AnalyticsSender(context)
                        }
                    }
                }
                AnalyticsSender.instance!!.sendItemCreatedEvent(viewModel.fileType, true)
            }
        }
        return true
    }

    /**
     * Adds passcardData under the key saveToStorage checks, which sends the save down the
     * global-passcard path.
     */
    override fun packFileArgs(): Bundle {
        val args = super.packFileArgs()
        if (passcardData != null) {
            args.putSerializable("com.roboform.extra.passcard_data", passcardData)
        }
        return args
    }

    /**
     * The path is first turned into the file name FileItemFactory builds for viewModel.fileType,
     * so the result depends on the current type.
     */
    override fun fileExists(path: String?): Boolean {
        return HomeDir.fileExists(FileItemFactory.buildFileName(viewModel.fileType, path))
    }

    override fun withExtension(name: String): String = FileItemFactory.buildFileName(viewModel.fileType, name)

    override fun getDialogName(): String = "SavePasscardDialog"

    /**
     * saveBinding must be inflated first, because the view getters and nameField read it. A
     * missing arguments Bundle throws IllegalArgumentException. The resolveSaveName calls here see
     * the isAppPasscard and overwrite values held before this call, because both flags are read
     * from the bundle last.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        saveBinding = DataBindingUtil.inflate<DialogSavePasscardBinding>(layoutInflater, LayoutIds.d_save_passcard,
            container,
                false)
        viewModel.let {
            arguments?.let { args ->
                val fileType = FileType.fromValue(args.getInt("com.roboform.extra.FILETYPE_VALUE"))
                it.fileType = fileType
                // A blank or "- 1" name is replaced by one built from the page data
                if (it.currentPath.isBlank() || it.currentPath == "- 1") {
                    // Uses the url the field already holds, set before this call or restored,
                    // because the URL argument is read only below.
                    if (url.isNotEmpty()) {
                        it.currentPath = resolveSaveName(docTitle, url)!!
                    }
                }
                arguments?.let { bundle ->
                    val urlData = bundle.getString("com.roboform.extra.URL_DATA", "")
                    if (urlData.isNotEmpty()) {
                        url = RFlib.decodePunycodeDomain(urlData)
                    }
                    // Replaces any earlier docTitle, and sets an empty string when the argument is
                    // missing.
                    docTitle = bundle.getString("com.roboform.extra.DOC_TITLE_DATA", "")

                    if (it.currentPath.isBlank()) {
                        // A non-blank FILENAME argument gives the name through
                        // PathUtils.getTopLevelName. Otherwise the name comes from the page title
                        // and URL.
                        it.currentPath = bundle.getString("com.roboform.extra.FILENAME", "").let { filePath ->
                            if (filePath.isNotBlank()) {
                                PathUtils.getTopLevelName(filePath)
                            } else resolveSaveName(docTitle, url)
                        }!!
                    }

                    overwrite = bundle.getBoolean("com.roboform.extra.OVERWRITE", false)
                    isAppPasscard = bundle.getBoolean("com.roboform.extra.is_app_passcard", false)
                }

            } ?: throw IllegalArgumentException("fileType cannot be null")
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Unlike createStateBundle, this writes the URL even when it is empty and does not save
     * passcardData.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("com.roboform.extra.is_app_passcard", isAppPasscard)
        formData?.let { outState.putString("com.roboform.extra.FORM_DATA", it) }
        outState.putString("com.roboform.extra.URL_DATA", url)
        docTitle?.let { outState.putString("com.roboform.extra.DOC_TITLE_DATA", it) }
        note?.let { outState.putString("com.roboform.extra.NOTE", it) }
    }

    /** The kind of save an add-on asks for; SaveFormRequest carries it in a Bundle as its int. */
    enum class SavePasscardType(private val code: Int) {
        SAVE_PASSCARD_TYPE(0),
        SAVE_BOOKMARK_TYPE(1),
        AUTOSAVE_TYPE(2),
        SAVE_SEARCHCARD_TYPE(3);

        /**
         * Returns the int that fromInt maps back to this entry.
         */
        fun toInt(): Int = code

        companion object {
            /** An unknown int reads as SAVE_PASSCARD_TYPE. */
            @JvmStatic
            fun fromInt(code: Int): SavePasscardType = entries.firstOrNull { it.code == code } ?: SAVE_PASSCARD_TYPE
        }
    }
}
