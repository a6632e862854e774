/*
 * Dagger component contract that injects the dependencies of MatchingExternalView.
 */
package com.evvitia.roboform.rf_access.matchings;

import com.evvitia.roboform.rf_access.view.MatchingExternalView;

public interface AccessibilityMatchingsComponents {
    void inject(MatchingExternalView view);
}
