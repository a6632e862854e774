package com.evvitia.roboform.gridpage;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.R;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.MainScreen;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.RoboFormListAdapter;

/** The home icons' (pinned items') order on the reorder screen. A class (a JVM) of its own: the data set's loads are process-wide. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReorderHomeIconsTest {

    /** Two items pinned from the main list, swapped on the reorder screen (as settings open it) and saved on up, come back in their new order. */
    @Test
    public void reorderedIconsComeBackInTheirOrder() throws Exception {
        MainScreen.vault();
        ActivityController<MainActivity> main = MainScreen.start("My Bank");
        MainScreen.menuEntry(main.get(), "My Bank", R.id.menu_file_add_favorites);
        assertTrue(await(() -> MainScreen.find(main.get().getWindow().getDecorView(), "Tab home 2") != null));
        MainScreen.menuEntry(main.get(), "News", R.id.menu_file_add_favorites);

        ReorderHomeIconsActivity screen = reorderScreen(main.get());
        RoboFormListAdapter icons = icons(screen);
        assertTrue(await(() -> icons.getItemCount() == 2 && grid(screen).findViewHolderForAdapterPosition(1) != null));
        assertEquals(List.of("/My Bank.rfp", "/Reading/News.rfp"), new ArrayList<>(icons.items));
        RecyclerView grid = grid(screen);
        // A drag of the first icon onto the second, as the grid's touch helper reports it.
        icons.touchHelper.callback.onMove(grid, grid.findViewHolderForAdapterPosition(0), grid.findViewHolderForAdapterPosition(1));
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(await(screen::isFinishing));

        RoboFormListAdapter again = icons(reorderScreen(main.get()));
        assertTrue(await(() -> again.getItemCount() == 2));
        assertEquals(List.of("/Reading/News.rfp", "/My Bank.rfp"), new ArrayList<>(again.items));
    }

    /** The reorder screen as the settings open it, once it shows its grid. */
    private static ReorderHomeIconsActivity reorderScreen(MainActivity main) throws Exception {
        ReorderHomeIconsActivity screen = Robolectric.buildActivity(ReorderHomeIconsActivity.class,
                new Intent(main, ReorderHomeIconsActivity.class).putExtra("ReorderHomeIconsFragment.TAG.Bundle.TAB_ID",
                        main.tabControl.getCurrentTabId())).setup().get();
        assertTrue(await(() -> grid(screen) != null));
        return screen;
    }

    private static RecyclerView grid(ReorderHomeIconsActivity screen) {
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.container);
        return shown instanceof ReorderHomeIconsFragment && shown.getView() != null ? shown.getView().findViewById(R.id.reorder_grid) : null;
    }

    private static RoboFormListAdapter icons(ReorderHomeIconsActivity screen) {
        return (RoboFormListAdapter) grid(screen).getAdapter();
    }
}
