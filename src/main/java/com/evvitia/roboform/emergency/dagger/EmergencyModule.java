/*
 * Dagger module that supplies an EmergencyApi, building a new one from the RestrictionManager the
 * graph injects.
 */
package com.evvitia.roboform.emergency.dagger;

import com.evvitia.roboform.emergency.api.EmergencyApi;
import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.Module;
import dagger.Provides;

@Module
public class EmergencyModule {

    @Provides
    EmergencyApi provideEmergencyManager(RestrictionManager restrictionManager) {
        return new EmergencyApi(restrictionManager);
    }

}
