/*
 * Extension helpers for the data layer: they decode base64 image strings into bitmaps, classify
 * paths by their lowercased suffix, split off a path's first segment, turn identity fields into
 * card info, and look up groups and instances, returning empty defaults when nothing matches. The
 * path helpers chain together: relativePath uses isFolder, which uses fileType, and it also uses
 * topFolder. mapAsync feeds a LiveData through a MediatorLiveData.
 */
package com.evvitia.lib_util.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import unnamed.PathUtils
import java.util.Locale

fun String.decodeBitmap(): Bitmap {
    // Only the PNG and JPEG data-URI prefixes are stripped, so any other prefix stays in the
    // string and reaches the Base64 decoder.
    val replaceAll = this.replace("data:image/png;base64,", "").replace("data:image/jpeg;base64,", "")
    val bytes = Base64.decode(replaceAll, Base64.DEFAULT)
    var img = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    return img
}
val String.relativePath: String
    get() {
        // For a folder, the first segment and the slash after it are dropped, so "docs/sub" gives
        // "sub". With no slash, topFolder is the whole string, length + 1 is coerced to length,
        // and the result is empty. A non-folder yields only its file name.
        return if (isFolder) (if (this != "") substring((topFolder.length + 1).coerceAtMost(length)) else "") else PathUtils.getFileName(this)
    }

val String.fileType: FileType
    get () = FileType.getExtensionType(PathUtils.getSuffixAfterDot(lowercase(Locale.ROOT)))

val String.isFolder: Boolean
    get() = fileType == FileType.FOLDER

val String.topFolder: String
    get() {
        return try {
            // With no slash, indexOf returns -1 and substring throws, so the catch returns the
            // whole string.
            substring(0, indexOf("/"))
        } catch (e : IndexOutOfBoundsException) {
            Log.e("Extension", e.toString())
            return this
        }
    }


fun Login.isPasscardLogin(): Boolean {
    val url = gotoUrl
    // A login qualifies only if its path has the PASSCARD type and its gotoUrl is non-empty and
    // uses a scheme accepted by isExternalUrl.
    if (url.isEmpty() || path.fileType != FileType.PASSCARD) {
        return false
    }

    return isExternalUrl(url)
}

fun IdentityInstanceData.toCreditCardInfo(): CreditCardInfo {
    var name = ""
    var number = ""
    var month = ""
    var year = ""
    var cvv = ""
    for (fieldData in fields) {
        // Fields are matched by exact description text. Unmatched fields are ignored, a missing
        // field leaves its value empty, and a repeated description keeps its last value.
        when (fieldData.description ) {
            "Card User Name" -> name = fieldData.value
            "Card Number" -> number = fieldData.value
            "Card Expires Month" -> month = fieldData.value
            "Card Expires Year" -> year = fieldData.value
            "Card Validation Code" -> cvv = fieldData.value
        }
    }

    return CreditCardInfo(name = this.name, cardHolder = name, cardNumber = number, expMonth = month, expYear = year, cvv = cvv, type = this.creditCardType)
}

fun List<GroupData>.findGroup(type: IdentityGroupType): GroupData {
    return firstOrNull { it.defaultName == type.value } ?: GroupData()
}

fun GroupData.findInstance(cardData: CreditCardData): IdentityInstanceData {
    val instances = instances
    // The stored index is used only when it is positive, in range and still names the same
    // instance. Otherwise the first instance with that name is returned, or an empty instance if
    // none has it.
    if (cardData.instanceIndex > 0 && instances.size > cardData.instanceIndex && instances[cardData.instanceIndex].name == cardData.instanceName) {
        return instances[cardData.instanceIndex]
    }
    return instances.find { it.name == cardData.instanceName }
            ?: IdentityInstanceData()
}

fun isExternalUrl(url: String): Boolean {
    return url.startsWith("exe://") || url.startsWith("android://")
}

// Maps the source into a MediatorLiveData: the current source value is mapped right away
// if it is set, and every later change is mapped as it arrives
fun <T, R>LiveData<T>.mapAsync(transform: (T) -> R): LiveData<R> {
    return MediatorLiveData<R>()
            .apply {
                if (this@mapAsync.isInitialized) {
                    value = transform(this@mapAsync.value as T)
                }
                addSource(this@mapAsync, { value = transform(it) })
            }
}
