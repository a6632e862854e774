/*
 * Counts how many elements share each key, returning a LinkedHashMap ordered by each key's first
 * appearance.
 */
package unnamed

object FrequencyCounter {
    @JvmStatic
    fun countOccurrences(source: KeyedSequence): Map<String, Int> {
        val map = LinkedHashMap<String, Int>()
        source.sourceIterator().forEach { element ->
            val key = source.keyOf(element)
            val count = map[key] ?: 0
            map[key] = count + 1
        }
        return map
    }
}
