/*
 * Streams the create feature for one file type while the provider holds no files of that type, and
 * an empty list otherwise. The check runs again at subscription and on every change the provider
 * reports. fileSystemProvider is a lateinit field, so it must be set before featureItems is read.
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

open class FileTypeFeatureSource(
    private val logTag: String,
    private val fileType: FileType
) : FeatureSource {

    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    override val featureItems: Observable<List<FeatureItem>>
        get() = Observable.concat(Observable.just(null), fileSystemProvider.observeChanges())
                .map {
                    Tracer.logDebug(logTag, "ds consistent")

                    val fileItems = fileSystemProvider.loadFileItems(listOf(fileType))
                    // Only a successful load with an empty list shows the feature. Failed status
                    // or null data gives an empty list, so the feature stays hidden. For example,
                    // SAFENOTE with zero notes emits [CREATE_SAFENOTE].
                    if (fileItems.status == Status.SUCCESS && fileItems.data?.isEmpty() == true) {
                        listOf(fileType.toFeatureItem())
                    } else {
                        listOf()
                    }
                }

    private fun FileType.toFeatureItem(): FeatureItem {
        // Maps the type to its create feature: PASSCARD and BOOKMARK share CREATE_LOGIN, and
        // IDENTITY and CONTACT share CREATE_IDENTITY. Any other type throws
        // IllegalArgumentException inside map, but only when the store is empty.
        return when (this) {
            FileType.PASSCARD, FileType.BOOKMARK -> FeatureItem.CREATE_LOGIN
            FileType.SAFENOTE -> FeatureItem.CREATE_SAFENOTE
            FileType.IDENTITY, FileType.CONTACT -> FeatureItem.CREATE_IDENTITY
            else -> throw IllegalArgumentException("Not support file type: $this")
        }
    }
}
