package com.evvitia.roboform.util

import android.os.Bundle
import android.os.Parcelable

fun getLongOrThrow(bundle: Bundle?, key: String): Long {
    return if (bundle != null) {
        bundle.getLong(key)
    } else {
        throw IllegalStateException("Long bundle with key $key not found")
    }
}

fun <T : Parcelable> getParcelableOrThrow(bundle: Bundle?, key: String): T {
    return bundle?.getParcelable<T>(key)
        ?: throw IllegalStateException("Serializable bundle with key $key not found")
}
