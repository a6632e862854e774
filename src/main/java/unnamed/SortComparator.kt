package unnamed

import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.passwordaudit.PasswordItem
import com.evvitia.roboform.tools.securecenter.CurrentSortType

/**
 * Orders the security center's password rows as the sort menu and the saved preferences say: by
 * strength level or by file name (case-insensitive), ascending or descending. kind names what the
 * list holds (3: PasswordItem rows); rows of any other class compare as equal.
 */
class SortComparator(
    private val ascending: Boolean,
    private val sortType: CurrentSortType,
    private val kind: Int
) : Comparator<Any?> {

    override fun compare(first: Any?, second: Any?): Int {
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
