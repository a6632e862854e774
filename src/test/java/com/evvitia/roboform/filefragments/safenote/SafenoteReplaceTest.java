package com.evvitia.roboform.filefragments.safenote;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static com.evvitia.roboform.filefragments.safenote.EditSafeNoteFileViewModelTest.binding;
import static com.evvitia.roboform.filefragments.safenote.EditSafeNoteFileViewModelTest.open;
import static com.evvitia.roboform.filefragments.safenote.EditSafeNoteFileViewModelTest.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evvitia.roboform.AppTask;
import com.evvitia.roboform.MainUnlockTest;
import com.evvitia.roboform.R;
import com.evvitia.roboform.listableitems.contextmenu.PinnedItemsTest;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.MainScreen;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.util.BaseDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.NoteEditBinding;

/** A new safenote saved under a stored note's title (a class of its own: one main screen a process). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SafenoteReplaceTest {

    /** New note "Gate" (taken) → Done: the replace warning names it; Cancel keeps the stored note and the editor, Overwrite writes over it. */
    @Test
    public void takenTitleAsksToReplace() throws Exception {
        MainUnlockTest.Companion.storedAccount(MainScreen.CSV);
        File gate = new File(new File(HomeDir.INSTANCE.getCurrentHomePath(), "vault"), "Gate.rfn");
        Files.write(gate.toPath(), "note=old\n".getBytes());
        MainActivity main = PinnedItemsTest.unlockToMain(new AppTask());
        View root = main.getWindow().getDecorView();
        MainScreen.tap(root, main.getString(R.string.cm_roboformtype_safenotes));
        root.findViewById(R.id.createNewSpeedDialFab).performClick();
        assertTrue(await(() -> root.findViewById(R.id.createNewSafenoteFabLayout).isShown()));
        root.findViewById(R.id.createNewSafenoteFabLayout).performClick();
        Intent[] started = {null};
        assertTrue(await(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null));
        SafenoteFileActivity editor = open(started[0]);
        NoteEditBinding note = binding(editor);
        note.titleInput.setText("Gate");
        note.bodyInput.setText("code 4321");
        note.saveButton.performClick();
        answer(editor, editor.getString(R.string.cancel));
        assertEquals("note=old\n", read(gate));
        assertFalse(editor.isFinishing());
        assertEquals("code 4321", String.valueOf(note.bodyInput.getText()));
        note.saveButton.performClick();
        answer(editor, editor.getString(R.string.overwrite));
        assertTrue(await(() -> read(gate).equals("note=code 4321\n")));
        assertTrue(await(editor::isFinishing));
    }

    /** Awaits the replace warning naming Gate and taps the answer, after the moment a dialog drops taps. */
    private static void answer(SafenoteFileActivity editor, String button) throws Exception {
        Fragment[] ask = {null};
        assertTrue(await(() -> (ask[0] = MainScreen.fragments(editor.getSupportFragmentManager()).stream()
                .filter(f -> f instanceof BaseDialog.BuilderDialog && f.isAdded()).findFirst().orElse(null)) != null));
        View dialog = ((DialogFragment) ask[0]).getDialog().getWindow().getDecorView();
        assertTrue(MainScreen.texts(dialog).contains(editor.getString(R.string.replace_dialog_body, "Gate")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainScreen.tap(dialog, button);
        assertTrue(await(() -> !ask[0].isAdded()));
    }
}
