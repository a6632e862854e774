/*
 * Declares one void method per emergency fragment type, each taking an instance of that fragment.
 * Since nothing is returned, an implementation can act only on the passed instance or its own
 * state, and a caller must pick the method whose parameter matches the fragment's concrete class.
 */
package com.evvitia.roboform.emergency.dagger;

import com.evvitia.roboform.emergency.fragments.EmergencyAddContactFragment;
import com.evvitia.roboform.emergency.fragments.EmergencyContactsFragment;
import com.evvitia.roboform.emergency.fragments.EmergencyDownloadTestatorDataFragment;
import com.evvitia.roboform.emergency.fragments.EmergencySuggestedContactsFragment;
import com.evvitia.roboform.emergency.fragments.EmergencyTestatorInfoFragment;
import com.evvitia.roboform.emergency.fragments.EmergencyTestatorsFragment;
import com.evvitia.roboform.emergency.fragments.EmergencyUpdateContactFragment;

/**
 * Holds no state or default methods, so any implementing class must supply all seven methods
 * itself.
 */
public interface EmergencyComponents {

    void injectContactsFragment(EmergencyContactsFragment emergencyContactsFragment);

    void injectDownloadTestatorDataFragment(EmergencyDownloadTestatorDataFragment downloadTestatorDataFragment);

    void injectTestatorsFragment(EmergencyTestatorsFragment emergencyTestatorsFragment);

    void injectAddContactFragment(EmergencyAddContactFragment emergencyAddContactFragment);

    void injectSuggestedContactsFragment(EmergencySuggestedContactsFragment suggestedContactsFragment);

    void injectUpdateContactFragment(EmergencyUpdateContactFragment fragment);

    void injectTestatorInfoFragment(EmergencyTestatorInfoFragment emergencyTestatorInfoFragment);
}
