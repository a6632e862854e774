package com.evvitia.roboform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.securewizard.SecureWizardActivity;
import com.evvitia.roboform.securewizard.ui.UnlockRoboFormByFragment;
import com.evvitia.roboform.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.junit.After;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox the app's tests share: librflib.so loads into one class loader only
public class SecureWizardTest {

    @After
    public void settle() {
        UnlockedAccount.settleStores(RuntimeEnvironment.getApplication());
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void tapRow(Activity activity, int title) {
        View root = activity.getWindow().getDecorView();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, dm.widthPixels, dm.heightPixels);
        View row = withText(root, activity.getString(title));
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Settings, Security, "unlock app method" opens the secure wizard (the PIN / biometric lock set-up) as from settings. */
    @Test
    public void unlockMethodOpensWizard() throws Exception {
        StartAppRunner.startApp(20_000);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tapRow(settings, R.string.cm_Options_Security_Title);
        tapRow(settings, R.string.pref_unlock_app_method_title);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SecureWizardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("com.evvitia.roboform.securewizard.securewizardactivity.FROM_SETTINGS", false));
    }

    /** Opened from settings, once the vault is unlocked the wizard shows its first page: the unlock-by choices. */
    @Test
    public void wizardShowsItsUnlockByPage() throws Exception {
        StartAppRunner.startApp(20_000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecureWizardActivity.class)
                .putExtra("com.evvitia.roboform.securewizard.securewizardactivity.FROM_SETTINGS", true);
        SecureWizardActivity wizard = Robolectric.buildActivity(SecureWizardActivity.class, intent).setup().get();
        wizard.onUnlocked();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wizard.getSupportFragmentManager().findFragmentById(R.id.container) instanceof UnlockRoboFormByFragment);
        View root = wizard.getWindow().getDecorView();
        assertTrue(FileScreens.await(() -> withText(root, wizard.getString(R.string.unlock_rf_6_pin)) != null));
        assertEquals(wizard.getString(R.string.unlock_rf_title), wizard.getTitle().toString());
    }
}
