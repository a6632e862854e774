/*
 * Shows progress while password audit data is collected, then moves on to the audit summary once
 * the audit is ready. On each resume it checks the current status. If the audit is already READY,
 * it asks PasswordAuditActivity to show PasswordAuditFragment. Otherwise it subscribes to the
 * status stream, restarting the audit on ERROR, switching screens on READY and showing the
 * progress value for any other state. onStop drops the subscription, so status updates reach the
 * views only between onResume and onStop.
 */
package com.evvitia.roboform.passwordaudit.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.passwordaudit.PasswordAuditActivity;
import com.evvitia.roboform.passwordaudit.api.PasswordAudit;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditState;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditStatus;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.util.rx.RxUtils;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;

public class CollectPasswordAuditDataFragment extends BaseFragment {

    public static final String TAG = CollectPasswordAuditDataFragment.class.getName();

    @Inject
    PasswordAudit passwordAudit;

    private Subscription subscription;

    @BindView(R.id.percents)
    TextView mPercentsTextView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    public static CollectPasswordAuditDataFragment newInstance(){
        return new CollectPasswordAuditDataFragment();
    }

    public CollectPasswordAuditDataFragment() {
        // Required empty public constructor
    }

    @Override
    public String getScreenName() { return TAG; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // passwordAudit must be injected here, before onResume reads it.
        ComponentHolder.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (container == null){
            // Without a parent container no view is inflated, and binding, the title and the
            // initial progress reset are all skipped.
            return null;
        }
        View view = inflater.inflate(R.layout.fragment_collect_pa_data, container, false);
        bindViews(view);
        setToolbarTitle(R.string.password_audit);
        // Starts the label and bar at 0% until the first status arrives.
        updateProgress(0);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the whole activity, and the key event is still passed to the base class,
        // whose result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getActivity().finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks the status once before subscribing, so an audit that is already finished goes
        // straight to the summary.
        if (passwordAudit.getCurrentStatus().getState() == PasswordAuditState.READY){
            ((PasswordAuditActivity)getActivity()).showFragment(PasswordAuditFragment.TAG);
        } else {
            // Drops any earlier subscription before making a new one, so a repeated resume does
            // not add a second subscriber to the same views.
            RxUtils.unsubscribe(subscription);
            subscription = passwordAudit.observeStatus().subscribe(new Subscriber<PasswordAuditStatus>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Errors are only logged. In RxJava an error ends the stream, so no further
                    // status arrives until the next onResume subscribes again.
                    Tracer.debug(TAG, "exception " + e.getMessage());
                }

                @Override
                public void onNext(PasswordAuditStatus passwordAuditStatus) {
                    handleStatus(passwordAuditStatus);
                }

                public void handleStatus(PasswordAuditStatus status){
                    Tracer.debug(TAG, "onNext " + status.getState().toString());

                    switch (status.getState()){
                        case ERROR:
                            // The audit is restarted, and this subscription is left in place to
                            // receive any later statuses.
                            passwordAudit.restart();
                            break;
                        case READY:
                            ((PasswordAuditActivity)getActivity()).showFragment(PasswordAuditFragment.TAG);
                            break;

                        default:
                            // Any state other than ERROR or READY counts as in progress and shows
                            // its progress value.
                            updateProgress(status.getProgress());
                        break;
                    }
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Tracer.debug(TAG, "onStop");
        RxUtils.unsubscribe(subscription);
    }

    private void updateProgress(int percent){
        // Renders 42 as "42%"; "%%" is the literal percent sign.
        mPercentsTextView.setText(String.format("%s%%", percent));
        mProgressBar.setProgress(percent);
    }

}
