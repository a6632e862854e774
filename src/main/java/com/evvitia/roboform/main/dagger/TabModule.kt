/*
 * Creates the objects one tab owns. The module makes one PageStateRepository and one
 * NavigationComponentsHolder and hands them out as they are. It also builds identity controllers
 * and a MatchingsRepository from Context, IdentityRepository and FileSystemProvider, which come
 * from the enclosing graph.
 */
package com.evvitia.roboform.main.dagger

import android.content.Context
import com.evvitia.roboform.filefragments.identity.IdentityTabController
import com.evvitia.roboform.filefragments.identity.repository.IdentityRepository
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.fillform.MatchingsRepository
import com.evvitia.roboform.fillform.identity.IdentityFillFormController
import com.evvitia.roboform.main.router.NavigationComponentsHolder
import com.evvitia.roboform.web.pagestate.PageStateRepository
import dagger.Module
import dagger.Provides

@TabScope
@Module
class TabModule() {

    /**
     * Kept in a field so that createMatchingsRepository can pass this exact instance.
     * MatchingsRepository then shares page state with every consumer of getPageStateRepository.
     */
    private val pageStateRepository = PageStateRepository()
    private val navigationComponentsHolder = NavigationComponentsHolder()



    @Provides
    @TabScope
    fun getNavigationComponentsHolder(): NavigationComponentsHolder {
        return navigationComponentsHolder
    }

    @Provides
    @TabScope
    fun getPageStateRepository(): PageStateRepository {
        return pageStateRepository
    }

    /**
     * A new IdentityTabController is made each time Dagger asks this component for it. The scope
     * annotation keeps that to once per tab graph.
     */
    @Provides
    @TabScope
    fun createIdentityTabController(repository: IdentityRepository): IdentityTabController {
        return IdentityTabController(repository)
    }

    @Provides
    @TabScope
    fun createIdentityFillFormController(context: Context, repository: IdentityRepository): IdentityFillFormController {
        return IdentityFillFormController(context, repository)
    }

    @Provides
    @TabScope
    fun createMatchingsRepository(fileSystemProvider: FileSystemProvider): MatchingsRepository {
        // Uses the field instead of an injected parameter, which ties the matchings to this tab's
        // page state.
        return MatchingsRepository(pageStateRepository, fileSystemProvider)
    }


}
