/*
 * Holds the state for the save-folder chooser screen and builds its title prompt. The constructor
 * takes the file system provider and restriction manager from the shared app component and creates
 * the live data holders that the screen observes. buildPrompt pairs the current folder name with a
 * clone or move prompt chosen by mode, ordered by text direction, or falls back to a plain
 * save-file title.
 */
package com.evvitia.roboform.main.ui;

import android.app.Application;
import android.content.Context;

import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.restriction.RestrictionManager;

import unnamed.AppComponent;
import unnamed.AppComponents;
import unnamed.ApplicationViewModel;
import unnamed.EventLiveData;
import unnamed.InstanceProvider;
import unnamed.LocaleSettings;
import unnamed.ObservableLiveData;
import unnamed.StringResourceIds;
import unnamed.StringTrimming;

public final class ChoiceSaveFolderViewModel extends ApplicationViewModel {
    /**
     * Read by ChoiceSaveFolderCallback: when true, a status that maps to case 2 launches showItems
     * in this view model's scope.
     */
    public boolean pendingActionMayExist;
    public FileItem pendingItem;
    public String currentFolderName;
    public FileItem currentFolder;
    public final Application application;
    public final FileSystemProvider fileSystemProvider;
    public final RestrictionManager restrictionManager;
    public final EventLiveData liveData;
    /**
     * Each View field is assigned the same object as its source, so both names refer to one live
     * data instance.
     */
    public final EventLiveData liveDataView;
    public final ObservableLiveData loadingData;
    public final ObservableLiveData loadingDataView;
    public final ObservableLiveData itemsData;
    public final ObservableLiveData itemsDataView;
    public final ObservableLiveData errorLiveData;
    public final ObservableLiveData fileLiveData;
    public final ObservableLiveData folderLiveData;
    public final ObservableLiveData resultLiveData;
    /**
     * Starts as SAVE_FILE. buildPrompt maps its ordinal through ChoiceSaveFolderModeMappings to
     * choose the prompt.
     */
    public ChoiceSaveFolderActivity.Mode mode;
    public int selectedPosition;

    public ChoiceSaveFolderViewModel(Application application2) {
        super(application2);
        this.application = application2;
        AppComponent component = AppComponents.get();
        this.fileSystemProvider = (FileSystemProvider) ((InstanceProvider) component.fileModule.providerFactory).get();
        this.restrictionManager = (RestrictionManager) component.restrictionManagerProvider.get();
        this.liveData = new EventLiveData();
        this.liveDataView = this.liveData;
        this.loadingData = new ObservableLiveData();
        this.loadingDataView = this.loadingData;
        this.itemsData = new ObservableLiveData();
        this.itemsDataView = this.itemsData;
        this.errorLiveData = new ObservableLiveData();
        this.fileLiveData = new ObservableLiveData();
        this.folderLiveData = new ObservableLiveData();
        this.resultLiveData = new ObservableLiveData();
        this.mode = ChoiceSaveFolderActivity.Mode.SAVE_FILE;
        this.selectedPosition = -1;
    }

    public final String buildPrompt() {
        // Only an empty string is replaced, so a null name reaches the builder unchanged.
        String str = this.currentFolderName;
        Context context = this.application;
        if (str != null && str.length() == 0) {
            // An empty folder name stands for the home directory
            str = context.getString(StringResourceIds.homedir_title);
        }
        ChoiceSaveFolderActivity.Mode mode2 = this.mode;
        int index;
        // A null mode gives index -1, which, like index 0, selects the save-file title.
        if (mode2 == null) {
            index = -1;
        } else {
            index = ChoiceSaveFolderModeMappings.$SwitchMap$com$evvitia$roboform$main$ui$ChoiceSaveFolderActivity$Mode[mode2.ordinal()];
        }
        String prompt;
        if (index != 1 && index != 2) {
            prompt = context.getString(StringResourceIds.save_file_title);
        } else {
            // Example: with index 1, a left-to-right locale and folder Work, the result is the
            // clone prompt, a space, then Work. In a right-to-left locale the order is Work, a
            // space, then the prompt.
            StringBuilder sb = new StringBuilder();
            // Right-to-left locales put the folder name first
            boolean f = LocaleSettings.isRightToLeft(LocaleSettings.current());
            if (index == 1) {
                if (f) {
                    sb.append(str);
                    sb.append(' ');
                    sb.append(context.getString(StringResourceIds.cm_Cmd_Clone_Folder_Prompt));
                } else {
                    sb.append(context.getString(StringResourceIds.cm_Cmd_Clone_Folder_Prompt));
                    sb.append(' ');
                    sb.append(str);
                }
            } else if (f) {
                sb.append(str);
                sb.append(' ');
                sb.append(context.getString(StringResourceIds.cm_Cmd_Move_Folder_Prompt));
            } else {
                sb.append(context.getString(StringResourceIds.cm_Cmd_Move_Folder_Prompt));
                sb.append(' ');
                sb.append(str);
            }
            prompt = sb.toString();
        }
        // The result of every branch passes through StringTrimming.trim before it is returned.
        return StringTrimming.trim(prompt).toString();
    }
}
