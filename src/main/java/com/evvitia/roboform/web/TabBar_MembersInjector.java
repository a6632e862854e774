/*
 * Injects a TabBar's tabControl field with whatever the supplied provider returns at each
 * injectMembers call; a null instance raises NullPointerException.
 */
package com.evvitia.roboform.web;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabBar_MembersInjector implements MembersInjector<TabBar> {
    private final Provider<TabControl> tabControlProvider;

    public TabBar_MembersInjector(Provider<TabControl> tabControlProvider) {
        // This check only runs when Java assertions are enabled.
        assert (tabControlProvider != null);
        this.tabControlProvider = tabControlProvider;
    }

    public static MembersInjector<TabBar> create(Provider<TabControl> tabControlProvider) {
        return new TabBar_MembersInjector(tabControlProvider);
    }

    @Override
    public void injectMembers(TabBar instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.tabControl = this.tabControlProvider.get();
    }
}
