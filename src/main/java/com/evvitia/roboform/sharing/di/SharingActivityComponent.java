/*
 * Lists the objects on the sharing screen whose fields this component can fill: the activity, two
 * list adapters, two dialogs and two presenters. SharingComponentHolder gets one from the context
 * components, passing a SharingActivityModule, and caches it. While it stays cached, every inject
 * call draws on that same module's state.
 */
package com.evvitia.roboform.sharing.di;

import com.evvitia.roboform.sharing.SharingActivity;
import com.evvitia.roboform.sharing.adapter.GrantedListAdapter;
import com.evvitia.roboform.sharing.adapter.SharedAccountsListAdapter;
import com.evvitia.roboform.sharing.dialog.ChangePermissionsDialog;
import com.evvitia.roboform.sharing.dialog.EnterValidEmailDialog;
import com.evvitia.roboform.sharing.presenter.SharingFilePresenter;
import com.evvitia.roboform.sharing.presenter.SharingFolderPresenter;

public interface SharingActivityComponent {
    void inject(SharingActivity activity);
    void inject(GrantedListAdapter grantedListAdapter);
    void inject(SharedAccountsListAdapter sharedAccountsListAdapter);
    void inject(ChangePermissionsDialog changePermissionsDialog);
    void inject(EnterValidEmailDialog enterValidEmailDialog);
    void inject(SharingFilePresenter sharingFilePresenter);
    void inject(SharingFolderPresenter sharingFolderPresenter);
}
