/*
 * Lets the user pick the default search engine from a list parsed out of RFlib.getSearchEngines().
 * Each entry carries title text and a URL pattern separated by a comma. Parsing builds parallel
 * title and pattern lists and notes which entry matches the saved pattern. A tap stores both the
 * pattern and the title, then invalidates the settings fragment. Any exception in that step is
 * logged to Crashlytics and not thrown.
 */
package com.evvitia.roboform.dialog.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.crashlytics.android.Crashlytics;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.settings.fragment.SettingItemsFragment;
import com.evvitia.roboform.uielements.RoboFormDialog;

import java.util.ArrayList;
import java.util.List;

public class ChooseSearchEngineDialog extends RoboFormDialog {

    /**
     * Stays 0 when no entry matches the saved pattern, so the first row is checked by default.
     */
    private int selectedIndex;

    /**
     * For example, "Search on Web" gives "Web". An empty string gives back an empty string,
     * because split returns one empty element.
     */
    private String extractLastWord(String str) {
        String[] words = str.split(" ");

        return words[words.length - 1];
    }

    public static ChooseSearchEngineDialog newInstance() {
        return new ChooseSearchEngineDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = super.onCreateView(inflater, container, savedInstanceState);

        final LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.list_dialog, null, false);

        setTitle2(R.string.pref_content_search_engine);
        setCustomView(linearLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ListView listView = (ListView) linearLayout.findViewById(R.id.listView);

        final List<String> titles = new ArrayList();
        final List<String> patterns = new ArrayList();
        String searchEngineStr = RFlib.getSearchEngines();

        // Requiring a length above 3 keeps substring(2, length - 2) within bounds. Shorter or null
        // input leaves both lists empty.
        if (searchEngineStr != null && searchEngineStr.length() > 3) {
            // Strip the outer brackets and split into "title,pattern" entries separated by "]["
            String[] ws = searchEngineStr.substring(2, searchEngineStr.length() - 2).split("]\\[");

            int i = 0;
            for (String w : ws) {
                // Entries that split into anything other than exactly two parts are skipped and do
                // not advance i. This keeps i aligned with the titles and patterns indices.
                String[] cms = w.split(",");
                if (cms.length == 2) {
                    // The query token is removed first, then the last word is kept. For example,
                    // "Search '%query%' on Web" becomes "Search on Web" and then "Web".
                    titles.add(extractLastWord(cms[0].replaceAll("'%query%' ", "")));
                    patterns.add(cms[1]);

                    // Each accepted entry is compared with the saved pattern. If several entries
                    // match, the last one wins.
                    if (Preferences.getDefaultSearchEnginePattern(inflater.getContext()).equals(cms[1]))
                        selectedIndex = i;

                    i++;
                }
            }
        }

        listView.setAdapter(new ArrayAdapter(inflater.getContext(), R.layout.choose_dialog_list_item, titles));
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setItemChecked(selectedIndex, true);
        listView.setOnItemClickListener((parent, view, position, id) ->
        {
            Eb();

            try {
                Preferences.setDefaultSearchEnginePattern(xa(), patterns.get(position));
                Preferences.setDefaultSearchEngineTitle(xa(), titles.get(position));

                SettingItemsFragment settingItemsFragment = (SettingItemsFragment) Va();
                settingItemsFragment.invalidate();
            } catch (Exception e) {
                Crashlytics.getInstance().core.logException(new Exception(e.getMessage() + patterns.toString() + "  " + titles.toString()));
            }
        });

        setPositiveButton(android.R.string.cancel, v -> Eb());

        return mainView;
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.choose_search_engine_dialog";
    }
}
