package com.evvitia.roboform.recryptdata.fragment;

import com.evvitia.roboform.recryptdata.DataChecker;
import com.evvitia.roboform.recryptdata.RecryptDataActivity;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.uielements.BaseFragment;

/**
 * Shared base for the recrypt steps. Its fields are set by the members injector, and the progress
 * hooks do nothing unless a step overrides them.
 */
public class BaseRecryptFragment extends BaseFragment {
    private static final String FRAGMENT_TAG = BaseRecryptFragment.class.getName();

    public RecryptDataActivity activity;

    public DataChecker dataChecker;

    public boolean canGoBack() {
        return true;
    }

    public void onTaskProgress(int progress) {

    }

    @Override
    public String getLogTag() {
        return FRAGMENT_TAG;
    }

    public void setProgress(int progress) {

    }

    FileImageService fileImageService;
}
