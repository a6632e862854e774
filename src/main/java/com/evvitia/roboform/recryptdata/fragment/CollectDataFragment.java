/*
 * Shows the data-collection step of the recrypt flow as a percentage label and a progress bar. The
 * work runs in an AsyncDataCollect task built from the step's data checker and host activity.
 * startRecrypt creates a fresh task and starts it, onTaskProgress forwards a value to that task's
 * publishProgressValue, and setProgress writes a value into the label and the bar. Back from this
 * step ends the activity with result 0.
 */
package com.evvitia.roboform.recryptdata.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.recryptdata.AsyncDataCollect;
import com.evvitia.roboform.recryptdata.RecryptDataActivity;
import com.evvitia.roboform.secure.LockTimer;

public class CollectDataFragment extends BaseRecryptFragment {
    public static final String FRAGMENT_TAG2 = CollectDataFragment.class.getName();

    private AsyncDataCollect asyncTask;

    private View rootView;

    private ProgressBar progressBar;

    private TextView percentText;

    public static CollectDataFragment newInstance() {
        return new CollectDataFragment();
    }

    private AsyncDataCollect createAsyncTask() {
        // This is the only place the task field is set, so onTaskProgress needs startRecrypt to
        // have run first.
        asyncTask = new AsyncDataCollect(dataChecker, activity);
        return asyncTask;
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG2;
    }

    @Override
    public void startRecrypt() {
        super.startRecrypt();
        createAsyncTask().execute();
    }

    @Override
    public boolean onBackPressed() {
        ((RecryptDataActivity) getActivity()).finishWithResult(0);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container no view is created, and the progress views stay unset, so setProgress
        // needs a view to have been built.
        if (container == null) {
            return null;
        }

        rootView = inflater.inflate(R.layout.f_collect_data, container, false);
        percentText = rootView.findViewById(R.id.txtProgress);
        progressBar = rootView.findViewById(R.id.progressBar);
        setLockTimer(LockTimer.getInstance());
        App.applyTypeface(percentText);
        return rootView;
    }

    @Override
    public void setProgress(int progress) {
        // For 42 the label reads "42%" and the bar is set to 42.
        percentText.setText(Integer.toString(progress) + "%");
        progressBar.setProgress(progress);
    }

    @Override
    public void onTaskProgress(int progress) {
        asyncTask.publishProgressValue(progress);
    }
}
