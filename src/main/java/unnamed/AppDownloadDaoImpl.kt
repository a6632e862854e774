package unnamed

import androidx.room.RoomDatabase
import com.evvitia.roboform.web.download.AppDownloadDaoOperations
import com.evvitia.roboform.web.download.AppDownloadEntity
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.SuspendLambda

class AppDownloadDaoImpl(
    val database: RoomDatabase
) : AppDownloadDaoOperations {

    val insertionAdapter = AppDownloadAdapter(0)
    val updateAdapter = AppDownloadAdapter(1)
    val cleanupAdapter = unnamed.CameraMode(10)

    fun deleteById(id: Long, continuation: ContinuationImpl): Any? {
        return androidx.room.util.a.e(IdQueryLambda(id, 5), database, continuation, false, true)
    }

    fun findById(id: Long, continuation: ContinuationImpl): Any? {
        return androidx.room.util.a.e(IdQueryLambda(id, 4), database, continuation, true, false)
    }

    /**
     * One placeholder is added per state, so the SQL grows with states.size. Rows come back in id
     * order.
     */
    fun findByStates(states: List<String>, lambda: SuspendLambda): Any? {
        val builder = StringBuilders.of("SELECT * FROM app_downloads WHERE state IN (")
        SqlPlaceholders.append(states.size, builder)
        val sql = builder.append(") ORDER BY id ASC").toString()
        return androidx.room.util.a.e(QueryLambda(8, sql, states), database, lambda, true, false)
    }

    fun save(d: AppDownloadEntity, lambda: SuspendLambda): Any? {
        val result = androidx.room.util.a.e(DaoEntityLambda(this, d, 1), database, lambda, false, true)
        // The suspension marker is passed on so the caller suspends. Otherwise the result is
        // dropped and Unit returned.
        if (result === CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }
}
