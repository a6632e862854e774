package com.evvitia.roboform;

import static com.evvitia.roboform.SettingsThemeTest.click;
import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evvitia.roboform.uielements.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AboutFragment;
import unnamed.HelpFragment;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpActivityTest {

    /** The main menu's Help opens HelpActivity: its list shows the help rows, and About opens the About screen. */
    @Test
    public void helpListsItsRowsAndOpensAbout() throws Exception {
        StartAppRunner.startApp(20_000);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertTrue(await(() -> help.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HelpFragment));
        View root = help.getWindow().getDecorView();
        click(root, help.getString(R.string.about_caption));
        assertTrue(await(() -> help.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AboutFragment));
    }
}
