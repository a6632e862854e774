package com.evvitia.roboform.tools.securecenter;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.passwordaudit.PasswordItem;
import com.evvitia.roboform.tools.ToolScreens;
import com.evvitia.roboform.tools.host.ui.ToolsActivity;
import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.SecurityCenterTabsAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecurityCenterToolTest {

    /**
     * The security center opened from the Tools tab audits the vault: its weak tab lists the two logins with a weak
     * password, and a query typed in the search box narrows the shown tab.
     */
    @Test
    public void weakTabListsTheWeakLoginsAndSearchNarrowsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(FileScreens.openVaultWithCsv(app, "name,url,username,password,folder\n"
                + "Bank,https://bank.example.com,ann,secret,\n"
                + "Shop,https://shop.example.com,bob,secret,\n"
                + "Mail,https://mail.example.com,cy,Xq7!vR2#pL9@wZ4$kT,\n"));

        SecurityCenterFragment screen = ToolScreens.open(ToolsActivity.ToolFragment.SECURITY_CENTER, SecurityCenterFragment.class);
        SecurityCenterTabsAdapter tabs = screen.getTabAdapter();
        screen.binding.securityCenterViewPager.setCurrentItem(1);
        List<String> weak = new ArrayList<>();
        assertTrue(await(() -> {
            weak.clear();
            for (Object item : tabs.weakTab.getTabAdapter().getItems()) weak.add(((PasswordItem) item).getPath());
            return weak.size() == 2;
        }));
        weak.sort(null);
        assertEquals(List.of("/Bank.rfp", "/Shop.rfp"), weak);

        screen.getViewModel().queryText.setValue("sho");
        assertTrue(await(() -> tabs.weakTab.getTabAdapter().getItems().size() == 1));
        assertEquals("/Shop.rfp", ((PasswordItem) tabs.weakTab.getTabAdapter().getItems().get(0)).getPath());
    }
}
