/*
 * Keeps one process-wide SharingActivityComponent, built on the first request and reused until
 * clearComponent drops it.
 */
package com.evvitia.roboform.sharing.di;

import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.sharing.SharingActivity;

public class SharingComponentHolder {
    private static SharingActivityComponent component = null;
    public static SharingActivityComponent getComponent(SharingActivity activity) {
        if(component == null){
            synchronized (SharingActivityComponent.class){
                // Checked again inside the lock so two threads that both passed the first test
                // build only one component. The module keeps the activity from this first call,
                // and later callers with another activity get the same component until
                // clearComponent runs.
                if(component == null){
                    component = ComponentHolder.getContextComponents(activity).sharingActivityComponent(new SharingActivityModule(activity));
                }
            }
        }
        return component;
    }

    public static void clearComponent(){
        synchronized (SharingActivityComponent.class){
            component = null;
        }
    }
}
