package com.evvitia.roboform.dialog.settings;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.listableitems.BlockedPasscardItem;
import com.evvitia.roboform.settings.SettingsActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
public class BlockedListDialogTest {

    /** A site blocked from autosave is listed in the settings' blocked list; removing its row deletes the block. */
    @Test
    public void blockedSiteIsListedAndRemoved() throws Exception {
        File vault = FileScreens.openVault(RuntimeEnvironment.getApplication());
        // what the autosave prompt's "block" answer calls
        assertTrue(RFlib.CreateBlockingPasscard("https://www.shop.example.com/cart", false, true));
        File blocked = new File(vault, "shop.example.com-Blocked-.rfx");
        assertTrue(blocked.exists());

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        BlockedListDialog dialog = new BlockedListDialog();
        dialog.show(activity.getSupportFragmentManager(), "blocked");
        assertTrue(await(() -> dialog.mAdapter != null && dialog.mAdapter.items.size() == 1));
        String path = BlockedPasscardItem.getPath((BlockedPasscardItem) dialog.mAdapter.items.get(0));
        assertEquals("/shop.example.com-Blocked-.rfx", path);

        Bundle row = new Bundle();
        row.putString("com.evvitia.roboform.listview.item.blockedpasscarditem.bundle_path", path);
        dialog.restoreState3(row);
        assertFalse(blocked.exists());
    }
}
