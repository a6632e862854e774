package unnamed

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * Registers a contact picker for this fragment: launching it opens the system contact list, and
 * onSelected gets the picked contact's uri (null when the user backs out). Like every activity
 * result registration, it must run before the fragment is started.
 */
fun Fragment.registerForContactSelection(onSelected: (Uri?) -> Unit): ActivityResultLauncher<Void?> =
    registerForActivityResult(ActivityResultContracts.PickContact()) { onSelected(it) }
