package com.evvitia.roboform.filefragments;

import com.evvitia.roboform.files_activities.BaseTabFragment;
import com.evvitia.roboform.main.mvp.TabHostChild;
import com.evvitia.roboform.rffs.PasscardDataCommon;

/**
 * Tab-hosted file fragment. Subclasses must implement onTabSelectionChanged to handle selection
 * changes.
 */
public abstract class FileFragment<T extends PasscardDataCommon> extends BaseTabFragment implements TabHostChild {
    public abstract void onTabSelectionChanged(boolean selected);
}
