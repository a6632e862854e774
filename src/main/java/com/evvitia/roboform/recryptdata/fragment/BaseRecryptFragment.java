package com.evvitia.roboform.recryptdata.fragment;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.evvitia.roboform.recryptdata.DataChecker;
import com.evvitia.roboform.recryptdata.RecryptDataActivity;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.uielements.BaseFragment;

import rx.Subscriber;

/**
 * Shared base for the recrypt steps. Its fields are set by the members injector, and the progress
 * hooks do nothing unless a step overrides them.
 */
public class BaseRecryptFragment extends BaseFragment {
    private static final String FRAGMENT_TAG = BaseRecryptFragment.class.getName();

    public RecryptDataActivity activity;

    public DataChecker dataChecker;

    /**
     * The step's host, which its members injector of the older graph set (the activity the
     * recrypt module provided); the built RecryptDataActivity injects no steps.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (RecryptDataActivity) context;
    }

    public boolean canGoBack() {
        return true;
    }

    public void onTaskProgress(int progress) {

    }

    @Override
    public String getLogTag() {
        return FRAGMENT_TAG;
    }

    public void setProgress(int progress) {

    }

    FileImageService fileImageService;

    /** Binds the step's @BindView fields to the views of its inflated layout. */
    protected void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * A subscriber of the step's requests. It registers itself on construction, so it is
     * unsubscribed with the fragment's other subscriptions when the fragment is destroyed.
     */
    public abstract class FragmentApiSubscriber<T> extends Subscriber<T> {

        public FragmentApiSubscriber() {
            addSubscription(this);
        }

        @Override
        public void onCompleted() {
        }
    }
}
