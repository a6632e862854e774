/*
 * Shows an endlessly looping circular progress animation while it asks the injected
 * FileSystemProvider whether the file system is up to date. The check is wrapped in an Observable
 * whose threads RxUtils.applySchedulers sets. It starts from onSecureProtectionDone, and the
 * updating flag prevents a second one while it runs. When a result arrives the host is told
 * through UpdateCacheFragmentCallbacks, whatever the boolean was. onCreateView must run before
 * onSecureProtectionDone, because the latter posts to the progress bar, and the activity must
 * inject fileSystemProvider before the check runs.
 */
package com.evvitia.roboform.updatecache;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.ui.animator.Animator;
import com.evvitia.roboform.R;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.uielements.canvas.CircleProgressBar;
import com.evvitia.roboform.uielements.canvas.animation.DeterminateCircleGenerator;
import com.evvitia.roboform.util.rx.RxUtils;

import butterknife.ButterKnife;
import rx.Observable;

public class UpdateCacheFragment extends BaseFragment {

    /**
     * Key built from the class name, so it cannot clash with extras from other classes.
     */
    public static final String DISABLE_AUTOSYNC_KEY = UpdateCacheFragment.class.getName() + ".disabe_autosync";

    public final static String TAG = UpdateCacheFragment.class.toString();
    /**
     * Per fragment instance, so a recreated fragment starts its own check. It stops a second check
     * from starting while one is still running.
     */
    boolean updating = false;

    /**
     * Left as is if already set; otherwise taken from the host activity in onSecureProtectionDone,
     * which throws ClassCastException if the host does not implement the interface.
     */
    UpdateCacheFragmentCallbacks callbacks;
    /**
     * Package-private so the activity's component can inject it; it is null until then.
     */
    FileSystemProvider fileSystemProvider;

    CircleProgressBar mProgressBar;

    /**
     * Null until onCreateView creates it, and stays null when onCreateView returns early, which is
     * why onSecureProtectionDone and onPause check it.
     */
    private Animator<Integer, CircleProgressBar.ProgressParams> progressAnimator;

    public static UpdateCacheFragment newInstance() {
        return new UpdateCacheFragment();
    }

    /**
     * The flag is set before subscribing, so a posted start that runs meanwhile sees updating and
     * does nothing. fromCallable defers checkUpToDate until subscription.
     */
    private void startCacheUpdate() {
        updating = true;
        RxUtils
                .applySchedulers(Observable.fromCallable(() -> fileSystemProvider.checkUpToDate()))
                .subscribe(new FragmentApiSubscriber<Boolean>() {

                    @Override
                    public void onNext(Boolean done) {
                        // The Boolean is ignored: both true and false close the screen.
                        callbacks.onCacheUpdated();
                    }

                    @Override
                    public void onCompleted() {
                        // Clearing the flag lets a later protection-done call start a new check;
                        // unsubscribe then releases this subscriber.
                        updating = false;
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is only logged and the host is not notified, so the screen
                        // stays; the cleared flag lets the next onSecureProtectionDone retry.
                        updating = false;
                        Crashlytics.logException(e);
                    }
                });
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void onSecureProtectionDone() {
        super.onSecureProtectionDone();

        if (callbacks == null) {
            callbacks = (UpdateCacheFragmentCallbacks) getActivity();
        }

        if (progressAnimator != null) {
            progressAnimator.resume();
        }

        // Deferred onto the UI thread's message queue. Checking the flag inside the posted
        // runnable means repeated protection-done calls start at most one check at a time.
        mProgressBar.post(() -> {
            if (!updating) {
                startCacheUpdate();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container no view is made and no animator is created, so progressAnimator
        // stays null.
        if (container == null) {
            return null;
        }
        View rootView = inflater
                .inflate(R.layout.a_update_cache, container, false);
        ButterKnife.bind(this, rootView);

        progressAnimator = new Animator<>(new DeterminateCircleGenerator());
        // Each cycle runs from valueFrom to valueTo over 2000 ms, slowing near the end, and
        // repeats with no limit.
        progressAnimator.setAnimatorCreator((valueFrom, valueTo) -> {
            Tracer.logVerbose("animator_debug", "createValueAnimator " + valueFrom + " " + valueTo);
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(valueFrom, valueTo);
            valueAnimator.setDuration(2000);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            return valueAnimator;
        });
        mProgressBar.getAnimationHelper().setAnimator(progressAnimator);
        // Sweeps from 0 to 100, then restarts at 0 on each repeat.
        progressAnimator.setValue(0);
        progressAnimator.animateTo(100);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) getActivity();
        // The host must be a ProtectedFragmentsActivity; it is told this fragment is shown under
        // TAG.
        activity.onFragmentShown(this, TAG);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (progressAnimator != null) {
            // Paired with resume in onSecureProtectionDone, so the endless animation does not run while
            // paused.
            progressAnimator.pause();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        //Back pressed must be ignored
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming back means the screen cannot be left before the check ends; other keys go
            // to the base class.
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
