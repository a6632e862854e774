package com.evvitia.roboform;

import static com.evvitia.roboform.SettingsThemeTest.click;
import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evvitia.roboform.settings.SettingsActivity;
import com.evvitia.roboform.web.DesktopSiteMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.DataHolder3;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesktopSiteExceptionsTest {

    /**
     * A site kept in desktop mode is listed, with its mode, on Settings → Browser → desktop-site exceptions. The site is
     * kept through the store the page menu's desktop entry writes (DataHolder3.setDesktopMode): Robolectric's page has
     * no WebView for that entry to act on.
     */
    @Test
    public void storedSiteIsListed() throws Exception {
        UnlockedAccount.open(RuntimeEnvironment.getApplication());
        DataHolder3.lock.getInstance(RuntimeEnvironment.getApplication()).setDesktopMode("example.com", DesktopSiteMode.DESKTOP);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View root = settings.getWindow().getDecorView();
        click(root, settings.getString(R.string.setting_category_browser_title));
        StringBuilder shown = new StringBuilder();
        // The row shows once the stored exceptions have been read (on a worker thread).
        assertTrue(await(() -> { shown.setLength(0); StartAppRunner.collectText(root, shown);
            return shown.indexOf(settings.getString(R.string.browser_desktop_mode_exceptions)) >= 0; }));
        click(root, settings.getString(R.string.browser_desktop_mode_exceptions));
        assertTrue(shown.toString(), await(() -> { shown.setLength(0); StartAppRunner.collectText(root, shown);
            return shown.indexOf("example.com") >= 0 && shown.indexOf(settings.getString(R.string.browser_desktop_site)) >= 0; }));
    }
}
