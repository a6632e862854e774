package com.evvitia.roboform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.main.ui.LockActivity;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.preferences.DataStoreHelper;
import com.evvitia.roboform.setup.fragments.NewLoginFragment;
import com.evvitia.roboform.setup.webauth.NewAuthBridgeManager;
import com.evvitia.roboform.setup.webauth.NewAuthLegacyBridge;
import com.evvitia.roboform.sync.SyncActivity;
import com.evvitia.roboform.upgrade_account.ui.UpgradeAccountActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWebView;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import unnamed.SessionManager;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox the app's tests share: librflib.so loads into one class loader only
public class SignInFlowTest {

    /**
     * A new install started from the launcher: the onboarding's "log in" opens (through the main
     * screen) the account server's sign-in page on the lock screen,
     * its bridge answers the page, and the page's log-in result is saved by the lock screen, which
     * then closes the sign-in page, stores the credentials (the account and its master password:
     * a new, empty vault) and opens the sync screen for the account's first sync (the server is out
     * of reach). The sync screen asks for the new vault's master password; the main screen follows.
     * Back at the launcher later, the app opens on the lock screen, not the onboarding.
     */
    @Test
    public void logInOpensAuthPageAndSavesItsResult() throws Exception {
        AppTask task = new AppTask();
        NewAuthLegacyBridge bridge = openSignInPage(task);
        LockActivity lock = (LockActivity) task.getTop();

        JSONObject answer = new JSONObject(bridge.invoke(request("isCorrectPassword", "not the password", bridge)));
        assertEquals(String.valueOf(answer), false, answer.getBoolean("result"));
        assertTrue(String.valueOf(answer), answer.getBoolean("ok"));

        bridge.invoke(request("SaveRfLogInResult", "{\"accountId\":\"user@mail.example\",\"email\":\"user@mail.example\",\"loginToken\":\"t1\",\"password\":\"" + MainUnlockTest.MP + "\"}", bridge));
        assertTrue(FileScreens.await(() -> "user@mail.example".equals(accountId(lock))));
        // The lock screen completes the result (a new login: no account was stored) and closes the sign-in page.
        assertTrue(FileScreens.await(() -> lock.getSupportFragmentManager().findFragmentByTag("NewLoginFragment") == null));
        // A new login: the lock screen (opened for the initial sync) opens the sync screen, which asks
        // for the new vault's master password on a lock screen of its own.
        // The sync screen's animators run for ever: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        Activity unlock = task.settle(30_000, a -> a != lock && a instanceof LockActivity
                && ((LockActivity) a).getSupportFragmentManager().findFragmentByTag("LockPasswordFragment") != null);
        assertTrue(task.getOpened().toString(), unlock != lock && unlock instanceof LockActivity);
        assertTrue(task.getOpened().toString(), task.getOpened().contains(SyncActivity.class));
        assertEquals(task.getOpened().toString(), 2, java.util.Collections.frequency(task.getOpened(), LockActivity.class));
        MainUnlockTest.Companion.unlock((LockActivity) unlock);
        Activity main = task.settle(30_000, a -> a instanceof MainActivity || a instanceof UpgradeAccountActivity);
        if (main instanceof UpgradeAccountActivity) { // the account upgrade offer the main screen opens, closed
            MainUnlockTest.Companion.pressBack(main);
            main = task.settle(30_000, a -> a instanceof MainActivity);
        }
        assertTrue(task.getActivities().toString(), main instanceof MainActivity);
        assertTrue(SessionManager.getInstance().isUnlocked());
        assertEquals("t1", loginToken(lock));

        // The launcher again, two minutes later (a new install's lock on exit: after one minute): the
        // lock screen asks for the new vault's master password, not the onboarding.
        task.leave();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        task.launch(null);
        Activity again = task.settle(30_000, a -> a instanceof LockActivity
                && ((LockActivity) a).getSupportFragmentManager().findFragmentByTag("LockPasswordFragment") != null);
        assertTrue(task.getActivities().toString(), again instanceof LockActivity);
        assertTrue(MainUnlockTest.Companion.texts(again).toString(), MainUnlockTest.Companion.texts(again).contains("user@mail.example"));
    }

    /** From the launcher, the onboarding's "log in" opens the sign-in page on the lock screen; its bridge, once the page loaded. */
    static NewAuthLegacyBridge openSignInPage(AppTask task) throws Exception {
        PackageInfo webViewPackage = new PackageInfo(); // the device's WebView provider
        webViewPackage.packageName = "com.google.android.webview";
        ShadowWebView.setCurrentWebViewPackage(webViewPackage);
        FragmentActivity starter = (FragmentActivity) task.launch(null);
        starter.getSupportFragmentManager().findFragmentById(R.id.container)
                .requireView().findViewById(R.id.firstButton).performClick();
        LockActivity lock = (LockActivity) task.settle(30_000, a -> a instanceof LockActivity);
        assertTrue(FileScreens.await(() -> {
            NewLoginFragment page = (NewLoginFragment) lock.getSupportFragmentManager().findFragmentByTag("NewLoginFragment");
            return page != null && page.getActiveWebView() != null
                    && NewAuthBridgeManager.AUTH_PAGE_URL.equals(shadowOf(page.getActiveWebView()).getLastLoadedUrl());
        }));
        WebView webView = ((NewLoginFragment) lock.getSupportFragmentManager().findFragmentByTag("NewLoginFragment")).getActiveWebView();
        NewAuthLegacyBridge bridge = (NewAuthLegacyBridge) shadowOf(webView).getJavascriptInterface("rfNewAuthLegacyBridge");
        assertNotNull(bridge);
        return bridge;
    }

    static String request(String method, String arg, NewAuthLegacyBridge bridge) throws Exception {
        return new JSONObject().put("id", "auth_1").put("method", method)
                .put("bridgeToken", bridge.manager.bridgeToken)
                .put("args", new org.json.JSONArray().put(arg)).toString();
    }

    static String accountId(LockActivity lock) {
        try {
            return (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> DataStoreHelper.INSTANCE.getAccountId(lock, c));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    static String loginToken(LockActivity lock) {
        try {
            return (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> DataStoreHelper.INSTANCE.getLoginToken(lock, c));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
