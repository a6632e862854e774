package com.evvitia.roboform.filefragments.login;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.evvitia.roboform.R;
import com.evvitia.roboform.UnlockedAccount;
import com.evvitia.roboform.dialog.license.ExpiredAccountDialog;
import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.filefragments.login.creator.CreateLoginData;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.MainScreen;
import com.evvitia.roboform.tools.ToolScreens;
import com.evvitia.roboform.tools.host.ui.ToolsActivity;
import com.evvitia.roboform.tools.passwordgenerator.ui.PasswordGeneratorFragment;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppComponents2;
import unnamed.MainActivityComponents;
import org.junit.After;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginFileActivityTest {

    @After
    public void settle() {
        UnlockedAccount.settleStores(RuntimeEnvironment.getApplication());
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The vault folder of a stored account unlocked on the lock screen (the viewer decodes only while logged in). */
    private static File unlockedVault(Application app) throws Exception {
        UnlockedAccount.open(app);
        return FileScreens.openVault(app);
    }

    /** A login as the CSV import stores it: user name, password, URL and note. */
    static void writeLogin(File vault, String name, String user, String password, String url, String note) throws Exception {
        String fields = "{\"m_sName\":\"User ID$\",\"m_sCaption\":\"\",\"m_sId\":\"User ID$\",\"m_sValue\":\"" + user
                + "\",\"m_bDefaultValue\":false,\"m_field_type\":1,\"m_nOrderIndex\":0},"
                + "{\"m_sName\":\"Password$\",\"m_sCaption\":\"\",\"m_sId\":\"Password$\",\"m_sValue\":\"" + password
                + "\",\"m_bDefaultValue\":false,\"m_field_type\":2,\"m_nOrderIndex\":1}";
        File file = new File(vault, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ("json={\"m_pPasscard\":{\"m_lFields\":[" + fields + "]}}\nurl=" + url + "\nnote=" + note + "\n").getBytes());
    }

    /** A saved login opened in the login viewer shows its name, URL, user name, masked password and note. */
    @Test
    public void savedLoginShowsItsFields() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        writeLogin(unlockedVault(app), "My Bank.rfp", "ann", "s3cret", "https://bank.example.com/login", "PIN in the drawer");
        // The viewer works over the browser tabs' graph, which MainActivity builds first.
        MainActivityComponents.create(Robolectric.buildActivity(MainActivity.class).get());

        FileItem item = FileItem.Companion.newFileItemFromPath("/My Bank.rfp");
        LoginFileActivity viewer = Robolectric.buildActivity(LoginFileActivity.class, LoginFileActivity.getInstance(app, item)).setup().get();

        View root = viewer.getWindow().getDecorView();
        assertTrue(await(() -> shows(root, "PIN in the drawer")));
        for (String text : new String[] {"My Bank", "https://bank.example.com/login", "ann", "s3cret"}) assertTrue(text, shows(root, text));
        TextView password = find(root, "s3cret");
        assertTrue((password.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0);
    }

    /**
     * On a stored account's main list, with the licence stand-in's answer (expired): the login viewer's Pinned item box
     * ticked shows the licence notice, then the box unticked, nothing pinned. Pinned from the main list's menu, the
     * login's viewer shows the box ticked and its menu offers to remove it from favourites.
     */
    @Test
    public void pinBoxRefusedByTheNoticeShowsUnpinned() throws Exception {
        MainScreen.vault();
        MainActivity main = MainScreen.start("My Bank").get();
        String label = main.getString(R.string.pinned_item);
        LoginFileActivity viewer = open(main, "My Bank");
        View root = viewer.getWindow().getDecorView();
        assertTrue(await(() -> shows(root, label) && viewer.getAccountLicenseInfoHelper().isLicenseExpired()));
        // The header's large title is the login's name, not the activity's label.
        assertTrue(await(() -> "My Bank".contentEquals(headerTitle(viewer))));
        CheckBox box = pinBox(root, label);
        assertFalse(box.isChecked());
        box.performClick();
        assertTrue(await(() -> viewer.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ExpiredAccountDialog)));
        assertTrue(await(() -> !pinBox(root, label).isChecked()));
        assertTrue(AppComponents2.getComponent().getFileSystemProviderProvider().get().pinnedItemsFlow().getValue().isEmpty());

        // The list menu's pin (the tab host's, which the licence lets through), then the viewer. The Pinned tab is not
        // awaited: the data set's pinned list may not be published again after this class's earlier tests (PinnedItemsTest).
        MainScreen.menuEntry(main, "My Bank", R.id.menu_file_add_favorites);
        LoginFileActivity pinned = open(main, "My Bank");
        View pinnedRoot = pinned.getWindow().getDecorView();
        assertTrue(await(() -> shows(pinnedRoot, label) && pinBox(pinnedRoot, label).isChecked()));
        String remove = main.getString(R.string.menu_title_file_favorites_rem_3);
        assertTrue(await(() -> remove.equals(String.valueOf(pinTitle(pinned)))));
    }

    /** The main list's row that shows the name, tapped: the login's viewer that the main screen starts. */
    private static LoginFileActivity open(MainActivity main, String name) throws Exception {
        MainScreen.tap(main.getWindow().getDecorView(), name);
        Intent[] started = new Intent[1];
        assertTrue(await(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null
                && LoginFileActivity.class.getName().equals(started[0].getComponent().getClassName())));
        return Robolectric.buildActivity(LoginFileActivity.class, started[0]).setup().get();
    }

    /** The large title of the viewer's collapsing header. */
    private static CharSequence headerTitle(LoginFileActivity viewer) {
        return ((CollapsingToolbarLayout) viewer.findViewById(R.id.toolbarLayout)).getTitle();
    }

    /** The title of the Pin entry in the viewer's toolbar menu. */
    private static CharSequence pinTitle(LoginFileActivity viewer) {
        for (Fragment f : MainScreen.fragments(viewer.getSupportFragmentManager())) {
            if (f instanceof LoginFileFragment && f.getView() != null) {
                MenuItem pin = ((Toolbar) f.requireView().findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_pin);
                return pin == null ? null : pin.getTitle();
            }
        }
        return null;
    }

    private static CheckBox pinBox(View root, String label) {
        return ((View) find(root, label).getParent()).findViewById(R.id.checkbox);
    }

    /** A login opened in the editor (LoginFileActivity.createEditIntent), with new text typed over its values (old, new, ...) and saved. */
    private static LoginFileActivity edit(Application app, String path, String... oldNew) throws Exception {
        MainActivityComponents.create(Robolectric.buildActivity(MainActivity.class).get());
        LoginFileActivity editor = Robolectric.buildActivity(LoginFileActivity.class,
                LoginFileActivity.createEditIntent(app, FileItem.Companion.newFileItemFromPath(path))).setup().get();
        View root = editor.getWindow().getDecorView();
        for (int i = 0; i < oldNew.length; i += 2) {
            String old = oldNew[i];
            assertTrue(old, await(() -> find(root, old) != null));
            find(root, old).setText(oldNew[i + 1]);
        }
        root.findViewById(R.id.saveButton).performClick();
        return editor;
    }

    /** An edited note is saved into the login's file, which keeps its user name. */
    @Test
    public void editedLoginIsSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File vault = unlockedVault(app);
        writeLogin(vault, "My Bank.rfp", "ann", "s3cret", "https://bank.example.com/login", "PIN in the drawer");
        edit(app, "/My Bank.rfp", "PIN in the drawer", "PIN in the safe");
        File file = new File(vault, "My Bank.rfp");
        assertTrue(await(() -> FileScreens.read(file).contains("note=PIN in the safe\n")));
        assertTrue(FileScreens.read(file), FileScreens.read(file).contains("ann"));
    }

    /** A login renamed and given a new note moves to the new name with its extension, and holds the note. */
    @Test
    public void renamedLoginKeepsExtensionAndNote() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File vault = unlockedVault(app);
        writeLogin(vault, "Work/Mail.rfp", "ann", "s3cret", "https://mail.example.com", "work account");
        LoginFileActivity editor = edit(app, "/Work/Mail.rfp", "Mail", "Mail 2", "work account", "team account");
        File renamed = new File(vault, "Work/Mail 2.rfp");
        assertTrue(await(() -> FileScreens.read(renamed).contains("note=team account\n")));
        assertFalse(new File(vault, "Work/Mail.rfp").exists());
        assertTrue(await(editor::isFinishing));
        FileItem result = shadowOf(editor).getResultIntent().getParcelableExtra("file_item_extra");
        assertEquals("/Work/Mail 2.rfp", result.getPath());
    }

    /** A new login (LoginFileActivity.createNewIntent, as the start page's create button sends it): its site typed and done, user name and password typed, saved. */
    @Test
    public void newLoginIsCreatedFromItsSite() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File vault = FileScreens.openVault(app);
        View root = newLogin(app, "Secret-123");
        root.findViewById(R.id.saveButton).performClick();
        File saved = new File(vault, "shop.example.com.rfp");
        assertTrue(await(saved::exists));
        assertTrue(FileScreens.read(saved), FileScreens.read(saved).contains("\"ann\"") && FileScreens.read(saved).contains("Secret-123") && FileScreens.read(saved).contains("url=https://shop.example.com\n"));
    }

    /** The new login's editor with its site typed and done, user name ann and the password typed. */
    private static View newLogin(Application app, String password) throws Exception {
        MainActivityComponents.create(Robolectric.buildActivity(MainActivity.class).get());
        LoginFileActivity editor = Robolectric.buildActivity(LoginFileActivity.class,
                LoginFileActivity.createNewIntent(app, CreateLoginData.create("", false))).setup().get();
        View root = editor.getWindow().getDecorView();
        EditText site = root.findViewById(R.id.queryUrlEditText);
        site.setText("shop.example.com");
        site.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(await(() -> root.findViewById(R.id.fieldsList).isShown() && FileScreens.field(root, app.getString(R.string.username)) != null));
        FileScreens.field(root, app.getString(R.string.username)).setText("ann");
        FileScreens.field(root, app.getString(R.string.password)).setText(password);
        return root;
    }

    /** The password generator's password typed into a new login: the editor rates it with the generator's word. */
    @Test
    public void editorRatesAPasswordAsTheGenerator() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FileScreens.openVault(app);
        PasswordGeneratorFragment generator = ToolScreens.open(ToolsActivity.ToolFragment.PASSWORD_GENERATOR, PasswordGeneratorFragment.class);
        assertTrue(await(() -> generator.getView() != null && ((TextView) generator.requireView().findViewById(R.id.passwordText)).length() > 0));
        String password = ((TextView) generator.requireView().findViewById(R.id.passwordText)).getText().toString();
        String word = ((TextView) generator.requireView().findViewById(R.id.passwordStrengthText)).getText().toString();
        View root = newLogin(app, password);
        assertTrue(word, await(() -> shows(root, word)));
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
