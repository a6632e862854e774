package com.evvitia.roboform.passwordaudit.api;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.passwordaudit.PasswordAuditItems;

/**
 * The password audit's status for observers outside a screen (LoginHolder waits for READY before
 * it sends the audit broadcast): the data set's audit items (FileSystemProvider.passwordAuditFlow,
 * which also asks for a reload) published as a PasswordAuditStatus carrying their state.
 */
public class PasswordAuditViewModel {

    private final FileSystemProvider fileSystemProvider;

    private MediatorLiveData<PasswordAuditStatus> auditStatus;

    public PasswordAuditViewModel(FileSystemProvider fileSystemProvider) {
        this.fileSystemProvider = fileSystemProvider;
    }

    /** One LiveData per view model, so an observer added to it can be removed from it again. */
    public synchronized LiveData<PasswordAuditStatus> getAuditStatus() {
        if (auditStatus == null) {
            MediatorLiveData<PasswordAuditStatus> status = new MediatorLiveData<>();
            LiveData<PasswordAuditItems> items = fileSystemProvider.passwordAuditFlow();
            status.addSource(items, auditItems -> {
                PasswordAuditStatus value = new PasswordAuditStatus();
                if (auditItems != null) {
                    value.setState(auditItems.getState());
                }
                status.setValue(value);
            });
            auditStatus = status;
        }
        return auditStatus;
    }
}
