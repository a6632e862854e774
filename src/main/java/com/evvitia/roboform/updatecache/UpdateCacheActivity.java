/*
 * Runs the cache-update screen. On create it keeps the screen on, builds its own dependency
 * component, injects itself and a new UpdateCacheFragment, and passes the fragment the launching
 * intent's extras. The fragment is put on screen only once secure protection has completed. When
 * the fragment reports the update, or the crash-dumps dialog button is clicked, the activity
 * returns RESULT_OK with its launching intent and finishes. The back key is swallowed, so the user
 * cannot leave while the update runs.
 */
package com.evvitia.roboform.updatecache;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.CrashDumpsSendDialog;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.updatecache.di.DaggerUpdateCacheActivityComponent;
import com.evvitia.roboform.updatecache.di.UpdateCacheActivityComponent;
import com.evvitia.roboform.updatecache.di.UpdateCacheActivityModule;

public class UpdateCacheActivity extends ProtectedFragmentsActivity implements UpdateCacheFragmentCallbacks {

    private static final String TAG = UpdateCacheActivity.class.toString();

    private UpdateCacheFragment fragment;

    @Override
    public String getLogTag() {
        return "UpdateCacheActivity";
    }

    /**
     * Set by checkSecure; onCreate relies on it being built before it injects the fragment.
     */
    private UpdateCacheActivityComponent component;

    private UpdateCacheActivityComponent registerLayoutListener() {
        // The screen's own graph (DaggerUpdateCacheActivityComponent) over the app graph's file system.
        return DaggerUpdateCacheActivityComponent.builder()
                .module(new UpdateCacheActivityModule(this))
                .fileSystemProvider(ComponentHolder.getAppComponent(this).getFileSystemProviderProvider())
                .build();
    }

    /**
     * Must run before the fragment is injected in onCreate, because that injection uses the
     * component stored here.
     */
    private void checkSecure() {
        component = registerLayoutListener();
        component.inject(this);
    }

    /**
     * Returns the same intent that started the activity, so the caller gets its own extras back
     * together with RESULT_OK.
     */
    private void getContentView() {
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void handleSecureProtectionDone() {
        super.handleSecureProtectionDone();
        // The fragment created in onCreate is shown only here, after protection completes, not
        // straight from onCreate.
        replaceFragment(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_fragment_container_with_toolbar_and_error);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        checkSecure();

        // A fresh fragment on every onCreate; getExtras() is null when the intent has no extras.
        fragment = UpdateCacheFragment.newInstance();
        fragment.setArguments(getIntent().getExtras());
        // Supplies the fragment's injected fields, such as its FileSystemProvider, before the
        // fragment is shown.
        component.inject(fragment);
    }

    @Override
    public BaseDialog findDialogById(int dialogId) {
        BaseDialog baseDialog = null;
        // Only id 2 yields a dialog; any other id returns null.
        switch (dialogId) {
            case 2: {
                // Clicking the dialog's button ends the screen the same way a finished update
                // does.
                baseDialog = CrashDumpsSendDialog.newInstance();
                ((CrashDumpsSendDialog) baseDialog).setOnClickButtonListener(this::getContentView);
                break;
            }
        }
        return baseDialog;
    }

    @Override
    public void onCacheUpdated() {
        getContentView();
    }

    /**
     * Returning true marks the back key as handled; every other key returns false and is processed
     * normally.
     */
    @Override
    public boolean onKeyPressed(int keyCode, KeyEvent keyEvent) {
        //Back pressed must be ignored
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
