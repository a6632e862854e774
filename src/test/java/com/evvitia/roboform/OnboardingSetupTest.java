package com.evvitia.roboform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.evvitia.roboform.main.ui.LockActivity;
import com.evvitia.roboform.main.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox the app's tests share: librflib.so loads into one class loader only
public class OnboardingSetupTest {

    /** On a new install, the onboarding's "create account" closes the starter and hands the sign-up flow to the main screen, which opens it on the lock screen. */
    @Test
    public void createAccountStartsSignUp() throws Exception {
        FragmentActivity starter = (FragmentActivity) StartAppRunner.startApp(20_000);
        starter.getSupportFragmentManager().findFragmentById(R.id.container)
                .requireView().findViewById(R.id.secondButton).performClick();
        Intent next = shadowOf(starter).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("signup", next.getStringExtra("MainActivity.BUNDLE_LOCK"));
        assertTrue(starter.isFinishing());

        // The main screen opens (Firebase, which it reports to, is started by its init provider) and hands
        // the sign-up to the lock screen's flow.
        ShadowActivity main = shadowOf(StartAppRunner.start(next));
        Intent lock = main.getNextStartedActivity();
        while (lock != null && !LockActivity.class.getName().equals(lock.getComponent().getClassName())) {
            lock = main.getNextStartedActivity();
        }
        assertEquals("signup", lock.getStringExtra("LockActivity.bundle.BUNDLE_FLOW"));
    }
}
