package com.evvitia.roboform.setup.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.restriction.RestrictionManager;

import com.evvitia.lib_util.model.Status;
import com.evvitia.roboform.App;
import com.evvitia.roboform.filefragments.FileScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import unnamed.AppComponentHolder;

// The new master password's rules as the screen checks them while typing: at least 8 characters,
// at least one that is not a digit, and at most 500.
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox the app's tests share: librflib.so loads into one class loader only
public class SetupPasswordViewModelTest {

    private static String repeat(char c, int n) {
        return new String(new char[n]).replace('\0', c);
    }

    /**
     * Submitting the new account's master password with no server: the screen is told the
     * connection error, no account is stored and the licence stays inactive.
     */
    @Test
    public void submitOfflineShowsError() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        RestrictionManager restrictions = AppComponentHolder.get(app).getRestrictionManagerProvider().get();
        SetupPasswordViewModel model = new SetupPasswordViewModel(app, restrictions);
        model.getNewPassword().setValue("correct horse 1");
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.DEFAULT,
                (scope, continuation) -> model.submitPassword(continuation));
        // The connect-and-login runs off the main thread; turn the main looper until it answers.
        FileScreens.await(() -> model.getSetupLoginLiveData().getShowError().getValue() != null);

        assertEquals("No connection to the server", model.getSetupLoginLiveData().getShowError().getValue());
        assertNull(model.getSetupLoginLiveData().getSyncBeforeRestorePassword().getValue());
        assertNull(model.getSetupLoginLiveData().getDropAllData().getValue());
        assertEquals("", RFlib.INSTANCE.getRFOAccountEmail(new SibErrorInfo()));
        assertFalse(restrictions.isAccountLicenseActive());
    }

    @Test
    public void newPasswordRules() {
        App app = (App) RuntimeEnvironment.getApplication();
        SetupPasswordViewModel model = new SetupPasswordViewModel(app,
                AppComponentHolder.get(app).getRestrictionManagerProvider().get());

        model.validateNewPassword("12345678");
        assertEquals(Status.ERROR, model.getNonNumericStatus().getValue().getStatus());
        assertEquals(Status.SUCCESS, model.getMinLengthStatus().getValue().getStatus());

        model.validateNewPassword("abc1234");
        assertEquals(Status.SUCCESS, model.getNonNumericStatus().getValue().getStatus());
        assertEquals(Status.ERROR, model.getMinLengthStatus().getValue().getStatus());

        model.validateNewPassword(repeat('a', 500));
        assertEquals(Status.SUCCESS, model.getMaxLengthStatus().getValue().getStatus());
        model.validateNewPassword(repeat('a', 501));
        assertEquals(Status.ERROR, model.getMaxLengthStatus().getValue().getStatus());
    }
}
