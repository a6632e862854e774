/*
 * Dagger module that supplies the Play Store matchings provider.
 */
package com.evvitia.roboform.rf_access.matchings;

import dagger.Module;
import dagger.Provides;

@Module
public class AccessibilityMatchingsModule {

    /**
     * Unscoped, so each request builds a new provider with its own HTTP client.
     */
    @Provides
    public AccessibilityMatchingsFromPlayMarketProvider createMatchingsProvider(){
        return new AccessibilityMatchingsFromPlayMarketProvider();
    }

}
