/*
 * Reads the bundled settings XML resource with a pull parser and turns it into a tree of sections,
 * categories and setting items with resolved title and description strings. The loop in
 * parseSettings keeps the current section, category and open group as cursor state, and attaches
 * each new tag to the container opened most recently. parseCategory and parseSettingItem only read
 * attributes of the tag the parser is currently on. Parse or read errors are logged to
 * Crashlytics, and whatever was built so far is returned.
 */
package com.evvitia.roboform.settings;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.crashlytics.android.Crashlytics;
import com.evvitia.roboform.R;
import com.evvitia.roboform.settings.data.Category;
import com.evvitia.roboform.settings.data.Section;
import com.evvitia.roboform.settings.data.SettingItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RFSettingsXmlParser {

    private Resources resources;

    public RFSettingsXmlParser(Activity activity) {
        resources = activity.getResources();
    }

    public List<Section> parseSettings() {
        List<Section> result = new ArrayList<>();

        // These placeholders give a category or item that appears before any section or category
        // tag a parent, but they are never added to the result.
        Section section = new Section();
        Category category = new Category();

        XmlResourceParser parser = null;
        try {
            parser = resources.getXml(R.xml.settings);
            // True between a group_item start tag and its end tag. While it is set, item tags go
            // into the grouping's children instead of the category.
            boolean isTwoColumnGrouping = false;
            SettingItem grouping = null;
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                String tagName = parser.getName();
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        // Each tag name is tested on its own, so nesting comes only from document
                        // order. For example, the sequence section, category, item attaches the
                        // item to the category just opened.
                        if (tagName.equals("section")) {
                            section = new Section();
                            result.add(section);
                        }

                        if (tagName.equals("category")) {
                            category = parseCategory(section, parser);
                            section.addCategory(category);
                        }

                        if (tagName.equals("group_item")) {
                            grouping = parseSettingItem(category, parser);
                            if (!isValid(grouping)) break;
                            category.addItem(grouping);
                            isTwoColumnGrouping = true;
                        }

                        if (tagName.equals("item")) {
                            SettingItem item = parseSettingItem(category, parser);
                            if (isValid(item)) {
                                if (!isTwoColumnGrouping) {
                                    category.addItem(item);
                                } else {
                                    grouping.addItem(item);
                                }
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Closing the group sends later items back to the current category.
                        // Falling through to default does nothing more.
                        if (tagName.equals("group_item")) isTwoColumnGrouping = false;
                    default:
                }
                parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            Crashlytics.getInstance().core.logException(e);
        } finally {
            // The parser is closed whether parsing finished or failed.
            if (parser != null) parser.close();
        }
        return result;
    }

    private SettingItem parseSettingItem(Category category, XmlResourceParser parser) {
        SettingItem item = new SettingItem();
        item.setCategory(category);

        // -1 marks a missing attribute. A missing title or description leaves an empty string,
        // while the raw -1 is still stored as the resource id.
        int typeValueRes = parser.getAttributeResourceValue(null, "type", -1);
        int titleValueRes = parser.getAttributeResourceValue(null, "title", -1);
        int descriptionRes = parser.getAttributeResourceValue(null, "description", -1);

        String title = "";
        String description = "";
        if (titleValueRes != -1) {
            title = resources.getString(titleValueRes);
        }

        if (descriptionRes != -1) {
            description = resources.getString(descriptionRes);
        }

        item.setTitleRes(titleValueRes);
        item.setTypeRes(typeValueRes);
        item.setTitle(title);
        item.setDescription(description);
        return item;
    }

    private Category parseCategory(Section section, XmlResourceParser parser) {
        Category category = new Category();
        category.setSection(section);
        int categoryTitleRes = parser.getAttributeResourceValue(null, "title", -1);
        category.setTitleRes(categoryTitleRes);
        category.setTitle(resources.getString(categoryTitleRes));

        return category;
    }

    private boolean isValid(SettingItem item) {
        return true;
    }
}
