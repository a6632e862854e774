/*
 * Runs a cache update behind a circular progress display, then hands off to recryption or sync as
 * the intent asks. Each protected resume posts a start of UpdateCacheTask unless the static
 * updateInProgress flag shows a task is running, and finishUpdate clears that flag. Back is
 * swallowed for as long as the screen is up. When done, the activity returns RESULT_OK with its
 * launching intent, starts RecryptDataActivity and SyncActivity as its extras ask, and finishes.
 */
package com.evvitia.roboform;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.evvitia.lib_util.AlertDialogFragment;
import com.evvitia.lib_util.BaseDialogFragment;
import com.evvitia.lib_util.Logger;
import com.evvitia.lib_util.ui.animation.AnimationController;
import com.evvitia.roboform.filesystem.settings.SyncSettings;
import com.evvitia.roboform.recryptdata.RecryptDataActivity;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.uielements.canvas.CircleProgressBar;
import com.evvitia.roboform.uielements.canvas.animation.CircleProgressAnimation;

public class UpdateCacheActivity extends ProtectedFragmentsActivity {
    static final String TAG = UpdateCacheActivity.class.toString();


    /**
     * Static, so it is shared by every instance in the process: a recreated instance sees a task
     * started earlier and does not start a second one.
     */
    static boolean updateInProgress = false;

    private boolean recryptData = false;
    boolean afterRecrypt = false;
    private boolean disableAutoSync = false;

    /**
     * Filled from the intent only when afterRecrypt is set; otherwise it stays empty.
     */
    String password = "";

    int progress;
    private AnimationController progressController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_update_cache);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        recryptData = getIntent().getBooleanExtra("com.evvitia.roboform.bundle.extra_recrypt_data", false);
        afterRecrypt = getIntent().getBooleanExtra("com.roboform.updatecacheactivity.extra_after_recryp", false);
        disableAutoSync = getIntent().getBooleanExtra("com.roboform.updatecacheactivity.disabe_autosync", false);
        if (afterRecrypt)
            password = getIntent().getStringExtra("com.roboform.updatecacheactivity.extra_password");

        // The animated progress is built only on Honeycomb and later; on older versions
        // progressController stays null, which is why resume and pause check it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            CircleProgressBar progressBar = (CircleProgressBar) findViewById(R.id.progress);
            progressController = new AnimationController(new CircleProgressAnimation());

            progressController.setListener(new UpdateCacheAnimationListener(this));

            progressBar.getAnimationHelper().addAnimation(progressController);

            progressController.setValue(0);
            // Values run from 0 to 100; for example, 40 sets the bar to 40 of 100.
            progressController.setMaxValue(100);
        }
    }

    @Override
    public void onProtectedResume() {
        super.onProtectedResume();
        if (progressController != null)
            progressController.resume();

        // Posted to the view's queue, so the task starts after this resume returns. A resume
        // starts a task only when none is in progress.
        findViewById(R.id.progress).post(new Runnable() {
            @Override
            public void run() {
                if (!updateInProgress)
                    startUpdateTask();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (progressController != null) {
            progressController.pause();
        }
    }

    @Override
    public BaseDialogFragment createDialogFragment(int id) {
        AlertDialogFragment dialog = null;
        // Only id 2 builds a dialog, wired to UpdateCacheDialogListener; any other id returns
        // null.
        if (id == 2) {
            dialog = AlertDialogFragment.newInstance();
            ((AlertDialogFragment) dialog).setListener(new UpdateCacheDialogListener(this));
        }
        return dialog;
    }

    final void startUpdateTask() {
        // Set before execute so that a resume posted in between cannot start a second task.
        updateInProgress = true;
        new UpdateCacheTask(this).execute();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back is ignored while the cache is being updated
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    final void finishUpdate() {
        // The launching intent goes back unchanged as the result data, and clearing the flag lets
        // a later launch run the update again.
        setResult(RESULT_OK, getIntent());
        updateInProgress = false;
        if (recryptData) {
            Logger.debug(TAG, "RECRYPT");
            startActivity(new Intent(this, RecryptDataActivity.class));
        }
        // Both hand-offs can fire, recryption first, then sync with recrypt off and diffs forced
        // hidden.
        if (afterRecrypt) {
            Intent intent = createSyncIntent();
            startActivity(intent);
        }
        finish();
    }

    /**
     * Shows the progress while it is positive, finishes the update otherwise.
     */
    private void handleProgress(final int progress) {
        if (progress > 0) {
            // Only the display update is posted to the UI thread; finishUpdate runs on the calling
            // thread, so 0 ends the update at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressController.setValue(progress);
                }
            });
        } else {
            finishUpdate();
        }
    }

    final void applySyncSettings() {
        Logger.debug(TAG, "Disable sync = " + disableAutoSync);
        // The first argument is always false; the second follows the disable-auto-sync extra,
        // which SyncActivity always sets to true.
        new SyncSettings(this).apply(false, disableAutoSync);
    }

    private Intent createSyncIntent() {
        Intent intent = new Intent(this, SyncActivity.class);
        intent.putExtra("com.evvitia.roboform.bundle.extra_recrypt_data", false);
        intent.putExtra("com.evvitia.roboform.bundle.BUNDLE_FORCE_DONT_SHOW_DIIFS", true);
        return intent;
    }
}
