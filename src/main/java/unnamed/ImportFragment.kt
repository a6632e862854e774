package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.evvitia.roboform.R
import com.evvitia.roboform.rf_import.ImportFromCsvActivity
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity

/**
 * The settings import screen: the user picks a CSV file, which is handed to ImportFromCsvActivity
 * (as an OPEN_DOCUMENT intent carrying the file's URI) to be imported, or opens the import tutorial
 * (ImportTutorialFragment), which shows how to export the passwords from Chrome as such a file.
 */
class ImportFragment : BaseFragment() {

    override fun getLogTag(): String = "ImportFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = inflater.context
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER_HORIZONTAL
        val button = Button(context)
        button.text = getString(R.string.pref_import)
        button.setOnClickListener { pickCsvFile() }
        layout.addView(button)
        // Where the CSV comes from: the tutorial on exporting the passwords from Chrome.
        val tutorialButton = Button(context)
        tutorialButton.text = getString(R.string.import_from_csv_source_hint)
        tutorialButton.setOnClickListener {
            (activity as? ProtectedFragmentsActivity)?.showDialogFragment(ImportTutorialFragment())
        }
        layout.addView(tutorialButton)
        return layout
    }

    private fun pickCsvFile() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, CSV_MIME_TYPES)
        startActivityForResult(intent, REQUEST_PICK_CSV)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode != REQUEST_PICK_CSV || resultCode != Activity.RESULT_OK || uri == null) {
            return
        }
        val intent = Intent(requireContext(), ImportFromCsvActivity::class.java)
        intent.action = Intent.ACTION_OPEN_DOCUMENT
        intent.data = uri
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(intent)
    }

    companion object {
        private const val REQUEST_PICK_CSV = 501
        private val CSV_MIME_TYPES = arrayOf(
            "text/comma-separated-values", "text/x-comma-separated-values", "text/csv",
            "text/x-csv", "application/csv", "application/x-csv"
        )
    }
}
