/*
 * Keeps the latest list of identity file items in a BehaviorSubject and remembers one priority
 * identity by storing its path in Preferences. The constructor fills the subject at once on the
 * calling thread, then asks for a reload on every file system change. loadIdentities drops the
 * previous reload subscription and queries the provider again through subscribeComputation.
 * observeIdentities hands out the subject itself, so each new subscriber first gets the most
 * recent list.
 */
package com.evvitia.roboform.filefragments.identity.repository

import android.content.Context
import com.evvitia.lib_util.model.Resource
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.util.rx.subscribeComputation
import com.evvitia.roboform.util.rx.unsubscribeIfActive
import rx.Completable
import rx.Observable
import rx.Subscription
import rx.subjects.BehaviorSubject

class IdentityRepository(private val fileSystemProvider: FileSystemProvider, private val context: Context) {

    private val identityListSubject = BehaviorSubject.create<Resource<List<FileItem>>>()

    private var updateSubscription: Subscription? = null

    init {
        fileSystemProvider.observeChanges().subscribe {
            loadIdentities()
        }
        // Seeds the subject right away, so subscribers get a list before any file system change
        // fires.
        identityListSubject.onNext(fileSystemProvider.getIdentities())
    }

    fun loadIdentities() {
        // Only one reload subscription is tracked at a time. Requesting a new one cancels the
        // handle of the previous one.
        unsubscribeIfActive(updateSubscription)
        updateSubscription = Completable.fromCallable {
            identityListSubject.onNext(fileSystemProvider.getIdentities())
        }.subscribeComputation().subscribe()
    }

    /**
     * If the stored path is missing or matches no item, the first identity becomes the priority.
     * Example: the stored path is "/a" and the list is [/b, /c], so "/b" is stored and returned.
     * An empty list clears the stored path instead.
     */
    fun findPriorityIdentity(identities: List<FileItem>): FileItem? {
        var priorityIdentity: FileItem?
        val priorityIdentityPath = Preferences.getPriorityIdentityPath(context)
        priorityIdentity = identities.find { it.path == priorityIdentityPath }
        if (priorityIdentityPath == null || priorityIdentity == null) {
            selectDefaultIdentity(identities)
            priorityIdentity = getPriorityIdentity()
        }
        return priorityIdentity
    }

    /**
     * Builds a new FileItem from the stored path rather than looking it up in a list. Returns null
     * when no path is stored.
     */
    fun getPriorityIdentity(): FileItem? {
        val priorityIdentityPath = Preferences.getPriorityIdentityPath(context)
        return priorityIdentityPath?.run { FileItem.fromPath(this) }
    }

    private fun selectDefaultIdentity(identities: List<FileItem>) {
        if (identities.isEmpty()) {
            setPriorityIdentity(null)
        } else {
            setPriorityIdentity(identities.first())
        }
    }

    fun setPriorityIdentity(fileItem: FileItem?) {
        Preferences.setPriorityIdentityPath(context, fileItem?.path)
    }

    fun observeIdentities(): Observable<Resource<List<FileItem>>> {
        return identityListSubject
    }
}
