/*
 * After a 150 ms pause, derives a name from the note text and puts it into the body input.
 */
package com.evvitia.roboform.filefragments.safenote

import kotlinx.coroutines.delay
import unnamed.FileNameUtils

internal suspend fun EditSafenoteFileFragment.applyGeneratedName(
    loadGeneration: Int,
    text: CharSequence,
) {
    delay(150) // debounce
    if (!safenoteViewModel.autoGenerateName || loadGeneration != this.loadGeneration) return

    val title = FileNameUtils.extractTitle(text)
    val name = fileNameFromText(title)
    // Checked again because the suspending name lookup lets a newer load start or auto-naming turn
    // off in the meantime.
    if (safenoteViewModel.autoGenerateName && loadGeneration == this.loadGeneration) {
        binding.bodyInput.setText(name)
    }
}
