/*
 * Hosts the password audit screens in one container, swapping among five fragments kept in a map
 * keyed by their tags. onCreate sets up the layout, views, toolbar and map, then injects
 * passwordAudit. onResumeFragments puts the data-collection fragment in place when the container
 * is empty. showFragment picks the fragment by tag and slides it in from one side or the other, or
 * uses no animation, while the home button and back key are handed to whichever fragment is in the
 * container.
 */
package com.evvitia.roboform.passwordaudit;

import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.passwordaudit.api.PasswordAudit;
import com.evvitia.roboform.passwordaudit.fragments.CollectPasswordAuditDataFragment;
import com.evvitia.roboform.passwordaudit.fragments.CompleteDuplicateFragment;
import com.evvitia.roboform.passwordaudit.fragments.PasswordAuditFragment;
import com.evvitia.roboform.passwordaudit.fragments.ReusedPasswordsFragment;
import com.evvitia.roboform.passwordaudit.fragments.WeakPasswordsFragment;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.util.HashMap;
import java.util.Map;

public class PasswordAuditActivity extends ProtectedFragmentsActivity {
    private static final String TAG = PasswordAuditActivity.class.getSimpleName();
    PasswordAudit passwordAudit;
    @BindView(R.id.toolbar_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.error_msg)
    TextView mErrorView;

    private Map<String, BaseFragment> fragments;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupNothing();
        // The layout must be set before bindViews and findViewById, or the views they look up
        // don't exist yet.
        setContentView(R.layout.activity_passwrod_audit);
        bindViews();

        toolbar = (Toolbar) findViewById(R.id.rf_toolbar);
        // getSupportActionBar returns this toolbar only after this call, so the action bar setup
        // below must follow it.
        setSupportActionBar(toolbar);
        // SRC_IN keeps the spinner's shape but paints it in the given color.
        mProgressBar.getIndeterminateDrawable().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
        setProgressView(mProgressBar);
        setErrorView(mErrorView);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.password_audit));
        initFragments();
        // passwordAudit stays null until this injection, so nothing earlier in onCreate may use
        // it.
        ComponentHolder.getAppComponent().inject(this);
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // Runs only when the container is empty, so a fragment the fragment manager has restored,
        // as after rotation, stays in place instead of being replaced.
        if (!hasFragment())
            showFragment(CollectPasswordAuditDataFragment.TAG);
    }

    private boolean hasFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.container) != null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up is delegated to the shown fragment, and its result is returned; the activity
                // finishes only when the container is empty.
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                if (fragment != null)
                    return fragment.onOptionsItemSelected(item);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The fragment in the container must be a BaseFragment for this cast. Any key other
            // than back, or back with no fragment, returns false.
            BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment != null)
                return fragment.onKeyDown(keyCode, event);
        }
        return false;
    }

    public void initFragments() {
        // Called from each onCreate, so a recreated activity gets new fragment instances rather
        // than those of an earlier instance.
        fragments = new HashMap<>();
        fragments.put(CollectPasswordAuditDataFragment.TAG, CollectPasswordAuditDataFragment.newInstance());
        fragments.put(PasswordAuditFragment.TAG, PasswordAuditFragment.newInstance());
        fragments.put(WeakPasswordsFragment.TAG, WeakPasswordsFragment.newInstance());
        fragments.put(ReusedPasswordsFragment.TAG, ReusedPasswordsFragment.newInstance());
        fragments.put(CompleteDuplicateFragment.Companion.getTAG(), CompleteDuplicateFragment.Companion.newInstance());
    }

    public void showFragment(String tag) {
        // tag must be one of the five keys put in initFragments; any other yields null, which
        // fails when its fragment tag is read.
        BaseFragment fragment = fragments.get(tag);
        // Animation is used only when moving to a fragment other than data collection while data
        // collection isn't shown. Example: going from the weak list to PasswordAuditFragment
        // slides in from the left, and going from the audit overview to the weak list slides in
        // from the right. Showing data collection, or leaving it, replaces the fragment without
        // animation.
        if (!TextUtils.equals(tag, CollectPasswordAuditDataFragment.TAG) && !isFragmentShown(CollectPasswordAuditDataFragment.TAG)) {
            if (TextUtils.equals(tag, PasswordAuditFragment.TAG))
                replaceFragmentWithAnimation(fragment, R.anim.slide_in_left, R.anim.slide_out_right);
            else
                replaceFragmentWithAnimation(fragment, R.anim.slide_in_right, R.anim.slide_out_left);

        } else
            replaceFragment(fragment);
    }

    private void replaceFragment(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .b(R.id.container, fragment, fragment.getFragmentTag()).c();
    }

    private void replaceFragmentWithAnimation(BaseFragment fragment, int enter, int exit) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Custom animations apply only to fragment operations added after them, so they must be
        // set before the fragment is placed.
        transaction.setCustomAnimations(enter, exit);
        transaction.b(R.id.container, fragment, fragment.getFragmentTag());
        transaction.c();
    }

    private boolean isFragmentShown(String fragmentTag) {
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        // Compares against the fragment's own tag, so only the fragment currently in the container
        // counts.
        return fragment != null && TextUtils.equals(fragmentTag, fragment.getFragmentTag());
    }

    private void setupNothing() {

    }
}
