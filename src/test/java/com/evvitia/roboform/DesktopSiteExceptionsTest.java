package com.evvitia.roboform;

import static com.evvitia.roboform.SettingsThemeTest.click;
import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;
import com.evvitia.roboform.web.RFWebView;

import java.util.concurrent.atomic.AtomicReference;

import com.evvitia.roboform.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import unnamed.WebPageMenuFragment;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesktopSiteExceptionsTest {

    /**
     * With the default desktop user agent, the page menu's desktop entry keeps the link's site in phone mode and loads
     * it so; the site is listed, with its mode, on Settings → Browser → desktop-site exceptions, and choosing the
     * desktop site there loads the open tab in desktop mode again.
     */
    @Test
    public void pageMenuSiteIsListedAndItsTabFollowsTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UnlockedAccount.open(app);
        // The device's WebView provider (Robolectric installs none).
        PackageInfo webViewPackage = new PackageInfo();
        webViewPackage.packageName = "com.google.android.webview";
        ShadowWebView.setCurrentWebViewPackage(webViewPackage);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/login")).setClass(app, StarterActivity.class);
        StarterActivity starter = Robolectric.buildActivity(StarterActivity.class, link).setup().get();
        AtomicReference<Intent> next = new AtomicReference<>();
        assertTrue(await(() -> { next.set(shadowOf(starter).getNextStartedActivity()); return next.get() != null; }));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next.get()).setup().get();
        assertTrue(await(() -> main.findCurrentWebPageFragment() != null && main.findCurrentWebPageFragment().getWebView() != null));
        WebPageFragment page = main.findCurrentWebPageFragment();
        RFWebView webView = page.getWebView();
        assertTrue(webView.getUseDesktopUa());
        page.binding.pageMenu.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((WebPageMenuFragment) page.getChildFragmentManager().findFragmentByTag("WebPageMenuFragment")).binding.actionItem3.performClick();
        assertTrue(await(() -> !webView.getUseDesktopUa()));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View root = settings.getWindow().getDecorView();
        click(root, settings.getString(R.string.setting_category_browser_title));
        StringBuilder shown = new StringBuilder();
        // The row shows once the stored exceptions have been read (on a worker thread).
        assertTrue(await(() -> { shown.setLength(0); StartAppRunner.collectText(root, shown);
            return shown.indexOf(settings.getString(R.string.browser_desktop_mode_exceptions)) >= 0; }));
        click(root, settings.getString(R.string.browser_desktop_mode_exceptions));
        assertTrue(shown.toString(), await(() -> { shown.setLength(0); StartAppRunner.collectText(root, shown);
            return shown.indexOf("example.com") >= 0 && shown.indexOf(settings.getString(R.string.browser_mobile_site)) >= 0; }));
        click(root, "example.com");
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView modes = choice.getListView();
        assertTrue(await(() -> modes.getChildCount() == 3));
        modes.performItemClick(modes.getChildAt(0), 0, modes.getItemIdAtPosition(0));
        assertTrue(await(webView::getUseDesktopUa));
    }
}
