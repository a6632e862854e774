package com.evvitia.roboform.setup.vm;

import static org.junit.Assert.assertEquals;

import com.evvitia.lib_util.model.Status;
import com.evvitia.roboform.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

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
