/*
 * Gives stackTraceMode the value 0. On first access, the object builds a stack trace element that
 * pairs a name derived from BaseDelegate2 with the file and line of a new exception's top frame.
 * It also looks up two class names and falls back to fixed strings if the lookup throws.
 */
package unnamed

object CoroutineDebugNames {
    val stackTraceMode = 0

    init {
        val e = Exception()
        val className = BaseDelegate2::class.java.simpleName
        val element = e.stackTrace[0]
        StackTraceElement(
            "_COROUTINE.$className",
            "_",
            element.fileName,
            element.lineNumber,
        )
        val baseContinuationImplStImplClass = runCatching {
            kotlin.coroutines.jvm.internal.BaseContinuationImpl::class.java.canonicalName
        }.getOrElse {
            "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
        }
        val stackTraceRecoveryClass = runCatching {
            CoroutineDebugNames::class.java.canonicalName
        }.getOrElse {
            "kotlinx.coroutines.internal.StackTraceRecoveryKt"
        }
    }
}
