/*
 * Fills the three injected fields of a recrypt step (host activity, file image service and data
 * checker) from providers handed in at construction. create is a static factory that takes the
 * same arguments as the constructor. injectMembers asks each provider once per call, so the step
 * keeps whatever instance each provider yields at that moment.
 */
package com.evvitia.roboform.recryptdata.fragment;

import com.evvitia.roboform.recryptdata.DataChecker;
import com.evvitia.roboform.recryptdata.RecryptDataActivity;
import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseRecryptFragment_MembersInjector implements MembersInjector<BaseRecryptFragment> {
    private final Provider<RecryptDataActivity> activityProvider;

    private final Provider<FileImageService> fileImageServiceProvider;

    private final Provider<DataChecker> dataCheckerProvider;

    public BaseRecryptFragment_MembersInjector(Provider<RecryptDataActivity> activityProvider, Provider<FileImageService> fileImageServiceProvider, Provider<DataChecker> dataCheckerProvider) {
        this.activityProvider = activityProvider;
        this.fileImageServiceProvider = fileImageServiceProvider;
        this.dataCheckerProvider = dataCheckerProvider;
    }

    public static MembersInjector<BaseRecryptFragment> create(Provider<RecryptDataActivity> activityProvider, Provider<FileImageService> fileImageServiceProvider, Provider<DataChecker> dataCheckerProvider) {
        return new BaseRecryptFragment_MembersInjector(activityProvider, fileImageServiceProvider, dataCheckerProvider);
    }

    @Override
    public void injectMembers(BaseRecryptFragment instance) {
        // A null step is rejected before any provider is asked, so a failed injection calls no
        // provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each assignment only sets a field, and none of the three depends on another being
            // set first.
            instance.activity = this.activityProvider.get();
            instance.fileImageService = this.fileImageServiceProvider.get();
            instance.dataChecker = this.dataCheckerProvider.get();
        }
    }
}
