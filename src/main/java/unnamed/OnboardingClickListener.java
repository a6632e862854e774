/*
 * Click handler on the onboarding fragment that moves the user from the starter activity into the
 * account flow, as sign-up or sign-in. The action number fixed at construction picks the flow: 0
 * means sign-up and any other value means sign-in. In both cases it prepares an intent with
 * StartPageSettings.prepareMainIntent, stores the flow type's value under
 * MainActivity.BUNDLE_LOCK, starts the intent and finishes the starter activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evvitia.roboform.StarterActivity;
import com.evvitia.roboform.setup.data.login.RfoAccountAuthFlowType;
import com.evvitia.roboform.setup.fragments.OnboardingFragment;

public final class OnboardingClickListener implements View.OnClickListener {
    public final int action;
    public final OnboardingFragment fragment;

    public OnboardingClickListener(OnboardingFragment onboardingFragment, int i) {
        this.action = i;
        this.fragment = onboardingFragment;
    }

    @Override
    public final void onClick(View view) {
        StarterActivity starterActivity = null;
        int i = this.action;
        Fragment hostFragment = this.fragment;
        switch (i) {
            case 0:
                // Nothing happens when getActivity returns null, as it does for a detached
                // fragment, or when the host is not a StarterActivity.
                FragmentActivity activity = hostFragment.getActivity();
                if (activity instanceof StarterActivity) {
                    starterActivity = (StarterActivity) activity;
                }
                if (starterActivity != null) {
                    RfoAccountAuthFlowType rfoAccountAuthFlowType = RfoAccountAuthFlowType.SignUp;
                    Intent intent = new Intent();
                    StartPageSettings.prepareMainIntent(starterActivity, intent);
                    intent.putExtra("MainActivity.BUNDLE_LOCK", rfoAccountAuthFlowType.getValue());
                    starterActivity.startActivity(intent);
                    // Finishing after the launch takes the starter activity off the back stack, so
                    // Back does not return to onboarding.
                    starterActivity.finish();
                    return;
                }
                return;
            // Every action other than 0 arrives here and starts the sign-in flow.
            default:
                FragmentActivity activity2 = hostFragment.getActivity();
                if (activity2 instanceof StarterActivity) {
                    starterActivity = (StarterActivity) activity2;
                }
                if (starterActivity != null) {
                    RfoAccountAuthFlowType rfoAccountAuthFlowType2 = RfoAccountAuthFlowType.SignIn;
                    Intent intent2 = new Intent();
                    StartPageSettings.prepareMainIntent(starterActivity, intent2);
                    intent2.putExtra("MainActivity.BUNDLE_LOCK", rfoAccountAuthFlowType2.getValue());
                    starterActivity.startActivity(intent2);
                    starterActivity.finish();
                    return;
                }
                return;
        }
    }
}
