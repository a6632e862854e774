package com.evvitia.roboform;

import static com.evvitia.roboform.SettingsThemeTest.click;
import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.settings.SettingsActivity;
import com.evvitia.roboform.sync.SyncActivity;
import com.evvitia.roboform.util.ErrorDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetMasterPasswordTest {

    /**
     * Security → Set master password on a licence that reads OK: the sync runs first, the stand-in's server is out
     * of reach, the sync screen says so, and Back leaves the settings with nothing started and the password kept.
     */
    @Test
    public void syncWithoutServerKeepsThePassword() throws Exception {
        UnlockedAccount.open(RuntimeEnvironment.getApplication());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View root = settings.getWindow().getDecorView();
        click(root, settings.getString(R.string.cm_Options_Security_Title));
        click(root, settings.getString(R.string.pref_set_master_password_title));

        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(SyncActivity.class.getName(), started.getComponent().getClassName());
        // The sync screen's animators run for ever: frames come only as the clock moves, so it is not made visible.
        ShadowChoreographer.setPaused(true);
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, started).create().start().postCreate(null).resume().get();
        String tag = "com.evvitia.lib_util.error_dialog_tag";
        assertTrue(await(() -> sync.getSupportFragmentManager().findFragmentByTag(tag) != null));
        ErrorDialog error = (ErrorDialog) sync.getSupportFragmentManager().findFragmentByTag(tag);
        assertEquals("No connection to the server", error.message);
        click(error.requireView(), sync.getString(R.string.ok));
        assertTrue(await(() -> sync.getSupportFragmentManager().findFragmentByTag(tag) == null));

        sync.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(await(sync::isFinishing));
        shadowOf(settings).receiveResult(started, shadowOf(sync).getResultCode(), null);
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertEquals(0, RFlib.INSTANCE.checkPassword("correct horse 1", new SibErrorInfo()));
    }
}
