/*
 * Casts each emitted value to one of two types picked by opcode (0 picks a, any other value picks
 * b), calls its a with the stored charset, typeInfo and options, and passes the result to
 * delegate.
 */
package unnamed

import io.ktor.serialization.kotlinx.a
import io.ktor.serialization.kotlinx.json.b
import java.nio.charset.Charset

class DeserializeCollector(val delegate: ValueCollector, val charset: Charset, val typeInfo: TypeInfo, val options: DeserializeOptions, val opcode: Int) : ValueCollector {
    override suspend fun emit(value: Any?) { when (opcode) { 0 -> delegate.emit((value as a).a(charset, typeInfo, options)) else -> delegate.emit((value as b).a(charset, typeInfo, options)) } }
}
