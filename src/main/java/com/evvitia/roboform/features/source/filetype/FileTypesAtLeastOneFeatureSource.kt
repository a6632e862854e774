/*
 * Works like the single-type source, but for a list of file types. While none of the listed types
 * has any files, it emits the create features of all of them, otherwise an empty list. The check
 * runs at subscription and again on each provider change.
 */
package com.evvitia.roboform.features.source.filetype

import com.evvitia.lib_util.Tracer
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.features.FeatureItem
import com.evvitia.roboform.features.source.FeatureSource
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.filesystem.provider.FileSystemProvider

import javax.inject.Inject

import rx.Observable

open class FileTypesAtLeastOneFeatureSource(
    private val logTag: String,
    private val fileTypes: List<FileType>
) : FeatureSource {

    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    /**
     * A new stream is built on each read of this property. The leading null starts a check before
     * any change arrives.
     */
    override val featureItems: Observable<List<FeatureItem>>
        get() = Observable.concat(Observable.just(null), fileSystemProvider.observeChanges())
                .map {
                    Tracer.logDebug(logTag, "ds changed")

                    // One load covers every listed type, so a single file of any of them hides all
                    // the create features. For example, [PASSCARD, SAFENOTE] with one note and no
                    // logins emits an empty list.
                    val fileItems = fileSystemProvider.loadFileItems(fileTypes)
                    if (fileItems.status == Status.SUCCESS && fileItems.data?.isEmpty() == true) {
                        // Deduplicated: PASSCARD plus BOOKMARK yields CREATE_LOGIN once.
                        fileTypes.map { it.toFeatureItem() }.distinct()
                    } else {
                        // This branch is also taken for a failed load or null data.
                        listOf()
                    }
                }

    private fun FileType.toFeatureItem(): FeatureItem {
        // This mapping matches the single-type source. An unlisted type throws only when the
        // combined load comes back empty.
        return when (this) {
            FileType.PASSCARD, FileType.BOOKMARK -> FeatureItem.CREATE_LOGIN
            FileType.SAFENOTE -> FeatureItem.CREATE_SAFENOTE
            FileType.IDENTITY, FileType.CONTACT -> FeatureItem.CREATE_IDENTITY
            else -> throw IllegalArgumentException("Not support file type: $this")
        }
    }
}
