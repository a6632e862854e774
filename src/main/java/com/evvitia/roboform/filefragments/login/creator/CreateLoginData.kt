/*
 * Holds the field values for a new bookmark or passcard, with companion factories that fix the
 * type and fill any field that kind doesn't use with an empty string or false. App passcards reuse
 * url for a package name and set isAppPasscard, which launchUrl reads to build the address to
 * open.
 */
package com.evvitia.roboform.filefragments.login.creator

import com.evvitia.roboform.filesystem.fileitem.FileType
import java.io.Serializable

/**
 * url holds a web address for bookmarks and web passcards, but a package name when isAppPasscard
 * is true.
 */
data class CreateLoginData(
    val type: FileType,
    val url: String,
    val userId: String,
    val password: String,
    val isAppPasscard: Boolean,
    val folder: String,
    val pinned: Boolean,
) : Serializable {

    companion object {
        fun createEmptyBookmark(folder: String, pinned: Boolean): CreateLoginData {
            return createBookmark("", folder, pinned)
        }

        /**
         * Url, user ID and password all start empty, so the caller supplies only placement.
         */
        fun createEmptyPasscard(folder: String, pinned: Boolean): CreateLoginData {
            return createPasscard("", "", "", folder, pinned)
        }

        /**
         * A bookmark never carries credentials: userId and password are empty and isAppPasscard is
         * false.
         */
        fun createBookmark(
            url: String,
            folder: String,
            pinned: Boolean
        ) = CreateLoginData(
            FileType.BOOKMARK,
            url,
            "",
            "",
            false,
            folder,
            pinned
        )

        fun createPasscard(
            url: String,
            userId: String,
            password: String,
            folder: String = "",
            pinned: Boolean = false,
        ): CreateLoginData {
            return CreateLoginData(
                FileType.PASSCARD,
                url,
                userId,
                password,
                false,
                folder,
                pinned
            )
        }

        fun createAppPasscard(
            packageName: String,
            userId: String = "",
            password: String = "",
            folder: String = "",
            pinned: Boolean = false,
        ): CreateLoginData {
            return CreateLoginData(
                FileType.PASSCARD,
                packageName,
                userId,
                password,
                true,
                folder,
                pinned
            )
        }

        /**
         * Relies on the defaults, so folder is empty and pinned is false.
         */
        fun createDefaultAppPasscard(
            packageName: String,
            userId: String,
            password: String
        ): CreateLoginData {
            return createAppPasscard(packageName, userId, password)
        }

        /**
         * Like createDefaultAppPasscard, leaves folder empty and pinned false.
         */
        fun createDefaultPasscard(
            url: String,
            userId: String,
            password: String
        ): CreateLoginData {
            return createPasscard(url, userId, password)
        }
    }

    // App passcards store a package name, which is launched through the "exe://" scheme
    val launchUrl: String
        get() = if (isAppPasscard) {
            "exe://$url"
        } else {
            url
        }
}
