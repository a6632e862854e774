package com.evvitia.roboform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.evvitia.roboform.main.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox the app's tests share: librflib.so loads into one class loader only
public class OnboardingSetupTest {

    /** On a new install, the onboarding's "create account" closes the starter and hands the sign-up flow to the main screen. */
    @Test
    public void createAccountStartsSignUp() throws Exception {
        FragmentActivity starter = (FragmentActivity) StartAppRunner.startApp(20_000);
        starter.getSupportFragmentManager().findFragmentById(R.id.container)
                .requireView().findViewById(R.id.secondButton).performClick();
        Intent next = shadowOf(starter).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("signup", next.getStringExtra("MainActivity.BUNDLE_LOCK"));
        assertTrue(starter.isFinishing());
    }
}
