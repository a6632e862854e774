/*
 * Static Java front end for the native library "rflib", which is loaded once when the class
 * initializes. Most public wrappers take HomeDir.logger's lock, call one private native function
 * and release the lock in a finally block, so the release also happens when the native call
 * throws. clearSyncPairs takes and releases the same lock without a finally block. The auto-sync
 * lock state is mirrored in an AtomicBoolean. lockAutoSync and unlockAutoSync are synchronized and
 * reach native code only when the state actually changes. SetSyncStartPage and GetSyncStartPage
 * are public natives that callers reach without the lock.
 */
package com.evvitia.roboform.sync;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.rffs.SyncConfirmData;

import java.util.concurrent.atomic.AtomicBoolean;

public class RFlibSync {
    /**
     * Mirrors the last value passed to LockAutoSync. It starts false, so an unlockAutoSync call
     * before any lockAutoSync call returns at once.
     */
    private static AtomicBoolean autoSyncLocked = new AtomicBoolean(false);

    static {
        // Runs in the static initializer, so the library is loaded before any native method here
        // can be called; if it cannot be loaded, class initialization fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("rflib");
    }

    public static boolean resolveConflicts(int winsSide){
        try {
            HomeDir.logger.lock();
            return ResolveConflicts(winsSide);
        } finally {
            HomeDir.logger.unlock();
        }
    }

    /**
     * getSyncPairItem, getSyncPairCount, setSyncPairWinsSide and clearSyncPairs all reach the
     * native SyncPairAdapter functions, and the first three address it by position.
     */
    public static SyncConfirmData getSyncPairItem(int position){
        try {
            HomeDir.logger.lock();
            return SyncPairAdapterGetItem(position);
        } finally {
            HomeDir.logger.unlock();
        }
    }

    public static int getSyncPairCount(){
        try {
            HomeDir.logger.lock();
            return SyncPairAdapterGetCount();
        } finally {
            HomeDir.logger.unlock();
        }
    }

    public static boolean stopSync(){
        try {
            HomeDir.logger.lock();
            return SyncStop();
        } finally {
            HomeDir.logger.unlock();
        }
    }

    public static boolean confirmSharedFile(String id, boolean confirm){
        try {
            HomeDir.logger.lock();
            return ConfirmationSharedFile(id, confirm);
        } finally {
            HomeDir.logger.unlock();
        }
    }

    /**
     * The typed SibErrorInfo parameter limits what callers can pass; the native side declares it
     * as a plain Object, as in every wrapper that takes one.
     */
    public static boolean sendOtpInSync(String inboxOtpPolicy, long id, boolean uriMode, SibErrorInfo sibErrorInfo){
        try {
            HomeDir.logger.lock();
            return SendOTPInSync(inboxOtpPolicy, id, uriMode, sibErrorInfo);
        } finally {
            HomeDir.logger.unlock();
        }
    }

    public static void clearSyncPairs(){
        HomeDir.logger.lock();
        SyncPairAdapterClear();
        HomeDir.logger.unlock();
    }

    public static boolean setSyncPairWinsSide(int position){
        try {
            HomeDir.logger.lock();
            return SyncPairAdapterSetWinsSide(position);
        } finally {
            HomeDir.logger.unlock();
        }
    }

    public static boolean confirmSharedAccount(String id, boolean confirm){
        try {
            HomeDir.logger.lock();
            return ConfirmationSharedAccount(id, confirm);
        } finally {
            HomeDir.logger.unlock();
        }
    }

    /**
     * Both auto-sync methods synchronize on the class, so the flag read after compareAndSet is the
     * value just written. Example: with the flag true, it becomes false and LockAutoSync(false) is
     * called; a second call returns at once. The early return sits before the try, so no unlock is
     * issued there. The flag changes before the native call, so it holds the requested state even
     * if LockAutoSync throws.
     */
    public static synchronized void unlockAutoSync(){
        if (!autoSyncLocked.get()) return;
        try {
            autoSyncLocked.compareAndSet(true, false);
            HomeDir.logger.lock();
            LockAutoSync(autoSyncLocked.get());
        } finally {
            HomeDir.logger.unlock();
        }
    }

    public static boolean requestOtp(String inboxOtpPolicy, SibErrorInfo sibErrorInfo){
        try {
            HomeDir.logger.lock();
            return RequestOTP(inboxOtpPolicy, sibErrorInfo);
        } finally {
            HomeDir.logger.unlock();
        }
    }

    public static boolean confirmEmergencyAccess(String id, boolean confirm){
        try {
            HomeDir.logger.lock();
            return ConfirmationEmergencyAccess(id, confirm);
        } finally {
            HomeDir.logger.unlock();
        }
    }

    public static boolean confirmEmergencyInvitation(String id, boolean confirm){
        try {
            HomeDir.logger.lock();
            return ConfirmationEmergencyInvitation(id, confirm);
        } finally {
            HomeDir.logger.unlock();
        }
    }

    /**
     * Email, password and RestrictionManager are passed through unchanged; the native side
     * receives the RestrictionManager as a plain Object.
     */
    public static boolean requestOtpWithCredential(String inboxOtpPolicy, String email, String password, RestrictionManager restrictionManager, SibErrorInfo sibErrorInfo){
        try {
            HomeDir.logger.lock();
            return RequestOTPWithCredential(inboxOtpPolicy, email, password, restrictionManager, sibErrorInfo);
        } finally {
            HomeDir.logger.unlock();
        }
    }

    public static boolean startAutoSync(SibErrorInfo sibErrorInfo){
        try {
            HomeDir.logger.lock();
            return StartAutoSync(sibErrorInfo);
        } finally {
            HomeDir.logger.unlock();
        }
    }

    /**
     * All five flags and the delegate go to native code in the same order; nothing is checked or
     * combined here.
     */
    public static boolean startAnalyze(SyncDelegate delegate, boolean isManual, boolean uri_mode, boolean isManualSync, boolean isSibSync, SibErrorInfo sibErrorInfo){
        try {
            HomeDir.logger.lock();
            return StartAnalyze(delegate, isManual, uri_mode, isManualSync, isSibSync, sibErrorInfo);
        } finally {
            HomeDir.logger.unlock();
        }
    }

    public static boolean startSync(int winsSide, SibErrorInfo sibErrorInfo){
        try {
            HomeDir.logger.lock();
            return StartSync(winsSide, sibErrorInfo);
        } finally {
            HomeDir.logger.unlock();
        }
    }

    /**
     * Returns whatever String the native call produces; its format is not interpreted in this
     * class.
     */
    public static String getConfirmationRequests(SibErrorInfo sibErrorInfo){
        try {
            HomeDir.logger.lock();
            return GetConfirmationRequests(sibErrorInfo);
        } finally {
            HomeDir.logger.unlock();
        }
    }
    public static boolean confirmCompany(String id, boolean confirm){
        try {
            HomeDir.logger.lock();
            return ConfirmationCompany(id, confirm);
        } finally {
            HomeDir.logger.unlock();
        }
    }

    /**
     * Mirrors unlockAutoSync. Example: with the flag false, it becomes true and LockAutoSync(true)
     * is called; while the flag stays true, repeated calls do nothing.
     */
    public static synchronized void lockAutoSync(){
        if (autoSyncLocked.get()) return;
        try {
            autoSyncLocked.compareAndSet(false, true);
            HomeDir.logger.lock();
            LockAutoSync(autoSyncLocked.get());
        } finally {
            HomeDir.logger.unlock();
        }
    }

    /**
     * Because these natives are private, they can be called only from inside this class.
     */
    private static native int SyncPairAdapterGetCount();

    private static native SyncConfirmData SyncPairAdapterGetItem(int position);

    private static native boolean SyncPairAdapterSetDirection(int position, int direction);

    private static native boolean SyncPairAdapterSetAllDirection(int direction);

    private static native boolean SyncPairAdapterSetExclude(int position, boolean exclude);

    private static native boolean SyncStop();

    private static native boolean SyncPairAdapterSetWinsSide(int position);

    private static native void SyncPairAdapterClear();

    private static native boolean StartSync(int winsSide, Object sibErrorInfo);

    private static native boolean IsSyncRunning();

    private static native boolean StartAnalyze(SyncDelegate delegate, boolean isManual, boolean uri_mode, boolean isManualSync, boolean isSibSync, Object sibErrorInfo);

    private static native boolean AttachDelegate(SyncDelegate delegate, Object object);

    private static native boolean ResolveConflicts(int winsSide);

    private static native boolean RequestOTP(String inboxOtpPolicy, Object sibErrorInfo);

    private static native boolean SendOTPInSync(String inboxOtpPolicy, long id, boolean uriMode, Object sibErrorInfo);

    private static native boolean StartAutoSync(Object sibErrorInfo);

    /**
     * Receives the new flag value and is called only from lockAutoSync and unlockAutoSync.
     */
    private static native void LockAutoSync(boolean autoSyncLocked);

    private static native boolean ConfirmationCompany(String companyId, boolean confirm);

    private static native boolean ConfirmationEmergencyInvitation(String invitationId, boolean confirm);

    private static native boolean ConfirmationEmergencyAccess(String accessId, boolean confirm);

    private static native boolean ConfirmationSharedFile(String fileId, boolean confirm);

    private static native boolean ConfirmationSharedAccount(String folderId, boolean confirm);

    private static native String GetConfirmationRequests(Object sibErrorInfo);

    private static native int GetConfirmationRequestsCount(int i);

    /**
     * Public natives that callers invoke directly, outside HomeDir.logger's lock.
     */
    public static native void SetSyncStartPage(boolean b);

    public native static boolean GetSyncStartPage();

    private static native boolean RequestOTPWithCredential(String inboxOtpPolicy, String email, String password, Object restrictionManager, Object sibErrorInfo);

}
