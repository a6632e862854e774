/*
 * On each emitted set, calls a Room utility with sourceFlow and the database, then forwards that
 * result downstream.
 */
package unnamed

import androidx.room.RoomDatabase

class RoomFlowCollector(
    private val downstream: ValueCollector<Any?>,
    private val database: RoomDatabase,
    private val sourceFlow: Callback4,
) : ValueCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val set = value as Set<*>
        val result = androidx.room.util.a.e(sourceFlow, database, true, false)
        downstream.emit(result)
    }
}
