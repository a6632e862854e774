package com.evvitia.roboform.filefragments.identity.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;

import kotlin.Pair;
import kotlin.Unit;

/**
 * The identity flow's requests to its screen (IdentityFlowFragment observes each one): open an
 * instance for editing or viewing, show the instance list, progress, an outside link (url, MIME
 * type), a changed file, the country dialog, the folder pickers and the action button's visibility.
 */
public final class IdentityFlowEvents {
    public final MutableLiveData<IdentityInstance> editInstanceEvent = new MutableLiveData<>();
    public final MutableLiveData<IdentityInstance> openInstanceEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showInstanceListEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> progressEvent = new MutableLiveData<>();
    public final MutableLiveData<Pair<String, String>> openLinkEvent = new MutableLiveData<>();
    public final MutableLiveData<FileItem> fileChangedEvent = new MutableLiveData<>();
    public final MutableLiveData<Unit> changeCountryEvent = new MutableLiveData<>();
    public final MutableLiveData<Unit> selectFolderEvent = new MutableLiveData<>();
    public final MutableLiveData<Unit> saveFolderEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> actionButtonVisibilityEvent = new MutableLiveData<>();
}
