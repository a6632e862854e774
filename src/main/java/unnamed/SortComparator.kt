package unnamed

import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.passwordaudit.PasswordItem
import com.evvitia.roboform.tools.securecenter.CurrentSortType

/**
 * Orders the security center's password rows as the sort menu and the saved preferences say: by
 * strength level or by file name (case-insensitive), ascending or descending. kind names what the
 * list holds (3: PasswordItem rows; 1: reused-password group headers and 2: the rows of one group, as
 * AuditItem); rows of any other class compare as equal.
 */
class SortComparator(
    private val ascending: Boolean,
    private val sortType: CurrentSortType,
    private val kind: Int
) : Comparator<Any?> {

    override fun compare(first: Any?, second: Any?): Int {
        // 1: reused-password group headers, by the group's strength or the shared password's text.
        if (kind == 1 && first is AuditItem && second is AuditItem) {
            val order = when (sortType) {
                CurrentSortType.BY_STRENGTH -> first.groupStrength - second.groupStrength
                CurrentSortType.BY_NAME -> first.text.compareTo(second.text, ignoreCase = true)
            }
            return if (ascending) order else -order
        }
        // 2: the items inside one reused-password group, as PasswordItem rows.
        if (kind == 2 && first is AuditItem && second is AuditItem) {
            return SortComparator(ascending, sortType, 3).compare(first.entry, second.entry)
        }
        val a = first as? PasswordItem ?: return 0
        val b = second as? PasswordItem ?: return 0
        val order = when (sortType) {
            CurrentSortType.BY_STRENGTH -> a.strengthLevel - b.strengthLevel
            CurrentSortType.BY_NAME ->
                FileItemInfoHelper.getFileName(a.path).compareTo(FileItemInfoHelper.getFileName(b.path), ignoreCase = true)
        }
        return if (ascending) order else -order
    }
}

/** Sorts a list in place with a comparator, for the view models' Java code. */
object CollectionSorter {
    @JvmStatic
    fun sort(list: MutableList<Any?>, comparator: Comparator<Any?>) = list.sortWith(comparator)

    @JvmStatic
    fun sortWith(list: MutableList<Any?>, comparator: Comparator<Any?>) = list.sortWith(comparator)
}
