/*
 * Common base for the app's fragments. It gates content behind the app lock, tracks Rx
 * subscriptions and queues dialogs while the host activity is paused. The final onResume runs
 * onBeforeResume, then either calls resumeContent or asks the ProtectedFragmentsActivity host to
 * unlock on behalf of this fragment. resumeContent calls onLoadData once per view lifetime and
 * resets the lock timer. A dialog requested while the host is paused waits in pendingDialog until
 * showPendingDialog opens it. onDestroyView releases bindings and subscriptions and clears the
 * loaded flag, so the next view loads its data again. Several methods cast getActivity() to
 * ProtectedFragmentsActivity, so the host must be one.
 */
package com.evvitia.roboform.files_activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.DialogFragmentManager;
import com.evvitia.roboform.App;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.secure.LockTimer;
import com.evvitia.roboform.secure.SecureController;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.web.Tab;

import java.lang.reflect.Field;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment implements DialogFragmentManager {

    /**
     * Created lazily by addSubscription. onDestroyView unsubscribes it and sets it to null, so a
     * later addSubscription starts a fresh set.
     */
    protected CompositeSubscription subscriptions;
    //hide keyboard
    private boolean hideKeyboardOnPause = true;
    //onLoadData flag
    private boolean loaded = false;
    /**
     * Browser tab this fragment acts on. When it is null, onBackPressed does nothing but return
     * false.
     */
    protected Tab tab;
    protected boolean isTablet;

    /**
     * Holds at most one dialog that could not be opened while the host was paused. Each new paused
     * request overwrites it.
     */
    private BaseDialog pendingDialog = null;
    protected Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The device type is read once per instance, so subclasses can branch on isTablet after
        // super.onCreate.
        isTablet = Compatibility.getDeviceType(
                getActivity()) == Compatibility.DEVICE_TYPES.TABLET;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Makes sure outState holds at least one entry. Nothing in this class reads this key or
        // value back.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (hideKeyboardOnPause) {
            hideKeyboard(getActivity());
        }

        // Runs after the keyboard has been hidden, whatever the lock state is.
        getProtectedActivity().onFragmentPaused(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs before the lock check, so this hook fires even when the content stays locked.
        // onResume is final, so this hook and onLoadData are the ways for subclasses to take part
        // in resuming.
        onBeforeResume();
        final SecureController.SecureStatus status = SecureController.getInstance().getSecureStatus(getActivity());
        // Content resumes only when the status is PROTECTED or no account is connected (nothing
        // to protect). Otherwise the activity is asked to unlock on behalf of this fragment.
        if ((SecureController.SecureStatus.PROTECTED == status || Preferences.isNotConnected(getActivity())))
        {
            resumeContent();
        }
        else
        {
            // On this path onLoadData is not called and the lock timer is not reset. The data
            // stays unloaded until resumeContent runs.
            getProtectedActivity().requestUnlock(this);
        }
    }

    /**
     * onLoadData runs only the first time after each view is created, because loaded is cleared in
     * onDestroyView. The lock timer is reset on every call.
     */
    public void resumeContent()
    {
        if(!loaded)
        {
            onLoadData();
            loaded = true;
        }
        //reset lock timer

        LockTimer.reset();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Uses reflection to clear the library Fragment's private child fragment manager after
            // detach. If that field is missing or cannot be set, the exception is rethrown as a
            // RuntimeException from onDetach.
            Field childFragmentManager = Fragment.class.getDeclaredField( "mChildFragmentManager" );
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only by bindViews, so fragments that never bound their views skip this
        // step.
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }

        // Hides the keyboard for whichever child view still has focus as the view goes away.
        if (getView().findFocus() != null) {
            App.hideKeyboard(getView().findFocus());
        }
        loaded = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != null) {
            // onLayoutChanged fires only when the new bounds are non-zero and differ from the old
            // ones. For example, a pass reporting (0,0,0,0) is ignored, and (0,0,1080,1920) after
            // (0,0,1080,1800) triggers it.
            view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                if(!(left==0&&top==0&&right==0&&bottom==0)){
                    if(left==oldLeft&&top==oldTop&&right==oldRight&&bottom==oldBottom)
                        return;
                    onLayoutChanged();
                }
            });
        }
    }

    protected void bindViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    /**
     * Rx subscriber that adds itself to the fragment's subscriptions when it is constructed, so
     * onDestroyView unsubscribes it. onCompleted does nothing; subclasses supply onNext and
     * onError.
     */
    public abstract class FragmentApiSubscriber<T> extends Subscriber<T> {

        public FragmentApiSubscriber() {
            addSubscription(this);
        }

        @Override
        public void onCompleted() {

        }

        /**
         * Returns the enclosing fragment's activity, which is null once the fragment is detached.
         */
        public Activity getActivity2() {
            return BaseFragment.this.getActivity();
        }
    }

    public abstract String getFragmentTag();

    /**
     * This method and flattenActionBar set the elevation to 4 and 0. Both do nothing when there is
     * no host or no support action bar.
     */
    protected void elevateActionBar() {
        if (getProtectedActivity() != null && getProtectedActivity().getSupportActionBar() != null) {
            getProtectedActivity().getSupportActionBar().setElevation(4.f);
        }
    }

    protected void flattenActionBar() {
        if (getProtectedActivity() != null && getProtectedActivity().getSupportActionBar() != null) {
            getProtectedActivity().getSupportActionBar().setElevation(.0f);
        }
    }

    /**
     * Always returns false, including after stepping the tab back.
     */
    public boolean onBackPressed() {
        if(tab!=null) {
            // Leaving the page: the tab's form filler fills nothing more there.
            tab.getFormFiller().setActive(false);
            tab.goBack();
        }
        return false;
    }

    public void refresh() {

    }

    public Tab getTab() {
        return tab;
    }

    public void setTab(Tab tab) {
        this.tab = tab;
    }

    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }

    public void handleArguments(Bundle args) {
        if (tab == null) {
            return;
        }
    }

    public void onBeforeResume() {}

    /**
     * Builds the dialog with createDialog, which returns null by default. If the host is resumed,
     * the dialog gets request code 777 and opens through openDialogWithManager. Otherwise whatever
     * createDialog returned, possibly null, replaces pendingDialog and the method returns false.
     */
    public boolean showDialog(int code) {
        BaseDialog dialog = null;
        if ((dialog = createDialog(code)) != null && getActivity() != null &&
                !((ProtectedFragmentsActivity) getActivity()).isPaused()) {
            dialog.setTargetFragment(this, 777);
            return (((ProtectedFragmentsActivity) getActivity()).openDialogWithManager(getFragmentManager(), dialog));
        } else {
            pendingDialog = dialog;
            return false;
        }
    }

    /**
     * Same flow as showDialog, but it builds with createDialogWithArgs and opens through
     * openDialog. args are attached in both branches whenever a dialog exists.
     */
    public boolean showDialogWithArgs(int code, Bundle args) {
        BaseDialog dialog = null;
        if ((dialog = createDialogWithArgs(code, args)) != null && getActivity() != null &&
                !((ProtectedFragmentsActivity) getActivity()).isPaused()) {
            dialog.setArguments(args);
            dialog.setTargetFragment(this, 777);
            return (((ProtectedFragmentsActivity) getActivity()).openDialog(dialog));
        } else {
            pendingDialog = dialog;
            if (pendingDialog != null) {
                pendingDialog.setArguments(args);
            }
            return false;
        }
    }

    /**
     * Unlike showDialog, a null dialog or a missing activity returns false and leaves
     * pendingDialog alone.
     */
    @Override
    public boolean showDialogFragment(BaseDialog dialog) {

        if (dialog == null || getActivity() == null ){
            return false;
        }

        else if (!getProtectedActivity().isPaused()) {
            dialog.setTargetFragment(this, 777);
            return ((ProtectedFragmentsActivity) getActivity()).openDialog(dialog);
        } else {
            pendingDialog = dialog;
            pendingDialog.setArguments(dialog.getArguments());
            return false;
        }
    }

    /**
     * Same as showDialogFragment, but the target fragment is set with the caller's requestCode
     * instead of 777.
     */
    public boolean showDialogWithRequest(BaseDialog dialog, int requestCode){

        if (dialog == null || getActivity() == null ){
            return false;
        }

        else if (!getProtectedActivity().isPaused()) {
            dialog.setTargetFragment(this, requestCode);
            return ((ProtectedFragmentsActivity) getActivity()).openDialog(dialog);
        } else {
            pendingDialog = dialog;
            pendingDialog.setArguments(dialog.getArguments());
            return false;
        }
    }

    protected BaseDialog createDialogWithArgs(int code, Bundle args) {
        return null;
    }

    protected BaseDialog createDialog(int code) {
        return null;
    }

    public void onLoadData() {

    }

    /**
     * Returns false without opening anything when the host is paused or absent.
     */
    public boolean openUrl(String url) {
        if (getProtectedActivity() != null && !getProtectedActivity().isPaused()) {
            return getProtectedActivity().openLink(url);
        }

        return false;
    }

    public String getSubtitle() {
        return "";
    }

    /**
     * Returns null when the fragment has no activity. Throws ClassCastException when the host is
     * not a ProtectedFragmentsActivity.
     */
    public ProtectedFragmentsActivity getProtectedActivity() {
        return (ProtectedFragmentsActivity) getActivity();
    }

    /**
     * Opens the queued dialog only while the host is resumed. The field is cleared before
     * openDialog, so a failed open is not tried again. Returns false when nothing is queued or the
     * host is paused.
     */
    public boolean showPendingDialog() {

        if (pendingDialog != null &&
                getActivity() != null &&
                !((ProtectedFragmentsActivity) getActivity()).isPaused()) {
            BaseDialog dialog = pendingDialog;
            pendingDialog = null;
            return (((ProtectedFragmentsActivity) getActivity()).openDialog(dialog));
        }

        return false;
    }

    public void onFileStateChanged(FileState fileState) {

    }

    public void onTabChanged(Tab tab) {

    }

    //Set action bar title
    protected void setActionBarTitle(int resId) {
        // Needs an attached host activity. Only the case of a missing action bar is skipped.
        if (getProtectedActivity().getSupportActionBar() != null) {
            getProtectedActivity().getSupportActionBar().setTitle(resId);
        }
    }

    /**
     * Values passed to subclasses through onFileStateChanged.
     */
    public enum FileState {
        INVISIBLE_STATE, PROGRESS_STATE, VISIBLE_STATE, EMPTY_STATE, ASK_FULL_PASSWORD_STATE
    }

    public Bundle getArgs() {
        return getArguments();
    }

    //Hide keyboard
    protected void setHideKeyboardOnPause(boolean hideKeyboardOnPause) {
        this.hideKeyboardOnPause = hideKeyboardOnPause;
    }

    /**
     * Returns quietly when there is no activity or no input method service.
     */
    private void hideKeyboard(FragmentActivity activity) {
        if (activity == null) {
            return;
        }

        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);

        if (imm == null) {
            return;
        }

        // With no focused view, a new View is created so hideSoftInputFromWindow still gets a
        // window token from a view.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Called from the FragmentApiSubscriber constructor. Creating the composite here also covers
     * the period after onDestroyView has set it to null.
     */
    protected void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    /**
     * Hook called by the layout listener set in onViewCreated. It does nothing by default.
     */
    protected void onLayoutChanged(){

    }
}
