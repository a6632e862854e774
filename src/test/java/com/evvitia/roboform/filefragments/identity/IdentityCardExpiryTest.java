package com.evvitia.roboform.filefragments.identity;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.NumberPicker;

import com.evvitia.roboform.R;
import com.evvitia.roboform.UnlockedAccount;
import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.filefragments.identity.activity.EditInstanceActivity;
import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItem;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityEditInstanceFragment;
import com.evvitia.roboform.files_activities.IdentityActivity;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.rffs.HomeDir;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.MainActivityComponents;

/**
 * The instance editor's card expiry, picked on its date picker. A class of its own: run in one process before
 * IdentityEditInstanceFragmentTest's other tests, the unlocked session and vault it leaves (process-wide) stop their editors from opening.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdentityCardExpiryTest {

    /**
     * A new Credit Card's expiry, picked on the date picker (its month and year wheels, Done), shows in its row and is
     * saved with the card's name row; a second new card takes another month.
     */
    @Test
    public void newCardsPickedExpiryIsSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UnlockedAccount.open(app);
        File stored = new File(HomeDir.INSTANCE.getCurrentHomePath(), "vault/Ann.rft");
        // With the Credit Card group's unnamed default instance, as the app's creator writes each group.
        Files.write(stored.toPath(), "Person//First Name=Ann\nCredit Card/=Credit Card\n".getBytes());
        MainActivityComponents.create(Robolectric.buildActivity(MainActivity.class).get());
        FileItem item = FileItem.Companion.newFileItemFromPath("/Ann.rft");
        IdentityActivity screen = Robolectric.buildActivity(IdentityActivity.class, new Intent(app, IdentityActivity.class)
                .putExtra("BUNDLE_FILE_ITEM", item).putExtra("path_extra", item.getPath())
                .putExtra("IdentityActivity.TAB_ID", -1L).putExtra("open_in_web_view", true)).setup().get();
        // Each card: its name, the month wheel's index, the year, the month as saved.
        String[][] cards = {{"Credit Card - 1", "11", "2026", "12"}, {"Credit Card - 2", "2", "2028", "03"}};
        for (String[] card : cards) {
            assertTrue(await(() -> screen.findViewById(R.id.actionButton) != null && screen.findViewById(R.id.actionButton).isShown()
                    && screen.findViewById(R.id.actionButton).isEnabled()));
            screen.findViewById(R.id.actionButton).performClick();
            assertTrue(await(() -> IdentityEditInstanceFragmentTest.dialogTap(screen, "Credit Card")));
            org.robolectric.shadows.ShadowActivity.IntentForResult[] started = {null};
            assertTrue(await(() -> (started[0] = shadowOf(screen).getNextStartedActivityForResult()) != null));
            EditInstanceActivity activity = Robolectric.buildActivity(EditInstanceActivity.class, started[0].intent).setup().get();
            View root = activity.getWindow().getDecorView();
            assertTrue(await(() -> FileScreens.field(root, "Card Number") != null));
            FileScreens.field(root, "Card Number").setText("4111111111111111");
            IdentityEditInstanceFragment editor = (IdentityEditInstanceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
            String expiry = null;
            for (IdentityFieldItem field : editor.adapter.getFieldItems()) {
                if (field.identityField.getName().equals("Card Expires Month")) expiry = field.getDisplayName();
            }
            String label = expiry;
            assertTrue(await(() -> FileScreens.field(root, label) != null));
            FileScreens.field(root, label).performClick();
            View[] picker = {null};
            assertTrue(await(() -> (picker[0] = activity.findViewById(R.id.monthDatePicker)) != null && picker[0].isShown()));
            turn((NumberPicker) picker[0], Integer.parseInt(card[1]));
            turn((NumberPicker) activity.findViewById(R.id.yearDatePicker), Integer.parseInt(card[2]));
            activity.findViewById(R.id.btDone).performClick();
            String shown = card[3] + "/" + card[2];
            assertTrue(await(() -> FileScreens.field(root, label) != null && shown.equals(String.valueOf(FileScreens.field(root, label).getText()))));
            IdentityEditInstanceFragmentTest.save(activity);
            String prefix = "Credit Card/" + card[0];
            boolean month = await(() -> FileScreens.read(stored).contains(prefix + "/Card Expires Month=" + card[3] + "\n"));
            String saved = FileScreens.read(stored);
            assertTrue(saved, month && saved.contains(prefix + "/Card Expires Year=" + card[2] + "\n") && saved.contains("\n" + prefix + "="));
            assertTrue(await(activity::isFinishing));
            shadowOf(screen).receiveResult(started[0].intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        }
    }

    /** Turns the wheel a notch at a time with the d-pad until it shows the value; each turn runs on the frames after it. */
    static void turn(NumberPicker wheel, int value) {
        for (int i = 0; i < 300 && wheel.getValue() != value; i++) {
            int key = wheel.getValue() < value ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP;
            wheel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            wheel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
            for (int frame = 0; frame < 4; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                wheel.computeScroll();
            }
        }
        assertEquals(value, wheel.getValue());
    }
}
