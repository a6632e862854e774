/*
 * Declares suspend calls to report whether it is open and run a block in a typed transaction.
 */
package unnamed

import androidx.room.Transactor.SQLiteTransactionType
import kotlin.coroutines.Continuation

interface TransactionRunner : SuspendFetcher {
    suspend fun isOpen(): Boolean
    suspend fun runTransaction(transactionType: SQLiteTransactionType, block: Function2<Any?, Continuation<Any?>, Any?>): Any?
}
