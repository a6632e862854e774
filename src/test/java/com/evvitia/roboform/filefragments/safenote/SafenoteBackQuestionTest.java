package com.evvitia.roboform.filefragments.safenote;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static com.evvitia.roboform.filefragments.safenote.EditSafeNoteFileViewModelTest.binding;
import static com.evvitia.roboform.filefragments.safenote.EditSafeNoteFileViewModelTest.open;
import static com.evvitia.roboform.filefragments.safenote.EditSafeNoteFileViewModelTest.read;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.AppTask;
import com.evvitia.roboform.MainUnlockTest;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dataproviders.SaveFileFoldersAdapter;
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.MainScreen;
import com.evvitia.roboform.listableitems.contextmenu.PinnedItemsTest;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.util.BaseDialog;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.NoteEditBinding;
import unnamed.ViewIds2;

/** The safenote editor started from the main screen: a class of its own, as the main screen's state is process-wide (see pom.xml's surefire reuseForks). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SafenoteBackQuestionTest {

    /** From the main screen's speed dial, a new note in the folder chosen in the editor, typed and left with Back, asks whether to save it: Save writes it there. */
    @Test
    public void backWithTypedTextAsksAndSaves() throws Exception {
        MainUnlockTest.Companion.storedAccount(MainScreen.CSV);
        MainActivity main = PinnedItemsTest.unlockToMain(new AppTask());
        File vault = new File(HomeDir.INSTANCE.getCurrentHomePath(), "vault");
        View root = main.getWindow().getDecorView();
        MainScreen.tap(root, main.getString(R.string.cm_roboformtype_safenotes));
        root.findViewById(R.id.createNewSpeedDialFab).performClick();
        assertTrue(await(() -> root.findViewById(R.id.createNewSafenoteFabLayout).isShown()));
        root.findViewById(R.id.createNewSafenoteFabLayout).performClick();
        Intent[] started = {null};
        assertTrue(await(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null));
        SafenoteFileActivity editor = open(started[0]);
        NoteEditBinding note = binding(editor);
        // The folder chosen in the editor (Work): the folder field names it, and the note goes there.
        assertTrue(note.tagInput.isShown());
        note.titleInput.setText("Gate");
        note.tagInput.performClick();
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        ChoiceSaveFolderActivity picker = Robolectric.buildActivity(ChoiceSaveFolderActivity.class, request).setup().get();
        RecyclerView folders = picker.findViewById(ViewIds2.choose_folder_recycler);
        SaveFileFoldersAdapter adapter = (SaveFileFoldersAdapter) folders.getAdapter();
        assertTrue(await(() -> {
            folders.measure(0, 0);
            folders.layout(0, 0, 1000, 3000);
            return adapter.indexOfPath("/Work") >= 0 && folders.findViewHolderForAdapterPosition(adapter.indexOfPath("/Work")) != null;
        }));
        folders.findViewHolderForAdapterPosition(adapter.indexOfPath("/Work")).itemView.performClick();
        assertTrue(shadowOf(picker).clickMenuItem(R.id.menu_select));
        shadowOf(editor).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(await(() -> "Work".equals(String.valueOf(note.tagInput.getText()))));
        assertTrue(MainScreen.fragments(editor.getSupportFragmentManager()).stream().noneMatch(f -> f instanceof BaseDialog.BuilderDialog)); // a choice asks nothing
        note.bodyInput.setText("code 4321");
        assertTrue(note.saveButton.isEnabled()); // typing enables Save
        editor.onBackPressed();
        Fragment[] ask = {null};
        assertTrue(await(() -> (ask[0] = MainScreen.fragments(editor.getSupportFragmentManager()).stream()
                .filter(f -> f instanceof BaseDialog.BuilderDialog && f.isAdded()).findFirst().orElse(null)) != null));
        MainScreen.tap(((DialogFragment) ask[0]).getDialog().getWindow().getDecorView(), editor.getString(R.string.save));
        assertTrue(await(() -> read(new File(vault, "Work/Gate.rfn")).equals("note=code 4321\n")));
        assertTrue(await(editor::isFinishing));
    }
}
