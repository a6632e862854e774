/*
 * Declares how this component is used: it builds a ContextComponents from an AndroidContextModule
 * and a RoboFormModule, and it fills the injectable members of four existing objects.
 */
package com.evvitia.roboform.dagger;

import com.evvitia.roboform.addons.fragments.AddonFileSearchFragment;
import com.evvitia.roboform.autofillservice.AutofillRepositoryImpl;
import com.evvitia.roboform.web.TabBar;
import com.evvitia.roboform.web.search.SearchItemComparator;

public interface VoidComponents {

    ContextComponents createContextComponents(AndroidContextModule androidContextModule,
                                              RoboFormModule roboFormModule);

    /**
     * Each inject method fills an object the caller has already constructed and returns nothing.
     */
    void inject(AutofillRepositoryImpl autofillRepository);

    void inject(AddonFileSearchFragment fragment);

    void inject(SearchItemComparator comparator);

    void inject(TabBar tabBar);
}
