/*
 * Drives the sync screen: it starts or resumes an analyze or sync run through the shared
 * SyncDelegate, shows its progress on a circular bar with a percent label, and turns each sync
 * message into a step change, an error dialog or a final result for the callbacks. loadOnce reads
 * the run flags from the arguments or preferences and then picks an action from the delegate's
 * current state. Messages arrive through a SyncCallbackHandler on the main looper and land in
 * handleSyncMessage, which can chain analyze, confirm and sync steps. Error branches store
 * errorTitle and errorMessage before asking for a dialog id, and createDialog reads those fields
 * back to build it. Back press sets the shared cancelled flag, which later steps check so they
 * report SYNC_CANCELLED instead of carrying on.
 */
package com.evvitia.roboform.sync.fragments;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.ErrorDialog;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.ui.TypefacedTextView;
import com.evvitia.lib_util.ui.animator.Animator;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.autosync.AutosyncController;
import com.evvitia.roboform.autosync.ISyncMessagesHandler;
import com.evvitia.roboform.autosync.SyncCallbackHandler;
import com.evvitia.roboform.files_activities.BaseFragment;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.secure.LockTimer;
import com.evvitia.roboform.sync.SyncActivity;
import com.evvitia.roboform.sync.SyncDelegate;
import com.evvitia.roboform.sync.confirmationrequest.dialogs.ConfirmationRequestDialogFragment;
import com.evvitia.roboform.sync.fragmentcallback.SyncFragmentCallbacks;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.uielements.canvas.CircleProgressBar;
import com.evvitia.roboform.uielements.canvas.animation.DeterminateCircleGenerator;

import java.util.Date;

import javax.inject.Inject;

public class SyncFragment extends BaseFragment implements ISyncMessagesHandler {
    /**
     * Receives every step change and final result; handleSyncMessage returns early while this is
     * null, so messages that arrive before injection are dropped.
     */
    @Inject
    SyncFragmentCallbacks callbacks;
    @BindView(R.id.progress)
    CircleProgressBar mProgressBar;
    @BindView(R.id.progress_percent)
    TypefacedTextView mProgressPercentLabel;
    @BindView(R.id.progress_prompt)
    TypefacedTextView mProgressPromptLabel;
    /**
     * Argument key for the initial-sync flag; loadOnce reads it with a default of false.
     */
    public static final String BUNDLE_INITIAL_SYNC = SyncFragment.class.getName() + ".bundle.INITIAL_SYNC";
    /**
     * Built from Class.toString(), so the value carries a "class " prefix before the full name; it
     * is used both for logging and as the fragment tag.
     */
    public static final String TAG = SyncFragment.class.toString();
    /**
     * Outcomes passed to callbacks.handleResults; SHOW_SYNC_DIFF and SYNC_NEED_OTP are sent with a
     * Bundle, the rest with null.
     */
    public enum SyncResults {SYNC_SUCCESS, SYNC_CANCELLED, SHOW_SYNC_DIFF, WRONG_CREDENTIALS, SYNC_NEED_OTP};
    /**
     * Drives the bar and the percent label during analyze and sync; each change is timed by
     * createValueAnimator.
     */
    private com.evvitia.lib_util.ui.animator.Animator<Integer, CircleProgressBar.CircleProgressBarParams> progressAnimator;
    /**
     * Swapped onto the bar by resetProgress after a back press; it loops from 0 to 100 without end
     * instead of showing real progress.
     */
    private com.evvitia.lib_util.ui.animator.Animator<Integer, CircleProgressBar.CircleProgressBarParams> resetAnimator;
    private LinearLayout rootLayout;
    private Context context;
    private boolean showSyncDiff = false;
    /**
     * Set once by handleBack and never cleared here; startSync, confirmSync, onProgress and
     * onSyncSuccess all check it.
     */
    private boolean cancelled = false;
    /**
     * When true, loadOnce starts a sync directly instead of an analyze, both in the initial state
     * and after an interrupted run.
     */
    private boolean shouldStartSync = false;
    /**
     * Written by the error branches of handleSyncMessage just before showDialogById, and read by
     * createDialog when it builds dialogs 901, 903 and 904.
     */
    private String errorTitle = "";
    private String errorMessage = "";
    /**
     * When true, confirmSync confirms changes itself instead of handing the diff to the callbacks.
     */
    private boolean forceDontShowDiffs = false;
    private boolean initialSync = false;
    /**
     * Filled from the ignore-threshold argument and passed as the second flag to confirmSyncItems
     * after analyze.
     */
    private boolean showDiffAfterAnalyze = false;

    public static SyncFragment newInstance() {
        return new SyncFragment();
    }


    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With no container no view is built, so the bound views and both animators stay null;
        // startAnimator and pauseAnimator check for that.
        if (container == null) {
            return null;
        }

        context = getContext();


        rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_synchroniser, container, false);
        // Views must be bound before the typeface calls and before the bar gets its animator
        // below.
        bindViews(rootLayout);
        if (App.getRobotoLightFont() != null) {
            mProgressPromptLabel.setTypeface(App.getRobotoLightFont());
            mProgressPercentLabel.setTypeface(App.getRobotoLightFont());
        }

        progressAnimator = new com.evvitia.lib_util.ui.animator.Animator<>(new DeterminateCircleGenerator());
        // Every value the animator produces goes to the percent label, so the number follows the
        // animation instead of jumping.
        progressAnimator.addListener((data, isMinorExpecting) -> setProgressPercent(data, isMinorExpecting));
        progressAnimator.setAnimatorCreator((fromValue, toValue) -> createValueAnimator(fromValue, toValue));
        // The bar starts with the progress animator; resetProgress later puts resetAnimator in its
        // place.
        mProgressBar.getAnimationHelper().setAnimator(progressAnimator);

        resetAnimator = new com.evvitia.lib_util.ui.animator.Animator<>(new DeterminateCircleGenerator());
        resetAnimator.setAnimatorCreator((fromValue, toValue) -> {
            Tracer.logVerbose("animator_debug", "createValueAnimator " + fromValue + " " + toValue);
            ValueAnimator animator = ValueAnimator.ofFloat(fromValue, toValue);
            // Two seconds per loop with infinite repeat, so the bar keeps cycling until the
            // fragment is left; the from and to values do not change the length.
            animator.setDuration(1000 * 2);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new DecelerateInterpolator());
            return animator;
        });

        return rootLayout;
    }

    /**
     * Checks for a bound label because the animator can still fire after onCreateView returned
     * without a view.
     */
    void setProgressPercent(Integer data, boolean isAnimating) {
        if (mProgressPercentLabel != null) {
            mProgressPercentLabel.setText(data + " %");
        }
    }

    ValueAnimator createValueAnimator(float fromValue, float toValue) {
        Tracer.logVerbose("animator_debug", "createValueAnimator " + fromValue + " " + toValue);
        // Length grows with the distance between the two ends as converted by the generator: if
        // they map to 10 and 30, the duration is 50 × 20 = 1000 ms.
        long duration = 50L * Math.abs(progressAnimator.getGenerator().toValue(fromValue) - progressAnimator.getGenerator().toValue(toValue));

        // Small steps get a floor: ends that map to 10 and 20 give 500 ms, raised here to 700 ms.
        duration = Math.max(duration, 700); // at least 700ms

        ValueAnimator animator = ValueAnimator.ofFloat(fromValue, toValue);
        animator.setDuration(duration);
        // A repeat count of 0 plays the animation once.
        animator.setRepeatCount(0);
        animator.setInterpolator(new DecelerateInterpolator());

        return animator;
    }


    @Override
    public void loadOnce() {
        super.loadOnce();

        Tracer.logVerbose(TAG, "On resume");

        // Resumes both animators paused by onPause; the calls do nothing if onCreateView built no
        // view.
        startAnimator(progressAnimator);
        startAnimator(resetAnimator);
        ((ProtectedFragmentsActivity)getActivity()).onFragmentAttached(this, TAG);

        // The callbacks are marked busy before the early return below, so they stay busy even when
        // no run is started here.
        callbacks.setBusy(true);
        // When the callbacks report they cannot go back, no flags are read and no run is started
        // or resumed.
        if (!callbacks.canGoBack()) {
            return;
        }

        try {

            //read sync flags from bundle or get from preferences
            if (getArguments() == null) {
                // Without arguments only the diff flag is refreshed; initialSync, shouldStartSync,
                // forceDontShowDiffs and showDiffAfterAnalyze keep their current values, false
                // unless set earlier.
                showSyncDiff = Preferences.getShowDiffOnSync(context);
                Crashlytics.getInstance().core.log("mIsShowSyncDiff " + showSyncDiff);
            } else {

                initialSync = getArguments().getBoolean(BUNDLE_INITIAL_SYNC, false);
                Crashlytics.getInstance().core.log("mIsInitialSync " +  initialSync);

                // If the arguments lack this key, the preference value is used as the default.
                showSyncDiff = getArguments().getBoolean(SyncActivity.EXTRA_SHOW_SYNC_DIFF, Preferences.getShowDiffOnSync(context));
                Crashlytics.getInstance().core.log("mIsShowSyncDiff " +  showSyncDiff);

                shouldStartSync = getArguments().getBoolean(SyncActivity.EXTRA_START_SYNC, false);
                Crashlytics.getInstance().core.log("mIsShouldStartSync " +  shouldStartSync);

                forceDontShowDiffs = getArguments().getBoolean(SyncActivity.EXTRA_FORCE_DONT_SHOW_DIFFS, false);
                Crashlytics.getInstance().core.log("mIsForceDontShowDiffs " +  forceDontShowDiffs);

                showDiffAfterAnalyze = getArguments().getBoolean(SyncActivity.EXTRA_IGNORE_THRESHOLD, false);
            }



            Crashlytics.getInstance().core.log("try to get ready");
            /* if in initial state, start sync or analyze */
            if (SyncDelegate.getInstance().isInitialState()) {
                // The pair adapter is cleared and this fragment becomes the message target before
                // a fresh run starts, so its messages reach handleSyncMessage on the main thread.
                RFlib.SyncPairAdapterClear();
                SyncDelegate.getInstance().setHandler(new SyncCallbackHandler(Looper.getMainLooper(), this));

                if(shouldStartSync) {
                    startSync();
                } else {
                    startAnalyze();
                }
            } else {

                Crashlytics.getInstance().core.log("try to get sync progress");
                /* if is in sync - show sync progress */
                if (SyncDelegate.getInstance().isSyncing()) {
                    SyncDelegate.getInstance().setHandler(new SyncCallbackHandler(Looper.getMainLooper(), this));
                    // A null status keeps the bar and percent label visible and resets the bar to
                    // 0.
                    showStatus(null);
                }
                Crashlytics.getInstance().core.log("try to get confirm");
                /* if is in confirmation - resolve it */
                if (SyncDelegate.getInstance().isConfirmState() && !initialSync) {
                    Tracer.logVerbose(TAG, "onResume: sync confirm should resolve");
                    confirmSync();
                } else {

                    Crashlytics.getInstance().core.log("try to get err");
                    /* if interrupted - restart sync or analyze */
                    if (SyncDelegate.getInstance().isErrorState() || SyncDelegate.getInstance().isConfirmedState()) {
                        SyncDelegate.getInstance().setHandler(new SyncCallbackHandler(Looper.getMainLooper(), this));
                        showStatus(null);
                        if(shouldStartSync) {
                            Tracer.logVerbose(TAG, "onResume: sync interrupted should start sync");
                            startSync();
                        } else {
                            Tracer.logVerbose(TAG, "onResume: sync interrupted should analyze");
                            startAnalyze();
                        }
                    }
                }
            }

        } catch (NullPointerException e) {
            Crashlytics.getInstance().core.logException(e);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        pauseAnimator(progressAnimator);
        pauseAnimator(resetAnimator);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    public void startAnalyze() {
        Tracer.traceEnter();
        /* if initial - start sync */
        try {
            // Autosync is asked to sync now before either branch, for initial and regular runs
            // alike.
            AutosyncController.getInstance().syncNow();
            // An initial sync skips analysis and starts the initial sync at once.
            if (initialSync) {
                Tracer.logVerbose(TAG, "start analyze of initial sync");
                if (SyncDelegate.getInstance().startInitialSync()) {
                    showStatus(getString(R.string.syncer_synchronize));
                } else {
                    // A failed start is reported as wrong credentials unless the delegate's error
                    // text mentions a one-time password; in that case nothing is reported here.
                    if (!SyncDelegate.getInstance().getErrorMessage().contains("One Time Password")) {
                        callbacks.handleResults(SyncResults.WRONG_CREDENTIALS, null);
                    }
                }
            } else {
                Tracer.logVerbose(TAG, "start analyze of sync");
                // The diff flag goes to the delegate, and the status is shown only if the analyze
                // actually started.
                if (SyncDelegate.getInstance().startAnalyze(showSyncDiff)) {
                    showStatus(getString(R.string.syncer_analyzing));
                }
            }
        } catch (NullPointerException e) {
            Crashlytics.getInstance().core.logException(e);
        }
    }


    public void startSync() {
        Tracer.traceEnter();
        try {
            // After a back press no new sync is started; the run is reported as cancelled instead.
            if (cancelled){
                callbacks.handleResults(SyncResults.SYNC_CANCELLED, null);
            }
            else {
                Tracer.logVerbose(TAG, "Started non-initial sync");
                // The status is shown only when the start succeeded and the fragment is visible; a
                // hidden fragment still starts the sync.
                if (SyncDelegate.getInstance().startSync() && isVisible()) {
                    showStatus(getString(R.string.syncer_synchronize));
                }
            }
        } catch (NullPointerException e) {
            Crashlytics.getInstance().core.logException(e);
        }
    }

    private void showStatus(String status) {
        Tracer.traceEnter();
        // The analyze step is selected for every status, including the finished one.
        callbacks.onStepSelected(R.string.sync_step_analyze);

        // Set without animation, so the bar jumps to 0 instead of running backwards from its last
        // value.
        progressAnimator.setValue(0);

        // Only the finished string hides the bar and label; null or any other status shows them.
        if (getString(R.string.syncer_sync_finished).equals(status)) {
            mProgressBar.setVisibility(View.GONE);
            mProgressPercentLabel.setVisibility(View.GONE);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressPercentLabel.setVisibility(View.VISIBLE);
        }
    }

    private void resetProgress() {
        Tracer.traceEnter();
        try {
            // Step is switched to finished and the bar is moved to the looping reset animation
            // while the stop is requested.
            callbacks.onStepSelected(R.string.syncer_sync_finished);

            resetAnimator.setValue(0);
            mProgressBar.getAnimationHelper().setAnimator(resetAnimator);
            resetAnimator.animateValue(100);

            mProgressPercentLabel.setVisibility(View.GONE);

            // If the delegate reports that stopping failed, cancellation is reported at once; on
            // success this method reports nothing.
            if (!SyncDelegate.getInstance().stopSync()) {
                callbacks.handleResults(SyncResults.SYNC_CANCELLED, null);
            }
        } catch (NullPointerException e) {
            Crashlytics.getInstance().core.logException(e);
        }
    }



    private void onProgress(int progress, SyncDelegate.ProgressInfo progressInfo){
        // An initial sync always shows the synchronise step, whatever state the progress info
        // carries.
        if (initialSync) {
            callbacks.onStepSelected(R.string.syncer_synchronize);
        } else {
            // After cancellation, or without a bound prompt label, the step stays as it is; states
            // other than the two below leave it unchanged as well.
            if (mProgressPromptLabel != null && !cancelled) {
                switch (progressInfo.state) {
                    case STATE_ANALYZING:
                        callbacks.onStepSelected(R.string.syncer_analyzing);
                        break;
                    case STATE_SYNC:
                        callbacks.onStepSelected(R.string.syncer_synchronize);
                        break;
                }
            }
        }

        // Each progress message refreshes the last-activity time, so a long run keeps counting as
        // activity.
        LockTimer.updateLastActivity();

        // A value of 0 marks a new phase and jumps straight there; any other value animates from
        // the current one, for example 40 to 70 over at least 700 ms.
        if (progress == 0) {
            progressAnimator.setValue(progress);
        } else {
            progressAnimator.animateValue(progress);
        }
    }


    private void confirmSync() {

        // Once cancelled, a pending confirmation is left unresolved.
        if(cancelled)
            return;

        // Changes are confirmed here, with no diff screen, when diffs are forced off or during an
        // initial sync.
        if (forceDontShowDiffs || initialSync) {
            // Sets the winning side only for an initial sync that has pairs; the forced-off case
            // confirms with the adapter as it is.
            if (initialSync && RFlib.SyncPairAdapterGetCount() > 0){
                RFlib.SyncPairAdapterSetWinsSide(2);
            }
            SyncDelegate.getInstance().confirmChanges();
            startSync();
        } else {
            // The fragment's own arguments go along so the diff screen gets the same flags.
            callbacks.handleResults(SyncResults.SHOW_SYNC_DIFF, getArguments());
        }
    }


    @Override
    public void handleSyncMessage(Message msg) {
        Tracer.traceEnter();
        if (callbacks == null) {
            Tracer.logVerbose(TAG, "Activity null");
            return;
        }

        switch (msg.what) {
            // After analyze, nothing happens here unless confirmation is required;
            // confirmSyncItems then decides between resolving the confirmation and starting the
            // sync at once.
            case 600:
                try {
                    /* confirm diff items or start sync */
                    Tracer.logVerbose(TAG, "Analyze success");
                    if (SyncDelegate.getInstance().isConfirmRequired()) {
                        if (SyncDelegate.getInstance().confirmSyncItems(showSyncDiff, showDiffAfterAnalyze)) {
                            confirmSync();
                        } else {
                            startSync();
                        }
                    }
                } catch (NullPointerException e) {
                    Crashlytics.getInstance().core.logException(e);
                }
                break;
            case 602:
                // arg1 carries the percent and obj the ProgressInfo whose state picks the step.
                onProgress(msg.arg1, (SyncDelegate.ProgressInfo) msg.obj);
                break;
            case 601:
                /* sync finished: SUCCESS with null bundle, unless cancelled */
                onSyncSuccess();
                break;
            // Records the time and resets the skip counter like a success, but without checking
            // the cancelled flag.
            case 604:
                Tracer.logVerbose(TAG, "No sync items");
                Date date = new Date();
                Preferences.setSyncLastTime(context, date.getTime());
                Preferences.setSyncSkipped(context, 0L);

                Toster.showSuccessResource(context, R.string.syncer_sync_successful);
                callbacks.handleResults(SyncResults.SYNC_SUCCESS, null);
                break;
            case 606:
                Tracer.logVerbose(TAG, "Unknown error");
                // Each error branch fills errorMessage and errorTitle before showDialogById,
                // because createDialog reads those fields when it builds the dialog.
                errorMessage = (String) msg.obj;
                errorTitle = getString(R.string.syncer_error_failed);
                showDialogById(901);
                break;
            case 608:
                Tracer.logVerbose(TAG, "Network error");
                // The message text from obj is formatted into a string resource instead of being
                // shown as it is.
                errorMessage = getString(R.string.syncer_error_connection_lost_message, (String)msg.obj);
                errorTitle = getString(R.string.syncer_error_connection_lost_title);
                showDialogById(901);
                break;
            case 613:
                Tracer.logVerbose(TAG, "Server maintenance");
                errorMessage = getString(R.string.syncer_error_server_timeout, (String)msg.obj);
                errorTitle = getString(R.string.syncer_error_connection_lost_title);
                showDialogById(901);
                break;
            case 607:
                Tracer.logVerbose(TAG, "Permissions error");
                errorMessage = (String) msg.obj;
                errorTitle = getString(R.string.dialog_permission_title);
                showDialogById(901);
                break;
            case 605:
            case 617:
                Tracer.logVerbose(TAG, "wrong login");
                callbacks.handleResults(SyncResults.WRONG_CREDENTIALS, null);
                break;
            case 612:
                Tracer.logVerbose(TAG, "No space left on device");
                errorMessage = (String) msg.obj;
                errorTitle = getString(R.string.no_space_left);
                showDialogById(901);
                break;
            case 609:
                Tracer.logVerbose(TAG, "Sync locked");
                errorMessage = (String) msg.obj;
                errorTitle = getString(R.string.lock_status);
                // This case gets dialog 903, which offers to continue by restarting analysis or to
                // close.
                showDialogById(903);
                break;
            case 611:
                Tracer.logVerbose(TAG, "Stopped by user");
                Toster.showWarningResource(context, R.string.syncer_sync_stopped);
                callbacks.handleResults(SyncResults.SYNC_CANCELLED, null);
                break;
            case 610:
                Tracer.logVerbose(TAG, "State changed");
                errorMessage = (String) msg.obj;
                errorTitle = getString(R.string.sync_state_changed_title);
                // This case gets dialog 904, which offers to retry the analysis or to cancel.
                showDialogById(904);
                break;
            case 616:
                // Shows the confirmation request dialog, which restarts analysis once confirmation
                // finishes.
                showDialogById(72);
                break;
            case 614: {
                Bundle data = new Bundle();
                // one-time password type: 2 = sms, 3 = totp, 1 = otherwise
                data.putInt("one_time_pass_type_bundle", ((String) msg.obj).contains("sms") ? 2 : ((String) msg.obj).contains("totp") ? 3 : 1);
                // The OTP result goes out with this flag set to true and the type above.
                data.putBoolean("without_credential_bundle", true);
                callbacks.handleResults(SyncResults.SYNC_NEED_OTP, data);
                break;
            }
        }
    }


    private void onSyncSuccess(){
        // A completed run that follows a back press is still reported as cancelled, with the
        // stopped warning and no timestamp saved.
        if (cancelled) {
            Tracer.logVerbose(TAG, "Sync succ... canceled");
            Toster.showWarningResource(context, R.string.syncer_sync_stopped);
            callbacks.handleResults(SyncResults.SYNC_CANCELLED, null);
        } else {
            Date date = new Date();
            Preferences.setSyncLastTime(context, date.getTime());
            Preferences.setSyncSkipped(context, 0L);

            Toster.showSuccessResource(context, R.string.syncer_sync_successful);
            callbacks.handleResults(SyncResults.SYNC_SUCCESS, null);
        }
    }


    @Override
    public boolean handleBack() {
        // Only the first back press cancels and starts the reset; later presses do nothing, and
        // every press is consumed because the method always returns true.
        if (!cancelled){
            cancelled = true;
            resetProgress();
        }
        return true;
    }


    @Override
    public BaseDialog createDialog(int dialogID) {
        Tracer.traceEnter();
        BaseDialog dialog = null;

        // Ids that match no case return null.
        switch (dialogID) {
            case 901:
                ErrorDialog errDialog = ErrorDialog.newInstance();
                // Title and message come from the fields written just before showDialogById; the
                // positive button stops the sync and reports cancellation.
                errDialog.setErrorInfo(errorTitle, errorMessage, false);
                errDialog.setPositiveExtraListener(v -> onStopClick(v));
                dialog = errDialog;
                break;
            case 902:
                dialog = ErrorDialog.newInstance();
                break;
            case 903:
                dialog = new BaseDialog.Builder(getResources())
                    .setTitle(errorTitle)
                    .setMessage(errorMessage)
                    .setPositiveButton(getString(R.string.continue_media), v -> onRestartClick(v))
                    .setNegativeButton(getString(android.R.string.cancel), v -> onCloseClick(v))
                    .setDialogTag("error_sync_locked_dialog")
                    .build();
                break;
            case 904:
                dialog = new BaseDialog.Builder(getResources())
                    .setTitle(errorTitle)
                    .setMessage(errorMessage)
                    .setPositiveButton(getString(R.string.dialog_retry), v-> onRetryClick(v))
                    .setNegativeButton(getString(android.R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callbacks.handleResults(SyncResults.SYNC_CANCELLED, null);
                        }
                    })
                    .setDialogTag("error_state_changed_dialog")
                    .build();
                break;
            case 72:
                ConfirmationRequestDialogFragment confirmationDialog = ConfirmationRequestDialogFragment.newInstance();
                // When confirmation finishes, analysis starts over from startAnalyze.
                confirmationDialog.setOnConfirmationFinishedListener(() -> startAnalyze());
                dialog = confirmationDialog;
                break;
        }
        return dialog;
    }

    /**
     * Stops the delegate and reports cancellation without checking whether stopping succeeded.
     */
    void onStopClick(View v) {
        SyncDelegate.getInstance().stopSync();
        callbacks.handleResults(SyncResults.SYNC_CANCELLED, null);
    }

    void onRestartClick(View v) {
        try {
            // The current run is asked to cancel before a new analyze starts, and any null on the
            // way is logged.
            SyncDelegate.getInstance().requestCancel();
            startAnalyze();
        } catch (NullPointerException e) {
            Crashlytics.getInstance().core.logException(e);
        }
    }

    void onCloseClick(View v) {
        callbacks.handleResults(SyncResults.SYNC_CANCELLED, null);
    }

    void onRetryClick(View v) {
        startAnalyze();
    }


    /**
     * Takes the raw Animator type so both typed fields fit; null is skipped because onCreateView
     * may not have created the animators.
     */
    private void startAnimator(Animator animator) {
        if (animator != null) {
            animator.resume();
        }
    }

    private void pauseAnimator(Animator animator) {
        if (animator != null) {
            animator.pause();
        }
    }

}
