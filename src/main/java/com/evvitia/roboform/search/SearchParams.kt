/*
 * Immutable pair of a query and file types that describes one search; the with methods build
 * changed copies, and equality ignores the order of types.
 */
package com.evvitia.roboform.search

import com.evvitia.roboform.filesystem.fileitem.FileItemHelper
import com.evvitia.roboform.filesystem.fileitem.FileType

class SearchParams private constructor(val query: String, val types: List<FileType>) {

    fun withQuery(query: String) = SearchParams(query, types)
    fun withTypes(types: List<FileType>) = SearchParams(query, types)
    /**
     * Unlike withQuery and withTypes, which share the types list, copy takes its own snapshot of
     * it.
     */
    fun copy() = SearchParams(query, types.toList())


    override fun equals(other: Any?): Boolean {
        return if (other === this) {
            true
        } else if (other !is SearchParams) {
            false
        } else {
            query == other.query && hasSameTypes(other)
        }
    }

    /**
     * Type hashes are summed, not chained, so order does not matter, matching equals; for example,
     * [X, Y] and [Y, X] both give 629 + query hash + X + Y.
     */
    override fun hashCode(): Int {
        var result = 17
        result = 37 * result + query.hashCode()
        for (type in types) {
            result += type.hashCode()
        }

        return result;
    }

    override fun toString(): String {
        return "Search params: {Query: $query, ${FileItemHelper.describeTypes(types)}}"
    }

    private fun hasSameTypes(params: SearchParams): Boolean {
        if (types.size != params.types.size) {
            return false
        }
        for (type in types) {
            if (!params.types.contains(type)) {
                return false
            }
        }
        return true
    }

    companion object Builder {
        fun create(query: String, types: List<FileType>) = SearchParams(query, types)
    }
}
