/*
 * Shows the settings sections parsed by RFSettingsXmlParser as a list of categories and opens the
 * one tapped. In c, the restriction manager is injected, the sections are parsed and hidden
 * categories are dropped. Arguments may name a category to open and a setting item id.
 * onResumeLockCheck opens that category once, and openCategory passes the item id on to
 * SettingItemsFragment. Account, About and the support ticket category are handled directly, and
 * every other category goes to SettingItemsFragment.
 */
package com.evvitia.roboform.settings.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.dialog.FeedbackDialog;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.settings.RFSettingsXmlParser;
import com.evvitia.roboform.settings.SettingsActivity;
import com.evvitia.roboform.settings.adapter.SectionsAdapter;
import com.evvitia.roboform.settings.data.Category;
import com.evvitia.roboform.settings.data.Section;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.SupportTicket;

import java.util.List;
import java.util.ListIterator;

public class SectionsFragment extends BaseFragment {
    private final static String screenTag = SectionsFragment.class.getName();

    private SectionsAdapter sectionsAdapter;
    private List<Section> sections;

    /**
     * Set by the inject call in c; isHiddenCategory reads it, so injection must come before
     * removeHiddenCategories.
     */
    RestrictionManager restrictionManager;

    /**
     * Both ids are -1 when the arguments carry none, meaning no category or item was requested.
     */
    private int clickSettingItemId;
    private int showCategoryId;

    private static final String KEY_CATEGORY_ID = "show_category_id_bundle";
    private static final String KEY_SETTING_ID = "click_setting_item_id_bundle";

    public static SectionsFragment newInstance() {
        // Empty arguments make both ids default to -1 in c.
        Bundle args = new Bundle();
        SectionsFragment fragment = new SectionsFragment();
        fragment.m(args);
        return fragment;
    }

    private void removeHiddenCategories() {
        for (Section section : sections) {
            // A ListIterator lets categories be removed during iteration without a
            // ConcurrentModificationException.
            ListIterator<Category> iterator = section.getCategories().listIterator();
            while (iterator.hasNext()) {
                Category category = iterator.next();
                if (isHiddenCategory(category)) {
                    iterator.remove();
                }
            }
        }
    }

    private boolean isHiddenCategory(Category category) {
        // Category positions are compared with string resource ids. Developer options are always
        // hidden, the support ticket category only while the disable-support restriction is
        // enabled, and every other category stays.
        switch (category.getPosition()) {
            case R.string.setting_category_ticket_title:
                return restrictionManager.getDisableSupportRestriction().isEnabled();
            case R.string.developers_options:
                return true;
            default:
                return false;
        }
    }

    public static SectionsFragment newInstanceForCategory(int categoryId, int clickSettingItemId) {
        SectionsFragment sectionsFragment = new SectionsFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_CATEGORY_ID, categoryId);
        args.putInt(KEY_SETTING_ID, clickSettingItemId);
        sectionsFragment.m(args);
        return sectionsFragment;
    }


    @Override
    public String getFragmentTag() {
        return screenTag;
    }

    @Override
    public void onResumeLockCheck() {
        super.onResumeLockCheck();

        ((ProtectedFragmentsActivity) xa()).Ya().e(R.string.settings_activity_title);

        // Opens the category requested through the arguments once
        if (showCategoryId != -1) {
            // The break leaves only the inner loop, so the remaining sections are still scanned.
            for (Section section : sectionsAdapter.getSections()) {
                for (Category category : section.getCategories()) {
                    if (category.getPosition() == showCategoryId) {
                        openCategory(category);
                        break;
                    }
                }
            }
            // Resetting the id and removing the key from the arguments keeps later resumes, and c
            // on a recreated fragment, from opening the same category again.
            showCategoryId = -1;
            Ca().remove(KEY_CATEGORY_ID);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_section_list, container, false);
        // The adapter wraps the already filtered sections, so hidden categories never appear as
        // rows.
        sectionsAdapter = new SectionsAdapter(sections);
        ListView lvSections = (ListView) v.findViewById(R.id.list);
        lvSections.setAdapter(sectionsAdapter);
        lvSections.setOnItemClickListener((adapterView, view, position, id) -> {
            SectionsAdapter.CategoryListItem categoryItem = sectionsAdapter.getItem(position);
            // Only rows flagged as categories open anything; taps on other rows are ignored.
            if (categoryItem.isCategory) {
                openCategory(categoryItem.category);
            }
        });
        return v;
    }


    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);

        ComponentHolder.getAppComponent(xa()).inject(this);

        RFSettingsXmlParser rfSettingsXmlParser = new RFSettingsXmlParser(xa());
        // Parsing and filtering happen here, before onCreateView builds the adapter from sections.
        sections = rfSettingsXmlParser.parse();
        removeHiddenCategories();

        showCategoryId = Ca().getInt(KEY_CATEGORY_ID, -1);
        clickSettingItemId = Ca().getInt(KEY_SETTING_ID, -1);
    }


    @Override
    public BaseDialog createDialogWithArgs(int result, Bundle args) {
        Tracer.logEnter();
        // Only result code 58 produces a dialog, the feedback dialog built from args; any other
        // code yields null.
        if (result == 58)
            return FeedbackDialog.newInstance(args);
        return null;
    }

    private void openCategory(Category category) {
        switch (category.getPosition()) {
            case R.string.account:
                ((SettingsActivity) xa()).addFragment2(AccountSettingsFragment.Companion.newInstance());
                break;
            case R.string.setting_category_about_title:
                ((SettingsActivity) xa()).addFragment2(AboutFragment.Companion.newInstance());
                break;
            case R.string.setting_category_ticket_title:
                SupportTicket supportTicket = new SupportTicket(Ea());
                // On success the ticket URL is passed to the activity's log method; on failure a
                // toast reports that the ticket could not be created.
                if (supportTicket.requestTicket())
                    ((SettingsActivity) xa()).log(supportTicket.getTicketUrl());
                else
                    Toster.showToast(Ea(), R.string.ticket_creation_failed);
                break;
            default:
                // The stored setting item id, -1 when none was given, is passed along with every
                // category opened this way.
                SettingItemsFragment settingItemsFragment = SettingItemsFragment.newInstance(category, clickSettingItemId);
                ((SettingsActivity) xa()).addFragment2(settingItemsFragment);
                break;
        }
    }

}
