/*
 * A bottom-sheet fragment for search options. buildFilterOptions makes an ordered map from
 * file-type lists to labels. The spinner is filled from its values, and the saved settings are
 * matched against its keys by position. The map is rebuilt on each call, and all uses depend on
 * every rebuild giving the same order. onCreateView must store the binding first. onViewCreated
 * then fills the spinner and applies the saved LocalSearchSettings. onPause reads the controls
 * back and saves new settings only when they differ from the stored ones.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.search.LocalSearchSettings;
import com.evvitia.roboform.search.LocalSearchSettingsManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class SearchSettingsFragment extends AdaptiveBottomSheetFragment {

    public static final int REQUEST_CODE = 0;
    public SearchOptionsBinding binding;

    /**
     * LinkedHashMap keeps insertion order, which makes a key's position equal to its spinner row,
     * and both applySettings and onPause rely on that. Labels come from getString, so the fragment
     * must be attached when this runs.
     */
    public final LinkedHashMap<List<FileType>, String> buildFilterOptions() {
        LinkedHashMap<List<FileType>, String> options = new LinkedHashMap<>();

        Bundle args = getArguments();
        // Without the bundle entry, the default four groups are used: all items, logins/bookmarks,
        // identities/contacts and safenotes.
        if (args == null || !args.containsKey("filter_file_types_bundle")) {
            options.put(LocalSearchSettings.Companion.getALL(), getString(StringResourceIds2.tab_all_items));

            options.put(
                    CollectionsKt.listOf(FileType.PASSCARD, FileType.BOOKMARK),
                    getString(StringResourceIds2.cm_RoboformType_Logins) + "/" + getString(StringResourceIds2.cm_RoboformType_Bookmarks));

            options.put(
                    CollectionsKt.listOf(FileType.CONTACT, FileType.IDENTITY),
                    getString(StringResourceIds2.cm_RoboformType_Identities) + "/" + getString(StringResourceIds2.cm_Cmd_Contacts_Flat));

            options.put(CollectionsKt.listOf(FileType.SAFENOTE), getString(StringResourceIds2.cm_RoboformType_Safenotes));
        } else {
            Serializable serializable;
            if (args != null) {
                serializable = args.getSerializable("filter_file_types_bundle");
            } else {
                serializable = null;
            }
            // The stored value must be an ArrayList of FileType; any other Serializable fails this
            // cast.
            List<FileType> filterTypes = (ArrayList<FileType>) serializable;
            if (!filterTypes.isEmpty()) {
                // With all three of PASSCARD, IDENTITY and SAFENOTE present, the passed list
                // itself becomes the "all" key, followed by the three standard groups, giving four
                // entries.
                if (filterTypes.contains(FileType.PASSCARD) && filterTypes.contains(FileType.IDENTITY) && filterTypes.contains(FileType.SAFENOTE)) {
                    options.put(filterTypes, getString(StringResourceIds2.tab_all_items));

                    options.put(
                            CollectionsKt.listOf(FileType.PASSCARD, FileType.BOOKMARK),
                            getString(StringResourceIds2.cm_RoboformType_Logins) + "/" + getString(StringResourceIds2.cm_RoboformType_Bookmarks));

                    options.put(
                            CollectionsKt.listOf(FileType.CONTACT, FileType.IDENTITY),
                            getString(StringResourceIds2.cm_RoboformType_Identities) + "/" + getString(StringResourceIds2.cm_Cmd_Contacts_Flat));

                    options.put(CollectionsKt.listOf(FileType.SAFENOTE), getString(StringResourceIds2.cm_RoboformType_Safenotes));

                } else if (filterTypes.contains(FileType.PASSCARD) && filterTypes.contains(FileType.IDENTITY)) {
                    options.put(filterTypes, getString(StringResourceIds2.tab_all_items));

                    options.put(
                            CollectionsKt.listOf(FileType.PASSCARD, FileType.BOOKMARK),
                            getString(StringResourceIds2.cm_RoboformType_Logins) + "/" + getString(StringResourceIds2.cm_RoboformType_Bookmarks));

                    options.put(
                            CollectionsKt.listOf(FileType.CONTACT, FileType.IDENTITY),
                            getString(StringResourceIds2.cm_RoboformType_Identities) + "/" + getString(StringResourceIds2.cm_Cmd_Contacts_Flat));

                } else if (filterTypes.contains(FileType.PASSCARD)) {
                    options.put(
                            filterTypes,
                            getString(StringResourceIds2.cm_RoboformType_Logins) + "/" + getString(StringResourceIds2.cm_RoboformType_Bookmarks));

                } else if (filterTypes.contains(FileType.IDENTITY)) {
                    options.put(
                            filterTypes,
                            getString(StringResourceIds2.cm_RoboformType_Identities) + "/" + getString(StringResourceIds2.cm_Cmd_Contacts_Flat));
                } else {
                    // None of the known groups requested: offer the full default list
                    options.put(LocalSearchSettings.Companion.getALL(), getString(StringResourceIds2.tab_all_items));

                    options.put(
                            CollectionsKt.listOf(FileType.PASSCARD, FileType.BOOKMARK),
                            getString(StringResourceIds2.cm_RoboformType_Logins) + "/" + getString(StringResourceIds2.cm_RoboformType_Bookmarks));

                    options.put(
                            CollectionsKt.listOf(FileType.CONTACT, FileType.IDENTITY),
                            getString(StringResourceIds2.cm_RoboformType_Identities) + "/" + getString(StringResourceIds2.cm_Cmd_Contacts_Flat));

                    options.put(CollectionsKt.listOf(FileType.SAFENOTE), getString(StringResourceIds2.cm_RoboformType_Safenotes));
                }

            } else {
                options.put(LocalSearchSettings.Companion.getALL(), getString(StringResourceIds2.tab_all_items));

                options.put(
                        CollectionsKt.listOf(FileType.PASSCARD, FileType.BOOKMARK),
                        getString(StringResourceIds2.cm_RoboformType_Logins) + "/" + getString(StringResourceIds2.cm_RoboformType_Bookmarks));

                options.put(
                        CollectionsKt.listOf(FileType.CONTACT, FileType.IDENTITY),
                        getString(StringResourceIds2.cm_RoboformType_Identities) + "/" + getString(StringResourceIds2.cm_Cmd_Contacts_Flat));

                options.put(CollectionsKt.listOf(FileType.SAFENOTE), getString(StringResourceIds2.cm_RoboformType_Safenotes));
            }
        }
        return options;
    }

    /**
     * Finds the saved types among the keys using List equality. If they are absent, the first row
     * is selected. For example, saved [SAFENOTE] against a single PASSCARD option selects row 0.
     */
    public final void applySettings(LocalSearchSettings settings) {
        LinkedHashMap<List<FileType>, String> options = buildFilterOptions();
        int index;
        Set<List<FileType>> set = options.keySet();
        index = CollectionsKt.indexOf(set, settings.getTypes());
        if (index < 0) {
            index = 0;
        }
        binding.typeChooser.setSelection(index);

        this.setSearchForChecked(settings.getSearchFor());

        binding.matchCaseBox.setChecked(settings.getMatchCase());
        binding.matchWholeWordsBox.setChecked(settings.getMatchWholeWordsOnly());

        binding.searchInFilenameBox.setChecked(settings.getSearchInFilename());
        binding.searchInContentBox.setChecked(settings.getSearchInContent());
    }

    public final void setSearchForChecked(LocalSearchSettings.SearchFor searchFor) {
        CompoundButton any = binding.searchAnyWordButton;
        CompoundButton all = binding.searchAllWordsButton;
        CompoundButton exact = binding.searchExactPhraseButton;

        // All three are cleared before one is set, so at most one search mode shows as checked.
        any.setChecked(false);
        all.setChecked(false);
        exact.setChecked(false);

        switch (searchFor) {
            case SEARCH_FOR_ANY_WORD:
                any.setChecked(true);
                break;
            case SEARCH_FOR_ALL_WORDS:
                all.setChecked(true);
                break;
            case SEARCH_FOR_EXACT_PHRASE:
                exact.setChecked(true);
                break;
            // Reached only for an enum constant not listed above, and the helper then throws.
            default:
                ThrowHelpers2.throwNoBranchMatched();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SearchOptionsBinding view = (SearchOptionsBinding) androidx.databinding.DataBindingUtil.inflate(inflater, LayoutIds.d_search_settings, container, false);
        // Stored for the other methods, which all read this field; none of them works before this
        // assignment.
        binding = view;

        View root = binding.getRoot();
        return root;
    }

    @Override
    public final void onPause() {
        super.onPause();

        boolean matchCase = binding.matchCaseBox.isChecked();
        boolean matchWholeWords = binding.matchWholeWordsBox.isChecked();
        boolean searchFilename = binding.searchInFilenameBox.isChecked();
        boolean searchContent = binding.searchInContentBox.isChecked();

        // Maps the selected label back to its key by position. A null selection or an unknown
        // label gives -1, which is clamped to row 0. Duplicate labels would resolve to the first
        // match.
        Collection<String> values = buildFilterOptions().values();
        int index = CollectionsKt.indexOf(values, binding.typeChooser.getSelectedItem());
        if (index < 0) {
            index = 0;
        }
        Set<List<FileType>> set2 = buildFilterOptions().keySet();

        List<FileType> checkedTypes = CollectionsKt.toList(set2).get(index);

        LocalSearchSettings.SearchFor searchFor;
        if (binding.searchAnyWordButton.isChecked()) {
            searchFor = LocalSearchSettings.SearchFor.SEARCH_FOR_ANY_WORD;
        } else if (binding.searchAllWordsButton.isChecked()) {
            searchFor = LocalSearchSettings.SearchFor.SEARCH_FOR_ALL_WORDS;
        } else if (binding.searchExactPhraseButton.isChecked()) {
            searchFor = LocalSearchSettings.SearchFor.SEARCH_FOR_EXACT_PHRASE;
        } else {
            // Falls back to any-word when no mode button is checked.
            searchFor = LocalSearchSettings.SearchFor.SEARCH_FOR_ANY_WORD;
        }

        // With only one option the spinner is disabled, so the already saved types are kept and
        // the restricted list is not stored.
        if (this.buildFilterOptions().size() == 1) {
            checkedTypes = LocalSearchSettingsManager.INSTANCE.getSettings().getTypes();
        }

        LocalSearchSettings settings = new LocalSearchSettings(
                checkedTypes,
                searchFor,
                matchCase,
                matchWholeWords,
                searchFilename,
                searchContent);

        LocalSearchSettingsManager manager = LocalSearchSettingsManager.INSTANCE;
        // Skips the write when nothing changed. This depends on LocalSearchSettings equality.
        if (!settings.equals(manager.getSettings())) {
            manager.saveSettings(settings);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        SearchOptionsBinding b = binding;

        Spinner spinner = b.typeChooser;
        Context ctx = this.requireContext();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(ctx, LayoutIds.v_spinner_title);
        // Rows are added in the map's order, so row i matches the i-th key.
        adapter.addAll(buildFilterOptions().values());
        spinner.setAdapter(adapter);

        if (buildFilterOptions().size() == 1) {
            spinner.setEnabled(false);
        }

        // Each listener gets this fragment and a distinct number for the control it is attached
        // to.
        b.resetButton.setOnClickListener(new SearchOptionClickListener(this, 0));

        b.searchAnyWordButton.setOnClickListener(new SearchOptionClickListener(this, 1));
        b.searchAllWordsButton.setOnClickListener(new SearchOptionClickListener(this, 2));
        b.searchExactPhraseButton.setOnClickListener(new SearchOptionClickListener(this, 3));

        b.searchInFilenameBox.setOnClickListener(new CheckedGroupListener(b, 0));
        b.searchInContentBox.setOnClickListener(new CheckedGroupListener(b, 1));

        // Applied after the adapter is set, so setSelection has rows to select.
        LocalSearchSettings settings = LocalSearchSettingsManager.INSTANCE.getSettings();
        this.applySettings(settings);
    }
}
