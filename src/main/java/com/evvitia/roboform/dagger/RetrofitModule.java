/*
 * Holds a single enabled flag, set true and not read here.
 */
package com.evvitia.roboform.dagger;

public class RetrofitModule {

    private boolean enabled = true;

    public RetrofitModule() {
        this.enabled = true;
    }
}
