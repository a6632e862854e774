package unnamed;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.settings.data.Category;
import com.evvitia.roboform.settings.data.Section;
import com.evvitia.roboform.settings.data.SettingItem;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads the settings screen's structure from R.xml.settings: sections of categories of items
 * (the settings list and SettingsActivity's security shortcut). The kind number tells the call
 * sites apart.
 */
public final class SettingsSectionsParser {
    public final int kind;
    public final Resources resources;

    public SettingsSectionsParser(int kind, Resources resources) {
        this.kind = kind;
        this.resources = resources;
    }

    /**
     * Builds sections of categories of items. Event 1 is END_DOCUMENT and 2 is START_TAG.
     * Categories or items before the first section or category attach to placeholder objects that
     * are never returned. A missing attribute yields -1. Parse errors are logged and the partial
     * list is returned.
     */
    public ArrayList parseSettingsXml() {
        ArrayList arrayList = new ArrayList();
        Section section = new Section();
        Category category = new Category();
        XmlResourceParser xml = null;
        try {
            xml = resources.getXml(XmlResources.settings);
            while (xml.getEventType() != 1) {
                String name = xml.getName();
                if (name == null) {
                    name = "";
                }
                if (xml.getEventType() == 2) {
                    if (name.equals("section")) {
                        section = new Section();
                        arrayList.add(section);
                    }
                    if (name.equals("category")) {
                        category = new Category();
                        category.categoryId = xml.getAttributeResourceValue((String) null, "title", -1);
                        section.entries.add(category);
                    }
                    if (name.equals("item")) {
                        SettingItem settingItem = new SettingItem();
                        settingItem.setCategory(category);
                        settingItem.setType(xml.getAttributeResourceValue((String) null, "type", -1));
                        settingItem.setResId(xml.getAttributeResourceValue((String) null, "title", -1));
                        category.items.add(settingItem);
                    }
                }
                xml.next();
            }
        } catch (XmlPullParserException e) {
            RfLogger.logErrorDetail("RFSettingsXmlParser", e);
        } catch (IOException e2) {
            RfLogger.logErrorDetail("RFSettingsXmlParser", e2);
        } finally {
            if (xml != null) xml.close();
        }
        return arrayList;
    }
}
