package unnamed

/**
 * How much of a backup folder's list is selected for restore (RestoreSelections.getSelectionState):
 * the number of files the selected entries restore, whether that is all of them, and whether the
 * list has anything to restore at all.
 */
data class RestoreSelectionState(
    @JvmField val selectedCount: Int,
    @JvmField val allSelected: Boolean,
    @JvmField val hasRestorable: Boolean
)
