package com.evvitia.roboform;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.main.ui.LockActivity;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.MainScreen;
import com.evvitia.roboform.preferences.AppPreferences;
import com.evvitia.roboform.setup.fragments.OnboardingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    /** A stored account started as 4.39, then updated to 5.0 and started again: the update's start reloads the items' icons. */
    @Test
    public void updateFrom439To50ReloadsIcons() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.versionName = "4.39";
        MainUnlockTest.Companion.storedAccount(MainScreen.CSV);
        AppTask first = new AppTask();
        MainUnlockTest.Companion.unlock((LockActivity) first.launch(null));
        first.settle(30_000, a -> a instanceof MainActivity);
        installed.versionName = "5.0";
        new AppTask().launch(null);
        assertTrue(FileScreens.await(() -> !AppPreferences.INSTANCE.getPreferences().getBoolean("clear_image_cache_for_new_design_2_pref", true)));
    }
}
