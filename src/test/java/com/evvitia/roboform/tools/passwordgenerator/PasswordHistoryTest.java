package com.evvitia.roboform.tools.passwordgenerator;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.evvitia.roboform.R;
import com.evvitia.roboform.UnlockedAccount;
import com.evvitia.roboform.passwordgenerator.PasswordEntry;
import com.evvitia.roboform.passwordgenerator.PwHistory;
import com.evvitia.roboform.tools.ToolScreens;
import com.evvitia.roboform.tools.host.ui.ToolsActivity;
import com.evvitia.roboform.tools.passwordgenerator.ui.PasswordGeneratorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
public class PasswordHistoryTest {

    /** The passwords the Tools tab's generator makes reach the history that the history sheet lists (own JVM: PwHistory opens its store once a process). */
    @Test
    public void generatedPasswordsReachTheHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UnlockedAccount.open(app); // the history is kept while logged in

        PasswordGeneratorFragment generator = ToolScreens.open(ToolsActivity.ToolFragment.PASSWORD_GENERATOR, PasswordGeneratorFragment.class);
        TextView password = generator.requireView().findViewById(R.id.passwordText);
        generator.requireView().findViewById(R.id.generateButton).performClick();
        String first = password.getText().toString();
        generator.requireView().findViewById(R.id.generateButton).performClick();
        String second = password.getText().toString();

        assertTrue(await(() -> PwHistory.INSTANCE.parseHistory().stream().map(PasswordEntry::getPassword)
                .filter(p -> p.equals(first) || p.equals(second)).count() == 2));
    }
}
