/*
 * Wraps a result with its status, data and error, built through the companion factories. Equality
 * and hashing use the data only on SUCCESS and use the error for every other status.
 */
package com.evvitia.lib_util.model

/**
 * A generic class that describes a process with the data it processed.
 * T - type of data
 */
class Resource<T> constructor(val status: Status,
                     val data: T?,
                     val error: Throwable?) {
    override fun toString(): String {
        return "Resource(status=$status, data=$data, error=$error)"
    }

    /** The same status and error with other data (a filtered list, say). */
    fun <K> withData(data: K?): Resource<K> = Resource(status, data, error)

    /**
     * On SUCCESS only the data is compared; for any other status only the error is, so
     * loading(listOf(1)) equals loading(listOf(2)) because both errors are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Resource<*>) return false

        if (status != other.status) return false
        if (status == Status.SUCCESS) {
            return if (data == null) {
                other.data == null
            } else data == other.data
        }
        return if (error == null) {
            other.error == null
        } else error == other.error
    }

    /**
     * Mirrors equals: the data hash counts only on SUCCESS and the error hash only otherwise, so
     * equal Resources hash alike.
     */
    override fun hashCode(): Int {
        var result = 31
        result = 37 * result + status.hashCode()
        result = 37 * result + (if (status == Status.SUCCESS) (data?.hashCode() ?: 0) else 0)
        result = 37 * result + (if (status == Status.SUCCESS) 0 else (error?.hashCode() ?: 0))
        return result
    }

    companion object {

        fun <K> success(data: K?): Resource<K> {
            return Resource(Status.SUCCESS, data, null)
        }

        fun <K> error(data: K?, error: Throwable): Resource<K> {
            return Resource(Status.ERROR, data, error)
        }

        fun <K> loading(data: K?): Resource<K> {
            return Resource(Status.LOADING, data, null)
        }
    }
}
