package unnamed

import android.content.Context
import android.widget.ArrayAdapter
import com.evvitia.roboform.filefragments.identity.dialogs.CountryInfo

/**
 * The country picker's drop-down list (ChangeIdentityCountryDialog): one row per country, showing
 * its localized name in the row layout's text view; countries keeps the entries in row order.
 */
class CountryAdapter(
    context: Context,
    val countries: List<CountryInfo>,
    layoutId: Int,
    textViewId: Int
) : ArrayAdapter<String>(context, layoutId, textViewId)
