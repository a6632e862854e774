package com.evvitia.roboform.filefragments.login;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.evvitia.roboform.R;
import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.filefragments.login.creator.CreateLoginData;
import com.evvitia.roboform.filefragments.login.fielditem.EditLoginFieldItem;
import com.evvitia.roboform.filefragments.login.fielditem.UsernameEditFieldType;
import com.evvitia.roboform.filefragments.login.vm.EditLoginViewModel;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditLoginViewModelTest {

    /** A new login opened in the editor, its user name typed over and saved, lands in the vault. */
    @Test
    public void newLoginIsSavedToTheVault() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File vault = FileScreens.openVault(app);
        EditLoginViewModel vm = open(app, CreateLoginData.create("https://example.com/login", "alice", "Secret-123", "", false));
        for (EditLoginFieldItem item : vm.getFieldList()) {
            if (item.getType() instanceof UsernameEditFieldType) item.updateValue("bob");
        }
        vm.keyDown();
        vm.onSaveButtonPressed();

        File saved = new File(vault, "example.com.rfp");
        assertTrue("saved: " + saved, await(saved::exists));
        String text = new String(Files.readAllBytes(saved.toPath()));
        assertTrue(text, text.contains("\"bob\"") && text.contains("Secret-123") && text.contains("url=https://example.com/login"));
    }

    /** A new login needs a password and, having a user name field, a user name: the save button stays off and saving is refused. */
    @Test
    public void newLoginWithoutPasswordOrUserNameIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File vault = FileScreens.openVault(app);
        String[][] cases = {{"alice", "", app.getString(R.string.password)}, {"", "Secret-123", app.getString(R.string.cm_PassCards_UserId)}};
        for (String[] c : cases) {
            EditLoginViewModel vm = open(app, CreateLoginData.create("https://example.org", c[0], c[1], "", false));
            assertFalse(vm.getSaveLiveData().getValue());
            vm.onSaveButtonPressed();
            assertEquals(c[2], vm.getUiState().getFieldError().getValue());
        }
        assertFalse(new File(vault, "example.org.rfp").exists());
    }

    /** The editor for a new login, set up from the arguments LoginFileActivity.createNewIntent leads to, as EditLoginFileFragment.onCreate does. */
    private static EditLoginViewModel open(Application app, CreateLoginData data) throws InterruptedException {
        Bundle args = new Bundle();
        args.putParcelable("EditLoginFileFragment.file_item_bundle", null);
        args.putSerializable("EditLoginFileFragment.create_login_data_bundle", data);
        EditLoginViewModel vm = new EditLoginViewModel(app);
        vm.restoreArguments(args);
        vm.resetFields();
        vm.initData();
        vm.reload();
        assertTrue("fields load", await(() -> !vm.getFieldList().isEmpty()));
        return vm;
    }
}
