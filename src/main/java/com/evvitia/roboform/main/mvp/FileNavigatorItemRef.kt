package com.evvitia.roboform.main.mvp

/**
 * One row of a file navigator list (the pinned start page, the navigator tabs): the feature
 * header, a file by its path, a separator by its key, or the "create new" footer. The adapters
 * pick the row's view by the type's ordinal, so the order of Type stays.
 */
data class FileNavigatorItemRef(
    @JvmField val type: Type,
    @JvmField val path: String? = null,
    @JvmField val key: String? = null
) {
    enum class Type {
        FEATURE, FILE, SEPARATOR, CREATE_NEW
    }
}
