package unnamed

/**
 * Orders the fields of one fill request the way the form shows them (AutofillHelper puts a totp
 * code split over several fields one character per field in this order). Kinds 14 and 15 (the
 * one the caller picks by SDK level): by the order the parser met the fields in.
 */
class FieldOrderComparator(private val kind: Int) : Comparator<FieldMatcher> {
    override fun compare(a: FieldMatcher, b: FieldMatcher): Int = when (kind) {
        14, 15 -> a.order.compareTo(b.order)
        else -> throw IllegalArgumentException("unknown comparator kind $kind")
    }
}
