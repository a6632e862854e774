/*
 * Creates one FileSystemProvider for each module instance on the first getProvider call and
 * returns that same object on every later call. It uses double-checked locking on a volatile
 * field.
 */
package com.evvitia.roboform.dagger

import android.content.Context
import com.evvitia.roboform.App
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.provider.FileSystemProvider

class FileSystemModule {
    private val rflib by lazy { RFlib }

    @Volatile
    private var provider: FileSystemProvider? = null

    fun getProvider(context: Context): FileSystemProvider {
        if (provider == null) {
            // The lock is the class object, so creation is serialized across all instances of the
            // module.
            synchronized(FileSystemModule::class.java) {
                if (provider == null) {
                    // The provider works for the whole app, so it is given the Application.
                    provider = FileSystemProvider(
                        context.applicationContext as App,
                        rflib
                    )
                }
            }
        }

        return provider!!
    }
}
