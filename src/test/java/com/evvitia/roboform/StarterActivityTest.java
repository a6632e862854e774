package com.evvitia.roboform;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evvitia.roboform.setup.fragments.OnboardingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox StartAppRunner uses: librflib.so loads into one class loader only
public class StarterActivityTest {

    /** A new install (no account in the home folder) starts on the onboarding screen. */
    @Test
    public void newInstallShowsOnboarding() throws Exception {
        Activity activity = StartAppRunner.startApp(20_000);
        assertTrue(activity.getClass().getName(), activity instanceof StarterActivity);
        Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(String.valueOf(shown), shown instanceof OnboardingFragment);
    }
}
