/*
 * Dialog that lists search engines as radio buttons and checks the one that matches the saved
 * default pattern. onCreateView parses the engine string from the native library into parallel
 * lists of labels and URL patterns. It then inflates one radio button per entry, each with a click
 * handler that carries its label and pattern. onViewCreated observes the activity view model's
 * state for as long as the view lives.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.preferences.Preferences;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.text.Regex;

public final class SearchEngineDialog extends BaseDialogFragment {
    /**
     * Position of the button to check; it stays 0 when no entry matches, so the first button is
     * checked.
     */
    public int selectedIndex;

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        final LinearLayout linearLayout = (LinearLayout)layoutInflater.inflate(LayoutIds.radiobutton_dialog, null, false);
        this.setTitleRes(StringIds.pref_browser_search_agent_title);
        this.setContent((View)linearLayout);
        final RadioGroup group = (RadioGroup)linearLayout.findViewById(ViewIds.radioGroup);
        final ArrayList<String> list = new ArrayList<String>();
        final ArrayList<String> list2 = new ArrayList<String>();
        final String searchEngines = RFlib.getSearchEngines();
        int n = 0;
        // A string of three characters or fewer leaves both lists empty, so no buttons are added.
        if (searchEngines.length() > 3) {
            final String substring = StringFormatter.trimEnds(2, 2, searchEngines);
            // After two characters are trimmed from each end, the rest is split on ][ into one
            // piece per engine, and each piece is trimmed.
            final Iterable match = (Iterable)new Regex("]\\[").split(substring, 0);
            final ArrayList<String> entries = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(match, 10));
            for (final String entry : (Iterable<String>)match) {
                entries.add(StringsKt.trim((CharSequence) entry).toString());
            }
            final String[] array = entries.toArray(new String[0]);
            // Counts only well-formed entries, so it matches the button positions.
            int index = 0;
            for (final String item : array) {
                final Iterable match2 = (Iterable)new Regex(",").split(item, 0);
                final ArrayList<String> parts = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(match2, 10));
                for (final String part : (Iterable<String>)match2) {
                    parts.add(StringsKt.trim((CharSequence) part).toString());
                }
                final String[] array4 = parts.toArray(new String[0]);
                // A piece that does not split into exactly two comma-separated parts is skipped
                // and does not advance index, which keeps index in step with the list positions.
                if (array4.length == 2) {
                    final String s2 = array4[0];
                    // Removes the text '%query%' followed by a space, then takes the last
                    // space-separated word as the label; for example, "a '%query%' b c" becomes "a
                    // b c", giving the label "c".
                    final String s5 = StringsKt.trim((CharSequence) new Regex("'%query%' ").replace(s2, "")).toString();
                    final String[] array6 = (String[])((Collection)new Regex(" ").split(s5, 0)).toArray(new String[0]);
                    list.add(array6[array6.length - 1]);
                    list2.add(array4[1]);
                    final SharedPreferences sharedPreferences = Preferences.sharedPreferences;
                    String defValue2 = "http:\\/\\/www.google.com\\/search?ie=UTF-8&oe=UTF-8&q=%query%";
                    // The saved pattern is read again for each entry; when no value is saved, the
                    // Google pattern shown is used.
                    final String string = sharedPreferences.getString("default_search_engine_pattern", "http:\\/\\/www.google.com\\/search?ie=UTF-8&oe=UTF-8&q=%query%");
                    if (string != null) {
                        defValue2 = string;
                    }
                    // The trimmed saved pattern must equal the entry's URL exactly; if several
                    // entries match, the last one wins.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(StringsKt.trim((CharSequence) defValue2).toString(), array4[1])) {
                        selectedIndex = index;
                    }
                    index++;
                }
            }
        }
        // n starts at 0 from its declaration above, and the two lists always have the same size
        // because they are filled together.
        for (int size = list.size(); n < size; ++n) {
            final String s8 = list.get(n);
            final String s9 = list2.get(n);
            final View inflate = View.inflate(layoutInflater.getContext(), LayoutIds.radiobutton_item, null);
            final RadioButton radioButton = (RadioButton)inflate.findViewById(ViewIds.radioButton);
            radioButton.setText((CharSequence)s8);
            radioButton.setOnClickListener(new ClickHandler(this, s8, s9, 1));
            // -1 and -2 are MATCH_PARENT for the width and WRAP_CONTENT for the height.
            radioButton.setLayoutParams(new RadioGroup.LayoutParams(-1, -2));
            if (n == selectedIndex) {
                radioButton.setChecked(true);
            }
            group.addView((View)radioButton);
        }
        // The only dialog button is Cancel; a choice is made through the radio buttons' click
        // handlers.
        this.setPositiveButton(StringIds.cancel);
        return onCreateView;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.getActivityViewModel().stateData.observe(this.getViewLifecycleOwner(), new ObserverAdapter(15, new SwitchCallback(28, this)));
    }

    @Override
    public final String getDialogName() {
        return "ChooseSearchEngineDialog";
    }
}
