/*
 * Helpers that split file names into an extension, map extensions to a fixed enum or a coarse
 * media category through MimeTypeMap, take the last segment of a URL, and replace extra dots in
 * base names. FileExtension and MimeType are the result types of findFileExtension and
 * getMimeCategory.
 */
package com.evvitia.roboform.util

import android.webkit.MimeTypeMap
import java.util.Locale

object FileTypeHelper {
    fun getExtension(fileName: String): String = fileName
            .let {
                val position = it.lastIndexOf('.')
                // Only the text after the last dot counts. For example, "a.tar.gz" gives "gz",
                // while "name." and "name" both give "".
                if (position == -1) "" else if (position == it.length - 1) "" else it.substring(position + 1, it.length)
            }

    /**
     * The input is lowercased before comparison, so "PDF" matches PDF. An unknown or empty
     * extension resolves to OTHER.
     */
    fun findFileExtension(extension: String): FileExtension = FileExtension.values()
            .firstOrNull { it.extensionValue == extension.lowercase(Locale.getDefault()) } ?: FileExtension.OTHER

    /** The file name a url ends with (its last path segment, decoded), or "" when it has none. */
    fun getFileName(url: String): String = android.net.Uri.parse(url).lastPathSegment ?: ""

    /**
     * With no extension, an empty string is passed to the lookup.
     */
    fun getMimeType(fileName: String): String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(fileName))

    /**
     * Takes a bare extension, not a file name. Only the image/, audio/ and video/ prefixes are
     * distinguished, and everything else, including unknown extensions, is OTHER.
     */
    fun getMimeCategory(extension: String): MimeType {
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        return when {
            mimeType != null -> when {
                mimeType.startsWith("image/") -> MimeType.IMAGE
                mimeType.startsWith("audio/") -> MimeType.AUDIO
                mimeType.startsWith("video/") -> MimeType.VIDEO
                else -> MimeType.OTHER
            }
            else -> MimeType.OTHER
        }
    }

    // Replaces dots in the base name with underscores, keeping the extension
    fun sanitizeFileName(fileName: String): String {
        val position = fileName.lastIndexOf('.')
        // For example, "my.file.v2.txt" becomes "my_file_v2.txt". A name with no dot or with a
        // trailing dot is returned unchanged.
        return if (position == -1) fileName else if (position == fileName.length - 1)
            fileName
        else fileName.substring(0, position).replace('.', '_') +
                fileName.substring(position, fileName.length)
    }

    /**
     * extensionValue is compared against already lowercased input, so it must be lowercase.
     */
    enum class FileExtension private constructor(val extensionValue: String) {
        ZIP("zip"),
        RAR("rar"),
        DLL("dll"),
        DOC("doc"),
        EXE("exe"),
        HTM("htm"),
        JS("js"),
        PDF("pdf"),
        PPT("ppt"),
        TXT("txt"),
        XLS("xls"),
        XML("xml"),
        APK("apk"),
        CSS("css"),
        VECTOR("svg"),
        OTHER("");
    }

    enum class MimeType {
        IMAGE, VIDEO, AUDIO, OTHER
    }
}
