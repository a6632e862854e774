/*
 * ListView adapter for the top level of settings. It flattens the categories of every section into
 * one list, inserts a non-clickable divider row between consecutive sections, and renders each
 * category as a title with a themed icon. The flat list is built once in the constructor, so later
 * changes to the sections are not reflected. The RestrictionManager field is filled by Dagger at
 * the end of construction, through the context component of the application context.
 */
package com.evvitia.roboform.settings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitia.lib_util.AttributeResolver;
import com.evvitia.lib_util.ui.VectorDrawableCompatHelper;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.settings.data.Category;
import com.evvitia.roboform.settings.data.Section;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SectionsAdapter extends BaseAdapter {

    /**
     * Kept as given so callers can reach the original tree. Adapter positions index the flattened
     * items list only.
     */
    private List<Section> sections;
    private List<CategoryListItem> items;

    @Inject
    RestrictionManager restrictionManager;

    public SectionsAdapter(List<Section> sections) {
        this.sections = sections;
        items = new ArrayList<>();
        // For example, sections holding 3 and 2 categories give 3 category rows, 1 divider and 2
        // category rows, 6 in all. No divider follows the last section, and an empty sections list
        // gives no rows.
        for (int i = 0; i < sections.size(); i++) {
            this.items.addAll(toListItems(sections.get(i).getCategories()));
            if (i != sections.size() - 1) {
                items.add(CategoryListItem.createDivider());
            }
        }
        ComponentHolder.getContextComponents(App.getContext()).inject(this);
    }

    public List<Section> getSections() {
        return sections;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CategoryListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids because the flattened list never changes after construction.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Divider rows have no category, so they must return before the category title is read.
        if (items.get(position).divider)
            return inflater.inflate(R.layout.v_section_divider, parent, false);

        View result = inflater.inflate(R.layout.v_middle_category_list_item, parent, false);

        ((TextView) result.findViewById(R.id.title)).setText(items.get(position).category.getTitle());

        VectorDrawableCompatHelper.setVectorDrawable(
                (ImageView) result.findViewById(R.id.icon),
                getCategoryIconAttr(parent.getContext(), items.get(position).category));

        return result;
    }

    @Override
    public boolean isEnabled(int position) {
        // Divider rows report disabled so the list ignores taps on them; every category row is
        // enabled.
        return items.get(position).enabled;
    }

    /**
     * Picks an icon theme attribute from the category's title resource id, defaulting to the
     * general icon, then resolves that attribute to a drawable id in the given context's theme.
     * For example, a category titled with R.string.account gets icSyncBlue.
     */
    private int getCategoryIconAttr(Context context, Category category) {
        int result = R.attr.icGeneralBlue;
        switch (category.getTitleRes()) {
            case R.string.setting_category_browser_title:
                result = R.attr.icBrowserBlue;
                break;
            case R.string.cm_options_security_title:
                result = R.attr.icSecurityBlue;
                break;
            case R.string.account:
                result = R.attr.icSyncBlue;
                break;
            case R.string.setting_category_start_page:
                result = R.attr.icHomeBlue;
                break;
            case R.string.setting_category_app_integration_title:
                result = R.attr.icIntegrationBlue;
                break;
            case R.string.setting_category_ticket_title:
                result = R.attr.icTicketBlue;
                break;
            case R.string.setting_category_about_title:
                result = R.attr.icAboutBlue;
                break;
        }
        return AttributeResolver.getResourceId(context, result);
    }

    private List<CategoryListItem> toListItems(List<Category> categories) {
        List<CategoryListItem> result = new ArrayList<>();
        for (Category category : categories) {
            result.add(CategoryListItem.forCategory(category));
        }
        return result;
    }

    /**
     * Row model that is either a category row built by forCategory or a divider built by
     * createDivider. The private constructor forces callers to use these two factories.
     */
    public static class CategoryListItem {
        public boolean enabled = false;
        public Category category;
        public boolean divider = false;
        public boolean highlighted = false;

        private CategoryListItem() {
        }

        public static CategoryListItem forCategory(Category category) {
            CategoryListItem result = new CategoryListItem();
            result.category = category;
            result.enabled = true;
            result.divider = false;
            result.highlighted = false;

            return result;
        }

        /**
         * Divider rows leave category null.
         */
        public static CategoryListItem createDivider() {
            CategoryListItem result = new CategoryListItem();
            result.enabled = false;
            result.divider = true;
            result.highlighted = false;

            return result;
        }
    }
}
