package com.evvitia.roboform.search;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.listableitems.SearchItem;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.SearchViewModel;
import com.evvitia.roboform.web.Tab;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.MainActivityComponents;
import unnamed.OpenFileEvent;
import unnamed.WebComponent;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchActivityTest {

    /** A query typed on the search screen lists the matching vault item; tapping it opens that file and closes the search. */
    @Test
    public void queryListsMatchingItemAndTapOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(FileScreens.openVaultWithCsv(app, "name,url,username,password,folder\n"
                + "My Bank,https://bank.example.com/login,ann,secret,\n"
                + "News,https://news.example.com,,,Reading\n"));

        // The search opens over a tab of the browser tabs' graph, which MainActivity builds first.
        MainActivityComponents.create(Robolectric.buildActivity(MainActivity.class).get());
        Tab tab = WebComponent.get(app).getTabControlProvider().get().getCurrentTab();
        Intent intent = new Intent(app, SearchActivity.class).putExtra("tab_id_bundle", tab.getTabId());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        SearchViewModel model = search.getMainViewModel2();
        model.matchesModel("bank");
        SearchItem[] found = new SearchItem[1];
        assertTrue(await(() -> {
            List<SearchItem> items = model.getResults().getValue();
            for (SearchItem item : items) {
                if (item.getFile() != null && item.getFile().getPath().equals("/My Bank.rfp")) found[0] = item;
            }
            return found[0] != null;
        }));

        model.onItemClick(found[0]);
        await(search::isFinishing);
        assertTrue(search.isFinishing());
        assertEquals("/My Bank.rfp", ((OpenFileEvent) tab.getNavigation().getValue()).getFile().getPath());
    }
}
