package unnamed

import com.google.gson.Gson

/**
 * Writes a value as JSON text for the given type (the messages posted to the JS engine, logged
 * results).
 */
class JsonConverter {
    fun <T> toJson(type: Class<T>, value: T?): String = Gson().toJson(value, type)
}
