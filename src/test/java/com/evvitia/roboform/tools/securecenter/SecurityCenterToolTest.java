package com.evvitia.roboform.tools.securecenter;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.R;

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

import unnamed.PasswordItemState;
import unnamed.SecurityCenterTabsAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecurityCenterToolTest {

    /**
     * The security center opened from the Tools tab audits the vault: its weak tab lists the logins with a weak
     * password, a query typed in the search box narrows the shown tab, and the duplicates tab groups the two logins
     * of one site under one header; the reused tab's header shows the shared password and the all tab rates a
     * long mixed password strong.
     */
    @Test
    public void tabsListTheAuditAndSearchNarrowsTheShownTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(FileScreens.openVaultWithCsv(app, "name,url,username,password,folder\n"
                + "Bank,https://bank.example.com,ann,secret,\n"
                + "Bank Old,https://bank.example.com,ann,secret,\n"
                + "Shop,https://shop.example.com,bob,secret,\n"
                + "Mail,https://mail.example.com,cy,Xq7!vR2#pL9@wZ4$kT,\n"));

        SecurityCenterFragment screen = ToolScreens.open(ToolsActivity.ToolFragment.SECURITY_CENTER, SecurityCenterFragment.class);
        SecurityCenterTabsAdapter tabs = screen.getTabAdapter();
        screen.binding.securityCenterViewPager.setCurrentItem(1);
        List<String> weak = new ArrayList<>();
        assertTrue(await(() -> {
            weak.clear();
            for (Object item : tabs.weakTab.getTabAdapter().getItems()) weak.add(((PasswordItem) item).getPath());
            return weak.size() == 3;
        }));
        weak.sort(null);
        assertEquals(List.of("/Bank Old.rfp", "/Bank.rfp", "/Shop.rfp"), weak);

        screen.getViewModel().queryText.setValue("sho");
        assertTrue(await(() -> tabs.weakTab.getTabAdapter().getItems().size() == 1));
        assertEquals("/Shop.rfp", ((PasswordItem) tabs.weakTab.getTabAdapter().getItems().get(0)).getPath());

        screen.binding.securityCenterViewPager.setCurrentItem(4);
        List<String> duplicates = new ArrayList<>();
        assertTrue(await(() -> {
            duplicates.clear();
            for (Object row : tabs.duplicatesTab.getTabAdapter().getItems()) {
                PasswordItemState state = (PasswordItemState) row;
                if (state.visible) duplicates.add(state.header ? "header" : state.passwordItem.getPath());
            }
            return duplicates.size() == 3;
        }));
        assertEquals("header", duplicates.get(0));
        assertEquals(List.of("/Bank Old.rfp", "/Bank.rfp"), duplicates.subList(1, 3).stream().sorted().toList());

        // The reused tab's header row shows the password its group shares (the three "secret" logins).
        screen.binding.securityCenterViewPager.setCurrentItem(2);
        assertTrue(await(() -> rowTexts(tabs.reusedTab.binding.recyclerView, 1).contains("secret")));
        // The all tab rates the long mixed password strong, as the chart counts it.
        screen.binding.securityCenterViewPager.setCurrentItem(3);
        String strong = app.getString(R.string.cm_PassAud_PwdStrengthStrong);
        assertTrue(await(() -> rowTexts(tabs.allTab.binding.recyclerView, 0).contains(strong)));
    }

    /** The texts the list shows in its rows of the given view type. */
    private static List<String> rowTexts(RecyclerView list, int viewType) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (list.getChildViewHolder(row).getItemViewType() == viewType) texts(row, texts);
        }
        return texts;
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
}
