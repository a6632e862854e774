package unnamed

import com.evvitia.roboform.listableitems.DomainEquivItem

/**
 * Orders list items; kind picks the order. Kind 27 (the domain-equivalence list): by group name,
 * ignoring letter case.
 */
class ItemComparator(private val kind: Int) : Comparator<DomainEquivItem> {
    override fun compare(a: DomainEquivItem, b: DomainEquivItem): Int = when (kind) {
        27 -> a.groupName.compareTo(b.groupName, ignoreCase = true)
        else -> throw IllegalArgumentException("unknown comparator kind $kind")
    }
}
