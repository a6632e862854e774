package com.evvitia.roboform.tools.securecenter;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.listableitems.contextmenu.FileItemContextMenuItem;
import com.evvitia.roboform.listableitems.contextmenu.ui.FileItemContextMenuDialog;
import com.evvitia.roboform.passwordaudit.PasswordItem;
import com.evvitia.roboform.tools.ToolScreens;
import com.evvitia.roboform.tools.host.ui.ToolsActivity;
import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterBaseTabFragment;
import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.SecurityCenterTabsAdapter;
import unnamed.ViewIds2;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecurityCenterExcludeTest {

    private static View row(RecyclerView list, int index) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.getChildAt(index);
    }

    /** Long-click a weak row → "exclude from security score": the excluded tab lists the login. */
    @Test
    public void weakRowsMenuExcludesTheLogin() throws Exception {
        assertTrue(FileScreens.openVaultWithCsv(RuntimeEnvironment.getApplication(), "name,url,username,password,folder\n"
                + "Bank,https://bank.example.com,ann,secret,\n"
                + "Shop,https://shop.example.com,bob,Xq7!vR2#pL9@wZ4$kT,\n"));
        SecurityCenterFragment screen = ToolScreens.open(ToolsActivity.ToolFragment.SECURITY_CENTER, SecurityCenterFragment.class);
        SecurityCenterTabsAdapter tabs = screen.getTabAdapter();
        screen.binding.securityCenterViewPager.setCurrentItem(1);
        assertTrue(await(() -> tabs.weakTab.getTabAdapter().getItems().size() == 1));
        RecyclerView weakList = tabs.weakTab.binding.recyclerView;
        assertTrue(await(() -> row(weakList, 0) != null));
        row(weakList, 0).performLongClick();

        assertTrue(await(() -> tabs.weakTab.getParentFragmentManager().findFragmentByTag("file_item_context_menu_dialog") != null));
        FileItemContextMenuDialog menu = (FileItemContextMenuDialog)
                tabs.weakTab.getParentFragmentManager().findFragmentByTag("file_item_context_menu_dialog");
        View[] exclude = new View[1];
        assertTrue(await(() -> {
            RecyclerView list = menu.binding == null ? null : menu.binding.recyclerView;
            if (list == null || list.getAdapter() == null) return false;
            for (int i = 0; list.getChildCount() > 0 && row(list, i) != null; i++) {
                Object item = ((com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter<?>) list.getAdapter()).getItems().get(i);
                if (((FileItemContextMenuItem) item).getIdRes() == ViewIds2.excludeFromSecurityScore) exclude[0] = list.getChildAt(i);
            }
            return exclude[0] != null;
        }));
        exclude[0].performClick();
        screen.binding.securityCenterViewPager.setCurrentItem(5);
        SecurityCenterBaseTabFragment<?> excluded = (SecurityCenterBaseTabFragment<?>) tabs.excludedTab.getValue();
        assertTrue(await(() -> excluded.getView() != null && excluded.getTabAdapter().getItems().size() == 1));
        assertEquals("/Bank.rfp", ((PasswordItem) excluded.getTabAdapter().getItems().get(0)).getPath());
    }
}
