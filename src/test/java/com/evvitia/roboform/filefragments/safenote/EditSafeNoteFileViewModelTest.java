package com.evvitia.roboform.filefragments.safenote;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;


import com.evvitia.roboform.R;
import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.filefragments.safenote.creator.CreateSafenoteData;
import com.evvitia.roboform.filefragments.safenote.vm.EditSafeNoteFileViewModel;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.main.ui.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.MainActivityComponents;
import unnamed.NoteEditBinding;
import org.junit.After;
import com.evvitia.roboform.UnlockedAccount;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditSafeNoteFileViewModelTest {

    @After
    public void settle() {
        UnlockedAccount.settleStores(RuntimeEnvironment.getApplication());
    }

    /**
     * A new safe note, set up as EditSafenoteFileFragment.onCreate does, typed and titled as the
     * screen hands them on (onTextChanged, the title watcher's trimmed title) and saved, lands in the vault.
     */
    @Test
    public void typedNoteIsSavedToTheVault() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File vault = FileScreens.openVault(app);
        EditSafeNoteFileViewModel vm = newNote(app);
        String text = "Door code 1234\nback door: 5678";
        vm.onTextChanged("Door code 1234", 14, 14); // typing, as the editor's watcher hands it on
        vm.onTextChanged(text, text.length(), text.length());
        vm.setSavedTitle("Door codes"); // the title watcher's trimmed title
        vm.onTextChanged(text, text.length(), text.length()); // saveSafenote's syncTextToViewModel
        vm.applyChanges(true);

        File saved = new File(vault, "Door codes.rfn");
        assertTrue("saved: " + saved, await(saved::exists));
        assertEquals("note=Door code 1234\\nback door: 5678\n", new String(Files.readAllBytes(saved.toPath())));
    }

    /** The title is the file name: empty, with a path symbol or a trailing dot it is refused; a taken one only while not closing. */
    @Test
    public void titleRulesDecideTheSave() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Files.write(new File(FileScreens.openVault(app), "Taken.rfn").toPath(), "note=x\n".getBytes());
        EditSafeNoteFileViewModel vm = newNote(app);
        String[][] refused = {{"", app.getString(R.string.error_empty_file_name)},
                {"a/b", app.getString(R.string.error_filename_contains_wrong_symbols)},
                {"Notes.", app.getString(R.string.error_filename_contains_wrong_symbols)}};
        for (String[] c : refused) {
            vm.setSavedTitle(c[0]);
            assertFalse(c[0], vm.canProceed(false));
            assertEquals(c[0], c[1], vm.getUiState().getNameError().getValue());
        }
        vm.setSavedTitle("Taken");
        assertFalse(vm.canProceed(false));
        assertEquals("Taken", vm.getUiState().getDuplicateName().getValue());
        assertTrue(vm.canProceed(true));
        vm.setSavedTitle("Fresh");
        assertTrue(vm.canProceed(false));
    }

    /** A note typed on the new-note screen (SafenoteFileActivity.createNewIntent) is saved; opened again (createEditIntent), edited and saved, it holds the new text. */
    @Test
    public void noteIsCreatedThenEditedOnItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File vault = FileScreens.openVault(app);
        MainActivityComponents.create(Robolectric.buildActivity(MainActivity.class).get());
        NoteEditBinding note = binding(open(SafenoteFileActivity.createNewIntent(app, new CreateSafenoteData("", false))));
        note.titleInput.setText("Alarm codes");
        note.bodyInput.setText("front 1234");
        assertTrue(note.saveButton.isEnabled()); // typing enables Save
        note.saveButton.performClick();
        File saved = new File(vault, "Alarm codes.rfn");
        assertTrue(await(() -> read(saved).equals("note=front 1234\n")));

        SafenoteFileActivity editor = open(SafenoteFileActivity.createEditIntent(app, FileItem.Companion.newFileItemFromPath("/Alarm codes.rfn"), 0));
        NoteEditBinding edited = binding(editor);
        assertTrue(await(() -> "front 1234".equals(String.valueOf(edited.bodyInput.getText()))));
        edited.bodyInput.setText("front 5678");
        assertTrue(edited.saveButton.isEnabled());
        edited.saveButton.performClick();
        assertTrue(await(() -> read(saved).equals("note=front 5678\n")));
        // The save closes the editor.
        assertTrue(await(editor::isFinishing));
    }

    /** A new title, saved on the editor, renames the note's vault file and closes the editor. */
    @Test
    public void titleChangeRenamesTheNote() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File vault = FileScreens.openVault(app);
        Files.write(new File(vault, "Codes.rfn").toPath(), "note=front 1234\n".getBytes());
        MainActivityComponents.create(Robolectric.buildActivity(MainActivity.class).get());
        SafenoteFileActivity editor = open(SafenoteFileActivity.createEditIntent(app, FileItem.Companion.newFileItemFromPath("/Codes.rfn"), 0));
        NoteEditBinding note = binding(editor);
        assertTrue(await(() -> "front 1234".equals(String.valueOf(note.bodyInput.getText()))));
        note.titleInput.setText("Gate codes");
        assertTrue(note.saveButton.isEnabled());
        note.saveButton.performClick();
        assertTrue(await(() -> read(new File(vault, "Gate codes.rfn")).equals("note=front 1234\n")));
        assertFalse(new File(vault, "Codes.rfn").exists());
        assertTrue(await(editor::isFinishing));
    }

    /** A note with no text (the editor shows no body) gets a new title: Save renames it and closes the editor. */
    @Test
    public void emptyNoteIsRenamedOnItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File vault = FileScreens.openVault(app);
        Files.write(new File(vault, "Blank.rfn").toPath(), "note=\n".getBytes());
        MainActivityComponents.create(Robolectric.buildActivity(MainActivity.class).get());
        SafenoteFileActivity editor = open(SafenoteFileActivity.createEditIntent(app, FileItem.Companion.newFileItemFromPath("/Blank.rfn"), 0));
        NoteEditBinding note = binding(editor);
        assertTrue(await(() -> "Blank".equals(String.valueOf(note.titleInput.getText()))));
        note.titleInput.setText("Spare");
        assertTrue(note.saveButton.isEnabled());
        note.saveButton.performClick();
        assertTrue(await(() -> new File(vault, "Spare.rfn").exists()));
        assertFalse(new File(vault, "Blank.rfn").exists());
        assertTrue(await(editor::isFinishing));
    }

    static SafenoteFileActivity open(Intent intent) {
        return Robolectric.buildActivity(SafenoteFileActivity.class, intent).setup().get();
    }

    static NoteEditBinding binding(SafenoteFileActivity activity) {
        return ((EditSafenoteFileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).binding;
    }

    static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()));
        } catch (Exception e) {
            return "";
        }
    }

    /** A new note as EditSafenoteFileFragment.onCreate sets it up. */
    private static EditSafeNoteFileViewModel newNote(Application app) throws InterruptedException {
        EditSafeNoteFileViewModel vm = new EditSafeNoteFileViewModel(app);
        vm.setCreateSafenoteData(new CreateSafenoteData("", false));
        vm.setNew(true);
        vm.initData();
        vm.reload();
        await(() -> vm.getUiState().getNoteData().getValue() != null);
        return vm;
    }
}
