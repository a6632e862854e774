/*
 * Handles the whitelist edit sheet's button: mode 0 deletes the sheet's entry, and any other mode
 * validates the typed text and saves it as an edited or new entry. Each change copies the view
 * model's current entries into a new list, sets that list as the LiveData value and passes it to
 * saveEntries. The handler then reloads the sheet's tabs and dismisses it.
 */
package unnamed

import android.view.View
import com.evvitia.roboform.settings.adblock.WhitelistEditBottomSheet
import com.evvitia.roboform.settings.data.AdblockWhitelistEntry
import com.evvitia.roboform.settings.viewmodel.AdblockWhitelistViewModel
import com.evvitia.roboform.web.UrlUtils
import java.net.URL

class WhitelistSaveClickListener(val sheet: WhitelistEditBottomSheet,
                                 val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            // Removes the edited entry from the whitelist
            0 -> {
                // With no entry, nothing is removed, but the sheet still reloads and closes.
                val entry = sheet.entry
                if (entry != null) {
                    val viewModel = sheet.viewModelLazy.value as AdblockWhitelistViewModel
                    val entries = viewModel.entries
                    // A null list counts as empty; only the copy is edited, so the list object
                    // currently held by the LiveData is not changed in place.
                    val updated = ArrayList<AdblockWhitelistEntry>(
                        (entries.value as List<AdblockWhitelistEntry>?) ?: emptyList()
                    )
                    // Removes every entry with the same id, not just the first one.
                    updated.removeAll { it.id == entry.id }
                    entries.value = updated
                    viewModel.saveEntries(updated)
                }
                sheet.reloadTabs()
                sheet.dismiss()
            }

            else -> {
                // Falls back to the typed text when no host can be parsed from it
                val url = sheet.binding.inputField.text.toString().trim().run {
                    // Only the host is kept: text whose normalized URL parses with host
                    // "example.com" is stored as "example.com"; if normalizing or parsing throws,
                    // the trimmed text itself goes on to validation.
                    try {
                        val host: String = URL(UrlUtils.normalizeUrl(this)).host
                        host
                    } catch (ignore: Exception) {
                        this
                    }
                }

                when {
                    // Each error branch leaves the sheet open so the text can be corrected.
                    url.isEmpty() -> sheet.binding
                        .inputLayout.error = sheet.getString(StringIds.empty_field)

                    // The value to store is checked again after normalization, so a fallback
                    // string that still is not a valid URL is rejected.
                    !UrlUtils.isValidUrl(UrlUtils.normalizeUrl(url)) -> sheet.binding
                        .inputLayout.error = sheet.getString(StringIds.error_incorrect_value)

                    else -> {
                        // Clears any error left from an earlier attempt.
                        sheet.binding.inputLayout.error = null
                        val entry = sheet.entry
                        if (entry != null) {
                            // copy keeps the id, so the edited entry replaces the list item with
                            // that id.
                            val edited = entry.copy(url = url)
                            val viewModel = sheet.viewModelLazy.value as AdblockWhitelistViewModel
                            val entries = viewModel.entries
                            val updated = ArrayList<AdblockWhitelistEntry>(
                                (entries.value as List<AdblockWhitelistEntry>?) ?: emptyList()
                            )
                            val index = updated.indexOfFirst { it.id == edited.id }
                            // If the entry is no longer in the list, nothing is saved, yet the
                            // sheet still reloads and closes below.
                            if (index != -1) {
                                updated[index] = edited
                                entries.value = updated
                                viewModel.saveEntries(updated)
                            }
                        } else {
                            val viewModel = sheet.viewModelLazy.value as AdblockWhitelistViewModel
                            val entries = viewModel.entries
                            val updated = ArrayList<AdblockWhitelistEntry>(
                                (entries.value as List<AdblockWhitelistEntry>?) ?: emptyList()
                            )
                            // A new entry sets only url; its other fields take the constructor
                            // defaults.
                            updated.add(AdblockWhitelistEntry(url = url))
                            entries.value = updated
                            viewModel.saveEntries(updated)
                        }
                        sheet.reloadTabs()
                        sheet.dismiss()
                    }
                }
            }
        }
    }
}
