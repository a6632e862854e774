/*
 * Picks one of two secret stores, a TixStore or a KeyStoreStore, and forwards every storage call
 * to it as the current executor. The constructor picks KEYSTORE when the keystore can encrypt or
 * decrypt, TIX when TIX data exists, and KEYSTORE otherwise; an IllegalStateException raised while
 * setting up the keystore falls back to TIX. Switching to KEYSTORE removes any TIX data.
 * convertToAndroidKeyStoreIfNeeded moves TIX data into the keystore with the escrow password and
 * switches only on success. The forwarding methods report "Executor is not ready" through the
 * error holder when no executor was set.
 */
package com.evvitia.roboform.secure.storage;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evvitia.lib_util.AppLog;
import com.evvitia.roboform.rffs.ErrorLogger;

public class SecureDataStore{

    private static final String LOG_TAG = "SecureDataStore";

    public enum Mode {TIX, KEYSTORE}

    /**
     * mode and executor are always changed together, in setMode.
     */
    private Mode mode;
    private SecureExecutor executor;
    /**
     * Built only when the store starts in TIX mode because TIX data exists; while it is null,
     * conversion does nothing.
     */
    private TixConverter converter;
    private Context appContext;
    private static SecureDataStore instance;

    public SecureDataStore(Context context){
        appContext = context;
        try{
            KeyStoreStore keyStore = new KeyStoreStore(context);
            if(keyStore.canEncrypt() || keyStore.canDecrypt()){
                setMode(Mode.KEYSTORE);
            } else if(hasTixData(context)){
                initTixConverter(context);
                setMode(Mode.TIX);
            } else {
                setMode(Mode.KEYSTORE);
            }
        } catch (IllegalStateException e){
            FirebaseCrashlytics.getInstance().recordException(e);
            // A TIX store reached this way has no converter, so convertToAndroidKeyStoreIfNeeded
            // does nothing for this instance.
            setMode(Mode.TIX);
        }
    }

    private void initTixConverter(Context context){
        try{
            converter = new TixConverter(new TixStore(context), new KeyStoreStore(context));
        } catch (IllegalStateException e){
            ErrorLogger.Logger.error(LOG_TAG, e);
        }
    }

    /**
     * The context is used only on the first call; initialize still runs on every call.
     */
    public static SecureDataStore getInstance(Context cc){
        if(instance == null){
            instance = new SecureDataStore(cc);
        }
        instance.initialize();
        return instance;
    }

    /**
     * Builds and discards a KeyStoreStore; construction errors are logged, not thrown.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void initKeyStore() {
        try{
            new KeyStoreStore(appContext);
        } catch (IllegalStateException e){
            ErrorLogger.Logger.error(LOG_TAG, e);
        }
    }

    /**
     * In KEYSTORE mode the TIX data is removed right after the keystore executor is created, so
     * TIX data that should be kept must be converted before this is called.
     */
    private void setMode(Mode mode) throws IllegalStateException {
        AppLog.debug(LOG_TAG, "setMode " + mode);
        this.mode = mode;
        if(mode == Mode.TIX){
            ErrorLogger.Logger.info(LOG_TAG, "Set mod TIX");
            executor = new TixStore(appContext);
        } else {
            ErrorLogger.Logger.info(LOG_TAG, "Set mod KEYSTORE");
            executor = new KeyStoreStore(appContext);
            if(hasTixData(appContext)){
                TixStore store = new TixStore(appContext);
                store.removeTixData();
            }
        }
    }

    /**
     * True when the TIX store can encrypt or holds legacy data.
     */
    private boolean hasTixData(Context context) {
        TixStore store = new TixStore(context);
        return store.canEncrypt() || store.hasLegacyData();
    }

    /**
     * If conversion fails, the mode stays TIX and a later call can try again.
     */
    public void convertToAndroidKeyStoreIfNeeded(String escrowPassword) {
        AppLog.debug(LOG_TAG, "convertToAndroidKeyStoreIfNeeded");
        if(converter != null && mode == Mode.TIX){
            AppLog.debug(LOG_TAG, "convert");
            if(converter.convert(escrowPassword, appContext)){
                setMode(Mode.KEYSTORE);
            }
        }
    }

    public Mode getMode() {
        return mode;
    }

    public void initialize(){
        initKeyStore();
    }

    /**
     * The error holder is written only when no executor is set; a false answer from the executor
     * leaves it untouched.
     */
    public boolean canEncrypt(AndroidKeyStoreException error){
        if(executor != null){
            return executor.canEncrypt();
        } else {
            error.setError(new IllegalStateException("Executor is not ready"));
            return false;
        }
    }

    public boolean canDecrypt(AndroidKeyStoreException error){
        if(executor != null){
            return executor.canDecrypt();
        } else {
            error.setError(new IllegalStateException("Executor is not ready"));
            return false;
        }
    }

    public boolean canDelete(AndroidKeyStoreException error) {
        if(executor != null){
            return executor.canDelete();
        } else {
            error.setError(new IllegalStateException("Executor is not ready"));
            return false;
        }
    }

    public boolean canRead(AndroidKeyStoreException error) {
        if(executor != null){
            return executor.canRead();
        } else {
            error.setError(new IllegalStateException("Executor is not ready"));
            return false;
        }
    }

    /**
     * Null can come from the executor or from a missing executor; only the second case sets the
     * error here.
     */
    public String getKey(AndroidKeyStoreException error){
        if(executor != null){
            return executor.getKey(error);
        } else {
            error.setError(new IllegalStateException("Executor is not ready"));
            return null;
        }
    }

    public String getBundleValue(Bundle value, AndroidKeyStoreException error){
        if(executor != null){
            return executor.getBundleValue(value, error);
        } else {
            error.setError(new IllegalStateException("Executor is not ready"));
            return null;
        }
    }

    public boolean storeValue(String value, AndroidKeyStoreException error){
        if(executor != null){
            return executor.storeValue(value, error);
        } else {
            error.setError(new IllegalStateException("Executor is not ready"));
            return false;
        }
    }

    public boolean storeBundleValue(String value, Bundle bundle, AndroidKeyStoreException error){
        if(executor != null){
            return executor.storeBundleValue(value, bundle, error);
        } else {
            error.setError(new IllegalStateException("Executor is not ready"));
            return false;
        }
    }
}
