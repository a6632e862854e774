package com.evvitia.roboform.setup;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evvitia.roboform.R;
import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.setup.fragments.LoginFragment;
import com.evvitia.roboform.setup.fragments.WelcomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetupSignInTest {

    private static Fragment shown(SetupActivity setup, Class<?> type) {
        for (Fragment f : setup.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f;
        }
        return null;
    }

    /**
     * Setup opens on its start choice; "log in" opens the sign-in page, and signing in while the
     * server can't be reached shows the error on the page instead of going on.
     */
    @Test
    public void offlineSignInShowsTheError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FileScreens.openVault(app);
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        assertTrue(await(() -> shown(setup, WelcomeFragment.class) != null));
        shown(setup, WelcomeFragment.class).requireView().findViewById(R.id.login_button).performClick();

        assertTrue(await(() -> shown(setup, LoginFragment.class) != null));
        View page = shown(setup, LoginFragment.class).requireView();
        ((TextView) page.findViewById(R.id.email_edit_text)).setText("bob@example.com");
        ((TextView) page.findViewById(R.id.password_edit_text)).setText("correct horse battery");
        assertTrue(await(() -> page.findViewById(R.id.login_button).isEnabled()));
        page.findViewById(R.id.login_button).performClick();

        TextView error = page.findViewById(R.id.error_text);
        assertTrue(await(() -> error.getVisibility() == View.VISIBLE && error.getText().length() > 0));
        assertTrue(shown(setup, LoginFragment.class) != null);
    }
}
