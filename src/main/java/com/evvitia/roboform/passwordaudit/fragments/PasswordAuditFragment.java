/*
 * Shows the password audit summary: an overall safety percentage on a circular progress bar, the
 * counts of weak, reused and completely duplicated passwords with an icon for each, and the safety
 * level's title and description. Each onResume first checks that audit data is ready and sends the
 * user back to CollectPasswordAuditDataFragment if it is not. Otherwise it reads the counts from
 * PasswordAudit and the percentage and levels from RFlibPassAudit and RFlibPAWrapper, and fills
 * the views. Tapping a category row opens the matching detail fragment through
 * PasswordAuditActivity.
 */
package com.evvitia.roboform.passwordaudit.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvitia.lib_util.ui.VectorDrawableCompatHelper;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.passwordaudit.PasswordAuditActivity;
import com.evvitia.roboform.passwordaudit.RFlibPAWrapper;
import com.evvitia.roboform.passwordaudit.RFlibPassAudit;
import com.evvitia.roboform.passwordaudit.adapters.PasswordAuditProgressBarAdapter;
import com.evvitia.roboform.passwordaudit.api.PasswordAudit;
import com.evvitia.roboform.passwordaudit.data.PasswordAuditData;
import com.evvitia.roboform.passwordaudit.data.PasswordAuditSafetyLevel;
import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.canvas.CircleProgressBar;

import javax.inject.Inject;

public class PasswordAuditFragment extends BaseFragment {

    public static final String TAG = PasswordAuditFragment.class.getName();

    @Inject
    PasswordAudit passwordAudit;

    /**
     * Created in onCreateView around the bound progress bar and reused on every resume.
     */
    private PasswordAuditProgressBarAdapter progressBarAdapter;
    /**
     * Assigned on each resume once data is ready. The reused and duplicate icon helpers read it,
     * so they must run after that assignment.
     */
    private PasswordAuditData auditData;

    @BindView(R.id.percents)
    TextView mPercentsTextView;
    @BindView(R.id.progress_bar)
    CircleProgressBar mProgressBar;
    @BindView(R.id.safety_level_img)
    ImageView mWeakImageView;
    @BindView(R.id.weak_count)
    TextView mWeakCountTextView;
    @BindView(R.id.reused_img)
    ImageView mReusedImageView;
    @BindView(R.id.reused_count)
    TextView mReusedCountTextView;
    @BindView(R.id.duplicate_img)
    ImageView mDuplicateImageView;
    @BindView(R.id.complete_duplicates_count)
    TextView mCompleteDuplicatesTextView;
    @BindView(R.id.account_security)
    TextView mSecurityLevelTitleTextView;
    @BindView(R.id.account_security_description)
    TextView mSecurityLevelTextView;


    public static PasswordAuditFragment newInstance(){
        return new PasswordAuditFragment();
    }

    public PasswordAuditFragment() {
        // Required empty public constructor
    }

    @Override
    public String getScreenName() { return TAG; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentHolder.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (container == null){
            return null;
        }
        View view = inflater.inflate(R.layout.fragment_password_audit, container, false);
        bindViews(view);
        // The adapter keeps the activity as its Context for colour lookups.
        progressBarAdapter = new PasswordAuditProgressBarAdapter(getActivity(), mProgressBar);
        App.applyTypeface(mPercentsTextView);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(R.string.virtual_id_password_audit);
        // When data is not ready, the method returns before touching any view, so auditData keeps
        // whatever it held before.
        if (!RFlibPAWrapper.isAuditDataReady()){
            // A detached fragment has no activity; in that case nothing is shown and the method
            // simply returns.
            if (getActivity() != null){
                ((PasswordAuditActivity)getActivity()).showFragment(CollectPasswordAuditDataFragment.TAG);
            }
            return;
        }

        this.auditData = this.passwordAudit.getData();
        // The same average drives the label and the arc, so 75 shows "75%" and a 270-degree arc.
        int average = RFlibPassAudit.GetAverageSafetyPercents();
        PasswordAuditSafetyLevel level = RFlibPAWrapper.getSafetyLevel();


        mPercentsTextView.setText(String.format("%s%%", average));
        mWeakCountTextView.setText(String.valueOf(auditData.getWeakCount()));
        mReusedCountTextView.setText(String.valueOf(auditData.getReusedCount()));
        mCompleteDuplicatesTextView.setText(String.valueOf(auditData.getCompleteDuplicateCount()));

        // The level supplies the string resource ids for both the title and the description.
        mSecurityLevelTitleTextView.setText(getResources().getString(level.getTitleRes()));
        mSecurityLevelTextView.setText(getResources().getString(level.getDescriptionRes()));

        // The weak icon follows RFlibPAWrapper's weak-password level, not the weak count.
        mWeakImageView.setImageDrawable(getSafetyLevelDrawable());
        mReusedImageView.setImageDrawable(getReusedDrawable());
        mDuplicateImageView.setImageDrawable(getDuplicateDrawable());

        // Both setters run before applyToView, which copies the computed angles and colour onto
        // the view.
        progressBarAdapter.setPercent(average);
        progressBarAdapter.setColorForLevel(level);
        progressBarAdapter.applyToView();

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
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the activity rather than returning to an earlier screen, and the event
            // still goes to the base class.
            getActivity().finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * One handler serves all three category rows, told apart by view id. Any other id does
     * nothing.
     */
    @OnClick({R.id.weak_category, R.id.reused_category, R.id.duplicate_category})
    public void onCategoryClick(View view){
        switch (view.getId()){
            case R.id.weak_category:
                ((PasswordAuditActivity)getActivity()).showFragment(WeakPasswordsFragment.TAG);
                break;
            case R.id.reused_category:
                ((PasswordAuditActivity)getActivity()).showFragment(ReusedPasswordsFragment.TAG);
                break;
            case R.id.duplicate_category:
                ((PasswordAuditActivity)getActivity()).showFragment(CompleteDuplicateFragment.Companion.getTAG());
                break;
        }
    }

    private Drawable getSafetyLevelDrawable(){
        return getStrengthDrawable(RFlibPAWrapper.getWeakPasswordsLevel());
    }

    private Drawable getReusedDrawable(){

        boolean isNoReuseds = this.auditData.getReusedCount() == 0;
        // Only a count of exactly zero gets the STRONG icon, so 0 gives STRONG and 3 gives WEAK.
        PasswordStrengthLevel levelResource = isNoReuseds ? PasswordStrengthLevel.STRONG : PasswordStrengthLevel.WEAK;

        return getStrengthDrawable(levelResource);
    }

    private Drawable getDuplicateDrawable(){

        boolean isNoDupes = this.auditData.getCompleteDuplicateCount() == 0;
        PasswordStrengthLevel levelResource = isNoDupes ? PasswordStrengthLevel.STRONG : PasswordStrengthLevel.WEAK;

        return getStrengthDrawable(levelResource);
    }

    private Drawable getStrengthDrawable(PasswordStrengthLevel passwordStrengthLevel){
        // Loads the icon resource of the given level through VectorDrawableCompatHelper.
        return VectorDrawableCompatHelper.getDrawable(getContext(), passwordStrengthLevel.getIconRes());
    }
}
