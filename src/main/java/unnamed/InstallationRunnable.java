package unnamed;

import android.text.TextUtils;

import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.local.PersistedInstallation$RegistrationStatus;

import java.io.IOException;
import java.util.Iterator;

public final class InstallationRunnable implements Runnable {
    public final int kind;
    public final Installer installer;

    public InstallationRunnable(Installer installer, int i) {
        this.kind = i;
        this.installer = installer;
    }

    @Override
    public final void run() {
        boolean needsRefresh;
        TokenRecord tokenRecord;
        TokenRecord registerRecord;
        switch (this.kind) {
            case 0:
                this.installer.refreshInstallation();
                return;
            case 1:
                this.installer.refreshInstallation();
                return;
            default:
                Object obj = Installer.lock;
                synchronized (obj) {
                    final Installer installer = this.installer;
                    final AppContextProvider appContextProvider = installer.appProvider;
                    appContextProvider.prepare();
                    CrossProcessLock createFileLock = CrossProcessLock.createFileLock(appContextProvider.context);
                    try {
                        tokenRecord = installer.persistence.readRecord();
                    } finally {
                        if (createFileLock != null) {
                            createFileLock.releaseFileLock();
                        }
                    }
                }
                try {
                    if (tokenRecord.status != PersistedInstallation$RegistrationStatus.REGISTER_ERROR && tokenRecord.status != PersistedInstallation$RegistrationStatus.UNREGISTERED) {
                        needsRefresh = this.installer.validator.shouldRefresh(tokenRecord);
                        if (!needsRefresh) {
                            return;
                        }
                        registerRecord = this.installer.registerRecord(tokenRecord);
                    } else {
                        registerRecord = this.installer.generateRecord(tokenRecord);
                    }
                } catch (FirebaseInstallationsException e) {
                    this.installer.onFailure(e);
                    return;
                }
                synchronized (obj) {
                    final Installer installer2 = this.installer;
                    final AppContextProvider appContextProvider2 = installer2.appProvider;
                    appContextProvider2.prepare();
                    CrossProcessLock createFileLock2 = CrossProcessLock.createFileLock(appContextProvider2.context);
                    try {
                        installer2.persistence.writeRecord(registerRecord);
                    } finally {
                        if (createFileLock2 != null) {
                            createFileLock2.releaseFileLock();
                        }
                    }
                }
                synchronized (this.installer) {
                    if (this.installer.listeners.size() != 0 && !TextUtils.equals(tokenRecord.fid, registerRecord.fid)) {
                        Iterator it = this.installer.listeners.iterator();
                        if (it.hasNext()) {
                            if (it.next() == null) {
                                throw new NullPointerException();
                            }
                            throw new ClassCastException();
                        }
                    }
                }
                if (registerRecord.status == PersistedInstallation$RegistrationStatus.REGISTERED) {
                    final String str = registerRecord.fid;
                    synchronized (this.installer) {
                        this.installer.fid = str;
                    }
                }
                if (registerRecord.status == PersistedInstallation$RegistrationStatus.REGISTER_ERROR) {
                    this.installer.onFailure(new FirebaseInstallationsException());
                    return;
                }
                if (registerRecord.status != PersistedInstallation$RegistrationStatus.NOT_GENERATED) {
                    if (registerRecord.status != PersistedInstallation$RegistrationStatus.ATTEMPT_MIGRATION) {
                        this.installer.onSuccess(registerRecord);
                        return;
                    }
                }
                this.installer.onFailure(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                return;
        }
    }
}
