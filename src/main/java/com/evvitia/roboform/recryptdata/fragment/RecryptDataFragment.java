/*
 * Shows the progress of re-encrypting the data as a percentage label and a progress bar. The work
 * runs in an AsyncDataRecrypt task built from the data checker and host activity. startRecrypt
 * creates a new task and starts it, onTaskProgress hands a value to that task's
 * publishProgressValue, and setProgress shows a value in the label and the bar. Back ends the
 * activity with result 0.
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
import com.evvitia.roboform.recryptdata.AsyncDataRecrypt;
import com.evvitia.roboform.secure.LockTimer;

public class RecryptDataFragment extends BaseRecryptFragment {
    public static final String FRAGMENT_TAG5 = RecryptDataFragment.class.getName();

    private AsyncDataRecrypt asyncTask;

    private View rootView;

    private ProgressBar progressBar;

    private TextView percentText;

    public static RecryptDataFragment newInstance() {
        return new RecryptDataFragment();
    }

    private AsyncDataRecrypt createAsyncTask() {
        // Only this assignment sets the task field, so progress can be forwarded only after
        // startRecrypt.
        asyncTask = new AsyncDataRecrypt(dataChecker, activity);
        return asyncTask;
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG5;
    }

    @Override
    public void startRecrypt() {
        super.startRecrypt();
        createAsyncTask().execute();
    }

    @Override
    public boolean onBackPressed() {
        activity.finishWithResult(0);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container nothing is inflated, and the progress views are left unset.
        if (container == null) {
            return null;
        }

        rootView = inflater.inflate(R.layout.f_recrypt_data, container, false);
        percentText = rootView.findViewById(R.id.txtProgress);
        progressBar = rootView.findViewById(R.id.progressBar);
        setLockTimer(LockTimer.getInstance());
        App.applyTypeface(percentText);
        return rootView;
    }

    @Override
    public void setProgress(int progress) {
        // For 7 the label reads "7%" and the bar is set to 7.
        percentText.setText(Integer.toString(progress) + "%");
        progressBar.setProgress(progress);
    }

    @Override
    public void onTaskProgress(int progress) {
        asyncTask.publishProgressValue(progress);
    }
}
