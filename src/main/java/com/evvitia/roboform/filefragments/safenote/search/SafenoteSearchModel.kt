/*
 * Holds the search state rendered by the safenote view.
 */
package com.evvitia.roboform.filefragments.safenote.search

data class SafenoteSearchModel(
        val query: String,
        val selectedPosition: Int,
        val foundPositions: List<Int>,
        val on: Boolean,
        val progress: Boolean) {

    /**
     * Returns -1 when nothing was found; otherwise selectedPosition must be a valid index into
     * foundPositions.
     */
    fun getSelectedFoundPosition(): Int {
        return if (foundPositions.isEmpty()) {
            -1
        } else {
            foundPositions[selectedPosition]
        }
    }
}
